package com.dravibex.ebank.main.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PagerSlidingTabStrip.SavedState from a Parcel when state is restored.
 */
final class SavedStateCreator
        implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // The byte argument only selects the constructor overload.
        return new PagerSlidingTabStrip.SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
