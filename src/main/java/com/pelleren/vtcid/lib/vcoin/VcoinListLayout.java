package com.pelleren.vtcid.lib.vcoin;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Builds the programmatic view hierarchy for the vcoin exchange list:
 * constructs all views and exposes them via public fields.
 */
public final class VcoinListLayout {

	/** Root container for the exchange list screen. */
	public LinearLayout root;

	/** Grid view that holds the vcoin exchange items. */
	public GridView gridView;

	/**
	 * Constructs the exchange list screen layout. After construction,
	 * the Controller should retrieve the root view via {@link #root}
	 * and attach an adapter to {@link #gridView}.
	 *
	 * @param context the host Activity context
	 */
	public VcoinListLayout(final Context context) {

		// -- Root container ----------------------------------------------
		root = new LinearLayout(context);
		// The layout fills its parent so the grid can stretch across the screen.
		root.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(UiFactory.colorWhite);

		// -- Title row ---------------------------------------------------
		LinearLayout titleRow = UiFactory.createSectionRow(context, "");
		root.addView(titleRow);

		// -- Body area ---------------------------------------------------
		LinearLayout body = UiFactory.createCenteredContainer(context, root);
		// These params are built but never applied to any view here.
		LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapParams.setMargins(
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(15, context),
				UiFactory.dpToPx(5, context),
				UiFactory.dpToPx(15, context));

		gridView = new GridView(context);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Grid items are centered inside their cells.
		gridView.setGravity(Gravity.CENTER);
		gridView.setSmoothScrollbarEnabled(true);
		// A single column makes the grid behave like a vertical list, one exchange item per row.
		gridView.setNumColumns(1);
		// Adds 5dp of padding above the items and 10dp below, with none at the sides.
		gridView.setPadding(0, UiFactory.dpToPx(5, context), 0, UiFactory.dpToPx(10, context));
		// 5dp of vertical space between items.
		gridView.setVerticalSpacing(UiFactory.dpToPx(5, context));
		gridView.setLayoutParams(gridParams);
		// The grid is the only child of the body, and the adapter is attached later through the
		// public field.
		body.addView(gridView);

		// -- Left-aligned, vertically centered content ---------------------
		body.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// -- Footer ---------------------------------------------------------
		root.addView(UiFactory.createFooterLinks(context));
	}
}
