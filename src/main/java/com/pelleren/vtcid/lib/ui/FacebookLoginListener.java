/*
 * Click handler for the left social button: it logs a screen view when an analytics tracker is
 * set, clears the current VTCid account and opens VTCOpenIdActivity with TYPEUSED set to 0.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.facebook.VTCOpenIdActivity;

final class FacebookLoginListener implements View.OnClickListener {

    private final Context context;

    FacebookLoginListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (VTCid.analyticsTracker != null) {
            VTCid.analyticsTracker.setScreenName("Login Facebook");
            VTCid.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        VTCid.getInstance().setAccount(null);
        // The context must be an Activity, because it is cast to start the next screen.
        Intent facebookIntent = new Intent(context, VTCOpenIdActivity.class);
        facebookIntent.putExtra("TYPEUSED", 0);
        ((Activity) context).startActivity(facebookIntent);
    }
}
