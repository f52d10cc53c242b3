/*
 * Builds in code a white full-screen page telling the user there is no internet connection, with a
 * red heading, a blue hint and a centred row of two blue buttons, Retry and Exit. The buttons are
 * exposed as public fields without listeners, and NoConnectionDialog attaches those listeners
 * after construction.
 */
package com.pelleren.vtcid.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class NoConnectionDialogView {
	public LinearLayout root;
	public Button retryButton;
	public Button exitButton;

	public NoConnectionDialogView(Context context) {
		root = new LinearLayout(context);
		{
			root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			root.setOrientation(LinearLayout.VERTICAL);
			root.setBackgroundColor(UiFactory.colorWhite);
		}
		
		// An inner column that centres its children both ways inside the full-size root.
		LinearLayout content = new LinearLayout(context);
		{
			content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			content.setOrientation(LinearLayout.VERTICAL);
			content.setGravity(Gravity.CENTER);
			content.setBackgroundColor(UiFactory.colorWhite);
		}
		{
			// Both text views share this one LayoutParams object, so a later edit changes both: 25
			// dp tall, with 20 dp margins on the left, top and right and none at the bottom.
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(25, context));
			textParams.setMargins(UiFactory.dpToPx(20, context), UiFactory
					.dpToPx(20, context), UiFactory.dpToPx(20, context), 0);

			TextView titleText = UiFactory.createTextView(context);
			{
				titleText.setLayoutParams(textParams);
				// setTextSize(float) takes scaled pixels, so 20 here means 20sp.
				titleText.setTextSize(20.0F);
				titleText.setGravity(Gravity.CENTER);
				titleText.setTextColor(UiFactory.colorRed);
				titleText.setText("KHÔNG CÓ KẾT NỐI INTERNET");
			}
			content.addView(titleText);

			TextView hintText = UiFactory.createTextView(context);
			{
				hintText.setLayoutParams(textParams);
				hintText.setTextSize(14.0F);
				hintText.setGravity(Gravity.CENTER);
				hintText.setTextColor(UiFactory.colorAccentBlue);
				hintText.setText("Bạn hãy kiểm tra lại kết nối Internet!");
			}
			content.addView(hintText);

			LinearLayout horizontalLayout = new LinearLayout(
					context);
			{
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The margins are uneven (5 dp left, 20 dp top and right, 5 dp bottom), so inside
				// the centring column the wrap-content row sits 7.5 dp left of centre.
				rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory
						.dpToPx(20, context), UiFactory.dpToPx(20, context),
						UiFactory.dpToPx(5, context));
				horizontalLayout.setLayoutParams(rowParams);
				horizontalLayout.setGravity(Gravity.CENTER);
			}

			{
				// Both buttons share these params: each is 100 by 45 dp with 5 dp on every side.
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
						UiFactory.dpToPx(100, context),
						UiFactory.dpToPx(45, context));
				buttonParams.setMargins(UiFactory.dpToPx(5, context), UiFactory
						.dpToPx(5, context), UiFactory.dpToPx(5, context),
						UiFactory.dpToPx(5, context));

				Button retryButton = UiFactory.createColoredButton(context,
						UiFactory.colorAccentBlue, UiFactory.colorWhite);
				{
					retryButton.setText("Thử lại");
					retryButton.setLayoutParams(buttonParams);
				}
				// Stored so that NoConnectionDialog can set the click listener.
				this.retryButton = retryButton;
				horizontalLayout.addView(retryButton);

				Button exitButton = UiFactory.createColoredButton(context,
						UiFactory.colorAccentBlue, UiFactory.colorWhite);
				{
					exitButton.setText("Thoát");
					exitButton.setLayoutParams(buttonParams);
				}
				this.exitButton = exitButton;
				horizontalLayout.addView(exitButton);
			}
			content.addView(horizontalLayout);
		}
		root.addView(content);
	}

}
