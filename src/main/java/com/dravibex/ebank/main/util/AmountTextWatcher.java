package com.dravibex.ebank.main.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field grouped in thousands as the user types, e.g. "1000000" shows as
 * "1.000.000"; readers strip the dots again with EbankUtils.cutNonDigit.
 */
final class AmountTextWatcher implements TextWatcher {
    private final EditText editText;

    AmountTextWatcher(EditText field, int flag) {
        this.editText = field;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = EbankUtils.cutNonDigit(s.toString());
        // Rebuilt from the number's value, so leading zeros are lost: "0012" is parsed as 12
        // before grouping.
        String grouped = digits.length() == 0 ? "" : EbankUtils.formatAmount(Long.parseLong(digits));
        // Text that is already grouped is left alone. This is what stops the rewrite from
        // repeating.
        if (!grouped.equals(s.toString())) {
            // Removed while rewriting the text, so the change does not call back into this method.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            // The caret goes to the end because inserted dots shift every position before it.
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
