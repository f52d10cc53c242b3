/*
 * Routes a menu id: id 10 starts login, and any other id is stored in the shared pendingMenuId and
 * then passed with the card item to handleMenuAction.
 */
package com.dravibex.ebank.main;

public final class MainNavigator
{
	final MainActivity mainActivity;
	
	public MainNavigator(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
	}
	
	public final void navigate(CardItem item, int menuId)
	{
		if (menuId == 10)
		{
			mainActivity.startLogin();
		}
		else
		{
			MainActivity.pendingMenuId = menuId;
			mainActivity.handleMenuAction(item, MainActivity.pendingMenuId, "", 0);//xu ly menu nay
		}
	}
}
