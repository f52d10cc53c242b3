/*
 * Navigation-drawer toggle that keeps the action bar title, the account header and the menu in
 * step with the drawer. Opening the drawer sets a fixed title, fills in the greeting and Vcoin
 * balance once an account exists, and refreshes the menu. Closing it restores
 * MainActivity.currentTitle and runs the menu id held in pendingMenuId. Any change in drawer state
 * hides the keyboard.
 */
package com.dravibex.ebank.main;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dravibex.ebank.main.util.EbankUtils;

final class MainDrawerToggle extends ActionBarDrawerToggle
{
	final MainActivity mainActivity;
	
	MainDrawerToggle(MainActivity acty, Activity activity, DrawerLayout drawerLayout) 
	{
		super(activity, drawerLayout, 
				R.drawable.ic_navigation_drawer,
				R.string.drawer_open,
				R.string.drawer_close);
		mainActivity = acty;
	}

	@Override
	public final void onDrawerClosed(View view) {
		EbankUtils.setActionBarTitle(MainActivity.currentTitle, mainActivity);
		// pendingMenuId keeps its previous value, so every close re-runs the last menu id that was
		// chosen.
		mainActivity.handleMenuAction(null, MainActivity.pendingMenuId, "", 0);//xu ly menu nay
		super.onDrawerClosed(view);
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		EbankUtils.setActionBarTitle("Danh Mục", mainActivity);
		// The header text is replaced only while it still shows the default sign-in label, so it
		// is filled once after login.
		if (MainActivity.application.getAccount() != null &&
				MainActivity.accountText.getText().toString().equalsIgnoreCase("Đăng nhập"))
		{
			MainActivity.accountText.setText("hi," + MainActivity.application.getAccount().getAccount().toString());
			MainActivity.sloganText.setText("Số Vcoin:" + MainActivity.application.getAccount().getTotalVcoinPayment());
		}
		mainActivity.refreshMenu();
	}

	@Override
	public final void onDrawerStateChanged(int newState) {
		EbankUtils.hideKeyboard(mainActivity);
	}
}
