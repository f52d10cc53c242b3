package com.dravibex.ebank.main;

import android.graphics.Bitmap;

/**
 * Plain field bag shared by the menus, the service/price pickers, the game lists and the card
 * purchase screens. Each reader fills only the fields of its own source.
 */
public class CardItem {
	// Menu entries (EbankUtils.readMenuItems, readRechargeMenu).
	public int itemId;
	public int iconId;
	public String title;
	public String description;
	public int selectedOption;

	// Services, telcos and denominations.
	public String id;
	public String code;
	public String serviceCode;
	public String serviceName;
	public int serviceType;
	public String amount;
	public String vcoin;
	public String currency;
	public String price;
	public String telco;
	public String number;
	public String categoryId;
	public String categoryName;
	public int cardType;
	public int index;
	public int total;
	public boolean checked;
	/**
	 * A bitmap stored here stays in memory for as long as the item does.
	 */
	public Bitmap image;

	// Games and apps (EbankUtils.parseAppList).
	public String appName;
	public String iconSrc;
	public String downloadLink;
	public String capacity;
	public String typeName;
	public int downloaded;
	public double rating;
	public String downloadAndroid;
	public String coverImage;
	public String content;
	public String cateName;
}
