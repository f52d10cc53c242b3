/*
 * Holds the shared state of the card purchase screen. The listeners and callbacks in this package
 * read and write its views, card list, chosen cardCode and Vcoin amount through their fragment
 * reference.
 */
package com.dravibex.ebank.main.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

public final class CardPurchaseFragment extends Fragment {
	
	public View rootView;
	public List<CardItem> cards;
	public TextView vcoinView;
	public static TextView priceView;
	public EditText phoneInput;
	public Button submitButton;
	/**
	 * Stays empty until a denomination is picked, and the click listener refuses to submit while
	 * it is empty.
	 */
	String cardCode = "";
	int amount = 0;
	
	Activity activity;
	String inputText;

	CardSelectedCallback cardSelectCallback = null;
	CardPurchaseResponseCallback submitCallback = null;

	public CardPurchaseFragment(Activity act, View view) {
		rootView = view;
		activity = act;
		cardSelectCallback = new CardSelectedCallback(this);
		submitCallback = new CardPurchaseResponseCallback(this);
	}
}
