/*
 * Sends each click on the SMS Plus button to SmsPlusController.submit, which reads the input,
 * checks it for the current mode, and sends the register or activate request.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

/**
 * Click listener for SMS Plus registration/activation button
 */
final class SmsPlusClickListener implements View.OnClickListener {
    
    private SmsPlusController controller;
    
    SmsPlusClickListener(SmsPlusController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View v) {
        controller.submit();
    }
}
