/*
 * Holds the state and views of the bank top-up form, and validates and sends it. Listeners write
 * into its package-private fields as the user picks a bank (serviceType, bankIndex), a method
 * (methodIndex, accountType) and an amount (amountText). submit checks these in order and, when
 * all pass, builds a bank-verify request and posts it to "/bank/verify" through an ApiRequestTask
 * that reports to responseListener. Only the activity and root view come from the constructor; the
 * view fields must be assigned before any listener or submit runs, since both dereference them.
 */
package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

public final class TopupForm
{
  String cardNumber = "";
  String amountText = "";
  private String authMethod = "";
  /**
   * -1 until a bank is picked, then the picked item's serviceType. Types 8 and 9 have their own
   * submit branches, and any other value uses the card branch.
   */
  int serviceType = -1;
  public BankVerifyResponseHandler responseListener = null;
  
  private String dateText;
  /**
   * Indexed by bankIndex from the picked bank item's code, so codes must stay within 0 to 7.
   */
  String[] bankNames = { "Ngân hàng BIDV", "Ngân hàng Agribank", "Ngân hàng NAM Á", "Ngân hàng SG Bank", "Ngân hàng Sacombank", "Ngân hàng PG BANK", "Ngân hàng GP Bank", "Ngân hàng ABBank" };
  String[] serviceMethodNames = { "Thẻ ATM", "Easy Mobile Banking", "Easy Online Banking" };
  String[] bankMethodNames = { "Thẻ ATM", "Tài khoản", "Mã khách hàng" };
  String customerCode = "";
  /**
   * Account-type codes chosen by methodIndex for service type 9; "06" switches the form to
   * customer-code wording.
   */
  String[] bankCodes = { "04", "05", "06" };
  String accountType = "";
  private String holderName = "";
  public View rootView;

  /**
   * Parsed from amountText in submit and sent as the request amount.
   */
  int amount = 0;

  private final int KIND_ZERO = 0;
  private final int KIND_ONE = 1;
  private final int KIND_TWO = 2;

  public EditText cardNumberInput;
  public EditText holderInput;
  public EditText nameInput;
  public TextView amountLabel;
  public EditText accountInput;
  public TextView bankLabel;
  public TextView dateLabel;
  public RadioButton tokenRadio;
  public RadioButton smsRadio;
  public OptionSelectListener optionListener;
  public EditText passwordInput;
  public RadioGroup authGroup;
  public Button submitButton;
  public LinearLayout amountLayout;
  public LinearLayout identityLayout;
  public LinearLayout accountLayout;
  public TextView priceLabel;
  public TextView methodLabel;

  String password = "";
  String transactionTempId = "";
  String merchantTransCode = "";

  /**
   * Written by OptionSelectListener and the channel click listeners. submit sends authMethod
   * instead, which only the card branch sets, from smsRadio.
   */
  String authChannel = "SMS";

  int serviceCode;
  /**
   * -1 means no method picked yet. OptionSelectListener sets it and bankIndex from a method's
   * code; bankIndex is first set from a bank's code.
   */
  int methodIndex = -1;
  int bankIndex = -1;

  public Activity activity;

