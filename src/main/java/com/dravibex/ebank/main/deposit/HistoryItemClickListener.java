package com.dravibex.ebank.main.deposit;

import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.MainActivity;

final class HistoryItemClickListener
     implements AdapterView.OnItemClickListener
   {
	final HistoryFragment fragment;

     HistoryItemClickListener(HistoryFragment fragment) {
       this.fragment = fragment;
     }

     public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
       int i = 0;
       if (paramInt >= 2) {
         switch (paramInt) {
         case 2:
           i = 42;
           break;
         default:
           break;
         }
         MainActivity.resultNavigator.onResponse(i, "fragmentRECHARGE_DETAILT");
       }
     }
  }
