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
    private String bankId = "";
    private String phone = "";
    private String cardHolder = "";
    private String encryptedPassword = "";
    private String branch = "";
    private String cardExpiry = "";
    private OtherConfirmResponseHandler responseHandler = null;
    private int cardKind = 0;
    private int amount = 0;
    private Button confirmButton;
    private TextView vcoinLabel;
    private TextView typeLabel;
    private TextView titleLabel;
    private TextView amountLabel;
    private String merchantName= "";

    public OtherConfirmFragment() {
    }

    public OtherConfirmFragment(String paramString1, int paramInt1, String paramString2, String paramString3, String paramString4, int paramInt2, String paramString5)
    {
      this.bankId = paramString1;
      this.amount = paramInt1;
      this.phone = paramString2;
      this.merchantName = paramString3;
      this.branch = paramString4;
      this.cardKind = paramInt2;
      this.cardExpiry = paramString5;
    }

    public final void submitPayment() {
      if (this.codeInput.getText().toString().trim().length() == 0)
      {
        EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập mã xác thực");
      }
      else
      {
        this.responseHandler = new OtherConfirmResponseHandler(this);
        this.encryptedCode = this.codeInput.getText().toString().trim();

        String request = PaymentRequests.bankConfirmRequest(EbankUtils.currentTimestamp(), this.bankId, this.amount, this.cardKind, this.merchantName, this.phone, this.cardHolder, this.cardType, this.encryptedPassword, this.encryptedCode, this.branch, this.cardExpiry);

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
      this.vcoinLabel.setText(this.amount / 1000 + " Vcoin");

      this.amountLabel.setText(EbankUtils.formatAmountWithUnit(this.amount, " đ"));

      this.typeLabel.setText(this.branch);

      this.titleLabel.setText(EbankUtils.numberToVietnameseWords(String.valueOf(this.amount)));

      this.confirmButton = ((Button)this.rootView.findViewById(R.id.btnNaptien));

      this.confirmButton.setOnClickListener(new OtherConfirmClickListener(this));

      return this.rootView;
    } 
  }
