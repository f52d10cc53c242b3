/*
 * Builds a notice layout in code: a full-size dimmed container centres a rounded panel that stacks
 * a header with a bold title, a thin divider, a centred message and a row holding one close
 * button. Everything is created in the constructor. Callers show root, may change messageView's
 * text, and must attach their own click listener to closeButton, since none is set here.
 */
package com.pelleren.vtcid.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class MessageDialogView {
	/**
	 * Outermost view and the only one a caller needs to attach; all the other views hang beneath
	 * it.
	 */
	public LinearLayout root;
	public Button closeButton;
	public TextView messageView;
	/**
	 * Private because its text is fixed in the constructor; callers only reach messageView and
	 * closeButton.
	 */
	private TextView titleView;

	public MessageDialogView(Context context) {
		this.root = new LinearLayout(context);
		titleView = new TextView(context);
				
		// The locals alias the fields to keep the nested blocks short; root.getContext() returns
		// the context passed in, so rootContext and context are interchangeable below.
		LinearLayout root = this.root;
		TextView title = this.titleView;
		
		Context rootContext = root.getContext();
		{
			// The dimmed backdrop fills the whole container.
			root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			root.setGravity(Gravity.CENTER);
			root.setOrientation(LinearLayout.VERTICAL);
			ShapeDrawable backdrop = new ShapeDrawable(new RectShape());
			// parseColor reads the first hex pair of an eight-digit string as alpha, so the
			// backdrop is a translucent grey.
			backdrop.getPaint().setColor(Color.parseColor("#303f3f3f"));
			backdrop.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
			// This corner radius is 6 raw pixels, not converted with dpToPx like the margins.
			backdrop.getPaint().setPathEffect(
					new CornerPathEffect(6));
			root.setBackgroundDrawable(backdrop);

			// rounded panel holding the title, divider, message and button row
			LinearLayout panel = new LinearLayout(rootContext);
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// A 6 dp margin on every side leaves a strip of the backdrop visible around the
				// panel.
				lp.setMargins(UiFactory.dpToPx(6, rootContext),
						UiFactory.dpToPx(6, rootContext),
						UiFactory.dpToPx(6, rootContext),
						UiFactory.dpToPx(6, rootContext));
				panel.setLayoutParams(lp);
				panel.setOrientation(LinearLayout.VERTICAL);
				
				ShapeDrawable panelBackground = new ShapeDrawable(new RectShape());
				panelBackground.getPaint().setColor(UiFactory.colorLightBackground);
				panelBackground.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
				panelBackground.getPaint().setPathEffect(new CornerPathEffect(6));
				panel.setBackgroundDrawable(panelBackground);
			}
			root.addView(panel);{
				LinearLayout header = new LinearLayout(rootContext);
				{

					LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							UiFactory.dpToPx(50, rootContext));

					header.setLayoutParams(headerParams);

					// Both gradient stops are the same colour, so the result is a solid fill, and
					// this drawable also accepts a radius for each corner.
					GradientDrawable headerBackground = new GradientDrawable(
							GradientDrawable.Orientation.TL_BR,
							new int[] { UiFactory.colorPanelBackground, UiFactory.colorPanelBackground });
					headerBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					// Radii come as x,y pairs for top-left, top-right, bottom-right and
					// bottom-left, so only the top two corners are rounded, by 6 px, and the
					// header meets the divider squarely.
					headerBackground.setCornerRadii(new float[] { 6, 6, 6, 6, 0, 0, 0, 0 });
					header.setBackgroundDrawable(headerBackground);
					
				}
				panel.addView(header);
				{
					title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					title.setGravity(Gravity.CENTER);
					
					
					title.setTypeface(null, Typeface.BOLD);
					title.setTextColor(UiFactory.colorGrayText);
					title.setTextSize(
							TypedValue.COMPLEX_UNIT_SP, 16);
				}
				header.addView(title);
				LinearLayout divider = new LinearLayout(rootContext);						
				{
		
					// A height of 1 is one raw pixel, so the hairline does not thicken with screen
					// density; the 4 dp insets keep it off the panel edges.
					LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					dividerParams.setMargins(UiFactory.dpToPx(4, rootContext), 0,
							UiFactory.dpToPx(4, rootContext), 0);
					divider.setLayoutParams(dividerParams);
					divider.setBackgroundColor(Color
							.parseColor("#c2c2c2"));
				}
				panel.addView(divider);
				
				title.setText("THÔNG BÁO");
				
				messageView = new TextView(context);
				{
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					lp.setMargins(0, UiFactory.dpToPx(10, context), 0, UiFactory.dpToPx(10, context));
					messageView.setLayoutParams(lp);
					messageView.setGravity(Gravity.CENTER);
					// The default text goes through Html.fromHtml, so the view holds a styled
					// Spanned rather than a plain String.
					messageView.setText(Html.fromHtml("Bạn vui lòng nhập đầy đủ thông tin."));
					UiFactory.applyTextStyle(messageView);
				}
				panel.addView(messageView);
				
				LinearLayout buttonRow = new LinearLayout(context);
				{

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					lp.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context), UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context));
					buttonRow.setLayoutParams(lp);
					buttonRow.setGravity(Gravity.CENTER);
					buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		
				}
				panel.addView(buttonRow);
				{
		
					// The 130 is passed straight to UiFactory; without a listener the button does
					// nothing until a caller attaches one.
					closeButton = UiFactory.createWideButton(context, 130);
					closeButton.setText("Đóng");
				}
				buttonRow.addView(closeButton);
			}
				
		}
	}
}
