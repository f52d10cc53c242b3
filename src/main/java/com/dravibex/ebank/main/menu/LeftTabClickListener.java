package com.dravibex.ebank.main.menu;

import android.view.View;

/**
 * Switches the pager to the tab index captured when the listener was created.
 */
final class LeftTabClickListener implements View.OnClickListener {
    private final int position;
    final PagerSlidingTabStrip strip;

    LeftTabClickListener(PagerSlidingTabStrip tabStrip, int tabPosition) {
        strip = tabStrip;
        position = tabPosition;
    }

    public final void onClick(View view) {
        strip.pager.setCurrentItem(position);
    }
}
