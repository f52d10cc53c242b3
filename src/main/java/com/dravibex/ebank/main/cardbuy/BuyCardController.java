/*
 * Drives the card-purchase screen. initViews adds a list header holding the mobile/game radio
 * buttons, the card-type and price pickers, a quantity field and a Next button, then attaches
 * listener classes that read and set this controller's package-visible fields. The radio listeners
 * switch between the cached lists AppState.menuItemsAccount and AppState.menuItemsDvnds, and
 * showProductList refills the list and rebinds the pickers. NextButtonClickListener reads
 * selectedProduct, selectedValue, minValue and valueAmount to open the confirmation screen.
 * initViews must run before the methods that touch views, because every view field is assigned
 * there.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.EBankActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

/**
 * ViewController cho giao dien mua card
 */
public final class BuyCardController implements AbsListView.OnScrollListener{
	int quantityValue = 0;
	Activity activity;
	/**
	 * An empty string means no price has been chosen. NextButtonClickListener checks its length
	 * and then parses it with Integer.parseInt.
	 */
	String selectedValue = "";
	private ListView historyList;
	View rootView;
	private TextView telcoText;
	TextView valueText;
	TextView valueCardText;
	EditText quantityEdit; 
	private long lastClickTime = 0L;
	private int lastFirstVisible;
	private String pendingText = "";
	CardActionHandler telcoCallback = null;
	ProductInfoHandler cardCallback = null;
	JsonResponseHandler pinListCallback = null;
	/**
	 * Both values go into the confirmation request, and valueAmount must not exceed the account's
	 * Vcoin balance.
	 */
	int minValue = 0;
	int valueAmount = 0;
	RadioButton mobileRadio , gameRadio;
	/**
	 * 1 preselects the game radio and 2 the mobile radio; any other value preselects neither.
	 */
	private int cardMode = 0;
	/**
	 * Sent to the confirmation screen as the card-type extra. The mobile listener sets it to 1 and
	 * the game listener to 2.
	 */
	int selectedType = 1;
	int serviceId = 11;
	private Button nextButton;
	public static String cardTypeName, cardTypeCode;
	public static int cardType;
	CardItem selectedProduct = null;
	private View headerView;
	public BuyCardController(Activity context, View rootView,CardItem product, int cardMode){
		this.activity = context;
		this.rootView = rootView;
		selectedProduct = product;
		this.cardMode = cardMode;
		// Each handler is created once and reused: telcoCallback by the card-type dialog,
		// cardCallback by the price dialog, and pinListCallback by the list downloads.
		telcoCallback = new CardActionHandler(this);
		cardCallback = new ProductInfoHandler(this);
		pinListCallback = new JsonResponseHandler(this);
	}
	
	public final void initViews(){
		//Khoi tao view
		historyList = (ListView) rootView.findViewById(R.id.listHist);
		headerView = activity.getLayoutInflater().inflate(R.layout.header_buycard_mobile, null);
		historyList.addHeaderView(headerView);
		historyList.setSelector(new ColorDrawable(Color.parseColor("#00ffffff")));
		mobileRadio =(RadioButton) headerView.findViewById(R.id.rd_thedienthoai);
		gameRadio = (RadioButton) headerView.findViewById(R.id.rd_thegame);
		nextButton = (Button) headerView.findViewById(R.id.btn_next_buycard);
		telcoText = (TextView) headerView.findViewById(R.id.tv_telco);
		valueText = (TextView) headerView.findViewById(R.id.tv_value);
		valueCardText = (TextView) headerView.findViewById(R.id.tv_valuecard);
		quantityEdit = (EditText) headerView.findViewById(R.id.edt_quantity);
		// The telco card list is read from a local file only when offline.
		if(!EBankActivity.onlineMode){
			//Doc danh sach the dien thoai tu file
			AppState.menuItemsAccount = EbankUtils.parseServiceList(EbankUtils.readFileAsString("/VtcID/List_card_telco"));
			showProductList(AppState.menuItemsAccount);
		}
		
		//Chon loai the theo che do truyen vao
		if(cardMode == 1){
			gameRadio.setChecked(true);
			// The constructor's product is passed to telcoCallback with the same codes the radio
			// listeners store in serviceId: 11 for game and 2 for mobile.
			telcoCallback.onSelect(11,selectedProduct);
			showProductList(AppState.menuItemsDvnds);
			
		}else if(cardMode == 2){
			mobileRadio.setChecked(true);
			telcoCallback.onSelect(2,selectedProduct);
			showProductList(AppState.menuItemsAccount);
			
		}
		mobileRadio.setOnClickListener(new MobileTelcoClickListener(this));
		gameRadio.setOnClickListener(new GameCardClickListener(this));
		// This runs after the mode branch, so for modes 1 and 2 the list is shown a second time.
		// When the mobile radio is unchecked, the game list is used.
		if(mobileRadio.isChecked()){
			showProductList(AppState.menuItemsAccount);
		}else{
			showProductList(AppState.menuItemsDvnds);
		}
		
		nextButton.setOnClickListener(new NextButtonClickListener(this));
		
	}
	/**
	 * Hien thi the da chon
	 */
	public final void showProduct(CardItem product){
		// Clearing the price forces a new price choice whenever the product changes, since Next
		// rejects an empty selectedValue.
		selectedValue = "";
		selectedProduct = product;
		telcoText.setTextColor(Color.parseColor("#000000"));
		telcoText.setText(product.serviceName);
		valueText.setText("Mệnh giá");
		valueCardText.setText("0 Vcoin");
		valueText.setTextColor(activity.getResources().getColor(R.color.color_line));
	}
	
	final void showProductList(List<CardItem> product){
		if(this.selectedProduct != null){
			showProduct(selectedProduct);
		}
		EbankUtils.showServiceList(product, activity, historyList);
		// The card-type picker is bound to the list just shown and replaces the previous click
		// listener. addTextChangedListener instead adds one more AmountWatcher on every call.
		telcoText.setOnClickListener(new TelcoClickListener(this, product));
		valueText.setOnClickListener(new PriceClickListener(this));
		quantityEdit.addTextChangedListener(new AmountWatcher(this));
	}
	/**
	 * Reset selection
	 */
	public final void resetSelection(){
		selectedProduct = null;
		telcoText.setTextColor(activity.getResources().getColor(R.color.color_line));
		telcoText.setText("Chọn loại thẻ");
		valueText.setText("Chọn mệnh giá");
		valueText.setTextColor(activity.getResources().getColor(R.color.color_line));
	}
	/**
	 * Scroll
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Compares the first visible row with the one seen at the previous state change. Going
		// from row 0 to row 3 sends 127 to the tab listener, going from 3 back to 1 sends 126, and
		// an unchanged row sends nothing.
		int currentVis = historyList.getFirstVisiblePosition();
        if(currentVis > lastFirstVisible){
        	TabFragment.tabListener.onResponse(127, "");
        }
        else if(currentVis < lastFirstVisible){
        	TabFragment.tabListener.onResponse(126, "");
        }
        lastFirstVisible = currentVis;
	}
}
