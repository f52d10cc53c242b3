package com.pelleren.vtcid.lib.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Builds the SDK's screens in code (the SDK carries no resources): sizes, the shared widgets,
 * the header/scroll/footer frame of every screen, dialog frames and the colours they use.
 */
public final class UiFactory {
	/**
	 * Mutable statics: changing one restyles only the widgets built after the change.
	 */
	public static int colorWhite = 0xFFFFFFFF;
	public static int colorBlack = 0xFF000000;
	public static int colorRed = 0xFFD32F2F;
	public static int colorLinkBlue = 0xFF005FBF;
	public static int colorAccentBlue = 0xFF0088CC;
	public static int colorDarkBlue = 0xFF003366;
	public static int colorMidGray = 0xFF8A8A8A;
	public static int colorSilverGray = 0xFFC0C0C0;
	public static int colorDarkGray = 0xFF555555;
	public static int colorGrayText = 0xFF444444;
	public static int colorTextGray = 0xFF666666;
	public static int colorLightBackground = 0xFFF5F5F5;
	public static int colorPanelBackground = 0xFFE0E0E0;

	// Links shown in the footer of every screen
	private static final String SUPPORT_URL = "http://support.example";
	private static final String TERMS_URL = "https://accounts.example/tin-tuc/huong-dan/dieu-khoan-su-dung-58-1227.html";

	// Converts density-independent pixels to screen pixels
	public static int dpToPx(int dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel. At density 1.5, 5 dp is 7.5 + 0.5, cast to 8 px; at density
		// 2, 45 dp is 90 px.
		return (int) (dp * density + 0.5f);
	}

