/*
 * Builds the registration screen's view tree in code: a section row, then a scrolling area holding
 * the heading, three text inputs, a terms row, a red message line and the register button, and
 * finally a footer added to the root. The constructor only creates and lays out views and attaches
 * no listeners. The views that other classes need are kept in public fields, so a screen class
 * such as RegisterScreen can read the inputs, write messages into infoText and attach its own
 * click and text listeners after construction. Views are stacked in the order they are added, so
 * moving an addView call moves that row on screen.
 */
package com.pelleren.vtcid.lib.otp;

import android.graphics.Color;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.CheckboxOnIcon;
import com.pelleren.vtcid.lib.images.InputBackground;
import com.pelleren.vtcid.lib.images.SocialPanelBackground;
import com.pelleren.vtcid.lib.images.FacebookButtonBackground;
import com.pelleren.vtcid.lib.images.GoogleButtonBackground;

/**
 * Holds the built views; the public fields are the hooks a screen class uses to wire behaviour,
 * while the two social buttons stay private to the form.
 */
public final class RegisterForm {
  public TextView infoText;
  public Button registerButton;
  public EditText usernameInput;
  public EditText passwordInput;
  public EditText confirmPasswordInput;
  public ImageView termsCheckBox;
  public LinearLayout rootLayout;
  public LinearLayout termsLayout;
  public TextView termsText;
  private Button socialButtonLeft;
  private Button socialButtonRight;

