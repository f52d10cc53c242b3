/*
 * Builds a vertical screen in code: a header row with an empty title, a scroll area holding a
 * centered message and a complete button, and a footer of links. The view fields are public so the
 * caller can set the message text and attach a click handler to the button.
 */
package com.pelleren.vtcid.lib.vcoin.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class PaymentFormView {

	public Button completeButton;
	public LinearLayout rootLayout;
	public TextView messageView;
	
	public PaymentFormView(Context context) {

		LinearLayout.LayoutParams matchParentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		this.rootLayout = new LinearLayout(context);
		this.rootLayout.setLayoutParams(matchParentParams);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.setBackgroundColor(UiFactory.colorWhite);
		
		LinearLayout headerLayout = UiFactory.createSectionRow(context, "");

		this.rootLayout.addView(headerLayout);

		LinearLayout mainLayout = UiFactory.createScrollContainer(context, rootLayout);
		
		
		// tạo layout khung record
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins are 5 dp on the left, top and right and 0 at the bottom, so stacked items sit 5
		// dp apart.
		contentParams.setMargins(
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context),
				0);
		
		//content's fields
		messageView = UiFactory.createTextView(context);
		messageView.setTextColor(UiFactory.colorBlack);
		messageView.setGravity(Gravity.CENTER);
		// The same LayoutParams object is set on both the message and the button, so changing it
		// for one changes it for the other.
		messageView.setLayoutParams(contentParams);
		
		mainLayout.addView(messageView);
		
		//button
		this.completeButton = UiFactory.createColoredButton(context, 
				UiFactory.colorAccentBlue, UiFactory.colorWhite);
		this.completeButton.setLayoutParams(contentParams);
		this.completeButton.setText("HOÀN TẤT");
		mainLayout.addView(this.completeButton);
		mainLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				
		// footer
		LinearLayout footerLayout = UiFactory.createFooterLinks(context);
		this.rootLayout.addView(footerLayout);
	}
}
