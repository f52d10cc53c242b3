/*
 * Handles picks from the bank and payment-method dialogs by writing the choice into the shared
 * TopupForm and toggling which inputs are shown. Action 128 records the bank's serviceType and
 * index and lays the form out for that type. Action 129 records the method index and adapts hints,
 * input types and the auth channel to the service type. Service types 8 and 9 keep a method step
 * before submit; other types show the card number, holder and date fields at once. Any other
 * action code changes nothing.
 */
package com.dravibex.ebank.main.deposit;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.util.CardActionListener;

public final class OptionSelectListener implements CardActionListener {

    final TopupForm form;

    public OptionSelectListener(TopupForm form) {
        this.form = form;
    }

    @Override
    public final void onSelect(int action, CardItem item) {
        // Picking a bank puts the method label back to its placeholder text and muted color.
        if (action == 128) {
            // a bank was picked
            form.methodLabel.setText("Phương thức thanh toán");
            form.methodLabel.setTextColor(Color.parseColor("#903f3f3f"));
            form.serviceType = item.serviceType;
            // item.code must be a decimal string, or valueOf throws NumberFormatException. It
            // indexes bankNames on the next lines, so it must be 0 to 7, or
            // ArrayIndexOutOfBoundsException follows.
            form.bankIndex = Integer.valueOf(item.code).intValue();
            form.bankLabel.setTextColor(Color.parseColor("#222222"));
            form.bankLabel.setText(form.bankNames[form.bankIndex]);

            // Every optional field is hidden first, and the branch below re-shows what the new
            // service type needs, so fields left by a previous bank do not linger.
            form.priceLabel.setVisibility(View.GONE);
            form.amountLabel.setVisibility(View.GONE);
            form.cardNumberInput.setVisibility(View.GONE);
            form.identityLayout.setVisibility(View.GONE);
            form.accountLayout.setVisibility(View.GONE);

            form.methodLabel.setVisibility(View.VISIBLE);
            form.amountLayout.setVisibility(View.GONE);
            form.dateLabel.setVisibility(View.GONE);

            // For types 8 and 9 the method label stays visible, and submit accepts a visible
            // method label only once methodIndex is no longer -1.
            if (form.serviceType == 9 || form.serviceType == 8) {
                form.authGroup.setVisibility(View.VISIBLE);
                form.identityLayout.setVisibility(View.GONE);
                form.methodLabel.setVisibility(View.VISIBLE);
            } else {
                form.amountLabel.setVisibility(View.VISIBLE);
                form.priceLabel.setVisibility(View.VISIBLE);
                form.amountLayout.setVisibility(View.VISIBLE);
                form.authGroup.setVisibility(View.VISIBLE);
                form.identityLayout.setVisibility(View.VISIBLE);

                form.holderInput.setHint("Tên chủ thẻ");

                form.dateLabel.setVisibility(View.VISIBLE);
                form.cardNumberInput.setVisibility(View.VISIBLE);
                form.cardNumberInput.setVisibility(View.VISIBLE);
                form.cardNumberInput.setHint("Số thẻ");
                // Plain text input here replaces the phone input type that method 1 of type 8 may
                // have set earlier.
                form.cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);

                form.methodLabel.setVisibility(View.GONE);
            }
        } else if (action == 129) {
            // a payment method was picked
            form.priceLabel.setVisibility(View.VISIBLE);
            form.amountLabel.setVisibility(View.VISIBLE);

            // Both indexes take the picked method's code, and the label lookups below read it
            // through bankIndex. For type 9, code 1 therefore shows bankMethodNames[1].
            form.methodIndex = Integer.valueOf(item.code).intValue();
            form.bankIndex = Integer.valueOf(item.code).intValue();

            if (form.serviceType == 9) {
                form.methodLabel.setText(form.bankMethodNames[form.bankIndex]);
            } else if (form.serviceType == 8) {
                form.methodLabel.setText(form.serviceMethodNames[form.bankIndex]);
            }

            form.methodLabel.setTextColor(Color.parseColor("#222222"));

            // Type 8 collects a single identifier in cardNumberInput and defaults the auth channel
            // to SMS. The Done key on that field submits the form.
            int code = form.serviceType;
            if (code == 8) {
                form.cardNumberInput.setVisibility(View.VISIBLE);
                form.cardNumberInput.setOnEditorActionListener(new BankFormDoneListener(form));

                form.authChannel = "SMS";
                form.identityLayout.setVisibility(View.VISIBLE);
                form.accountLayout.setVisibility(View.GONE);

                // methodIndex sets the meaning of cardNumberInput: 0 is a card number, 1 is a
                // phone number (submit then requires 10 or 11 characters) and 2 is an account. Any
                // other value leaves the hint and input type as they were.
                switch(form.methodIndex) {
                    case 1:
                        form.cardNumberInput.setHint("Số điện thoại");
                        form.cardNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;

                    case 0:
                        form.cardNumberInput.setHint("Số thẻ");
                        form.cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case 2:
                        form.cardNumberInput.setHint("Tài khoản");
                        form.cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
            } else if (code == 9) {
                // Type 9 uses the account fields instead: Done on the password field submits, the
                // auth channel is cleared, and the identity layout is swapped for the account
                // layout.
                form.passwordInput.setOnEditorActionListener(new BankFormDoneListener(form));

                form.authChannel = "";
                form.identityLayout.setVisibility(View.GONE);
                form.accountLayout.setVisibility(View.VISIBLE);
                // bankCodes has three entries, so methodIndex must be 0 to 2: 0 gives "04", 1
                // gives "05" and 2 gives "06". submit sends this accountType for type 9.
                form.accountType = form.bankCodes[form.methodIndex];

                // "06" relabels the fields for a customer code and "05" for an account; any other
                // code, such as "04", labels them for a card.
                if (form.accountType.equalsIgnoreCase("06")) {
                    form.holderInput.setHint("Tên khách hàng");
                    form.accountInput.setHint("Mã khách hàng");
                } else if (form.accountType.equalsIgnoreCase("05")) {
                    form.holderInput.setHint("Chủ tài khoản");
                    form.accountInput.setHint("Số tài khoản");
                } else {
                    form.holderInput.setHint("Tên chủ thẻ");
                    form.accountInput.setHint("Số thẻ");
                }
            }
        }
    }
}