  public RegisterForm(Context context) {
    this.rootLayout = new LinearLayout(context);
    this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT));
    this.rootLayout.setOrientation(LinearLayout.VERTICAL);
    this.rootLayout.setBackgroundColor(UiFactory.colorWhite);

    // The section row is added to rootLayout before the scroll container is created, so it sits
    // above every row that goes into content.
    LinearLayout section = UiFactory.createSectionRow(context, "");
    this.rootLayout.addView(section);

    // All form rows below are added to content; rootLayout is passed in, and the footer is added
    // to rootLayout only at the end of the constructor.
    LinearLayout content = UiFactory.createScrollContainer(context, this.rootLayout);

    // One LayoutParams object is shared by the three inputs and infoText, so changing its margins
    // (5 dp left, top and right, 0 bottom) changes all four views at once.
    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    inputParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), 0);

    UiFactory.addLabel(context, content, "ĐĂNG KÝ");

    this.usernameInput = UiFactory.createEditText(context);
    this.usernameInput.setLayoutParams(inputParams);
    this.usernameInput.setSingleLine();
    this.usernameInput.setHintTextColor(UiFactory.colorBlack);
    this.usernameInput.setTextColor(UiFactory.colorBlack);
    this.usernameInput.setHint("Tên Đăng nhập");
    this.usernameInput.setBackgroundDrawable(InputBackground.inputBackground);
    // The length filter caps the username at 16 characters; typed or pasted text beyond that is
    // cut off before it reaches the field.
    this.usernameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
    content.addView(usernameInput);

    this.passwordInput = UiFactory.createEditText(context);
    this.passwordInput.setHint("Mật khẩu");
    // TYPE_TEXT_VARIATION_PASSWORD only masks input when combined with TYPE_CLASS_TEXT, which is
    // why both flags are ORed together here and for the confirm field.
    this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    this.passwordInput.setHintTextColor(UiFactory.colorBlack);
    this.passwordInput.setTextColor(UiFactory.colorBlack);
    this.passwordInput.setLayoutParams(inputParams);
    this.passwordInput.setBackgroundDrawable(InputBackground.inputBackground);
    // Both password fields use the same 18-character cap, so equal text can always fit in both and
    // be compared by the screen's mismatch check.
    this.passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
    content.addView(this.passwordInput);

    this.confirmPasswordInput = UiFactory.createEditText(context);
    this.confirmPasswordInput.setHint("Nhập lại Mật khẩu");
    this.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    this.confirmPasswordInput.setHintTextColor(UiFactory.colorBlack);
    this.confirmPasswordInput.setTextColor(UiFactory.colorBlack);
    this.confirmPasswordInput.setLayoutParams(inputParams);
    this.confirmPasswordInput.setBackgroundDrawable(InputBackground.inputBackground);
    this.confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
    content.addView(confirmPasswordInput);

    this.termsLayout = new LinearLayout(context);
    // The terms row has a fixed width of 320 dp instead of matching the parent, and its gravity
    // centres the checkbox and text inside that width.
    LinearLayout.LayoutParams termsParams = new LinearLayout.LayoutParams(UiFactory.dpToPx(320, context),
        LinearLayout.LayoutParams.WRAP_CONTENT);
    this.termsLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.termsLayout.setLayoutParams(termsParams);
    this.termsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    this.termsCheckBox = new ImageView(context);
    // The checkbox is a plain ImageView whose background is CheckboxOnIcon.icon, so its checked
    // look comes only from the drawable, and a click listener has to swap the drawable to change
    // it.
    this.termsCheckBox.setBackgroundDrawable(CheckboxOnIcon.icon);
    // The checkbox is a 40 by 40 dp square; only its top, left and right get a 5 dp margin.
    LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(UiFactory.dpToPx(40, context),
        UiFactory.dpToPx(40, context));
    checkBoxParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), 0);
    this.termsCheckBox.setLayoutParams(checkBoxParams);

    this.termsLayout.addView(this.termsCheckBox);

    this.termsText = UiFactory.createTextView(context);
    LinearLayout.LayoutParams termsTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    termsTextParams.setMargins(UiFactory.dpToPx(5, context), 0,
        UiFactory.dpToPx(5, context), 0);
    this.termsText.setLayoutParams(termsTextParams);
    this.termsText.setTextSize(16);
    this.termsText
        .setText(
            Html.fromHtml("Tôi đã đọc kỹ và hoàn toàn đồng ý với <font color=\"#005fbf\"><u>Điều khoản sử dụng</u></font>"));
    this.termsLayout.addView(termsText);
    content.addView(this.termsLayout);

    // infoText starts empty and shows red text; RegisterScreen.submit clears it and writes a
    // validation message into it when a check fails.
    this.infoText = UiFactory.createTextView(context);
    this.infoText.setTextColor(UiFactory.colorRed);
    this.infoText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    this.infoText.setLayoutParams(inputParams);
    content.addView(infoText);

    LinearLayout buttonRow = new LinearLayout(context);
    LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT);
    buttonRow.setLayoutParams(buttonRowParams);
    content.addView(buttonRow);

    // A width of 0 with weight 1.0 makes the register button take the whole row width, minus its 5
    // dp margins on every side.
    LinearLayout.LayoutParams registerButtonParams = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
    registerButtonParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    this.registerButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
    this.registerButton.setLayoutParams(registerButtonParams);
    this.registerButton.setText("ĐĂNG KÝ");
    this.registerButton.setTextSize(18);
    buttonRow.addView(registerButton);

    LinearLayout linksLayout = new LinearLayout(context);
    LinearLayout.LayoutParams linksParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linksParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), 0);
    linksLayout.setLayoutParams(linksParams);
    linksLayout.setOrientation(LinearLayout.VERTICAL);
    content.addView(linksLayout);

    // linkTopParams and linkParams are created but never attached to any view here. Changing them
    // has no visible effect.
    LinearLayout.LayoutParams linkTopParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linkTopParams.setMargins(0, UiFactory.dpToPx(10, context), 0, 0);

    LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linkParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context),
        UiFactory.dpToPx(5, context), 0);

    // Both social buttons share socialButtonParams: 10 dp left, top and bottom margins and a 5 dp
    // right margin. Their gradient backgrounds are immediately replaced by setBackgroundDrawable.
    this.socialButtonLeft = UiFactory.createGradientButton(context, 0xff405d9c, 0xff6e89c2);
    LinearLayout.LayoutParams socialButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    socialButtonParams.setMargins(UiFactory.dpToPx(10, context), UiFactory.dpToPx(10, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context));
    this.socialButtonLeft.setLayoutParams(socialButtonParams);
    this.socialButtonLeft.setGravity(Gravity.LEFT);
    this.socialButtonLeft.setBackgroundDrawable(FacebookButtonBackground.imageDrawable);
    this.socialButtonLeft.setTextColor(Color.WHITE);

    this.socialButtonRight = UiFactory.createGradientButton(context, 0xff405d9c, 0xff6e89c2);
    this.socialButtonRight.setLayoutParams(socialButtonParams);
    this.socialButtonRight.setGravity(Gravity.LEFT);
    this.socialButtonRight.setBackgroundDrawable(GoogleButtonBackground.drawable);
    this.socialButtonRight.setTextColor(Color.WHITE);
    LinearLayout socialPanel = new LinearLayout(context);
    RelativeLayout.LayoutParams socialPanelParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    socialPanel.setLayoutParams(socialPanelParams);
    socialPanel.setBackgroundDrawable(SocialPanelBackground.icon);
    socialPanel.setGravity(Gravity.CENTER);
    socialPanel.setOrientation(LinearLayout.VERTICAL);
    TextView socialTitle = new TextView(context);
    LinearLayout.LayoutParams socialTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        UiFactory.dpToPx(30, context));
    socialTitle.setLayoutParams(socialTitleParams);
    socialTitle.setText("ĐĂNG KÝ BẰNG");
    socialTitle.setBackgroundColor(UiFactory.colorWhite);

    LinearLayout socialButtonRow = new LinearLayout(context);
    socialButtonRow.setOrientation(LinearLayout.HORIZONTAL);
    socialButtonRow.setGravity(Gravity.CENTER);
    socialButtonRow.setBackgroundColor(UiFactory.colorWhite);
    LinearLayout.LayoutParams socialButtonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    socialButtonRowParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
        UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
    socialButtonRow.setLayoutParams(socialButtonRowParams);
    socialPanel.addView(socialTitle);
    socialPanel.addView(socialButtonRow);
    // The buttons are added to socialButtonRow after socialButtonRow is already inside socialPanel. In this
    // constructor socialPanel is never added to content or rootLayout.
    socialButtonRow.addView(socialButtonLeft);
    socialButtonRow.addView(socialButtonRight);

    // The footer goes to rootLayout, not content, so it is placed after whatever
    // createScrollContainer attached to rootLayout.
    rootLayout.addView(UiFactory.createFooterLinks(context));
  }
}
