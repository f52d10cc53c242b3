/*
 * Spinner listener that recomputes the selected plan's code, face value and Vcoin price through
 * onPlanSelected on every selection; clearing the selection leaves the previous values in place.
 */
package com.dravibex.ebank.main.fragment;

import android.view.View;
import android.widget.AdapterView;

final class PackageSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final PackageSelectionFragment fragment;

    PackageSpinnerListener(PackageSelectionFragment packageSelectionFragment) {
        fragment = packageSelectionFragment;
    }

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id ) {
		fragment.onPlanSelected();
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

}
