/*
 * Registered for long presses on card rows but does nothing; returning false leaves each long
 * press unhandled.
 */
package com.dravibex.ebank.main.cardbuy;

import android.view.View;
import android.widget.AdapterView;

final class CardItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CardListFragment fragment;

    CardItemLongClickListener(CardListFragment cardListFragment) {
        this.fragment = cardListFragment;
    }

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
        return false;
	}
}
