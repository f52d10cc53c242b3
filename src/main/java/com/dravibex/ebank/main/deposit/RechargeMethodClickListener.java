/*
 * Handles taps in the recharge method list. Positions 0 and 1 do nothing, and position 0 is the
 * header view the list holds. Position 2 sends menu id 42 with the tag string to
 * MainActivity.resultNavigator. Any higher position sends menu id 0 with the same tag.
 */
package com.dravibex.ebank.main.deposit;

import android.view.View;
import android.widget.AdapterView;

import com.dravibex.ebank.main.MainActivity;

final class RechargeMethodClickListener
     implements AdapterView.OnItemClickListener
   {
	final RechargeMethodsFragment fragment;

     RechargeMethodClickListener(RechargeMethodsFragment fragment) {
       this.fragment = fragment;
     }

     public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       int menuId = 0;
       if (position >= 2) {
         switch (position) {
         case 2:
           menuId = 42;
           break;
         default:
           break;
         }
         MainActivity.resultNavigator.onResponse(menuId, "fragmentRECHARGE_DETAILT");
       }
     }
  }
