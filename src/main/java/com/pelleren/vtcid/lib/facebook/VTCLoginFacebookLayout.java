/*
 * Builds an invite-friends screen entirely in code. A vertical root holds a blue header with a
 * search field and a search button, a weighted content area with a silver single-column grid, and
 * a dark footer with a select-all checkbox and an invite button. The public fields expose these
 * widgets so a caller can attach adapters and click listeners. The constructor fills them, with
 * createHeader and createFooter assigning the search and footer widgets as side effects. Children
 * go into the root in the order header, content, footer, which fixes their top-to-bottom position.
 */
package com.pelleren.vtcid.lib.facebook;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.DateBackground;
import com.pelleren.vtcid.lib.images.InviteIcon;

public class VTCLoginFacebookLayout {

	/**
	 * Assigned in createHeader, like btnSearch.
	 */
	public EditText txtSearch;
	/**
	 * Assigned in createFooter, like chkAll.
	 */
	public Button btnInvite;
	public Button btnSearch;
	/**
	 * The only child of the silver list container.
	 */
	public GridView gridInvite;
	/**
	 * Root of the screen; header, content and footer are its children.
	 */
	public LinearLayout layout;
	public CheckBox chkAll;

	public VTCLoginFacebookLayout(Context context) {

		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(UiFactory.colorWhite);

		LinearLayout header = this.createHeader(context, "Mời Bạn Bè    ");
		layout.addView(header);

		// createContent attaches its own wrapper to layout, so only the returned inner container
		// is filled here.
		LinearLayout content = createContent(context, layout);

		gridInvite = new GridView(context);
		// Full width, with the height following its rows; the 8 dp spacing is between columns,
		// even though there is one column.
		LinearLayout.LayoutParams gl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gridInvite.setGravity(Gravity.CENTER);
		gridInvite.setHorizontalSpacing(UiFactory.dpToPx(8, context));
		gridInvite.setNumColumns(1);
		gridInvite.setLayoutParams(gl);
		LinearLayout list = new LinearLayout(context);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		list.setLayoutParams(mParams);
		// The silver background shows behind and around the grid.
		list.setBackgroundColor(UiFactory.colorSilverGray);
		content.addView(list);

		list.addView(gridInvite);

		// Added last so it sits under the weighted content, which takes the height left over.
		LinearLayout footer = createFooter(context);
		layout.addView(footer);

	}

	/**
	 * Returns the innermost container; the outer one takes weight 1 with MATCH_PARENT size,
	 * so it fills the space the header and footer leave.
	 */
	public static LinearLayout createContent(Context parent, LinearLayout panel) {

		// Weight 1 makes this wrapper absorb all the height that the header and footer don't use.
		LinearLayout layout = new LinearLayout(parent);
		LinearLayout.LayoutParams layoutPlanParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		layout.setLayoutParams(layoutPlanParams);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		panel.addView(layout);

		LinearLayout layoutMargin = new LinearLayout(parent);
		layoutMargin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layoutMargin.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutMargin.setOrientation(LinearLayout.VERTICAL);
		layout.addView(layoutMargin);

		// Wraps its content height, so a short grid leaves empty space below it inside the outer
		// layers.
		LinearLayout content = new LinearLayout(parent);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		content.setLayoutParams(contentParams);
		content.setOrientation(LinearLayout.VERTICAL);
		layoutMargin.addView(content);

		return content;
	}

	public LinearLayout createFooter(Context context) {

		LinearLayout footer = new LinearLayout(context);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footer.setGravity(Gravity.CENTER);
		footer.setOrientation(LinearLayout.HORIZONTAL);

		footer.setLayoutParams(layoutParams);
		footer.setBackgroundColor(UiFactory.colorDarkGray);

		// With WRAP_CONTENT widths, leftover row width is split 0.8 to the invite button and 0.2
		// to the checkbox; e.g. 100 px spare gives 80 and 20.
		final LinearLayout.LayoutParams layoutAccept = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
		layoutAccept.setMargins(UiFactory.dpToPx(15, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(15, context),
				UiFactory.dpToPx(5, context));
		LinearLayout.LayoutParams layoutAll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
		layoutAll.setMargins(UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(2, context));

		// White text reads against the dark footer background.
		chkAll = new CheckBox(context);
		chkAll.setTextColor(UiFactory.colorWhite);
		chkAll.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		chkAll.setText("Chọn tất cả");
		chkAll.setLayoutParams(layoutAll);
		footer.addView(chkAll);
		btnInvite = UiFactory.createColoredButton(context,
				UiFactory.colorAccentBlue, UiFactory.colorWhite);
		btnInvite.setLayoutParams(layoutAccept);
		btnInvite.setText("Mời bạn");
		btnInvite.setTextSize(14);
		btnInvite.setGravity(Gravity.CENTER);
		footer.addView(btnInvite);

		return footer;
	}

	public LinearLayout createHeader(Context context, String message) {

		LinearLayout header = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 20 dp on the left, 5 dp at top and bottom, none on the right; applied to searchRow
		// below.
		layoutParams.setMargins(UiFactory.dpToPx(20, context),
				UiFactory.dpToPx(5, context), 0, UiFactory.dpToPx(5, context));
		header.setOrientation(LinearLayout.VERTICAL);

		LinearLayout searchRow = new LinearLayout(context);
		searchRow.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Replaces the params set just above, so the row gets these margins.
		searchRow.setLayoutParams(layoutParams);
		searchRow.setOrientation(LinearLayout.HORIZONTAL);
		header.addView(searchRow);

		ImageView icon = new ImageView(context);
		// Outside test mode the icon is GONE, so it takes no room and the search field starts at
		// the row's left margin.
		if (VTCid.testMode) {
			icon.setImageDrawable(InviteIcon.image);
		} else {
			icon.setBackgroundColor(Color.parseColor("#00C4EE"));
			icon.setVisibility(View.GONE);

		}
		icon.setImageDrawable(InviteIcon.image);
		// 80 by 50 dp, kept at the bottom left of its slot.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(80, context), UiFactory.dpToPx(50, context));

		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		icon.setLayoutParams(params);

		searchRow.addView(icon);

		// A fixed 200 dp width that fills the row's height, with 5 dp on every side.
		LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(200, context), LinearLayout.LayoutParams.MATCH_PARENT);
		searchParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
		txtSearch = UiFactory.createEditText(context);
		txtSearch.setLayoutParams(searchParams);
		txtSearch.setHint("Nhập tên");
		txtSearch.setTextColor(UiFactory.colorLinkBlue);
		txtSearch.setBackgroundDrawable(DateBackground.drawable);
		txtSearch.setHintTextColor(UiFactory.colorSilverGray);
		searchRow.addView(txtSearch);

		btnSearch = UiFactory.createColoredButton(context,
				UiFactory.colorAccentBlue, UiFactory.colorWhite);
		// 50 dp wide with no left margin, so the gap to the field is the field's own 5 dp right
		// margin.
		LinearLayout.LayoutParams layoutBtn = new LinearLayout.LayoutParams(
				UiFactory.dpToPx(50, context), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutBtn.setMargins(UiFactory.dpToPx(0, context),
				UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(5, context));
		btnSearch.setLayoutParams(layoutBtn);
		btnSearch.setText("Tìm");
		btnSearch.setTextSize(14);
		searchRow.addView(btnSearch);
		
		// Same color as the hidden icon's background.
		header.setBackgroundColor(Color.parseColor("#00C4EE"));
		return header;
	}
}
