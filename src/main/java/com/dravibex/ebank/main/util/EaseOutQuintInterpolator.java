/*
 * Eases animation progress along a quintic curve that starts fast and slows to a stop.
 */
package com.dravibex.ebank.main.util;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        // (x-1)^5+1 maps 0 to 0 and 1 to 1; at 0.5 it gives 0.96875.
        return ((float) Math.pow((input - 1f), 5)) + 1f;
    }
}
