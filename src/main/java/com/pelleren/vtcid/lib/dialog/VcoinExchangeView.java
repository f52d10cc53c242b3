/*
 * Builds, in code, the screen for exchanging stars into Vcoin: a vertical root with a header row
 * above a container. The container holds a title, three label-and-value rows for account, current
 * stars and current Vcoin, a red message line and an exchange button. It follows
 * StarExchangeView's layout but has no input row and no received-stars row. VcoinExchangeTask
 * writes its failure text into messageText through the star activity's vcoinExchangeView field.
 */
package com.pelleren.vtcid.lib.dialog;

import android.graphics.Typeface;
import android.view.Gravity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Only creates the views; wiring exchangeButton and filling the value texts are up to the owner of
 * the instance.
 */
public final class VcoinExchangeView
{
  /**
   * accountText, starText and vcoinText start empty, since the constructor gives them styling but
   * no text.
   */
  public TextView accountText;
  public Button exchangeButton;
  public TextView messageText;
  public LinearLayout root;
  public TextView starText;
  public TextView vcoinText;
  
  public VcoinExchangeView(Context context)
  {
    this.root = new LinearLayout(context);
    // The screen fills its parent on both axes.
    this.root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // Vertical, so the header row sits above the scroll container.
    this.root.setOrientation(LinearLayout.VERTICAL);
    this.root.setBackgroundColor(UiFactory.colorWhite);
    this.root.addView(UiFactory.createSectionRow(context, ""));
    // The title, rows, message and button all go into this container instead of root.
    LinearLayout container = UiFactory.createScrollContainer(context, this.root);
    UiFactory.addLabel(context, container, "ĐỔI SAO SANG VCOIN");
    // A single LayoutParams instance is shared by all six label and value texts, giving each a
    // width of dpToPx(120) with dpToPx(5) left and right margins; editing it affects every one of
    // them.
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(UiFactory.dpToPx(120, context), LinearLayout.LayoutParams.WRAP_CONTENT);
    rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context));
    TextView accountLabel = UiFactory.createTextView(context);
    accountLabel.setTextColor(UiFactory.colorLinkBlue);
    // Labels are right-aligned against the value column, which is left-aligned.
    accountLabel.setGravity(Gravity.RIGHT);
    accountLabel.setText("Tài khoản");
    accountLabel.setLayoutParams(rowParams);
    // Values are bold black at size 16 so they stand out from the blue labels.
    this.accountText = UiFactory.createTextView(context);
    this.accountText.setTextColor(UiFactory.colorBlack);
    this.accountText.setGravity(Gravity.LEFT);
    this.accountText.setLayoutParams(rowParams);
    this.accountText.setTypeface(null, Typeface.BOLD);
    this.accountText.setTextSize(16.0F);
    LinearLayout accountRow = new LinearLayout(context);
    // Horizontal, placing label and value side by side.
    accountRow.setOrientation(LinearLayout.HORIZONTAL);
    accountRow.setBackgroundColor(UiFactory.colorWhite);
    accountRow.addView(accountLabel);
    accountRow.addView(this.accountText);
    container.addView(accountRow);
    TextView starLabel = UiFactory.createTextView(context);
    starLabel.setTextColor(UiFactory.colorLinkBlue);
    starLabel.setGravity(Gravity.RIGHT);
    starLabel.setText("Số Sao hiện tại");
    starLabel.setLayoutParams(rowParams);
    this.starText = UiFactory.createTextView(context);
    this.starText.setTextColor(UiFactory.colorBlack);
    this.starText.setGravity(Gravity.LEFT);
    this.starText.setTypeface(null, Typeface.BOLD);
    this.starText.setLayoutParams(rowParams);
    this.starText.setTextSize(16.0F);
    LinearLayout starRow = new LinearLayout(context);
    starRow.setOrientation(LinearLayout.HORIZONTAL);
    starRow.setBackgroundColor(UiFactory.colorWhite);
    starRow.addView(starLabel);
    starRow.addView(this.starText);
    container.addView(starRow);
    TextView vcoinLabel = UiFactory.createTextView(context);
    vcoinLabel.setTextColor(UiFactory.colorLinkBlue);
    vcoinLabel.setGravity(Gravity.RIGHT);
    vcoinLabel.setText("Số Vcoin hiện tại");
    vcoinLabel.setLayoutParams(rowParams);
    this.vcoinText = UiFactory.createTextView(context);
    this.vcoinText.setTextColor(UiFactory.colorBlack);
    this.vcoinText.setGravity(Gravity.LEFT);
    this.vcoinText.setTypeface(null, Typeface.BOLD);
    this.vcoinText.setLayoutParams(rowParams);
    this.vcoinText.setTextSize(16.0F);
    LinearLayout vcoinRow = new LinearLayout(context);
    vcoinRow.setOrientation(LinearLayout.HORIZONTAL);
    vcoinRow.setBackgroundColor(UiFactory.colorWhite);
    vcoinRow.addView(vcoinLabel);
    vcoinRow.addView(this.vcoinText);
    vcoinRow.setBackgroundColor(UiFactory.colorWhite);
    container.addView(vcoinRow);
    // Margins of dpToPx(5) on all sides keep the message clear of the rows above and the button
    // below.
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    messageParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    this.messageText = UiFactory.createTextView(context);
    this.messageText.setTextColor(UiFactory.colorRed);
    // The message, which shows error text such as a failed exchange, is centred.
    this.messageText.setGravity(Gravity.CENTER);
    this.messageText.setLayoutParams(messageParams);
    container.addView(this.messageText);
    // The button is inset dpToPx(20) on each side, with dpToPx(2) above and dpToPx(15) below.
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonParams.setMargins(UiFactory.dpToPx(20, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(20, context), UiFactory.dpToPx(15, context));
    // Passes the accent blue and white colours to createColoredButton.
    this.exchangeButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
    this.exchangeButton.setLayoutParams(buttonParams);
    this.exchangeButton.setText("ĐỔI VCOIN");
    container.addView(this.exchangeButton);
    // Children are centred vertically and kept left.
    container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
  }
}
