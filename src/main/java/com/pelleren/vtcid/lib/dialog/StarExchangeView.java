/*
 * Builds, in code, a screen for exchanging Vcoin into stars: a vertical root with a header row
 * above a container. The container holds a title, five label-and-value rows, a red message line
 * and an exchange button. Views that callers read or fill are kept in public fields, while labels
 * and rows stay local. The fourth row holds a numeric input instead of a value text, for the Vcoin
 * amount to exchange.
 */
package com.pelleren.vtcid.lib.dialog;

import android.text.InputType;
import android.graphics.Typeface;
import android.view.Gravity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Only builds views; it sets no listeners, so handling clicks on exchangeButton and reading
 * vcoinInput are left to the code that owns the instance.
 */
public final class StarExchangeView
{
  /**
   * The value texts accountText, starText, vcoinText and starReceivedText start empty, since the
   * constructor never sets their text.
   */
  public TextView accountText;
  public Button exchangeButton;
  public TextView messageText;
  public LinearLayout root;
  public TextView starReceivedText;
  public TextView starText;
  public EditText vcoinInput;
  public TextView vcoinText;
  
  public StarExchangeView(Context context)
  {
    // root fills its parent on both axes and stacks the header row above the container vertically.
    this.root = new LinearLayout(context);
    this.root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    this.root.setOrientation(LinearLayout.VERTICAL);
    this.root.setBackgroundColor(UiFactory.colorWhite);
    this.root.addView(UiFactory.createSectionRow(context, ""));
    // Everything after the header row goes into this container, not into root directly.
    LinearLayout container = UiFactory.createScrollContainer(context, this.root);
    UiFactory.addLabel(context, container, "ĐỔI VCOIN SANG SAO");
    // One LayoutParams object is shared by every label, every value and the input. Each therefore
    // gets a fixed width of dpToPx(120), dpToPx(5) side margins and no vertical margin, and
    // changing this object later would change all of them at once.
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(UiFactory.dpToPx(120, context), LinearLayout.LayoutParams.WRAP_CONTENT);
    rowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context));
    // Each row pairs a right-aligned blue label with a left-aligned bold black value of size 16,
    // so labels line up against their values.
    TextView accountLabel = UiFactory.createTextView(context);
    accountLabel.setTextColor(UiFactory.colorLinkBlue);
    accountLabel.setGravity(Gravity.RIGHT);
    accountLabel.setText("Tài khoản");
    accountLabel.setLayoutParams(rowParams);
    this.accountText = UiFactory.createTextView(context);
    this.accountText.setTextColor(UiFactory.colorBlack);
    this.accountText.setGravity(Gravity.LEFT);
    this.accountText.setLayoutParams(rowParams);
    this.accountText.setTypeface(null, Typeface.BOLD);
    this.accountText.setTextSize(16.0F);
    LinearLayout accountRow = new LinearLayout(context);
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
    // The input takes the value column's place in its row, with the same width, and shows the hint
    // until the user types.
    this.vcoinInput = UiFactory.createEditText(context);
    this.vcoinInput.setLayoutParams(rowParams);
    this.vcoinInput.setSingleLine();
    this.vcoinInput.setGravity(Gravity.LEFT);
    this.vcoinInput.setHintTextColor(UiFactory.colorBlack);
    this.vcoinInput.setTextColor(UiFactory.colorBlack);
    // The input uses the shared InputBackground drawable rather than a plain edit-text background.
    this.vcoinInput.setBackgroundDrawable(InputBackground.inputBackground);
    // The keyboard offers digits only; the text still needs parsing
    // and may be empty.
    this.vcoinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    this.vcoinInput.setHint("Số Vcoin");
    TextView inputLabel = UiFactory.createTextView(context);
    inputLabel.setTextColor(UiFactory.colorLinkBlue);
    inputLabel.setGravity(Gravity.RIGHT);
    inputLabel.setText("Nhập số Vcoin");
    inputLabel.setLayoutParams(rowParams);
    LinearLayout inputRow = new LinearLayout(context);
    inputRow.setOrientation(LinearLayout.HORIZONTAL);
    inputRow.setBackgroundColor(UiFactory.colorWhite);
    inputRow.addView(inputLabel);
    inputRow.addView(this.vcoinInput);
    container.addView(inputRow);
    TextView receivedLabel = UiFactory.createTextView(context);
    receivedLabel.setTextColor(UiFactory.colorLinkBlue);
    receivedLabel.setGravity(Gravity.RIGHT);
    receivedLabel.setText("Số Sao nhận được");
    receivedLabel.setLayoutParams(rowParams);
    // starReceivedText is only created here, and nothing in this class updates it when vcoinInput
    // changes.
    this.starReceivedText = UiFactory.createTextView(context);
    this.starReceivedText.setTextColor(UiFactory.colorBlack);
    this.starReceivedText.setGravity(Gravity.LEFT);
    this.starReceivedText.setTypeface(null, Typeface.BOLD);
    this.starReceivedText.setLayoutParams(rowParams);
    this.starReceivedText.setTextSize(16.0F);
    LinearLayout receivedRow = new LinearLayout(context);
    receivedRow.setOrientation(LinearLayout.HORIZONTAL);
    receivedRow.setBackgroundColor(UiFactory.colorWhite);
    receivedRow.addView(receivedLabel);
    receivedRow.addView(this.starReceivedText);
    container.addView(receivedRow);
    // The message line spans the full width with dpToPx(5) margins on every side and is centred in
    // red, for status or error text.
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    messageParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    this.messageText = UiFactory.createTextView(context);
    this.messageText.setTextColor(UiFactory.colorRed);
    this.messageText.setGravity(Gravity.CENTER);
    this.messageText.setLayoutParams(messageParams);
    container.addView(this.messageText);
    // The button spans the width inside dpToPx(20) side margins, with a larger bottom margin of
    // dpToPx(15) separating it from the end of the container.
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonParams.setMargins(UiFactory.dpToPx(20, context), UiFactory.dpToPx(2, context), UiFactory.dpToPx(20, context), UiFactory.dpToPx(15, context));
    this.exchangeButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
    this.exchangeButton.setLayoutParams(buttonParams);
    this.exchangeButton.setText("ĐỔI SAO");
    container.addView(this.exchangeButton);
    // Rows are centred vertically and aligned left in the container.
    container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
  }
}
