/*
 * Builds the view tree shown after a successful registration: a section row, a scrolling area with
 * a heading, a fixed message, a bold name line and a done button, and a footer on the root. Only
 * the root, welcomeText and doneButton are kept in public fields. welcomeText is created empty
 * here, and doneButton gets no listener here, so the code that shows this form fills in the text
 * and attaches the click handling.
 */
package com.pelleren.vtcid.lib.otp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class RegisterSuccessForm {
  public LinearLayout rootLayout;
  public TextView welcomeText;
  public Button doneButton;

  public RegisterSuccessForm(Context context) {
    rootLayout = new LinearLayout(context);
    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT));
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    rootLayout.setBackgroundColor(UiFactory.colorWhite);

    LinearLayout section = UiFactory.createSectionRow(context, "");
    rootLayout.addView(section);

    // Everything up to the button row goes into content, while the footer is added to rootLayout
    // at the end.
    LinearLayout content = UiFactory.createScrollContainer(context, rootLayout);

    // unusedParams is built but not used in this form.
    LinearLayout.LayoutParams unusedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    unusedParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), 0);

    UiFactory.addLabel(context, content, "Chúc mừng bạn!");

    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    textParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context));

    // textParams is passed here with a 10 dp top margin. If createHtmlText keeps the object, the
    // change below will affect that view too.
    UiFactory.createHtmlText(context, content, textParams,
        "Bạn đã đăng ký thành công. Bạn có thể sử dụng ngay các dịch vụ, với Tên đăng nhập:");

    // Sets a 5 dp top margin for welcomeText by mutating the same textParams object instead of
    // creating a new one.
    textParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context));

    // welcomeText is left without text here; another class fills it through the public field.
    this.welcomeText = UiFactory.createTextView(context);
    welcomeText.setGravity(Gravity.LEFT);
    welcomeText.setTypeface(null, Typeface.BOLD);
    // welcomeText uses the mutated textParams, which gives 5 dp top and 10 dp bottom margins.
    welcomeText.setLayoutParams(textParams);
    content.addView(welcomeText);

    LinearLayout buttonRow = new LinearLayout(context);
    LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT);
    buttonRow.setLayoutParams(buttonRowParams);
    content.addView(buttonRow);

    // A width of 0 with weight 1.0 stretches the done button across the row, minus its 5 dp
    // margins on every side.
    LinearLayout.LayoutParams doneButtonParams = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
    doneButtonParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    this.doneButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
    this.doneButton.setLayoutParams(doneButtonParams);
    this.doneButton.setText("HOÀN TẤT");
    this.doneButton.setTextSize(18);
    buttonRow.addView(doneButton);

    // The footer is added to rootLayout last, so it appears after whatever createScrollContainer
    // attached to the root.
    rootLayout.addView(UiFactory.createFooterLinks(context));
  }
}
