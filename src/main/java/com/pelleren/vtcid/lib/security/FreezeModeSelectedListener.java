package com.pelleren.vtcid.lib.security;

import android.view.View;
import android.widget.AdapterView;

public final class FreezeModeSelectedListener implements AdapterView.OnItemSelectedListener {
   private StarFreezeController controller;

   public FreezeModeSelectedListener(StarFreezeController controller) {
      this.controller = controller;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      // Position 0 is freeze, matching the order of modeOptions in the controller.
      if(position == 0) {
         controller.freezeMode = true;
         // INVISIBLE: the OTP field keeps its space so the layout does not jump when
         // switching modes.
         this.controller.layout.otpInput.setVisibility(View.INVISIBLE);
         this.controller.layout.instructionView.setVisibility(View.INVISIBLE);
      } else {
         controller.freezeMode = false;
         // Unfreeze requires an OTP, so the field and SMS instructions are shown.
         this.controller.layout.otpInput.setVisibility(View.VISIBLE);
         this.controller.layout.instructionView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
