// Stand-in for JakeWharton's ViewPagerIndicator IconPagerAdapter, which is not served here: a
// pager adapter that gives each page an indicator icon.
package com.viewpagerindicator;

public interface IconPagerAdapter {
	int getIconResId(int index);
}
