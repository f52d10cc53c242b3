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
		setTheme(DemoListActivity.selectedTheme);
		super.onCreate(savedInstanceState);
		instance = this;
		setSupportProgressBarIndeterminateVisibility(true);
		ActionBar localActionBar = getSupportActionBar();
		localActionBar.setDisplayHomeAsUpEnabled(false);
		localActionBar.setHomeButtonEnabled(true);
		localActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgr_taskbar));
		localActionBar.setIcon(getResources().getDrawable(R.drawable.icon_back));
		localActionBar.setTitle(Html.fromHtml("<font color='#000000'>Lịch sử</font>"));
		Intent localIntent = getIntent();
		String dataJson = localIntent.getStringExtra(EbankUtils.arraysCardKey);
		String menuId = localIntent.getStringExtra(EbankUtils.categoryNameKey);
		int itemId = localIntent.getIntExtra(EbankUtils.categoryIdKey, 0);
		int pf = localIntent.getIntExtra(EbankUtils.cardTypeKey, 0);
		String cateId = localIntent.getStringExtra(EbankUtils.amountKey);
		setContentView(R.layout.layout_card);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
		CardItem localCardItem = new CardItem();
		localCardItem.categoryName = menuId;
		localCardItem.categoryId = String.valueOf(itemId);
		localCardItem.cardType = pf;
		FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
		localFragmentTransaction.replace(R.id.frame_container, new CardListFragment(dataJson, cateId, localCardItem), "card");
		localFragmentTransaction.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		if (paramMenuItem.getItemId() == android.R.id.home) {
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
