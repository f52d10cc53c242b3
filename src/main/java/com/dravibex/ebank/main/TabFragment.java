/*
 * Shows a tabbed ViewPager whose tab titles and pages depend on a menu id. newInstance stores its
 * arguments in static fields that onCreateView and initPager read later, so each call overwrites
 * the settings for any TabFragment built afterwards. onCreateView picks the title array, shows
 * MainActivity's loading bar and starts a ProgressHideTimer. About 300 ms later the timer hides
 * the bar and calls initPager if the fragment is still added. The static viewPager lets
 * MainActivity change the page of the open tab fragment directly.
 */
package com.dravibex.ebank.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.menu.PagerSlidingTabStrip;
import com.dravibex.ebank.main.menu.adapter.TabPagerAdapter;
import com.dravibex.ebank.main.util.AnimatingRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TabFragment extends Fragment {

  /**
   * Points at the pager of the most recently initialized TabFragment; it stays null until
   * initPager has run once.
   */
  public static ViewPager viewPager;
  public static int tabType = 0;
  private PagerSlidingTabStrip tabStrip;
  public static CardItem menuItem;
  public static int startPage = 0;
  public static TabListener tabListener;
  private View rootView;
  private List<String> tabTitles;
  AnimatingRelativeLayout animatedLayout;
  public static int detailId = 0;

  public TabFragment() {

  }

  /**
   * The arguments go into static fields, not a Bundle, so a fragment recreated by the system gets
   * whatever the last call stored. For example, newInstance(R.id.ribbon_naptien, 2, null, 0) gives
   * the tab_napvcoin titles with the pager opening on page 2.
   */
  public static TabFragment newInstance(int type, int page, CardItem parent, int chitiet) {
    tabType = type;
    startPage = page;
    menuItem = parent;
    detailId = chitiet;
    return new TabFragment();
  }


  private void loadTabTitles(int resId) {
    // Appends to tabTitles, which must already exist; onCreateView creates a fresh list before
    // calling this.
    String resArr[] = getActivity().getResources().getStringArray(resId);
    tabTitles.addAll(Arrays.asList(resArr));
  }

  public final void initPager() {
    tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.tabs);
    animatedLayout = (AnimatingRelativeLayout)rootView.findViewById(R.id.tabView);
    viewPager = (ViewPager)rootView.findViewById(R.id.pagerdtdd);
    // The pages are nested in this fragment, so they belong to its child fragment manager.
    FragmentManager fragmentManager = getChildFragmentManager();
    TabPagerAdapter mAdapter = new TabPagerAdapter(fragmentManager, tabTitles, tabType, menuItem, detailId);
    viewPager.setAdapter(mAdapter);

    final int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getActivity().getResources().getDisplayMetrics());
    viewPager.setPageMargin(pageMargin);
    tabStrip.setViewPager(viewPager);
    // Opens the page chosen in newInstance; ViewPager clamps an index past the last page.
    viewPager.setCurrentItem(startPage);
  }


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    tabListener = new TabListener(this);

    final View view = inflater.inflate(R.layout.layoutdtdd, container,false);
    rootView = view;
    tabTitles = new ArrayList<String>();

    // A tabType not listed here leaves tabTitles empty, so the pager adapter receives no titles.
    switch (tabType) {
      case 1:
        loadTabTitles(R.array.tab_login);
        break;
      case 14:
        loadTabTitles(R.array.tab_tthd);
        break;
      case 16:
        loadTabTitles(R.array.tab_dtqt);
        break;
      case 17:
        loadTabTitles(R.array.tab_account);
        break;
      case 18:
        loadTabTitles(R.array.tab_new);
        break;
      case 19:
        loadTabTitles(R.array.tab_help);
        break;
      case R.id.ribbon_submenu_ttdd:
        loadTabTitles(R.array.tab_eshop);
        break;
      case R.id.ribbon_submenu_dvnds:
        loadTabTitles(R.array.tab_dvnds);
        break;
      case R.id.ribbon_menu_gameungdung:
        loadTabTitles(R.array.tab_game);
        break;
      case R.id.ribbon_naptien:
        loadTabTitles(R.array.tab_napvcoin);
        break;
      case R.id.ribbon_menu_caidat:
        loadTabTitles(R.array.tab_caidat);
        break;
    }
    MainActivity.loadingBar.setVisibility(View.VISIBLE);
    // The pager is built after a short delay
    new ProgressHideTimer(this).start();
    return view;
  }



}
