/*
 * Holds the partner top-up screen's state, read and written by the listeners and callbacks that
 * point at it: views, the three-card list, phone number, chosen card id and name, the denomination
 * in cardCode and its Vcoin cost in amount. The constructor creates all four callbacks bound to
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

public final class PartnerTopupForm {
	
	public View rootView;
	public List<CardItem> cards;
	public TextView priceView;
	public TextView vcoinLabel;
	public EditText phoneInput;
	public Button submitButton;
	public RadioButton firstOption;
	public RadioButton secondOption;
	public RadioButton thirdOption;
	public LinearLayout optionsLayout;
	
	String phoneNumber;
	/**
	 * Stays empty until PartnerDenominationCallback stores a pick, and submit refuses while it is
	 * empty.
	 */
	String cardCode = "";
	String cardId;
	String cardName;
	PartnerDenominationCallback denominationCallback = null;
	MobileVcoinResponseCallback checkoutCallback = null;
	PartnerContactListCallback contactCallback;
	PhoneNumberCallback phoneCallback;
	int amount = 0;
	Activity activity;
	
	private CardItem selectedCard = null;
	
	public PartnerTopupForm(Activity act, View view){
		activity = act;
		rootView = view;
		
		denominationCallback = new PartnerDenominationCallback(this);
		contactCallback = new PartnerContactListCallback(this);
		phoneCallback = new PhoneNumberCallback(this);
		checkoutCallback = new MobileVcoinResponseCallback(this);
	}
	
}
