/*
 * Builds the card top-up screen inside a view supplied by the caller. setupViews binds the fields,
 * shows the hot-game cards, and wires the type picker, the Next button and the Done key, which all
 * lead to submitCard. submitCard sends the chosen card code with the serial and pin, and
 * CardTopupResponseHandler resets the form afterwards. setupViews must be called after
 * construction, because the callbacks and view fields stay null until it runs.
 */
package com.dravibex.ebank.main.deposit;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dravibex.ebank.main.AppState;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

public final class TopupCardFragment extends Fragment {
	public static int screenWidth = 0;
	public static String selectedCardName = "";
	/**
	 * These are parallel arrays indexed by selectedCardIndex; for example, index 2 pairs the
	 * Viettel name with the code "VIETTELCARD".
	 */
	String[] cardTypeNames = { "Thẻ Vcoin-100% Vcoin thanh toán", "Thẻ Mobifone-90% Vcoin thanh toán",
			"Thẻ Viettel-90% Vcoin thanh toán", "Thẻ Vinaphone-90% Vcoin thanh toán" };
	private String[] cardCodes = { "VTCVCOIN", "VMSCARD", "VIETTELCARD", "GPCCARD" };
	private String[] cardApiNames = { "topupvcoinbyvtccard", "topupvcoinbytelcocard",
			"topupvcoinbytelcocard", "topupvcoinbytelcocard" };
	CardTypeSelectListener typeCallback;
	private LinearLayout nextLayout;
	private LinearLayout inputLayout;
	private CardListResponseHandler listResponseHandler = null;
	/**
	 * -1 means no card type is chosen, which submitCard rejects. CardTypeSelectListener sets this
	 * value and CardTopupResponseHandler resets it.
	 */
	int selectedCardIndex = -1;
	LinearLayout gameIntroLayout;
	EditText serialEdit;
	EditText codeEdit;
	TextView typeText;
	private Button nextButton;
	View rootView;
	Activity activity;
	
	/**
	 * The view and activity are supplied by the caller, so nothing is bound until setupViews is
	 * called.
	 */
	public TopupCardFragment(View view, Activity activity){
		this.rootView = view;
		this.activity = activity;
		
		
	}
	
	public final void setupViews() {
		listResponseHandler = new CardListResponseHandler(this);
		typeCallback = new CardTypeSelectListener(this);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stored in a static field, so it holds the width from the last screen that ran
		// setupViews.
		screenWidth = metrics.widthPixels;

		EbankUtils.bindAccountInfo(rootView, MainActivity.application);

		EbankUtils.setupUI(rootView, activity);
		nextLayout = (LinearLayout) rootView.findViewById(R.id.line_next);
		inputLayout = (LinearLayout) rootView.findViewById(R.id.line_input);
		inputLayout.setVisibility(View.VISIBLE);
		nextLayout.setVisibility(View.GONE);

		serialEdit = (EditText) rootView.findViewById(R.id.ed_serial);
		codeEdit = (EditText) rootView.findViewById(R.id.ed_code);
		gameIntroLayout = (LinearLayout) rootView.findViewById(R.id.intro_gamecard);
		// A non-empty cached hot-game list is reused. Otherwise the list is fetched with request
		// type 1 and listResponseHandler, and this method shows no cards itself.
		if (AppState.hotGames != null && AppState.hotGames.size() != 0) {
			showGameCards(gameIntroLayout, AppState.hotGames);
		} else {
			new ApiRequestTask(activity, "", 1, listResponseHandler, 2, (ViewGroup) rootView)
					.execute("/game?type=1&current_page=1&size=10");
		}

		nextButton = (Button) rootView.findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new SubmitClickListener(this));
		typeText = (TextView) rootView.findViewById(R.id.spinLoaiThe);
		typeText.setOnClickListener(new CardTypeClickListener(this));
		codeEdit.setOnEditorActionListener(new EditorActionListener(this));
	}

	public final void showGameCards(LinearLayout gameCards, List<CardItem> cards) {
		LayoutInflater inflater;
		CardItem item = new CardItem();
		try {
			// Earlier cards are removed first, so repeated calls replace the list rather than
			// append to it.
			gameCards.removeAllViews();
			for (int i = 0; i < cards.size(); i++) {
				item = cards.get(i);
				inflater = LayoutInflater.from(activity);
				View gameCardView = inflater.inflate(R.layout.item_game_home, null, false);

				TextView priceTxt = (TextView) gameCardView.findViewById(R.id.price);
				// Trims the text and capitalizes its first character, so " free play" becomes
				// "Free play". An empty trimmed string throws in subSequence; the outer catch then
				// ends the loop and keeps only the cards added before it.
				priceTxt.setText(((String) item.price.trim().subSequence(0, 1)).toUpperCase() + item.price.trim().substring(1));

				ImageView imageView = (ImageView) gameCardView.findViewById(R.id.img_game);

				TextView appNameTxt = (TextView) gameCardView.findViewById(R.id.appName);
				appNameTxt.setText(item.appName);

				TextView typeNameTxt = (TextView) gameCardView.findViewById(R.id.typeName);
				typeNameTxt.setText(((String) item.typeName.trim().subSequence(0, 1)).toUpperCase()
						+ item.typeName.trim().substring(1));

				String url = item.iconSrc.length() == 0 ? null : item.iconSrc; // no icon: the placeholder
				Picasso.with(activity).load(url).placeholder(R.drawable.logoid_border_home)
						.into(imageView);

				gameCards.addView(gameCardView);
				// Each listener captures the item of its own pass, because item is reassigned on
				// every iteration.
				gameCardView.setOnClickListener(new GameItemClickListener(this, item));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public final void submitCard() {
		if (selectedCardIndex == -1) {
			EbankUtils.showNoteDialog(activity, "Vui lòng chọn loại thẻ");
			return;
		} else {
			String strPin = codeEdit.getText().toString().trim();
			String strSerial = serialEdit.getText().toString().trim();
			// Both trimmed fields must be non-empty; if either is blank, the string resource
			// msgInputNull is shown instead.
			if (!strSerial.equals("") && !strPin.equals("")) {
				String topup = PaymentRequests.cardTopupRequest(cardCodes[selectedCardIndex], strSerial, strPin);
				// The whole form stays disabled until the onResponse of CardTopupResponseHandler
				// re-enables it.
				EbankUtils.setEnabledRecursive(false, (ViewGroup) rootView);
				CardTopupResponseHandler response = new CardTopupResponseHandler(this);
				// The request type is Integer.MAX_VALUE, which the response handler never
				// inspects.
				new ApiRequestTask(activity, topup, Integer.MAX_VALUE, response,
						1, (ViewGroup) rootView)
						.execute("/topup/vcoinbycard");
			} else {
				EbankUtils.showNoteDialog(activity,
						activity.getResources().getString(R.string.msgInputNull));
			}

		}
	}
}
