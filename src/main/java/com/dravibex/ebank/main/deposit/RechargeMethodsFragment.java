/*
 * Builds the recharge method list: an account-info header view, then an adapter filled by
 * addHeader and every entry read by readRechargeMenu. Taps are handled by
 * RechargeMethodClickListener. getInstance creates one shared fragment on first call and returns
 * that same object afterwards.
 */
package com.dravibex.ebank.main.deposit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravibex.ebank.main.CardItem;
import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;

import java.util.List;

public final class RechargeMethodsFragment extends Fragment {
    private static RechargeMethodsFragment instance = null;

    private View contentView;
    private ListView methodList;
    private View headerView;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = inflater.inflate(R.layout.mathe_layout, container, false);
      this.methodList = ((ListView)this.contentView.findViewById(R.id.listHist));
      this.headerView = getActivity().getLayoutInflater().inflate(R.layout.header_recharge, null);
      EbankUtils.bindAccountInfo(this.headerView, MainActivity.application);
      // The header view is added before setAdapter, which older ListView versions require.
      this.methodList.addHeaderView(this.headerView);
      RechargeAdapter rechargeAdapter = new RechargeAdapter(getActivity());
      rechargeAdapter.addHeader();

      List<CardItem> menuItems = EbankUtils.readRechargeMenu(getActivity());
      // The loop ends only through the size check. An empty menu still sets the adapter, holding
      // just the addHeader entry.
      for (int i = 0; ; i++) {
        if (i >= menuItems.size()) {
          this.methodList.setAdapter(rechargeAdapter);
          this.methodList.setOnItemClickListener(new RechargeMethodClickListener(this));
          return this.contentView;

        }
        rechargeAdapter.addItem(menuItems.get(i));
      }
    }

    public static RechargeMethodsFragment getInstance() {
      if (instance == null) {
        instance = new RechargeMethodsFragment();
      }
      return instance;
    }
}
