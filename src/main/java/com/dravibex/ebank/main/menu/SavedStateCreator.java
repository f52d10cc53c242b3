/*
 * Rebuilds PagerSlidingTabStrip.SavedState objects from a Parcel and allocates typed arrays of
 * them, as the Parcelable contract requires.
 */
package com.dravibex.ebank.main.menu;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
        implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new PagerSlidingTabStrip.SavedState(parcel);
    }

    public final Object[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
