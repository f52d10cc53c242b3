package com.dravibex.ebank.main.deposit;

import android.view.View;

import com.dravibex.ebank.main.MainActivity;

/**
 * Opens the recharge detail fragment through the main activity's result navigator. The adapter
 * reference is stored but not used in onClick.
 */
final class OpenDetailListener implements View.OnClickListener {
    final RechargeAdapter adapter;

    OpenDetailListener(RechargeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.resultNavigator.onResponse(19, "fragmentRECHARGE_DETAILT");
    }
}
