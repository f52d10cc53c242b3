/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. It scrolls the strip and stores the
 * current position and offset for drawing, and it hides the soft keyboard on every scroll state
 * change. Each event is forwarded to the strip's own pageListener when one is set. When a page is
 * selected and TabFragment.tabType is 17, it also updates the activity title.
 */
package com.dravibex.ebank.main.menu;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.TabFragment;
import com.dravibex.ebank.main.util.EbankUtils;

final class TabPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        strip = tabStrip;
    }

    public final void onPageScrollStateChanged(int state) {
        // State 0 is the idle state, so once scrolling stops the strip snaps to the selected tab
        // with no offset.
        if (state == 0) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        EbankUtils.hideKeyboard((Activity) strip.activity);
        if (strip.pageListener != null) {
            strip.pageListener.onPageScrollStateChanged(state);
        }
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.positionOffset = positionOffset;
        // The offset is a fraction of the current tab's width; for example, 0.5 of a 200 px tab
        // scrolls the strip 100 px further.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
        strip.invalidate();
        if (strip.pageListener != null) {
            strip.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public final void onPageSelected(int position) {
        MainActivity.currentTag.equalsIgnoreCase("fragmentAccount");
        if (strip.pageListener != null) {
            strip.pageListener.onPageSelected(position);
        }
        if (TabFragment.tabType == 17) {
            // Positions 0 to 3 each send a fixed title through titleListener with id 1; any other
            // position leaves the title unchanged.
            switch (position) {
                case 0:
                    MainActivity.titleListener.onResponse(1, "Chuy\u1EC3n ti\u1EC1n");
                    break;
                case 1:
                    MainActivity.titleListener.onResponse(1, "N\u1EA1p ti\u1EC1n");
                    break;
                case 2:
                    MainActivity.titleListener.onResponse(1, "L\u1ECBch s\u1EED giao d\u1ECBch");
                    break;
                case 3:
                    MainActivity.titleListener.onResponse(1, "\u0110\u1ED5i m\u1EADt kh\u1EA9u");
                    break;
                default:
                    break;
            }
        }
    }
}
