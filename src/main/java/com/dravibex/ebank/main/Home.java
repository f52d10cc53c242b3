/*
 * Hosts the signed-in tab screen: five tabs for account, Vcoin loading, Main, payment and
 * utilities, plus a game gallery. onCreate first checks for an account; without one it closes and
 * opens EBankActivity. onResume does the same when the application's sessionActive flag is false.
 * The starting tab comes from the launching intent's "position" extra. The static tabHost and
 * gameLayout let other classes switch tabs or show and hide the game strip.
 */
package com.dravibex.ebank.main;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.dravibex.ebank.account.AccActivity;
import com.dravibex.ebank.payment.PaymentActivity;
import com.dravibex.ebank.utility.UtilityActivity;
import com.dravibex.ebank.vcoin.LoadVcoinActivity;

public class Home extends TabActivity {
	/**
	 * Public and static so other classes can switch tabs; it is null until onCreate runs.
	 */
	public static TabHost tabHost;
	/**
	 * Index-aligned with tabTitles and with the order of the addTab calls, so index 2 is the
	 * icon-only tab that opens Main.
	 */
	private int[] tabIcons = { R.drawable.tab_taikhoan, R.drawable.tab_napvcoin,
			R.drawable.ic_g, R.drawable.tab_thanhtoan,
			R.drawable.tab_thoat };
	private String[] tabTitles;
	GlobalApplication application;
	String title;
	Animation animation;
	private Gallery gallery;
	ProgressDialog progressDialog;
	/**
	 * Static so the static setLayoutVisible can reach it; it is assigned in onCreate, so that
	 * method must only be called after this screen has been created.
	 */
	static LinearLayout gameLayout;
	
	public static void setLayoutVisible(boolean visible) {
		if(visible){
		gameLayout.setVisibility(View.VISIBLE);}
		else gameLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (GlobalApplication)getApplicationContext();
		application.screenState=1;
		// onResume checks this flag, so setting it here stops a fresh screen from redirecting
		// straight away.
		application.sessionActive = true;
		if (application.getAccount() == null) {
			finish();
			Intent intent = new Intent(this, EBankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning stops before any window feature, layout or tab is set up for a screen that
			// is closing.
			return;
		}
		// Android requires window features to be requested before setContentView, so this order
		// cannot change.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.home);
		gameLayout=(LinearLayout)findViewById(R.id.portgame_id);
		// Installs the taskmain layout as the custom title bar; this only works after the feature
		// was requested above.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.taskmain);
		new MainHelper(this);
		MainHelper.init();
		MainHelper.setTitle(GlobalApplication.appTitle);
		MainHelper.initButtons();
		// Get TabHost
		tabHost = getTabHost();
		tabTitles = new String[5];
		tabTitles[0] = getResources().getString(R.string.nTaikhoan);
		tabTitles[1] = getResources().getString(R.string.nNapvcoin);
		// The Main tab has no title text, only its icon.
		tabTitles[2] = "";
		tabTitles[3] = getResources().getString(R.string.nThanhtoan);
		tabTitles[4] = getResources().getString(R.string.nTienich);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras, or getExtras returns null; getInt gives 0 when
		// "position" is missing, which selects the account tab.
		int tab = bundle.getInt("position");
		// Tabs are added in index order 0 to 4, so the "position" value picks a tab by this order;
		// it must be in 0..4.
		application.addTab(tabHost, tabTitles[0], tabIcons[0], AccActivity.class, this,
				true);
		application.addTab(tabHost, tabTitles[1], tabIcons[1],
				LoadVcoinActivity.class, this, true);
		application.addTab(tabHost, tabTitles[2], tabIcons[2], Main.class, this,
				false);
		application.addTab(tabHost, tabTitles[3], tabIcons[3],
				PaymentActivity.class, this, true);
		application.addTab(tabHost, tabTitles[4], tabIcons[4],
				UtilityActivity.class, this, true);
		tabHost.setCurrentTab(tab);
		
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		
		// Replaces the click listener that TabWidget put on the middle indicator, so tapping it
		// runs TabClickListener instead of the default tab selection.
		tabHost.getTabWidget().getChildAt(2).setOnClickListener(new TabClickListener());
		/* Progress dialog */
		progressDialog = new ProgressDialog(this);
		// A determinate horizontal bar with a range of 0 to 100; it is only built here, not shown.
		progressDialog.setMessage("Đang download");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		/* Gallery*/
		gallery = (Gallery) findViewById(R.id.gallery_choosegame);	
		GalleryAdapter Adapter=new GalleryAdapter(this, AppState.hotGames);
	    gallery.setAdapter(Adapter);
	    // Starts on the middle game, for example index 3 when there are 7 hot games.
	    gallery.setSelection(Adapter.getCount()/2);
	    gallery.setOnItemClickListener(new ItemClickListener(this));
		}
	
	
	@Override
	protected void onResume(){
		application = (GlobalApplication)getApplicationContext();
		if (!application.sessionActive) {
			finish();
			Intent intent = new Intent(this, EBankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	}
		// Called even after finish(), since Android requires every onResume to call through to
		// super.
		super.onResume();
		}
	}
