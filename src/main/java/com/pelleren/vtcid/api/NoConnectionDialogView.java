package com.pelleren.vtcid.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Full-screen no-connection layout; retryButton and exitButton are exposed so the owner can attach
 * listeners.
 */
public final class NoConnectionDialogView {
	public LinearLayout root;
	public Button retryButton;
	public Button exitButton;

	public NoConnectionDialogView(Context context) {
		root = new LinearLayout(context);
		{
			root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			root.setOrientation(LinearLayout.VERTICAL);
			root.setBackgroundColor(UiFactory.colorWhite);
		}
		
		LinearLayout LinearLayout1 = new LinearLayout(context);
		{
			LinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			LinearLayout1.setOrientation(LinearLayout.VERTICAL);
			LinearLayout1.setGravity(Gravity.CENTER);
			LinearLayout1.setBackgroundColor(UiFactory.colorWhite);
		}
		{
			// One params object with a fixed 25 dp height is shared by both text views, so longer
			// messages are clipped rather than wrapped to more lines.
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					-1, UiFactory.dpToPx(25, context));
			localLayoutParams.setMargins(UiFactory.dpToPx(20, context), UiFactory
					.dpToPx(20, context), UiFactory.dpToPx(20, context), 0);

			TextView TextView1 = UiFactory.createTextView(context);
			{
				TextView1.setLayoutParams(localLayoutParams);
				// setTextSize with a bare float is in sp, so these sizes follow the user's font
				// scale.
				TextView1.setTextSize(20.0F);
				TextView1.setGravity(Gravity.CENTER);
				TextView1.setTextColor(UiFactory.colorRed);
				TextView1.setText("KHÔNG CÓ KẾT NỐI INTERNET");
			}
			LinearLayout1.addView(TextView1);

			TextView TextView2 = UiFactory.createTextView(context);
			{
				TextView2.setLayoutParams(localLayoutParams);
				TextView2.setTextSize(14.0F);
				TextView2.setGravity(Gravity.CENTER);
				TextView2.setTextColor(UiFactory.colorAccentBlue);
				TextView2.setText("Bạn hãy kiểm tra lại kết nối Internet!");
			}
			LinearLayout1.addView(TextView2);

			LinearLayout horizontalLayout = new LinearLayout(
					context);
			{
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

				// The horizontal margins are uneven, 5 dp left and 20 dp right, which shifts the
				// button row off centre.
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				localLayoutParams1.setMargins(UiFactory.dpToPx(5, context), UiFactory
						.dpToPx(20, context), UiFactory.dpToPx(20, context),
						UiFactory.dpToPx(5, context));
				horizontalLayout.setLayoutParams(localLayoutParams1);
				horizontalLayout.setGravity(Gravity.CENTER);
			}

			{
				// Both buttons share these params, giving each a fixed 100 by 45 dp size with 5 dp
				// margins all round.
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
						UiFactory.dpToPx(100, context),
						UiFactory.dpToPx(45, context));
				localLayoutParams2.setMargins(UiFactory.dpToPx(5, context), UiFactory
						.dpToPx(5, context), UiFactory.dpToPx(5, context),
						UiFactory.dpToPx(5, context));

				Button retryButton = UiFactory.createColoredButton(context,
						UiFactory.colorAccentBlue, UiFactory.colorWhite);
				{
					retryButton.setText("Thử lại");
					retryButton.setLayoutParams(localLayoutParams2);
				}
				this.retryButton = retryButton;
				horizontalLayout.addView(retryButton);

				Button exitButton = UiFactory.createColoredButton(context,
						UiFactory.colorAccentBlue, UiFactory.colorWhite);
				{
					exitButton.setText("Thoát");
					exitButton.setLayoutParams(localLayoutParams2);
				}
				this.exitButton = exitButton;
				horizontalLayout.addView(exitButton);
			}
			LinearLayout1.addView(horizontalLayout);
		}
		root.addView(LinearLayout1);
	}

}
