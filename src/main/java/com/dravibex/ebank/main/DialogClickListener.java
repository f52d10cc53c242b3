/*
 * A dialog button listener built with the GlobalApplication; its onClick has no statements, so a
 * press runs no code of its own.
 */
package com.dravibex.ebank.main;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

  final GlobalApplication application;

  DialogClickListener(GlobalApplication application) {
    this.application = application;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
