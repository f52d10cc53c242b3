package com.pelleren.vtcid.lib.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Builds the star-to-Vcoin screen in code; callers fill the public text fields and attach the
 * button handler.
 */
public final class VcoinExchangeView
{
  public TextView accountText;
  public Button exchangeButton;
  public TextView messageText;
  public LinearLayout root;
  public TextView starText;
  public TextView vcoinText;
  
  public VcoinExchangeView(Context context)
  {
    this.root = new LinearLayout(context);
    // -1 is match parent on both axes, so the screen fills its parent.
    this.root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    // 1 is vertical, so the header row sits above the scroll container.
    this.root.setOrientation(1);
    this.root.setBackgroundColor(UiFactory.colorWhite);
    this.root.addView(UiFactory.createSectionRow(context, ""));
    LinearLayout container = UiFactory.createScrollContainer(context, this.root);
    UiFactory.addLabel(context, container, "ĐỔI SAO SANG VCOIN");
    // Every label and value shares one params object: fixed 120 dp width and wrap-content height,
    // so both columns line up across rows.
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(UiFactory.dpToPx(120, context), -2);
    rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context));
    TextView accountLabel = UiFactory.createTextView(context);
    accountLabel.setTextColor(UiFactory.colorLinkBlue);
    // Gravity 5 right-aligns labels against the value column, which uses 3 for left alignment.
    accountLabel.setGravity(5);
    accountLabel.setText("Tài khoản");
    accountLabel.setLayoutParams(rowParams);
    this.accountText = UiFactory.createTextView(context);
    this.accountText.setTextColor(UiFactory.colorBlack);
    this.accountText.setGravity(3);
    this.accountText.setLayoutParams(rowParams);
    // Style 1 is bold.
    this.accountText.setTypeface(null, 1);
    this.accountText.setTextSize(16.0F);
    LinearLayout accountRow = new LinearLayout(context);
    // 0 is horizontal, placing label and value side by side.
    accountRow.setOrientation(0);
    accountRow.setBackgroundColor(UiFactory.colorWhite);
    accountRow.addView(accountLabel);
    accountRow.addView(this.accountText);
    container.addView(accountRow);
    TextView starLabel = UiFactory.createTextView(context);
    starLabel.setTextColor(UiFactory.colorLinkBlue);
    starLabel.setGravity(5);
    starLabel.setText("Số Sao hiện tại");
    starLabel.setLayoutParams(rowParams);
    this.starText = UiFactory.createTextView(context);
    this.starText.setTextColor(UiFactory.colorBlack);
    this.starText.setGravity(3);
    this.starText.setTypeface(null, 1);
    this.starText.setLayoutParams(rowParams);
    this.starText.setTextSize(16.0F);
    LinearLayout starRow = new LinearLayout(context);
    starRow.setOrientation(0);
    starRow.setBackgroundColor(UiFactory.colorWhite);
    starRow.addView(starLabel);
    starRow.addView(this.starText);
    container.addView(starRow);
    TextView vcoinLabel = UiFactory.createTextView(context);
    vcoinLabel.setTextColor(UiFactory.colorLinkBlue);
    vcoinLabel.setGravity(5);
    vcoinLabel.setText("Số Vcoin hiện tại");
    vcoinLabel.setLayoutParams(rowParams);
    this.vcoinText = UiFactory.createTextView(context);
    this.vcoinText.setTextColor(UiFactory.colorBlack);
    this.vcoinText.setGravity(3);
    this.vcoinText.setTypeface(null, 1);
    this.vcoinText.setLayoutParams(rowParams);
    this.vcoinText.setTextSize(16.0F);
    LinearLayout vcoinRow = new LinearLayout(context);
    vcoinRow.setOrientation(0);
    vcoinRow.setBackgroundColor(UiFactory.colorWhite);
    vcoinRow.addView(vcoinLabel);
    vcoinRow.addView(this.vcoinText);
    vcoinRow.setBackgroundColor(UiFactory.colorWhite);
    container.addView(vcoinRow);
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
    messageParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    this.messageText = UiFactory.createTextView(context);
    this.messageText.setTextColor(UiFactory.colorRed);
    // 17 centres the message, which shows error text such as a failed exchange.
    this.messageText.setGravity(17);
    this.messageText.setLayoutParams(messageParams);
    container.addView(this.messageText);
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
    buttonParams.setMargins(UiFactory.dpToPx(20, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(20, context), UiFactory.dpToPx(15, context));
    this.exchangeButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
    this.exchangeButton.setLayoutParams(buttonParams);
    this.exchangeButton.setText("ĐỔI VCOIN");
    container.addView(this.exchangeButton);
    // 19 centres children vertically and keeps them left.
    container.setGravity(19);
  }
}
