/*
 * Closes the given dialog on click; showConfirmDialog uses it for the cancel button.
 */
package com.dravibex.ebank.main.cardbuy;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  private final Dialog dialog;

  public DialogDismissClickListener(Dialog dialog){
      this.dialog = dialog;
   }

    @Override
    public final void onClick(View view) {
       dialog.dismiss();
       }
}
