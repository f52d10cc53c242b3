/*
 * Runs the transfer screen: it loads the transfer limits and commission, wires the input fields,
 * shows a live fee estimate and submits a transfer in two server steps. On creation it takes the
 * config from the application, from a local file when offline, or from a server request whose
 * reply calls initViews through ResponseHandler. Submission goes from NextClickListener to
 * validateAndSubmit and then to checkAmount, which asks for an ODP check; ResponseHandler then
 * posts the transfer itself. The helper classes share state through the package-private fields
 * here, so those fields must keep their meaning.
 */
package com.dravibex.ebank.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.TransferConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransferFragment extends Fragment {
	
	/**
	 * Held by getInstance so that repeat calls return one fragment; its view fields are replaced
	 * each time onCreateView runs.
	 */
	private static TransferFragment instance = null;
	View rootView;
	EditText accountEdit, amountEdit, reasonEdit;
	String account;
	public int defaultRatio = 5;
	TextView feeLabel, feeView, receiveView;
	private TextView cautionView;
	private Button nextButton;
	/**
	 * min and max come from the transfer config in initViews; amount is the last value parsed by
	 * validateAndSubmit and is read again by the ODP reply.
	 */
	int minAmount, maxAmount, amount;
	String rangeHint;
	
	private String rangeMessage;
	private String payload;
	ResponseHandler responseHandler = null;
	
	public static TransferFragment getInstance() {
		if (instance == null) {
			instance = new TransferFragment();
		}		
		return instance;
	}
	
	/**
	 * Needs rootView inflated and a transfer config present; it reads the limits, builds the hint
	 * and message and attaches listeners, so until it runs the fields have no watchers or
	 * listeners from this class.
	 */
	final void initViews() {
		
		minAmount = MainActivity.application.getTransferConfig().min;
		maxAmount = MainActivity.application.getTransferConfig().max;
		
		// Uses the same bounded test as AmountTextWatcher; min 100 and max 5000 give the hint "100
		// - 5000", while max 0 gives a lower bound only.
		if (maxAmount > 0 && (maxAmount > minAmount)){
			rangeHint = minAmount + " - " + maxAmount;
			rangeMessage = "Giá trị Vcoin chuyển trong khoảng "+minAmount 
							+" đến "+maxAmount+"Vcoin";
		}else {
			rangeHint = "Lớn hơn" + minAmount;
			rangeMessage = "Giá trị Vcoin chuyển phải lớn hơn "+minAmount+" Vcoin";
		}
			
		accountEdit = (EditText)rootView.findViewById(R.id.edt_acc);
		
		reasonEdit = (EditText)rootView.findViewById(R.id.edt_reason);
		
		feeLabel = (TextView)rootView.findViewById(R.id.lblPhidichvu);
		feeView = (TextView)rootView.findViewById(R.id.tv_phidichvu);
		receiveView = (TextView)rootView.findViewById(R.id.tv_vcoinnhan);
		
		amountEdit = (EditText)rootView.findViewById(R.id.edt_vcoin);
		// Two watchers end up on the field: the one added by EbankUtils, then the fee watcher
		// added next.
		EbankUtils.addAmountWatcher(amountEdit);
		
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		

		nextButton = (Button)rootView.findViewById(R.id.btn_next_chuyentien);
		nextButton.setOnClickListener(new NextClickListener(this));
	}
	
	/**
	 * sufficient says whether the amount is inside the limits; when it is false, both results are
	 * cleared.
	 */
	public final void updateFees(int amount, boolean sufficient) {
		if (sufficient) {
			// Percentage fee, rounded up to a whole Vcoin
			double percentFee = ((double) amount * MainActivity.application.getTransferConfig().commissionByPercent) / 100.0;
			// ceil rounds any fraction up: 1050 at 3 percent is 31.5, so the fee is 32 and the
			// receiver gets 1018.
			int roundNumber = (int)Math.ceil(percentFee);
			if (percentFee > roundNumber)
				roundNumber += 1;
			feeView.setText(String.valueOf(EbankUtils.formatAmount(roundNumber)) + " Vcoin");
			receiveView.setText(String.valueOf(EbankUtils.formatAmount(amount - roundNumber)) + " Vcoin");
		} else {
			feeView.setText("");
			receiveView.setText("");	
		}
	}
	
	public final void validateAndSubmit() {
		// account must already be set, which NextClickListener does just before calling this; a
		// blank account, amount or reason stops here with a dialog.
		if(account.equals("")||amountEdit.getText().toString().trim().equals("")||reasonEdit.getText().toString().trim().equals("")){
			EbankUtils.showNoteDialog(getActivity(), getActivity().getResources().getString(R.string.msgInputNull));
			return;
		}
		
		// Kept in the field because the ODP reply builds the transfer request from it.
		amount = Integer.parseInt(EbankUtils.cutNonDigit(amountEdit.getText().toString()));
	
				
		if(maxAmount > 0 && (maxAmount > minAmount)){
			if(amount >=minAmount && amount <=maxAmount){
				checkAmount(amount, true);
			}else
				checkAmount(amount, false);
		}else{
			if(amount >=minAmount)
				checkAmount(amount, true);
			else 
				checkAmount(amount, false);
		}
	}

	private void checkAmount(int amount, boolean sufficient) {
		if(sufficient){
			// The session is refreshed before the balance is compared with the amount.
			MainActivity.application.refreshSession(getActivity());
			if(MainActivity.application.getAccount().getTotalVcoinPayment()>=amount){
				payload = PaymentRequests.checkOdpRequest(amount);
				// Request code 99 routes the reply to the ODP branch of ResponseHandler, which
				// sends the actual transfer.
				new ApiRequestTask(getActivity(), payload, 99, responseHandler, 1, (ViewGroup)rootView).execute("/odp/check");
			}else{
				EbankUtils.showNoteDialog(getActivity(), "Số dư Vcoin không đủ");
			}
		}else{
			EbankUtils.showNoteDialog(getActivity(), rangeMessage);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.chuyentien_layout, container, false);
		cautionView = (TextView)rootView.findViewById(R.id.tv_caution);
		cautionView.setText(Html.fromHtml("Lưu ý:<br>Acme không chịu trách nhiệm các trường hợp chuyển khoản sai do người dùng điền tên tài khoản nhận không chính xác"));
		// Created before any request below, so the config reply has a handler to reach.
		responseHandler = new ResponseHandler(this);
		
		if(MainActivity.application.getTransferConfig() == null){
			// Offline, the config is parsed from a local file; online, a request with code 16 and
			// an empty body fetches it, and ResponseHandler calls initViews on reply. A parse
			// error here leaves the views unwired.
			if(!EbankUtils.isNetworkConnected(getActivity())){
				try {
					JSONObject json = new JSONObject(EbankUtils.readFileAsString("/VtcID/Tranfer"));
					TransferConfig config = new TransferConfig();
					config.min = json.getInt("min");
					config.max = json.getInt("max");
					config.commissionByPercent = json.getInt("commissionbypercent");
					config.commissionByVcoin = json.getInt("commissionbyvcoin");
					MainActivity.application.setTransferConfig(config);
					initViews();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else
				new ApiRequestTask(getActivity(), "", 16, responseHandler, 2, (ViewGroup)rootView).execute("/account/transfer");
		}else{
			initViews();
		}
		
		
		
		return rootView;
	}
}
