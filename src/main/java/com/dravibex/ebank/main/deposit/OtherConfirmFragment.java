/*
 * Confirmation screen for recharge methods that need only a verification code, with no password
 * field. onCreateView fills labels from the constructor's amount and channel, then wires the
 * button to submitPayment. onCreateView must run first, because it assigns the activity, root view
 * and input that submitPayment uses. submitPayment posts a bank confirm request with request code
 * 601, and its reply goes to OtherConfirmResponseHandler.
 */
package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class OtherConfirmFragment extends Fragment {
    Activity activity;
    private View rootView;
    private EditText codeInput;
    private String encryptedCode = "";
    private String cardType = "";
    private String merchantTransCode = "";
    private String cardNumber = "";
    private String cardHolder = "";
    /**
     * Never assigned here, so the confirm request always carries an empty password.
     */
    private String encryptedPassword = "";
    private String authChannel = "";
    private String customerCode = "";
    private OtherConfirmResponseHandler responseHandler = null;
    private int serviceCode = 0;
    private int amount = 0;
    private Button confirmButton;
    private TextView vcoinLabel;
    private TextView typeLabel;
    private TextView titleLabel;
    private TextView amountLabel;
    private String transactionTempId= "";

    public OtherConfirmFragment() {
    }

    public OtherConfirmFragment(String merchantTransCode, int amount, String cardNumber, String transactionTempId, String authChannel, int serviceCode, String customerCode)
    {
      this.merchantTransCode = merchantTransCode;
      this.amount = amount;
      this.cardNumber = cardNumber;
      this.transactionTempId = transactionTempId;
      this.authChannel = authChannel;
      this.serviceCode = serviceCode;
      this.customerCode = customerCode;
    }

    /**
     * Only the code is required. A code of nothing but spaces counts as empty after trim.
     */
    public final void submitPayment() {
      if (this.codeInput.getText().toString().trim().length() == 0)
      {
        EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập mã xác thực");
      }
      else
      {
        this.responseHandler = new OtherConfirmResponseHandler(this);
        // The trimmed text is stored as typed and passed straight into the request builder.
        this.encryptedCode = this.codeInput.getText().toString().trim();

        String request = PaymentRequests.bankConfirmRequest(EbankUtils.currentTimestamp(), this.merchantTransCode, this.amount, this.serviceCode, this.transactionTempId, this.cardNumber, this.cardHolder, this.cardType, this.encryptedPassword, this.encryptedCode, this.authChannel, this.customerCode);

        // Request code 601 matches the only case OtherConfirmResponseHandler handles.
        new ApiRequestTask(this.activity, request, 601, this.responseHandler, 1, (ViewGroup)this.rootView).execute(new String[] { "/bank/confirm" });
      }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.activity = getActivity();
      this.rootView = inflater.inflate(R.layout.naptien_confirm_other, container, false);
      EbankUtils.bindAccountInfo(this.rootView, MainActivity.application);

      this.codeInput = ((EditText)this.rootView.findViewById(R.id.edMaxacthuc));

      this.amountLabel = ((TextView)this.rootView.findViewById(R.id.lblAmount));
      this.titleLabel = ((TextView)this.rootView.findViewById(R.id.lblBangchu));
      this.typeLabel = ((TextView)this.rootView.findViewById(R.id.lblLoaixt));
      this.vcoinLabel = ((TextView)this.rootView.findViewById(R.id.lblVcoin_confirm));
      // Integer division drops any remainder: 25000 shows "25 Vcoin", and 1500 shows "1 Vcoin".
      this.vcoinLabel.setText(this.amount / 1000 + " Vcoin");

      this.amountLabel.setText(EbankUtils.formatAmountWithUnit(this.amount, " đ"));

      this.typeLabel.setText(this.authChannel);

      // The amount goes in as a plain decimal string, such as "25000", and is written out in
      // Vietnamese words.
      this.titleLabel.setText(EbankUtils.numberToVietnameseWords(String.valueOf(this.amount)));

      this.confirmButton = ((Button)this.rootView.findViewById(R.id.btnNaptien));

      this.confirmButton.setOnClickListener(new OtherConfirmClickListener(this));

      return this.rootView;
    } 
  }
