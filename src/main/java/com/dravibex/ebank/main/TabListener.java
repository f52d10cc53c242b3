/*
 * Reacts to codes from the tab pages by showing or hiding the fragment's animated tab header. Code
 * 127 hides it and 126 shows it, each only when it is in the opposite state; other codes are
 * ignored.
 */
package com.dravibex.ebank.main;

import com.dravibex.ebank.main.util.ResponseListener;

public final class TabListener implements ResponseListener {

  final TabFragment fragment;

  public TabListener(TabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(int code, String message) {

      if (code == 127) {
        if (fragment.animatedLayout.isShowing() == true) {
          fragment.animatedLayout.hide();
        }
      }
      if (code == 126) {
        if (fragment.animatedLayout.isShowing() == false) {
          fragment.animatedLayout.show();
        }
      }
  }
}
