package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.images.ButtonBackground;
import com.pelleren.vtcid.lib.images.InputBackground;

/**
 * Contains all UI components for the card payment form.
 * <p>
 * Root layout contains a section header ("Thẻ cào") and a content container with:
 * provider spinner, prefix+serial inputs (horizontal),
 * card code input, info text, and payment button.
 * If VTCid.paymentMode is PAYMENT_MODE_NORMAL, footer links are added.
 */
public final class CardFormView {

    // ── Public View References ──

    /** Root layout container */
    public LinearLayout root;

    /** Spinner to select card provider */
    public Spinner providerSpinner;

    /** Spinner to select the Vcoin serial prefix */
    public Spinner prefixSpinner;

    /** Serial number input field */
    public EditText serialInput;

    /** Card code input field */
    public EditText codeInput;

    /** Submit payment button */
    public Button payButton;

    // ── Private ──

    private TextView infoText;

    /**
     * Builds the entire card form UI.
     *
     * @param context Android context for view creation
     */
    public CardFormView(Context context) {
        // Create root layout
        root = new LinearLayout(context);
        // Fills the parent and stacks vertically, so children appear top to bottom in the order
        // they are added to root.
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UiFactory.colorWhite);

        // Section header
        LinearLayout headerRow = UiFactory.createSectionRow(context, "Thẻ cào");
        // The header is added before anything else, so it stays above the form content and the
        // optional footer.
        root.addView(headerRow);

        // Create scroll container for form content
        LinearLayout scrollContainer = UiFactory.createScrollContainer(context, root);
        // This one object is set on both prefixSerialRow and codeInput, so editing it later
        // changes both views. That is why the pay button gets a new instance further down.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        marginParams.setMargins(
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context));

        // ── Provider Spinner ──
        providerSpinner = UiFactory.createSpinner(context);
        // The 45dp height matches the prefix spinner and serial input, so the form rows line up.
        providerSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        scrollContainer.addView(providerSpinner);

        // ── Prefix Spinner + Serial Input (horizontal row) ──
        prefixSpinner = UiFactory.createSpinner(context);
        // Only the prefix spinner gets the button background; the provider spinner keeps whatever
        // createSpinner gave it.
        prefixSpinner.setBackgroundDrawable(ButtonBackground.drawable);
        // Fixed at 100dp wide, so in the horizontal row the serial input's MATCH_PARENT width
        // takes what space is left.
        prefixSpinner.setLayoutParams(
                new LinearLayout.LayoutParams(UiFactory.dpToPx(100, context), UiFactory.dpToPx(45, context)));

        serialInput = UiFactory.createEditText(context);
        serialInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, context)));
        serialInput.setSingleLine();
        serialInput.setGravity(Gravity.CENTER_VERTICAL);
        serialInput.setHintTextColor(UiFactory.colorLinkBlue);
        serialInput.setTextColor(UiFactory.colorLinkBlue);
        serialInput.setBackgroundDrawable(InputBackground.drawable);
        // The serial accepts letters (TYPE_CLASS_TEXT), unlike the code input below, which is
        // numeric only.
        serialInput.setInputType(InputType.TYPE_CLASS_TEXT);
        serialInput.setHint("Số Seri");

        LinearLayout prefixSerialRow = new LinearLayout(context);
        prefixSerialRow.setLayoutParams(marginParams);
        prefixSerialRow.setOrientation(LinearLayout.HORIZONTAL);
        prefixSerialRow.setBackgroundColor(UiFactory.colorWhite);
        // Add order sets the layout: prefix on the left, serial on the right.
        prefixSerialRow.addView(prefixSpinner);
        prefixSerialRow.addView(serialInput);
        prefixSerialRow.setGravity(Gravity.CENTER);
        scrollContainer.addView(prefixSerialRow);

        // ── Card Code Input ──
        codeInput = UiFactory.createEditText(context);
        codeInput.setLayoutParams(marginParams);
        codeInput.setSingleLine();
        codeInput.setHintTextColor(UiFactory.colorLinkBlue);
        codeInput.setHint("Mã thẻ");
        codeInput.setTextColor(UiFactory.colorLinkBlue);
        // TYPE_CLASS_NUMBER brings up the digit keypad for the card code.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setBackgroundDrawable(InputBackground.drawable);
        scrollContainer.addView(codeInput);

        // ── Info Text ──
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.setMargins(
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context));

        // infoText starts with no text; nothing in this constructor sets it.
        infoText = UiFactory.createTextView(context);
        infoText.setTextColor(UiFactory.colorLinkBlue);
        infoText.setGravity(Gravity.CENTER);
        infoText.setLayoutParams(infoParams);
        scrollContainer.addView(infoText);

        // ── Pay Button ──
        marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        marginParams.setMargins(
                UiFactory.dpToPx(2, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(2, context),
                UiFactory.dpToPx(5, context));

        payButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        payButton.setLayoutParams(marginParams);
        payButton.setText("THANH TOÁN");
        scrollContainer.addView(payButton);

        // Centers the children vertically and aligns them left inside the scroll container.
        scrollContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Add footer links in the normal payment mode
        if (VTCid.paymentMode == VTCid.PAYMENT_MODE_NORMAL) {
            // The footer is added to root after the scroll container, so it sits below the form.
            // It only appears in PAYMENT_MODE_NORMAL.
            root.addView(UiFactory.createFooterLinks(context));
        }
    }
}
