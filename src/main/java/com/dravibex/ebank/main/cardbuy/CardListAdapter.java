/*
 * Binds CardInfo entries to rows showing serial, card code, an optional expiry line, a checkbox
 * and an optional copy line, and runs a small phone-number flow. The constructor creates one
 * SmsCallback and one ContactsCallback bound to this adapter. The contacts callback opens a search
 * dialog whose choice reaches SmsCallback, which stores the number in inputNumber and calls
 * showMessageDialog. That dialog's accept button runs SendClickListener, which calls
 * validateAndSend; its cancel button only dismisses it.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import java.util.List;

public final class CardListAdapter extends ArrayAdapter<CardInfo> {
    Activity activity;
    /**
     * Phone number chosen by the user, set by SmsCallback before the confirmation dialog opens;
     * validateAndSend needs it non-null.
     */
    String inputNumber;
    String pendingSerial;
    SmsCallback smsListener;

    private ResponseListener callback;
    private ContactsCallback contactsListener;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private int layoutId;
    private int selectionMode = 0;

    public CardListAdapter(Activity act, List<CardInfo> myArrayName, int mode, ResponseListener listener) {
        super(act, R.layout.item_card, myArrayName);
        this.layoutId = R.layout.item_card;
        this.activity = act;
        this.selectionMode = mode;
        this.callback = listener;
        this.inflater = LayoutInflater.from(act);
        this.smsListener = new SmsCallback(this);
        this.contactsListener = new ContactsCallback(this);
    }

    public final void validateAndSend() {
    	// Drops all whitespace and dashes and turns "+84" into "0"; e.g. "+84 912-345" becomes
    	// "+84912345" and then "0912345".
    	String number = this.inputNumber.trim().replaceAll("\\s", "").replaceAll("-", "").replace("+84", "0");
    	String accountID = String.valueOf(PaymentRequests.accountId);
		String sessionA = PaymentRequests.accountName;
		String sessionB = PaymentRequests.accessToken;

        // An input of only spaces and dashes also ends up empty here and shows the msgInputNull
        // note.
        if (number.length() == 0) {
            EbankUtils.showNoteDialog(this.activity, this.activity.getResources().getString(R.string.msgInputNull));
        }
    }

    public final void showMessageDialog(String message) {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_card);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialogmessage);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Width is four fifths of the screen, e.g. 1080 px gives 864 px, and height wraps the
        // content.
        dialog.getWindow().setLayout(4 * width / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The views are looked up after show(), so the message text and both button listeners are
        // set on the dialog already on screen.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.lblMessage)).setText(Html.fromHtml(message));
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DismissClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.btnAccept)).setOnClickListener(new SendClickListener(this, dialog));
    }

    @Override
    public final View getView(int index, View view, ViewGroup viewGroup) {
        // A recycled row carries its ViewHolder as its tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (view == null) {
            this.holder = new ViewHolder(this);
            view = this.inflater.inflate(this.layoutId, null, true);
            this.holder.lineDate = ((LinearLayout) view.findViewById(R.id.lineDate));
            this.holder.lineCopy = ((LinearLayout) view.findViewById(R.id.lineCoppy));
            this.holder.tvSerial = ((TextView) view.findViewById(R.id.tv_serial));
            this.holder.tvCardCode = ((TextView) view.findViewById(R.id.tv_cardcode));
            this.holder.tvTerm = ((TextView) view.findViewById(R.id.tv_term));
            this.holder.lblSerialTitle = ((TextView) view.findViewById(R.id.lblTitle_Serial));
            this.holder.lblCodeTitle = ((TextView) view.findViewById(R.id.lblTitle_Mathe));
            this.holder.checkItem = ((CheckBox) view.findViewById(R.id.checkItem));
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }

        CardInfo card = getItem(index);
        // Serial and code text are written only when non-empty, split by
        // EbankUtils.formatWithSeparator using " - ".
        if (card.serial.length() > 0) {
            this.holder.tvSerial.setText(EbankUtils.formatWithSeparator(card.serial, " - "));
        }

        if (card.cardCode.length() > 0) {
            this.holder.tvCardCode.setText(EbankUtils.formatWithSeparator(card.cardCode, " - "));
        }

        this.holder.checkItem.setChecked(card.selected);
        // The expiry row is hidden entirely when expiryDate is empty, and the copy row follows the
        // card's expanded flag.
        if (card.expiryDate.length() > 0) {
            this.holder.lineDate.setVisibility(View.VISIBLE);
            this.holder.tvTerm.setText(card.expiryDate);
        } else {
            this.holder.lineDate.setVisibility(View.GONE);
        }

        if (!card.expanded) {
            this.holder.lineCopy.setVisibility(View.GONE);
        } else {
            this.holder.lineCopy.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
