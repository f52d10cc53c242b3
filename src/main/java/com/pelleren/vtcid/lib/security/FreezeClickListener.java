/*
 * Sends each click on the freeze screen's submit button to StarFreezeController.submit, which
 * checks the fields and starts the request; the boolean it returns is not used here.
 */
package com.pelleren.vtcid.lib.security;

import android.view.View;

/**
 * Click listener for freeze/unfreeze button
 */
final class FreezeClickListener implements View.OnClickListener {
    
    private StarFreezeController controller;
    
    FreezeClickListener(StarFreezeController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View v) {
        controller.submit();
    }
}
