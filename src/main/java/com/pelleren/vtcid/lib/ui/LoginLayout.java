/*
 * Builds the whole login form in code: a header row, a container holding username and password
 * rows, a login button, two image buttons and three underlined link texts, then a footer.
 * Everything is created and styled in the constructor, and the vertical order on screen follows
 * the order of the addView calls. The inputs, buttons and link texts are kept in public fields so
 * other code can read the typed values and attach click handlers. No listeners are attached here.
 */
package com.pelleren.vtcid.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.UsernameIcon;
import com.pelleren.vtcid.lib.images.LinkBulletIcon;
import com.pelleren.vtcid.lib.images.FacebookButtonBackground;
import com.pelleren.vtcid.lib.images.PasswordIcon;
import com.pelleren.vtcid.lib.images.GoogleButtonBackground;

public final class LoginLayout {
	
	/**
	 * Root of the tree. Every row built below ends up under it, either directly or through
	 * scrollContainer.
	 */
	public LinearLayout rootLayout;
	/**
	 * The constructor fills in these fields and styles them but never reads them back, so outside
	 * code is responsible for reading their values and wiring their events.
	 */
	public EditText usernameInput;
	public EditText passwordInput;
	public Button loginButton;
	
	public Button leftButton;
	public Button rightButton;
	public LinearLayout socialButtonsLayout;
	public TextView quickPlayText;
	public TextView registerText;
	public TextView forgotPasswordText;
	
	/**
	 * One pass builds and links every view. Reordering addView calls reorders the form on screen.
	 */
	public LoginLayout(Context context) {
		rootLayout = new LinearLayout(context);
		
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);
		
		// Added to rootLayout before the container is created, so the header stays above all of
		// the form rows.
		LinearLayout sectionRow = UiFactory
				.createSectionRow(context, "ĐĂNG NHẬP TÀI KHOẢN");
		rootLayout.addView(sectionRow);
		
		// The container returned here receives every form row below. The footer alone goes
		// straight into rootLayout.
		LinearLayout scrollContainer = UiFactory.createScrollContainer(
				context, rootLayout);
		
