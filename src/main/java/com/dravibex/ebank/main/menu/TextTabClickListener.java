package com.dravibex.ebank.main.menu;

import android.view.View;

/**
 * A text tab: switches the pager to the tab index captured when the listener was created.
 */
final class TextTabClickListener implements View.OnClickListener {
    private final int position;
    final PagerSlidingTabStrip strip;

    TextTabClickListener(PagerSlidingTabStrip tabStrip, int tabPosition) {
        strip = tabStrip;
        position = tabPosition;
    }

    public final void onClick(View view) {
        // strip.pager is set in setViewPager before any tab is created, so it is set here.
        strip.pager.setCurrentItem(position);
    }
}
