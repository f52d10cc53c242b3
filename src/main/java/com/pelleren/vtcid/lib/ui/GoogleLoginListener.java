/*
 * Click handler for the right social button: logs a screen view when a tracker exists, clears the
 * current VTCid account, then starts SignInActivity from the context, which must be an Activity.
 */
package com.pelleren.vtcid.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.google.SignInActivity;

final class GoogleLoginListener implements View.OnClickListener {

    private final Context context;

    GoogleLoginListener(LoginScreen loginScreen, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {

        if (VTCid.analyticsTracker != null) {
            VTCid.analyticsTracker.setScreenName("Login Google");
            VTCid.analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        VTCid.getInstance().setAccount(null);

        Intent googleIntent = new Intent(context, SignInActivity.class);
        ((Activity) context).startActivity(googleIntent);
    }
}
