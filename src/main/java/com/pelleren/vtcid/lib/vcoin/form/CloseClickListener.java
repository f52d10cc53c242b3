package com.pelleren.vtcid.lib.vcoin.form;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;

/**
 * Close button click listener for card result screen.
 * <p>
 * On click:
 * 1. Calls callback requestResult(VTCid.PAYMENT, RESULT_OK, resultData) if a callback is set
 * 2. Finishes the activity
 */
final class CloseClickListener implements View.OnClickListener {

    /** The result string passed to the callback */
    private final String resultData;

    /** Activity context that is finished on click */
    private final Context context;

    /**
     * @param screen     the CardResultScreen (not used)
     * @param resultData the result string passed to the callback
     * @param context    Android context
     */
    CloseClickListener(CardResultScreen screen, String resultData, Context context) {
        this.resultData = resultData;
        this.context = context;
    }

    /**
     * Sends the result to the callback and finishes the activity.
     *
     * @param v the clicked close button
     */
    @Override
    public final void onClick(View v) {
        // The callback is optional, but the activity is finished either way. context must be an
        // Activity or the cast below throws ClassCastException.
        if (VTCid.getInstance().getCallback() != null) {
            VTCid.getInstance().getCallback().requestResult(VTCid.PAYMENT, Activity.RESULT_OK, resultData);
        }
        ((Activity) context).finish();
    }
}
