/*
 * Drives a mobile top-up form with two modes: prepaid, where a denomination is picked from a
 * dialog, and postpaid, where an amount is typed and converted with vcoinRate. Its package-private
 * fields are the state shared with the listener and callback classes in this package, each of
 * which holds this fragment. initViews must run after construction and before any interaction,
 * because it wires those listeners and starts loading the prepaid cards and prefix tables. Typing
 * a number matches its prefix to a telco name and then to a provider card; submitting checks the
 * balance and sends the order check.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.fontface.CustomEditText;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

public final class RechargeMobileFragment extends Fragment implements
		AbsListView.OnScrollListener {
	/**
	 * The provider card matched from the phone number. A non-null value gates the amount
	 * conversion, the denomination dialog and submission; switchMode and short numbers reset it.
	 */
	CardItem selectedCard;

	Activity activity;
	View rootView;
	private View headerView;
	RadioButton prepaidRadio, postpaidRadio;
	CustomEditText phoneInput;
	TextView vcoinLabel, denominationText;
	EditText amountInput;
	private Button nextButton;
	private LinearLayout contactButton;
	private ListView historyList;

	/**
	 * Money amount as a digit string, either the typed postpaid amount or the chosen prepaid
	 * denomination. It is later passed to parseInt when the order is built.
	 */
	String amountString = "";

	String phoneNumber;

	/**
	 * Set to "Prepaid" or "Postpaid" on submit and sent in the top-up order.
	 */
	public String paymentType;

	private int tabMode;

	/**
	 * The last denomination chosen in the dialog, which updatePhoneNumber copies back into
	 * amountString.
	 */
	String pendingAmount;
	List<CardItem> prepaidCards;
	// tra sau
	List<CardItem> postpaidCards;

	PhoneSelectCallback phoneSelectCallback;
	PriceSelectCallback priceSelectCallback;
	ContactListCallback contactCallback;

	/**
	 * The first visible list position recorded at the last scroll-state change.
	 */
	private int lastScrollPosition;
	String vcoinAmount = "";
	public int requestCode = 13;

	/**
	 * Filled by parsePrefixes and null until then, in which case detectTelcoName finds no match.
	 */
	private String[] viettelPrefixes;
	private String[] mobiPrefixes;
	private String[] vinaPrefixes;
	private String[] vietnamobilePrefixes;
	private String[] gmobilePrefixes;
	/**
	 * The product loaded for providerId. Its amount and vcoin fields hold '#'-separated lists, and
	 * their first pair sets vcoinRate.
	 */
	CardItem selectedProduct;
	/**
	 * Coins per 1000 of money, set only when a postpaid product loads. It stays null before that.
	 */
	Double vcoinRate;

	/**
	 * providerId is the serviceCode of the matched card and names the product files and requests.
	 * orderData is the last order-check body built on submit.
	 */
	String providerId, orderData;
	List<CardItem> prefixList;
	PaymentResponseCallback responseHandler = null;
	/**
	 * The postpaid converted amount plus 0.01, shown in vcoinLabel.
	 */
	public double amountVcoin;

	public RechargeMobileFragment(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		this.tabMode = 1;

		// The callbacks are created once here and each holds this fragment, so dialogs and tasks
		// all update the same state.
		this.phoneSelectCallback = new PhoneSelectCallback(this);
		this.priceSelectCallback = new PriceSelectCallback(this);
		this.contactCallback = new ContactListCallback(this);
		this.responseHandler = new PaymentResponseCallback(this);
	}

	private String detectTelcoName(String phoneNumber) {
		String localTelcoName = "";
		try {
			// Groups are tested in list-entry order first, third, fourth, second, fifth, and the
			// first prefix that starts the number wins. With one group holding "12" and "34", the
			// number "3456" matches "34". An empty entry, as split produces for "##", matches
			// every number.
			for (int i = 0; i < this.viettelPrefixes.length; i++) {
				if (phoneNumber.indexOf(this.viettelPrefixes[i]) == 0) {
					return "Viettel";
				}
			}
			for (int i = 0; i < this.vinaPrefixes.length; i++) {
				if (phoneNumber.indexOf(this.vinaPrefixes[i]) == 0) {
					return "Vina";
				}
			}
			for (int i = 0; i < this.vietnamobilePrefixes.length; i++) {
				if (phoneNumber.indexOf(this.vietnamobilePrefixes[i]) == 0) {
					return "Vietnamobile";
				}
			}
			for (int i = 0; i < this.mobiPrefixes.length; i++) {
				if (phoneNumber.indexOf(this.mobiPrefixes[i]) == 0) {
					return "Mobi";
				}
			}
			for (int i = 0; i < this.gmobilePrefixes.length; i++) {
				if (phoneNumber.indexOf(this.gmobilePrefixes[i]) == 0) {
					return "Gmobile";
				}
			}
			return localTelcoName;
		} catch (Exception e) {
		}
		// Reached when an exception is thrown, for example while the prefix arrays are still null.
		// The empty name makes updatePhoneNumber reject the number.
		return localTelcoName;
	}

	/**
	 * Init GUI
	 */
	public final void initViews() {
		// set up list view
		historyList = (ListView) rootView.findViewById(R.id.listHist);
		// All form controls live in this header rather than in rootView, so they are looked up
		// from headerView below.
		LayoutInflater inflater = activity.getLayoutInflater();
		headerView = inflater.inflate(R.layout.header_rechage_mobile, null);
		// The header is added before setAdapter is called, which ListView requires on older
		// platform versions.
		historyList.addHeaderView(headerView);
		historyList.setSelector(new ColorDrawable(Color.parseColor("#00ffffff")));
		historyList.setOnScrollListener(this);

		// header items
		prepaidRadio = (RadioButton) headerView.findViewById(R.id.rd_tratruoc);
		postpaidRadio = (RadioButton) headerView.findViewById(R.id.rd_trasau);
		vcoinLabel = (TextView) headerView.findViewById(R.id.tv_valuecard);
		denominationText = (TextView) headerView.findViewById(R.id.tv_value);
		amountInput = (EditText) headerView.findViewById(R.id.edt_valueTS);

		this.nextButton = (Button) headerView.findViewById(R.id.btn_next);

		this.contactButton = (LinearLayout) this.headerView.findViewById(R.id.btn_contact);

		historyList.setAdapter(null);
		// parse prepaid phone cards
		if (!EBankActivity.onlineMode)
			this.prepaidCards = EbankUtils
					.parseServiceList(EbankUtils
							.readFileAsString("/VtcID/List_card_telco_pre"));
		else
			new ApiRequestTask(this.activity, "", 3, this.responseHandler,
					2, (ViewGroup) this.rootView).execute(new String[] { "/list/telco/prepaid/all" });
		// phone number
		phoneInput = (CustomEditText) headerView.findViewById(R.id.edt_sdt);

		// When menuItemsMain has entries, prefixList is parsed as it stands without loading, so it
		// must already be set. Online, the prefix tables stay empty until the type 6 reply calls
		// parsePrefixes.
		if (AppState.menuItemsMain != null
				&& AppState.menuItemsMain.size() > 0) {
			parsePrefixes();
		} else {
			if (!EBankActivity.onlineMode) {
				prefixList = EbankUtils
						.parseTelcoList(EbankUtils.readFileAsString("/VtcID/List_prefix"));
				parsePrefixes();
			} else {
				new ApiRequestTask(this.activity, "", 6, this.responseHandler,
						2, (ViewGroup) this.rootView).execute(new String[] { "/list/prefix" });
			}
		}

		postpaidRadio.setOnClickListener(new PostpaidTabClickListener(this));

		prepaidRadio.setOnClickListener(new PrepaidTabClickListener(this));

		contactButton.setOnClickListener(new ContactPickClickListener(this));

		phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(this));

		denominationText
				.setOnClickListener(new PrepaidPriceClickListener(this));

		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		nextButton.setOnClickListener(new SubmitClickListener(this));
	}

	public final void switchMode(int state) {
		// Clearing amountInput and phoneInput fires their watchers. The phone watcher's
		// short-number branch also empties amountString and disables amountInput.
		this.selectedCard = null;
		this.denominationText.setText("Chọn mệnh giá");
		this.denominationText.setTextColor(activity.getResources().getColor(
				R.color.text_black));
		this.amountInput.setText("");
		this.vcoinAmount = "";
		// Mode 1 shows the denomination label for prepaid; any other value shows the amount field
		// for postpaid.
		if (state == 1) {
			// prepaid
			this.denominationText.setVisibility(View.VISIBLE);
			this.amountInput.setVisibility(View.GONE);
			this.phoneInput.setText("");
			this.phoneInput.setHint("Nhập số điện thoại");
		} else {
			this.denominationText.setVisibility(View.GONE);
			this.amountInput.setVisibility(View.VISIBLE);
			this.phoneInput.setText("");
			this.phoneInput.setHint("Nhập số điện thoại");
		}
	}

	/**
	 * Picks the first card whose name holds the detected telco as the provider. On an unknown
	 * prefix the field is cleared, which fires the text watcher again with an empty
	 * number.
	 */
	public final void updatePhoneNumber(String phoneNumber) {
		String telcoName = this.detectTelcoName(phoneNumber);
		if (telcoName.length() != 0) {
			if (this.prepaidRadio.isChecked()) {
				List<CardItem> phoneCardItems = this.prepaidCards;
				// select first pos
				for (int i = 0; i < phoneCardItems.size(); i++) {
					if (phoneCardItems.get(i).serviceName.contains(telcoName)) {
						this.providerId = phoneCardItems.get(i).serviceCode;
						this.selectedCard = phoneCardItems.get(i);
						break;
					}
				}
				// A non-empty vcoinAmount means a denomination was chosen while the number stayed
				// at four or more characters. The label and amountString are then refreshed from
				// it.
				if (this.vcoinAmount.length() > 0) {
					this.vcoinLabel.setText(EbankUtils.formatAmountWithUnit(
							Long.valueOf(this.vcoinAmount), " Vcoin"));
					this.amountString = this.pendingAmount;
				}
			} else {
				List<CardItem> postpaidCards = this.postpaidCards;
				// select first pos
				for (int i = 0; i < postpaidCards.size(); i++) {
					if (postpaidCards.get(i).serviceName.contains(telcoName)) {
						this.providerId = postpaidCards.get(i).serviceCode;
						this.selectedCard = postpaidCards.get(i);
						break;
					}
				}
				// Stops here when no postpaid card matches the telco, leaving providerId and
				// selectedCard unchanged.
				if (this.selectedCard == null)
					return;
			}
		} else {
			EbankUtils
					.showNoteDialog(this.activity,
							"Đầu số không hợp lệ. Vui lòng nhập lại");
			this.phoneInput.setText("");
		}
	}

	/**
	 * Parser
	 */
	public final void parsePrefixes() {
		// The list order fixes the groups: entries 0 to 4 fill the five arrays in turn. Each
		// number string is '#'-separated, so "12#34" gives {"12", "34"}.
		this.viettelPrefixes = this.prefixList.get(0).number.split("#");
		this.mobiPrefixes = this.prefixList.get(1).number.split("#");
		this.vinaPrefixes = this.prefixList.get(2).number.split("#");
		this.vietnamobilePrefixes = this.prefixList.get(3).number.split("#");
		this.gmobilePrefixes = this.prefixList.get(4).number.split("#");
	}

	/**
	 * Scroll listener
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Compares the first visible position with the one saved at the last state change. Moving
		// further down sends 127 to the tab listener, moving back up sends 126, and no movement
		// sends nothing.
		int lastVisiblePisition = historyList.getFirstVisiblePosition();
		if (lastVisiblePisition > this.lastScrollPosition) {
			TabFragment.tabListener.onResponse(127, "");
		} else if (lastVisiblePisition < this.lastScrollPosition) {
			TabFragment.tabListener.onResponse(126, "");
		}
		this.lastScrollPosition = lastVisiblePisition;
	}

}
