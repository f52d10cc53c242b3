/*
 * Builds the account-link dialog content in code: a titled card holding a centred message, a name
 * field capped at 16 characters and a single full-width confirm button. The widgets are public
 * fields that AccountLinkDialog fills and wires; no listener is set here.
 */
package com.pelleren.vtcid.lib.ui.link;

import android.view.Gravity;
import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class LinkAccountLayout {
    public LinearLayout root;
    public TextView messageView;
    public EditText accountInput;
    public Button confirmButton;

    public LinkAccountLayout(Context context) {
        root = new LinearLayout(context);
        TextView titleView = new TextView(context);
        // UiFactory.wrapInCard receives root and the title view and returns the layout that the
        // content is added to.
        LinearLayout cardLayout = UiFactory.wrapInCard(root, titleView);

        titleView.setText("Gắn kết Tài khoản");
        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context),
                UiFactory.dpToPx(5, context), UiFactory.dpToPx(10, context));
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.addView(contentLayout);

        LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fullWidthParams.setMargins(UiFactory.dpToPx(5, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(5, context), 0);
        // No LayoutParams are set, so the vertical LinearLayout's defaults apply: full width and
        // wrap-content height.
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        UiFactory.applyTextStyle(messageView);
        contentLayout.addView(messageView);

        accountInput = UiFactory.createEditText(context);
        accountInput.setLayoutParams(fullWidthParams);
        // The 16-character cap matches the longest name AccountLinkDialog.generateAccount
        // suggests, so a suggestion is never cut off.
        accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        contentLayout.addView(accountInput);

        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonWrapParams.setMargins(UiFactory.dpToPx(2, context), UiFactory.dpToPx(5, context),
                UiFactory.dpToPx(2, context), 0);
        buttonLayout.setLayoutParams(buttonWrapParams);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(buttonLayout);

        // Width 0 with weight 1 makes the button fill the row, minus its 2dp side margins, because
        // it is the only child.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        buttonParams.setMargins(UiFactory.dpToPx(2, context), 0, UiFactory.dpToPx(2, context), 0);
        confirmButton = UiFactory.createColoredButton(context, UiFactory.colorAccentBlue,
              UiFactory.colorWhite);
        buttonLayout.addView(confirmButton);
        confirmButton.setLayoutParams(buttonParams);
        confirmButton.setText("Đồng ý");
    }
}
