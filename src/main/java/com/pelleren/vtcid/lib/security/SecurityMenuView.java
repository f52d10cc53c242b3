/*
 * Builds the menu in code: a vertical white root with a title row, then a horizontal centred
 * container holding three blue boxes, each wrapping one centred white text view. Only the root and
 * the three text views are public; SecurityAccountActivity attaches click listeners to the texts,
 * and AccountInfoTask later relabels the register text and recolours the other two.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class SecurityMenuView 
{

	public LinearLayout rootLayout;
	private LinearLayout registerBox;
	private LinearLayout securityBox;
	private LinearLayout safeBox;
	
	public TextView registerText;
	public TextView securityText;
	public TextView safeText;

	public SecurityMenuView(Context context) {

		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(mainParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

		LinearLayout appTitleRow = UiFactory.createSectionRow(context, "KÉT SAO");

		rootLayout.addView(appTitleRow);

		// Weight 1 lets the container take the root's height left below the title row.
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);

		containerParams.setMargins(UiFactory.dpToPx(2, context), 0,
				UiFactory.dpToPx(2, context), 0);

		LinearLayout mainLayout = UiFactory.createScrollContainer(context, rootLayout);
		mainLayout
		.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		mainLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setLayoutParams(containerParams);
		mainLayout.setGravity(Gravity.CENTER);

		// All three boxes get weight 0.3, so any width left beyond their 100dp bases is split
		// equally among them.
		LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(100, context), UiFactory.dpToPx(80, context), 0.3f);

		// This one params object, margins included, is shared by all three boxes, so editing it
		// changes every box.
		boxParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context));

		LinearLayout.LayoutParams boxTextParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(100, context), UiFactory.dpToPx(80, context), 0.3f);

		registerBox = new LinearLayout(context);
		registerBox.setLayoutParams(boxParams);
		// Boxes start blue whatever the status; AccountInfoTask only recolours the text views, not
		// these boxes.
		registerBox.setBackgroundColor(UiFactory.colorLinkBlue);
		registerBox.setGravity(Gravity.CENTER);

		registerText = UiFactory.createTextView(context);
		registerText.setTextColor(UiFactory.colorWhite);
		registerText.setLayoutParams(boxTextParams);
		registerText.setGravity(Gravity.CENTER);
		// A transparent background, so the box colour shows through.
		registerText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// Matches AccountInfoTask's non-1 label and stays unless the reply carries status 1.
		registerText.setText(Html.fromHtml("ĐĂNG KÝ<br>SMS PLUS </br>"));

		registerBox.addView(registerText);

		mainLayout.addView(registerBox);

		securityBox = new LinearLayout(context);
		securityBox.setLayoutParams(boxParams);
		securityBox.setBackgroundColor(UiFactory.colorLinkBlue);
		securityBox.setGravity(Gravity.CENTER);

		securityText = UiFactory.createTextView(context);
		securityText.setTextColor(UiFactory.colorWhite);
		securityText.setLayoutParams(boxTextParams);
		securityText.setGravity(Gravity.CENTER);
		securityText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		securityText.setText(Html.fromHtml("BẢO MẬT<br>ĐĂNG NHẬP</br>"));

		securityBox.addView(securityText);
		mainLayout.addView(securityBox);

		safeBox = new LinearLayout(context);
		safeBox.setLayoutParams(boxParams);
		safeBox.setBackgroundColor(UiFactory.colorLinkBlue);
		safeBox.setGravity(Gravity.CENTER);

		safeText = UiFactory.createTextView(context);
		safeText.setTextColor(UiFactory.colorWhite);
		safeText.setLayoutParams(boxTextParams);
		safeText.setGravity(Gravity.CENTER);
		safeText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		safeText.setText(Html.fromHtml("KÉT<br>AN TOÀN </br"));

		safeBox.addView(safeText);
		mainLayout.addView(safeBox);
	}
}
