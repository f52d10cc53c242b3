/*
 * Builds a new MenuContentFragment whenever the pager asks for a page, passing the page position
 * together with the type, parent item and detail id that every page shares.
 * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again later, so a page
 * can be built more than once. The title list sets both the page count and the tab labels.
 */
package com.dravibex.ebank.main.menu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.menu.MenuContentFragment;

import java.util.List;

/**
 * One MenuContentFragment page per tab title of a TabFragment.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
	private final List<String> titles;
	private final int tabType;
	private final CardItem item;
	private final int detail;

	public TabPagerAdapter(FragmentManager manager, List<String> tabTitles, int type, CardItem parentItem, int detailId) {
		super(manager);
		this.titles = tabTitles;
		this.tabType = type;
		this.item = parentItem;
		this.detail = detailId;
	}

	@Override
	public final Fragment getItem(int position) {
		return MenuContentFragment.newInstance(position, tabType, item, detail);
	}

	@Override
	public final int getCount() {
		// An empty title list gives a pager with no pages.
		return titles.size();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
