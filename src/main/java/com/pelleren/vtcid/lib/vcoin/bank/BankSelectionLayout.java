package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.SpinnerBackground;

/**
 * View tree for BankPaymentPage: the amount spinner, the row showing stars received, and the bank
 * grid.
 */
public final class BankSelectionLayout {
    public LinearLayout rootLayout;
	public GridView bankGrid;
	public Spinner bankSpinner;
	public TextView balanceView;

	public BankSelectionLayout(Context context) {
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(UiFactory.colorWhite);

        final LinearLayout sectionRow = UiFactory.createSectionRow(context, "Tài khoản Ngân hàng");
        rootLayout.addView(sectionRow);

        final LinearLayout bodyLayout = UiFactory.createCenteredContainer(context, rootLayout);

		// Width 150 dp with weight 1, so the label and the value share the row's leftover width
		// equally.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                UiFactory.dpToPx(150, context),
                UiFactory.dpToPx(45, context),
                1.0f);

		labelParams.setMargins(
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));
		
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
		rowParams.setMargins(
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context));

        bankSpinner = UiFactory.createSpinner(context);
		bankSpinner.setBackgroundDrawable(SpinnerBackground.drawable);
		// The spinner gets its own params, so it fills the row's width at a height of 45 dp.
		bankSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, UiFactory.dpToPx(45, context)));
		LinearLayout spinnerLayout = new LinearLayout(context);
		spinnerLayout.setLayoutParams(rowParams);
		spinnerLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		spinnerLayout.setBackgroundColor(UiFactory.colorWhite);
		spinnerLayout.addView(bankSpinner);
		spinnerLayout.setGravity(17);
        bodyLayout.addView(spinnerLayout);
		
		TextView balanceLabel = UiFactory.createTextView(context);
        balanceLabel.setTextColor(UiFactory.colorLinkBlue);
		balanceLabel.setLayoutParams(labelParams);
        balanceLabel.setText("Bạn sẽ nhận được");

        // The text is filled in by AmountSelectListener.
        balanceView = UiFactory.createTextView(context);
		balanceView.setTextColor(UiFactory.colorLinkBlue);
		// labelParams is shared with balanceLabel, so any change to it affects both views.
		balanceView.setLayoutParams(labelParams);
		
		LinearLayout balanceLayout = new LinearLayout(context);
		balanceLayout.setLayoutParams(rowParams);
		balanceLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		balanceLayout.setBackgroundColor(UiFactory.colorWhite);
        balanceLayout.addView(balanceLabel);
        balanceLayout.addView(balanceView);
		balanceLayout.setGravity(17);
        bodyLayout.addView(balanceLayout);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, UiFactory.dpToPx(40, context));
        TextView bankLabel = UiFactory.createTextView(context);
        bankLabel.setTextColor(UiFactory.colorWhite);
        bankLabel.setLayoutParams(titleParams);
        bankLabel.setPadding(UiFactory.dpToPx(5, context), UiFactory.dpToPx(0, context),
                UiFactory.dpToPx(0, context), UiFactory.dpToPx(0, context));
        bankLabel.setBackgroundColor(UiFactory.colorLinkBlue);
        bankLabel.setText("Ngân hàng");
        bankLabel.setGravity(19);
        bankLabel.setTextSize(18);
        bodyLayout.addView(bankLabel);
		
		// The body does not scroll, so the grid takes the height left below the rows and scrolls
		// itself.
		bankGrid = new GridView(context);
		bankGrid.setHorizontalSpacing(UiFactory.dpToPx(8, context));
		// Two columns, so the nine banks fill five rows with the last one half-empty.
		bankGrid.setNumColumns(2);
		// Stretch mode 2 is STRETCH_COLUMN_WIDTH, so columns widen to fill the row.
		bankGrid.setStretchMode(2);
		bankGrid.setVerticalSpacing(UiFactory.dpToPx(10, context));
		LinearLayout gridLayout = new LinearLayout(context);
		gridLayout.setLayoutParams(rowParams);
		gridLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		gridLayout.setBackgroundColor(UiFactory.colorWhite);
		gridLayout.setGravity(17);
        bodyLayout.addView(gridLayout);
		gridLayout.addView(bankGrid);
		
		bodyLayout.setGravity(19);

        rootLayout.addView(UiFactory.createFooterLinks(context));
	}
}
