/*
 * Draws a row of equal-width tabs for a ViewPager and keeps them in step with it. setViewPager
 * must be called after the pager has its adapter: it installs TabPageChangeListener on the pager
 * and builds one tab per page. The fields pager, currentPosition and positionOffset are
 * package-visible for the listener classes. onDraw reads currentPosition and positionOffset to
 * place the indicator, and scrollToChild moves the strip horizontally. Only currentPosition is
 * saved and restored with the instance state.
 */
package com.dravibex.ebank.main.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.IconPagerAdapter;

/**
 * In-app copy of the sliding tab strip for a ViewPager: one tab per page (the page title, or the
 * page icon when the adapter is an IconPagerAdapter), an indicator line under the current tab that
 * follows the swipe, and horizontal scrolling that keeps the current tab in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * One child per page in adapter order, so child index equals page index, which onDraw and
     * scrollToChild rely on.
     */
    final LinearLayout tabsContainer;
    ViewPager pager;
    final Context activity;
    ViewPager.OnPageChangeListener pageListener;
    int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page.
     */
    float positionOffset = 0f;

    private final TabPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    private final Paint rectPaint = new Paint();
    private int tabCount;
    /**
     * Last scroll position applied, so scrollToChild skips scrollTo when nothing changed.
     */
    private int lastScrollX = 0;
    private final int indicatorColor = 0xFFF26522;
    private final int underlineColor = 0x1A000000;
    /**
     * These four sizes are in pixels, converted from dp in the constructor so they follow the
     * screen density.
     */
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int scrollOffset;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = context;
        // Fill-viewport stretches the container to the strip's width, so the weight-1 tabs divide
        // the whole width between them.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line no indicator or underline would
        // be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(2);
        scrollOffset = dp(52);
        tabPadding = dp(12);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        // For example, at density 2.0, dp(52) gives 104 px; any fraction is cut off by the int
        // cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        // The pager is stored before this check, so a pager without an adapter is still kept when
        // the exception is thrown.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The pager keeps a single listener through this setter, so any listener set on it earlier
        // is replaced.
        viewPager.setOnPageChangeListener(pageChangeListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Old tabs are cleared first, so a rebuild replaces the tabs rather than appending to
        // them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            // An IconPagerAdapter gets icon tabs only, and its page titles are never read.
            if (adapter instanceof IconPagerAdapter) {
                addIconTab(i, ((IconPagerAdapter) adapter).getIconResId(i));
            } else {
                CharSequence title = adapter.getPageTitle(i);
                addTextTab(i, title == null ? "" : title.toString());
            }
        }
        // Taken from the pager, so the indicator starts under the page already on show.
        currentPosition = pager.getCurrentItem();
    }

    private void addTextTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextColor(Color.parseColor("#222222"));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new TextTabClickListener(this, position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void addIconTab(int position, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);
        tab.setBackgroundColor(Color.TRANSPARENT);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new IconTabClickListener(this, position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Scrolls so that the tab at position, moved on by offset pixels, sits scrollOffset from the
     * left edge (the first tab stays at the edge).
     */
    void scrollToChild(int position, int offset) {
        // Guards against there being no tabs, before getChildAt is called.
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // For example, with the tab's left edge at 300, an offset of 40 and a scrollOffset of 104,
        // the strip scrolls to 236; the first tab with no offset scrolls to its own left edge,
        // with no margin.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator runs under the current tab and slides towards the next one by the swipe
        // offset.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends with the next tab's edges: with the current tab at 0–200, the next at 200–400 and
        // an offset of 0.25, the line runs from 50 to 250.
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = positionOffset * nextTab.getLeft() + (1f - positionOffset) * lineLeft;
            lineRight = positionOffset * nextTab.getRight() + (1f - positionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // Drawn after the indicator across the full container width, so the underline lies over
        // the indicator's lower part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object built by onSaveInstanceState; any other Parcelable type fails the
        // cast.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        // Lays out and redraws so the restored position takes effect.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        int currentPosition;

        /**
         * The static CREATOR field that Parcelable requires to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the same order as writeToParcel writes: the super state first, then the
            // position.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
