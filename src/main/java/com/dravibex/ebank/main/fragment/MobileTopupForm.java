/*
 * Holds the state of the mobile top-up screen, shared by the click listeners that point at it: the
 * views, the card list, the chosen card id and name, the picked denomination in cardCode and its
 * Vcoin cost in amount. The constructor wires the denomination, contact and phone callbacks to
 * this form.
 */
package com.dravibex.ebank.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravibex.ebank.main.CardItem;

import java.util.List;

public final class MobileTopupForm {
	
	public View rootView;
	public Activity activity;
	public List<CardItem> cards;
	
	public TextView priceView;
	public TextView vcoinView;
	public EditText phoneInput;
	public Button submitButton;
	public RadioButton firstOption;
	public RadioButton secondOption;
	public LinearLayout optionsLayout;
	
	String phoneNumber;
	/**
	 * An empty value means no denomination has been picked yet, and submit stops on it.
	 */
	String cardCode = "";
	String cardId;
	String cardName;
	PriceUpdateCallback denominationCallback = null;
	public PaymentResponseListener checkoutCallback = null;
	ContactListCallback contactCallback;
	TextResultCallback phoneCallback;
	int amount = 0;
	private CardItem selectedCard = null;
	
	public MobileTopupForm(Activity act, View view){
		activity = act;
		rootView = view;
		
		denominationCallback = new PriceUpdateCallback(this);
		contactCallback = new ContactListCallback(this);
		phoneCallback = new TextResultCallback(this);
	}
	
}