		// One params object serves both EditTexts. Android keeps the reference rather than a copy,
		// so changing it later resizes both inputs.
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UiFactory.dpToPx(50, context));

		UiFactory.addLabel(context, scrollContainer, "");

		LinearLayout usernameRow = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// The 25 dp top margin opens a gap above the username row. The password row below uses
		// only 2 dp, so the two rows sit almost joined.
		rowParams.setMargins(0, UiFactory.dpToPx(25, context), 0, 0);
		usernameRow.setLayoutParams(rowParams);
		usernameRow.setOrientation(LinearLayout.HORIZONTAL);
		usernameRow.setBackgroundColor(Color.parseColor("#00dbee"));
		
		ImageView usernameIcon = new ImageView(context);
		// The username and password icons share this object, so a margin or size change here
		// affects both icons.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(42, context), UiFactory.dpToPx(40, context));

		imageParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context));
		usernameIcon.setLayoutParams(imageParams);
		usernameIcon.setBackgroundDrawable(UsernameIcon.image);
		
		usernameRow.addView(usernameIcon);

		usernameInput = UiFactory.createEditText(context);
		usernameInput.setBackgroundColor(UiFactory.colorDarkGray);

		usernameInput.setLayoutParams(inputParams);
		usernameInput.setTextColor(UiFactory.colorWhite);
		// Only the username field is forced to a single line. The password field gets its
		// behaviour from its input type.
		usernameInput.setSingleLine();
		usernameInput.setHint("Tên Đăng nhập");
		usernameInput.setHintTextColor(UiFactory.colorWhite);

		usernameRow.addView(usernameInput);
		scrollContainer.addView(usernameRow);

		LinearLayout passwordRow = new LinearLayout(context);
		LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		passwordRowParams.setMargins(0, UiFactory.dpToPx(2, context), 0, 0);
		passwordRow.setLayoutParams(passwordRowParams);
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		passwordRow.setBackgroundColor(Color.parseColor("#00dbee"));
		
		ImageView passwordIcon = new ImageView(context);
		passwordIcon.setLayoutParams(imageParams);
		passwordIcon.setBackgroundDrawable(PasswordIcon.image);

		passwordRow.addView(passwordIcon);

		passwordInput = UiFactory.createEditText(context);
		passwordInput.setHint("Mật khẩu");
		// Combining the text class with the password variation makes the field mask the characters
		// as they are typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setTextColor(UiFactory.colorWhite);
		
		passwordInput.setLayoutParams(inputParams);
		passwordInput.setHintTextColor(UiFactory.colorWhite);
		passwordInput.setBackgroundColor(UiFactory.colorDarkGray);
		
		passwordRow.addView(passwordInput);
		scrollContainer.addView(passwordRow);

		LinearLayout loginButtonRow = new LinearLayout(context);
		loginButtonRow.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		scrollContainer.addView(loginButtonRow);

		// A width of 0 with weight 1 makes the button take all of the row's width left over after
		// its 5 dp side margins. It is the row's only child, so it spans the row.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				0, LayoutParams.FILL_PARENT, 1);

		buttonParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(10, context));
		
		loginButton = UiFactory.createColoredButton(context,
				UiFactory.colorAccentBlue, UiFactory.colorWhite);
		
		loginButton.setLayoutParams(buttonParams);
		loginButton.setText("ĐĂNG NHẬP");
		loginButtonRow.addView(loginButton);

		// A vertical stack holding, in order of addition, the social button area and the
		// quick-play, register and forgot-password rows.
		LinearLayout linksContainer = new LinearLayout(context);
		
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		containerParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context), 0);
		
		linksContainer.setLayoutParams(containerParams);
		linksContainer.setOrientation(LinearLayout.VERTICAL);
		scrollContainer.addView(linksContainer);
		
		// A single 25 dp-high params object shared by all three link texts.
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UiFactory.dpToPx(25, context));
				
		textParams.setMargins(0, UiFactory.dpToPx(5, context), 0, 0);
		
		LinearLayout.LayoutParams socialParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, UiFactory.dpToPx(150, context));
		
		socialParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), 0);

		// The colours are passed to the factory, but the setBackgroundDrawable call below replaces
		// the view's background with the image drawable.
		leftButton = UiFactory.createGradientButton(context, 0xff405d9c,
				0xff6e89c2);
		// Both image buttons share this 60 x 65 dp size and their 5 dp margins.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(60, context),
				UiFactory.dpToPx(65, context));
		
		buttonLayoutParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context));
		
		leftButton.setLayoutParams(buttonLayoutParams);
		leftButton.setGravity(Gravity.LEFT);
		leftButton.setBackgroundDrawable(FacebookButtonBackground.imageDrawable);
		leftButton.setTextColor(Color.WHITE);

		rightButton = UiFactory.createGradientButton(context, 0xff405d9c,
				0xff6e89c2);
		
		rightButton.setLayoutParams(buttonLayoutParams);
		rightButton.setGravity(Gravity.LEFT);
		rightButton.setBackgroundDrawable(GoogleButtonBackground.drawable);
		rightButton.setTextColor(Color.WHITE);

		// An outer vertical layout that centres buttonsArea. buttonsArea places the two image
		// buttons side by side.
		socialButtonsLayout = new LinearLayout(context); 
		socialButtonsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		socialButtonsLayout.setGravity(Gravity.CENTER);
		socialButtonsLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout buttonsArea = new LinearLayout(context);
		buttonsArea.setOrientation(LinearLayout.HORIZONTAL);
		buttonsArea.setGravity(Gravity.CENTER);
		buttonsArea.setBackgroundColor(UiFactory.colorWhite);
		
		LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		areaParams.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context));
		
		buttonsArea.setLayoutParams(areaParams);
		socialButtonsLayout.addView(buttonsArea);
		// This is added to linksContainer before any link row, so the two buttons appear above the
		// three links.
		linksContainer.addView(socialButtonsLayout);
		
		buttonsArea.addView(leftButton);
		buttonsArea.addView(rightButton);
		
		// A 25 x 25 dp box, centred vertically at the row's left, shared by the three bullet
		// icons.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(25, context),
				UiFactory.dpToPx(25, context));
		
		iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		
		LinearLayout quickPlayRow = new LinearLayout(context);
		quickPlayRow.setGravity(Gravity.CENTER_HORIZONTAL);
		quickPlayRow.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		quickPlayRow.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView quickPlayIcon = new ImageView(context);
		quickPlayIcon.setLayoutParams(iconParams);
		quickPlayIcon.setBackgroundDrawable(LinkBulletIcon.image);
		quickPlayRow.addView(quickPlayIcon);

		quickPlayText = UiFactory.createTextView(context);

		// The link wording depends only on whether VTCid.appVersion equals "880360" exactly. Any
		// other value gets the second label.
		String playText = VTCid.appVersion.equals("880360")
				? "Đăng nhập không cần đăng ký" : "Chơi ngay";
		
		// The label is wrapped in font and underline markup, and Html.fromHtml turns that markup
		// into styled text so it looks like a coloured link.
		quickPlayText
		.setText(Html.fromHtml(String.format(
				"<font color=\"#005fbf\"><u>%s</u></font>", playText)));
		
		quickPlayText.setLayoutParams(textParams);
		quickPlayRow.addView(quickPlayText);
		linksContainer.addView(quickPlayRow);

		LinearLayout registerRow = new LinearLayout(context);
		
		registerRow.setGravity(Gravity.CENTER_HORIZONTAL);
		registerRow.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		registerRow.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView registerIcon = new ImageView(context);
		registerIcon.setLayoutParams(iconParams);
		registerIcon.setBackgroundDrawable(LinkBulletIcon.image);
		registerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		registerRow.addView(registerIcon);
		registerText = UiFactory.createTextView(context);
		
		registerText
				.setText(Html.fromHtml(String.format(
						"<font color=\"#005fbf\"><u>%s</u></font>","Đăng ký Tài khoản" )));
		
		registerText.setLayoutParams(textParams);
		registerRow.addView(registerText);
		linksContainer.addView(registerRow);

		LinearLayout forgotPasswordRow = new LinearLayout(context);
		forgotPasswordRow.setGravity(Gravity.CENTER_HORIZONTAL);
		forgotPasswordRow.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		forgotPasswordRow.setOrientation(LinearLayout.HORIZONTAL);
		ImageView forgotPasswordIcon = new ImageView(context);
		forgotPasswordIcon.setLayoutParams(iconParams);

		forgotPasswordIcon.setBackgroundDrawable(LinkBulletIcon.image);
		forgotPasswordRow.addView(forgotPasswordIcon);

		forgotPasswordText = UiFactory.createTextView(context);
		forgotPasswordText.setLayoutParams(textParams);

		forgotPasswordText.setText(Html.fromHtml(String.format(
				"<font color=\"#005fbf\"><u>%s</u></font>", "Lấy lại Mật Khẩu")));
		forgotPasswordRow.addView(forgotPasswordText);
		linksContainer.addView(forgotPasswordRow);

		// Added to rootLayout last and outside scrollContainer, so it comes after the container in
		// the root's vertical order.
		rootLayout.addView(UiFactory.createFooterLinks(context));
	}

}
