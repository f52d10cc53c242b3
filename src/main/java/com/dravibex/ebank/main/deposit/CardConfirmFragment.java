/*
 * Screen where the user confirms a bank card payment by entering a verification code and, for
 * service code 8, a password. The constructor takes the transaction details. onCreateView must run
 * before submitPayment, because it assigns the activity, root view and input fields that
 * submitPayment reads. The confirm button calls submitPayment, which checks the inputs and sends a
 * bank confirm request with request code 601. The reply is handed to ConfirmResponseHandler, which
 * shows the result and refreshes the session.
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

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class CardConfirmFragment extends Fragment {
    Activity activity;
    private View rootView;
    private EditText codeInput;
    private SmoothProgressBar progressBar;
    private String encryptedCode = "";
    private String encryptedPassword = "";
    /**
     * Neither cardType nor cardHolder is ever set here, so both go into the confirm request as
     * empty strings.
     */
    private String cardType = "";
    private String merchantTransCode = "";
    private String cardNumber = "";
    private String cardHolder = "";
    private String transactionTempId = "";
    private String authChannel = "";
    private String customerCode = "";
    private EditText passwordInput;
    private Button confirmButton;
    private int amount = 0;
    private ConfirmResponseHandler responseHandler = null;
    private int serviceCode = 0;


    /**
     * No-argument constructor: every field keeps its default, meaning empty strings and a zero
     * amount and service code.
     */
    public CardConfirmFragment() {
    }

    public CardConfirmFragment(String merchantTransCode, int amount, String cardNumber, String transactionTempId, String authChannel, int serviceCode, String customerCode, String password)
    {
      this.merchantTransCode = merchantTransCode;
      this.amount = amount;
      this.cardNumber = cardNumber;
      this.transactionTempId = transactionTempId;
      this.authChannel = authChannel;
      this.serviceCode = serviceCode;
      this.customerCode = customerCode;
      this.encryptedPassword = password;
    }

    public final void submitPayment()
    {
      String code = this.codeInput.getText().toString().trim();
      String password = this.passwordInput.getText().toString().trim();
      // The code is checked first, so an empty code and an empty password together only report the
      // missing code.
      if (code.length() == 0)
      {
        EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập mã xác thực");
      }
      else if ((password.length() == 0) && (this.serviceCode == 8))
      {
        EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập mật khẩu");
      }
      else
      {
        try {
          // PaymentRequests.bankConfirmRequest encrypts both values itself.
          this.encryptedCode = code;
          // For any other service code, the password passed to the constructor is sent unchanged.
          if (this.serviceCode == 8) {
            this.encryptedPassword = password;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // A fresh handler is bound to this fragment on each submit, so every reply reports back to
        // this screen.
        this.responseHandler = new ConfirmResponseHandler(this);

        String request = PaymentRequests.bankConfirmRequest(EbankUtils.currentTimestamp(), this.merchantTransCode, this.amount, this.serviceCode, this.transactionTempId, this.cardNumber, this.cardHolder, this.cardType, this.encryptedPassword, this.encryptedCode, this.authChannel, this.customerCode);

        // Request code 601 is the only value ConfirmResponseHandler acts on. With any other code
        // the reply would be ignored.
        new ApiRequestTask(this.activity, request, 601, this.responseHandler, 1, (ViewGroup)this.rootView).execute(new String[] { "/bank/confirm" });
      }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
      this.activity = getActivity();
      this.rootView = inflater.inflate(R.layout.naptien_confirm, container, false);
      EbankUtils.bindAccountInfo(this.rootView, MainActivity.application);

      this.codeInput = ((EditText)this.rootView.findViewById(R.id.edMaxacthuc));

      this.passwordInput = ((EditText)this.rootView.findViewById(R.id.edMatkhau));
      // With service code 9 the password field is hidden. submitPayment requires a password only
      // for code 8.
      if (this.serviceCode == 9) this.passwordInput.setVisibility(View.GONE);

      this.progressBar = ((SmoothProgressBar)this.rootView.findViewById(R.id.google_now));
      this.confirmButton = ((Button)this.rootView.findViewById(R.id.btnNaptien));

      this.confirmButton.setOnClickListener(new ConfirmClickListener(this));

      return this.rootView;
    }
  }