	public static TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setTextColor(colorBlack);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return textView;
	}

	public static EditText createEditText(Context context) {
		EditText editText = new EditText(context);
		editText.setTextColor(colorBlack);
		editText.setHintTextColor(colorMidGray);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Side padding only; the height comes from the background and params.
		editText.setPadding(dpToPx(8, context), 0, dpToPx(8, context), 0);
		editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return editText;
	}

	// A button with a rounded background of one colour and the given text colour
	public static Button createColoredButton(Context context, int backgroundColor, int textColor) {
		Button button = new Button(context);
		GradientDrawable background = new GradientDrawable();
		background.setColor(backgroundColor);
		background.setCornerRadius(dpToPx(4, context));
		// Replaces the platform background with the one-colour shape, with 4 dp corners.
		button.setBackgroundDrawable(background);
		button.setTextColor(textColor);
		button.setTypeface(null, Typeface.BOLD);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return button;
	}

	// A button whose background runs from the first colour at the top to the second at the bottom
	public static Button createGradientButton(Context context, int startColor, int endColor) {
		Button button = new Button(context);
		// TOP_BOTTOM puts startColor at the top edge and endColor at the bottom.
		GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { startColor, endColor });
		background.setCornerRadius(dpToPx(4, context));
		button.setBackgroundDrawable(background);
		button.setTextColor(colorWhite);
		return button;
	}

	// An accent button of a fixed width
	public static Button createWideButton(Context context, int widthDp) {
		Button button = createColoredButton(context, colorAccentBlue, colorWhite);
		// Sets LinearLayout params, so the button must go into a LinearLayout.
		button.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(widthDp, context),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return button;
	}

	public static Spinner createSpinner(Context context) {
		Spinner spinner = new Spinner(context);
		spinner.setPadding(dpToPx(5, context), 0, dpToPx(5, context), 0);
		return spinner;
	}

	// The header bar at the top of a screen; the caller adds it
	public static LinearLayout createSectionRow(Context context, String title) {
		LinearLayout row = new LinearLayout(context);
		// The bar is 45 dp tall; FILL_PARENT is the same as MATCH_PARENT.
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				dpToPx(45, context)));
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		row.setBackgroundColor(colorAccentBlue);
		TextView titleView = new TextView(context);
		// The title fills the whole bar and centres itself in it.
		titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(colorWhite);
		titleView.setTypeface(null, Typeface.BOLD);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setText(title);
		row.addView(titleView);
		return row;
	}

	// A white screen filling its parent, with the header bar of title on top; the caller adds the rest
	public static LinearLayout createScreen(Context context, String title) {
		LinearLayout root = new LinearLayout(context);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(colorWhite);
		root.addView(createSectionRow(context, title));
		return root;
	}

	// Adds a scroll area that takes the free height of parent and returns the layout inside it
	public static LinearLayout createScrollContainer(Context context, LinearLayout parent) {
		ScrollView scrollView = new ScrollView(context);
		// Height 0 with weight 1 takes whatever height the parent's other children leave.
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0F));
		scrollView.setFillViewport(true);
		scrollView.setBackgroundColor(colorWhite);
		LinearLayout content = new LinearLayout(context);
		content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		// 5 dp on every side.
		content.setPadding(dpToPx(5, context), dpToPx(5, context), dpToPx(5, context), dpToPx(5, context));
		// Some callers give the container LinearLayout params (weight, margins), so it sits in a vertical
		// LinearLayout, which the viewport stretches and the container fills
		LinearLayout holder = new LinearLayout(context);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.addView(content);
		scrollView.addView(holder);
		// Added last, so it sits below anything parent already holds; callers add a footer after
		// it.
		parent.addView(scrollView);
		return content;
	}

	// Adds a non-scrolling area that takes the free height of parent (for views that scroll themselves)
	public static LinearLayout createCenteredContainer(Context context, LinearLayout parent) {
		LinearLayout content = new LinearLayout(context);
		// Height 0 with weight 1 takes whatever height the parent's other children leave.
		content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0F));
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setBackgroundColor(colorWhite);
		content.setPadding(dpToPx(5, context), 0, dpToPx(5, context), 0);
		parent.addView(content);
		return content;
	}

	// Turns root into a dialog card with the title strip on top; returns the card body
	public static LinearLayout wrapInCard(LinearLayout root, TextView titleView) {
		Context context = root.getContext();
		// Overwrites root's params and background, so root itself becomes the card.
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable cardBackground = new GradientDrawable();
		cardBackground.setColor(colorLightBackground);
		cardBackground.setCornerRadius(dpToPx(6, context));
		root.setBackgroundDrawable(cardBackground);

		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				dpToPx(50, context)));
		titleRow.setGravity(Gravity.CENTER);
		GradientDrawable titleBackground = new GradientDrawable();
		titleBackground.setColor(colorPanelBackground);
		float radius = dpToPx(6, context);
		// Radii run in pairs: top-left, top-right, bottom-right, bottom-left. Only the top corners
		// are rounded, matching the card's 6 dp.
		titleBackground.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
		titleRow.setBackgroundDrawable(titleBackground);
		titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		titleView.setGravity(Gravity.CENTER);
		titleView.setTypeface(null, Typeface.BOLD);
		titleView.setTextColor(colorGrayText);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleRow.addView(titleView);
		root.addView(titleRow);

		View divider = new View(context);
		// 1 raw pixel, not dp, so the line stays a hairline at every density.
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
		divider.setBackgroundColor(colorSilverGray);
		root.addView(divider);

		LinearLayout body = new LinearLayout(context);
		body.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		body.setOrientation(LinearLayout.VERTICAL);
		root.addView(body);
		// Callers add their content here, below the title strip and the divider.
		return body;
	}

	// The links row at the bottom of a screen; the caller adds it
	public static LinearLayout createFooterLinks(final Context context) {
		LinearLayout footer = new LinearLayout(context);
		footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		footer.setBackgroundColor(colorLightBackground);
		footer.setPadding(0, dpToPx(5, context), 0, dpToPx(5, context));
		footer.addView(createFooterLink(context, "Hỗ trợ", SUPPORT_URL));
		footer.addView(createFooterLink(context, "Điều khoản sử dụng", TERMS_URL));
		return footer;
	}

	private static TextView createFooterLink(final Context context, String text, final String url) {
		TextView link = createTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dpToPx(10, context), 0, dpToPx(10, context), 0);
		link.setLayoutParams(params);
		link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		link.setTextColor(colorLinkBlue);
		// The label goes inside HTML, so any markup in the text is applied.
		link.setText(Html.fromHtml("<u>" + text + "</u>"));
		link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK lets a context that is not an activity start the viewer.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return link;
	}

	// Adds a single-line input showing the hint to parent, with the given params, and returns it
	public static EditText addInput(Context context, LinearLayout parent, LinearLayout.LayoutParams params,
			String hint) {
		EditText input = createEditText(context);
		input.setBackgroundDrawable(InputBackground.inputBackground);
		// params is used as given. Callers that pass one shared object give every view the same
		// margins.
		input.setLayoutParams(params);
		// Single line, so Enter adds no newline.
		input.setSingleLine();
		input.setHint(hint);
		parent.addView(input);
		return input;
	}

	// Adds an accent button with the text to parent, with the given params, and returns it
	public static Button addButton(Context context, LinearLayout parent, LinearLayout.LayoutParams params,
			String text) {
		Button button = createColoredButton(context, colorAccentBlue, colorWhite);
		button.setLayoutParams(params);
		button.setText(text);
		parent.addView(button);
		return button;
	}

	// Adds a bold title line to parent
	public static void addLabel(Context context, LinearLayout parent, String text) {
		TextView label = createTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Own params, not the caller's: 5 dp on the sides and below, 10 dp above.
		params.setMargins(dpToPx(5, context), dpToPx(10, context), dpToPx(5, context), dpToPx(5, context));
		label.setLayoutParams(params);
		label.setGravity(Gravity.CENTER);
		label.setTypeface(null, Typeface.BOLD);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		label.setTextColor(colorLinkBlue);
		label.setText(text);
		parent.addView(label);
	}

	// Adds a text view showing the HTML to parent, with the given params, and returns it
	public static TextView createHtmlText(Context context, LinearLayout parent, LinearLayout.LayoutParams params,
			String html) {
		TextView textView = createTextView(context);
		textView.setLayoutParams(params);
		// Tags are applied and plain newlines collapse as in HTML, so breaks need <br>.
		textView.setText(Html.fromHtml(html));
		parent.addView(textView);
		return textView;
	}

	// The text style of dialog messages
	public static void applyTextStyle(TextView textView) {
		textView.setTextColor(colorBlack);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// The dp conversion uses the view's own context.
		textView.setPadding(dpToPx(5, textView.getContext()), 0, dpToPx(5, textView.getContext()), 0);
	}

	// An untitled dialog showing the view on a transparent window; the caller shows it
	public static Dialog createDialogFrame(Context context, View content) {
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		// The transparent window lets the content's own background set the dialog's shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	// An untitled dialog with a spinning progress bar; the caller shows and dismisses it
	public static Dialog createLoadingDialog(Activity activity) {
		Dialog dialog = new Dialog(activity);
		// requestWindowFeature must come before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);
		progressBar.setPadding(dpToPx(10, activity), dpToPx(10, activity), dpToPx(10, activity), dpToPx(10, activity));
		dialog.setContentView(progressBar);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable: back and outside taps do not close it, so the caller must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