  /**
   * Validation stops at the first failing check and shows a note dialog instead of sending. A
   * method is required only while methodLabel is visible, which after a bank pick means service
   * types 8 and 9.
   */
  public void submit() {

    if (this.serviceType == -1) {
      EbankUtils.showNoteDialog(this.activity, "Vui lòng chọn ngân hàng");
    } else if ((this.methodIndex != -1) || (this.methodLabel.getVisibility() != View.VISIBLE)) {
      if (this.amountText.length() == 0) {
        EbankUtils.showNoteDialog(this.activity, "Vui lòng chọn mệnh giá");
      } else {
        // amountText is the raw denomination string from AmountSelectListener, so "50000" gives
        // 50000. A non-integer string throws NumberFormatException.
        this.amount = Integer.valueOf(this.amountText).intValue();
        this.serviceCode = this.serviceType;
        switch (this.serviceType) {
          case 8:
            // Type 8 reads one identifier whose meaning depends on methodIndex: card, phone or
            // account.
            this.cardNumber = this.cardNumberInput.getText().toString();
            if (this.cardNumber.length() <= 0) {
              EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập đầy đủ thông tin");
            } else {
              // Phone entries (method 1) must be 10 or 11 characters long; other methods only need
              // a non-empty value.
              if (this.methodIndex == 1) {
                if ((this.cardNumberInput.length() < 10) || (this.cardNumberInput.length() > 11)) {
                  EbankUtils.showNoteDialog(this.activity, "Số điện của bạn chưa lợp lệ");
                  return;
                }
              }
              String request = PaymentRequests.bankVerifyRequest(EbankUtils.currentTimestamp(), this.amount, this.serviceCode, this.cardNumber, this.holderName, this.accountType, this.password, this.authMethod, this.issueDate);


              // rootView is cast to ViewGroup for the task, so it must be one, or a
              // ClassCastException is thrown.
              ApiRequestTask task = new ApiRequestTask(this.activity, request, 600, this.responseListener, 1, (ViewGroup)this.rootView);
              task.execute("/bank/verify");
            }
            break;
          case 9:
            // Type 9 reads holder, account and password from the account layout. Only the password
            // is trimmed before its emptiness check.
            this.holderName = this.holderInput.getText().toString();
            this.cardNumber = this.accountInput.getText().toString();
            this.password = this.passwordInput.getText().toString();

            String nameSuffix = "";
            String numberSuffix;

            // "06" adds customer-code wording to the missing-field messages; other codes name the
            // card.
            if (this.accountType.equalsIgnoreCase("06"))
            {
              nameSuffix = "tên khách hàng";
              numberSuffix = "Mã khách hàng";
            }
            else {
              numberSuffix = "Số thẻ";
            }

            if (this.holderName.length() == 0)
            {
              EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập tên chủ thẻ " + nameSuffix);
            }
            else if (this.cardNumber.length() == 0)
            {
              EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập số thẻ " + numberSuffix);
            }
            else if (this.password.trim().length() == 0)
            {
              EbankUtils.showNoteDialog(this.activity, "Bạn chưa nhập mật khẩu");
            }
            else {
              // customerCode keeps the account text for "06" accounts. The request sends
              // cardNumber, which holds the same text.
              if (this.accountType.equalsIgnoreCase("06")) {
                this.customerCode = this.accountInput.getText().toString();
              }
              String request = PaymentRequests.bankVerifyRequest(EbankUtils.currentTimestamp(), this.amount, this.serviceCode, this.cardNumber, this.holderName, this.accountType, this.password, this.authMethod, this.issueDate);


              ApiRequestTask task = new ApiRequestTask(this.activity, request, 600, this.responseListener, 1, (ViewGroup)this.rootView);
              task.execute("/bank/verify");
            }
            break;
          default:
            // The card branch checks holder, then the date label, then the card number, each
            // trimmed, before sending.
            this.holderName = this.nameInput.getText().toString().trim();
            if (this.holderName.length() == 0) {
              EbankUtils.showNoteDialog(this.activity, "Vui lòng nhập tên chủ thẻ");
            } else {
              this.dateText = this.dateLabel.getText().toString();
              // A label still showing its placeholder means DatePickerFragment never wrote a date;
              // once set, it holds MM/YY.
              if (this.dateText.equals("Chọn ngày mở thẻ")) {
                EbankUtils.showNoteDialog(this.activity, "Vui lòng chọn ngày mở thẻ");
              } else {
                this.cardNumber = this.cardNumberInput.getText().toString().trim();
                if (this.cardNumber.length() == 0) {
                  EbankUtils.showNoteDialog(this.activity, "Vui lòng nhập số thẻ");
                } else {
                  // The untrimmed texts are sent; trimming above only decided whether a field was
                  // empty.
                  this.cardNumber = this.cardNumberInput.getText().toString();
                  this.holderName = this.nameInput.getText().toString();
                  this.issueDate = this.dateText;
                  // A checked smsRadio means SMS; any other state means TOKEN.
                  if (this.smsRadio.isChecked()) {
                    this.authMethod = "SMS";
                  } else {
                    this.authMethod = "TOKEN";
                  }

                  // The card branch sends the fixed account type "ATM" rather than accountType.
                  String request = PaymentRequests.bankVerifyRequest(EbankUtils.currentTimestamp(), this.amount, this.serviceCode, this.cardNumber, this.holderName, "ATM", this.password, this.authMethod, this.issueDate);

                  ApiRequestTask task = new ApiRequestTask(this.activity, request, 600, this.responseListener, 1, (ViewGroup)this.rootView);
                  task.execute("/bank/verify");
                }
              }
            }

        }
      }
    } else
      EbankUtils.showNoteDialog(this.activity, "Vui lòng chọn phương thức thanh toán");
  }

  /**
   * Set from the date label only in the card branch; the other branches send whatever value it
   * already holds.
   */
  private String issueDate = "";

  /**
   * Only activity and rootView are set here; the view fields and listeners must be assigned before
   * the form is used.
   */
  public TopupForm(View rootView, Activity activity) {
    this.activity = activity;
    this.rootView = rootView;
  }
}
