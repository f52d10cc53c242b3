/*
 * Builds the update screen in code: a vertical white root with a title row over a horizontal
 * centred container holding two blue boxes, change and cancel, each wrapping a centred white text.
 * SecurityOptionsScreen shows the root and attaches click listeners to the two public text views.
 */
package com.pelleren.vtcid.lib.security;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class ServiceOptionView {
	public LinearLayout rootLayout;
	private LinearLayout changeBox;
	private LinearLayout cancelBox;
	public TextView changeText;
	public TextView cancelText;
	
	public ServiceOptionView(Context context) {
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(mainParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

		LinearLayout appTitleRow = UiFactory.createSectionRow(context, "CẬP NHẬT SMS PLUS");

		rootLayout.addView(appTitleRow);

		// Weight 1 gives the container the height left under the title row.
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);

		containerParams.setMargins(UiFactory.dpToPx(2, context), 0,
				UiFactory.dpToPx(2, context), 0);

		LinearLayout mainLayout = UiFactory.createScrollContainer(context, 
				rootLayout);
		mainLayout
		.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		mainLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setLayoutParams(containerParams);
		mainLayout.setGravity(Gravity.CENTER);

		// Both boxes have weight 0.5, so leftover width beyond the two 100dp bases is split
		// equally.
		LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(100, context), UiFactory.dpToPx(80, context), 0.5f);

		// The same params object, margins included, serves both boxes, so a change to it affects
		// each.
		boxParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(2, context));

		LinearLayout.LayoutParams boxTextParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(100, context), UiFactory.dpToPx(80, context), 0.5f);

		changeBox = new LinearLayout(context);
		changeBox.setLayoutParams(boxParams);
		changeBox.setBackgroundColor(UiFactory.colorLinkBlue);
		changeBox.setGravity(Gravity.CENTER);

		changeText = UiFactory.createTextView(context);
		changeText.setTextColor(UiFactory.colorWhite);
		changeText.setLayoutParams(boxTextParams);
		changeText.setGravity(Gravity.CENTER);
		changeText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// This label is also what AccountInfoTask writes on the menu's register text when the
		// account status is 1.
		changeText.setText(Html.fromHtml("THAY ĐỔI<br>SMS PLUS </br>"));

		changeBox.addView(changeText);
		mainLayout.addView(changeBox);

		cancelBox = new LinearLayout(context);
		cancelBox.setLayoutParams(boxParams);
		cancelBox.setBackgroundColor(UiFactory.colorLinkBlue);
		cancelBox.setGravity(Gravity.CENTER);

		cancelText = UiFactory.createTextView(context);
		cancelText.setTextColor(UiFactory.colorWhite);
		cancelText.setLayoutParams(boxTextParams);
		cancelText.setGravity(Gravity.CENTER);
		cancelText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// Tapping this text opens the OTP screen in cancel mode via CancelClickListener.
		cancelText.setText(Html.fromHtml("HỦY<br>SMS PLUS</br>"));

		cancelBox.addView(cancelText);
		mainLayout.addView(cancelBox);
	}
}
