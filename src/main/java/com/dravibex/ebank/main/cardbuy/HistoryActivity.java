/*
 * Hosts a CardListFragment built from intent extras. onCreate reads the card array JSON, category
 * name and id, card type and amount, packs category and type into a CardItem and puts the fragment
 * in frame_container. Back press and the home action both finish with the bottom slide animation.
 * The static isVisible flag is true between onResume and onPause, and instance is set to the most
 * recently created activity.
 */
package com.dravibex.ebank.main.cardbuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.DemoListActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;

public class HistoryActivity extends SherlockFragmentActivity {
	public static boolean isVisible = false;
	public static HistoryActivity instance;
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate and setContentView so that the views
		// inflate with it.
		setTheme(DemoListActivity.selectedTheme);
		super.onCreate(savedInstanceState);
		instance = this;
		setSupportProgressBarIndeterminateVisibility(true);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgr_taskbar));
		actionBar.setIcon(getResources().getDrawable(R.drawable.icon_back));
		actionBar.setTitle(Html.fromHtml("<font color='#000000'>Lịch sử</font>"));
		Intent intent = getIntent();
		String dataJson = intent.getStringExtra(EbankUtils.arraysCardKey);
		String categoryName = intent.getStringExtra(EbankUtils.categoryNameKey);
		// Missing int extras default to 0, and missing string extras come back null.
		int categoryId = intent.getIntExtra(EbankUtils.categoryIdKey, 0);
		int cardType = intent.getIntExtra(EbankUtils.cardTypeKey, 0);
		String amount = intent.getStringExtra(EbankUtils.amountKey);
		setContentView(R.layout.layout_card);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
		CardItem cardItem = new CardItem();
		cardItem.categoryName = categoryName;
		cardItem.categoryId = String.valueOf(categoryId);
		cardItem.cardType = cardType;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace, with tag "card", swaps out any fragment already in frame_container instead of
		// stacking a new one.
		transaction.replace(R.id.frame_container, new CardListFragment(dataJson, amount, cardItem), "card");
		transaction.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
		}
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isVisible = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isVisible = true;
	}
}
