package com.pelleren.vtcid.lib.vcoin.form;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.UiFactory;

/**
 * Contains all UI components for the card payment result screen.
 * <p>
 * Shows a message and a close (Hoàn Tất) button.
 */
public final class CardResultView {

    // ── Public View References ──

    /** Root layout container */
    public LinearLayout root;

    /** Result message text */
    public TextView messageText;

    /** Close/finalize button ("Hoàn Tất") */
    public Button closeButton;

    /**
     * Builds the entire card result UI.
     *
     * @param context Android context
     */
    public CardResultView(Context context) {
        // Create root layout
        root = new LinearLayout(context);
        // Full-size vertical root, so header, scroll content and footer stack in add order.
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UiFactory.colorWhite);

        // Empty section header
        LinearLayout headerRow = UiFactory.createSectionRow(context, "");
        // The header row is kept with an empty title so the layout matches the other screens.
        root.addView(headerRow);

        // Create scroll container
        LinearLayout scrollContainer = UiFactory.createScrollContainer(context, root);
        // WRAP_CONTENT height and no bottom margin. The same object is shared by messageText and
        // closeButton, so editing it affects both.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context),
                0);

        // ── Message Text ──
        messageText = UiFactory.createTextView(context);
        messageText.setTextColor(UiFactory.colorBlack);
        messageText.setGravity(Gravity.CENTER);
        messageText.setLayoutParams(marginParams);
        scrollContainer.addView(messageText);

        // ── Close Button ──
        closeButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue, UiFactory.colorWhite);
        // Reuses messageText's params, giving the button the same 5dp top and side margins.
        closeButton.setLayoutParams(marginParams);
        closeButton.setText("HOÀN TẤT");
        scrollContainer.addView(closeButton);

        scrollContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Add footer links in the normal payment mode
        if (VTCid.paymentMode == VTCid.PAYMENT_MODE_NORMAL) {
            // Added after the scroll container so the footer sits at the bottom; only in
            // PAYMENT_MODE_NORMAL.
            root.addView(UiFactory.createFooterLinks(context));
        }
    }
}
