/*
 * Builds the bank selection screen in code: a white vertical root with a section header, a body
 * with the amount spinner row, a row pairing a fixed label with the star text, a blue title bar
 * and a two-column bank grid, and footer links last. The public fields expose the views that
 * BankPaymentPage and its listeners use: the root for setContentView, the grid for the adapter,
 * the spinner for the amounts and balanceView for the star text.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.SpinnerBackground;

public final class BankSelectionLayout {
    public LinearLayout rootLayout;
	public GridView bankGrid;
	public Spinner amountSpinner;
	public TextView balanceView;

	public BankSelectionLayout(Context context) {
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

        final LinearLayout sectionRow = UiFactory.createSectionRow(context, "Tài khoản Ngân hàng");
        rootLayout.addView(sectionRow);

        // Rows are added to this body in display order, so reordering the addView calls below
        // reorders the screen.
        final LinearLayout bodyLayout = UiFactory.createCenteredContainer(context, rootLayout);

		// These params are shared by the label and balanceView: 150 by 45 dp with equal weight 1,
		// so the two split any extra row width evenly.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                UiFactory.dpToPx(150, context),
                UiFactory.dpToPx(45, context),
                1.0f);

		labelParams.setMargins(
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
		
		// One instance is reused by the spinner, balance and grid rows, so changing it changes all
		// three.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        amountSpinner = UiFactory.createSpinner(context);
		amountSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		amountSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
		LinearLayout spinnerLayout = new LinearLayout(context);
		spinnerLayout.setLayoutParams(rowParams);
		spinnerLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		spinnerLayout.setBackgroundColor(UiFactory.colorWhite);
		spinnerLayout.addView(amountSpinner);
		spinnerLayout.setGravity(Gravity.CENTER);
        bodyLayout.addView(spinnerLayout);
		
		TextView balanceLabel = UiFactory.createTextView(context);
        balanceLabel.setTextColor(UiFactory.colorLinkBlue);
		balanceLabel.setLayoutParams(labelParams);
        balanceLabel.setText("Bạn sẽ nhận được");

        // This view starts empty, and AmountSelectListener writes the star count into it.
        balanceView = UiFactory.createTextView(context);
		balanceView.setTextColor(UiFactory.colorLinkBlue);
		balanceView.setLayoutParams(labelParams);
		
		LinearLayout balanceLayout = new LinearLayout(context);
		balanceLayout.setLayoutParams(rowParams);
		balanceLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		balanceLayout.setBackgroundColor(UiFactory.colorWhite);
        balanceLayout.addView(balanceLabel);
        balanceLayout.addView(balanceView);
		balanceLayout.setGravity(Gravity.CENTER);
        bodyLayout.addView(balanceLayout);

		// The title bar is full width and 40 dp tall, with 5 dp left padding and text centred
		// vertically.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(40, context));
        TextView bankLabel = UiFactory.createTextView(context);
        bankLabel.setTextColor(UiFactory.colorWhite);
        bankLabel.setLayoutParams(titleParams);
        bankLabel.setPadding(UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context),
                UiFactory.dpToPx(0, context), UiFactory.dpToPx(0, context));
        bankLabel.setBackgroundColor(UiFactory.colorLinkBlue);
        bankLabel.setText("Ngân hàng");
        bankLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        bankLabel.setTextSize(18);
        bodyLayout.addView(bankLabel);
		
		// The body does not scroll, so the grid takes the height left below the rows and scrolls
		// itself.
		bankGrid = new GridView(context);
		// There are 8 dp between the two columns and 10 dp between rows. Each cell's own size
		// comes from BankGridAdapter.
		bankGrid.setHorizontalSpacing(UiFactory.dpToPx(8, context));
		bankGrid.setNumColumns(2);
		// Columns widen to fill the row.
		bankGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		bankGrid.setVerticalSpacing(UiFactory.dpToPx(10, context));
		LinearLayout gridLayout = new LinearLayout(context);
		gridLayout.setLayoutParams(rowParams);
		gridLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		gridLayout.setBackgroundColor(UiFactory.colorWhite);
		gridLayout.setGravity(Gravity.CENTER);
        bodyLayout.addView(gridLayout);
		// The grid is wrapped in its own vertical row so that it gets the same 5 dp margins from
		// rowParams as the other rows.
		gridLayout.addView(bankGrid);
		
		bodyLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
