/*
 * Supplies four full-page banner fragments to a ViewPager, each built from one drawable in a fixed
 * array, with the same indicator icon and an empty title for every page.
 */
package com.dravibex.ebank.main.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;
import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.R;

import java.util.List;

public final class BannerPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
    /**
     * Fixed at 4 to match the length of bannerIds; getCount and the bound check in getItem both
     * rely on that.
     */
    private int pageCount = 4;

    private int[] bannerIds = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4};
    private List<CardItem> items;

    public BannerPagerAdapter(FragmentManager manager, List<CardItem> cardItems) {
        super(manager);
        this.items = cardItems;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final int getIconResId(int index) {
        return R.drawable.perm_group_calendar;
    }

    @Override
    public final Fragment getItem(int position) {
        // A position of 4 or more, or any exception while building the fragment, falls through to
        // a null result.
        try {
            if (pageCount > position) {
                return BannerFragment.newInstance(bannerIds[position]);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "";
    }
}
