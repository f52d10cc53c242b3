package com.dravibex.ebank.main;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Waits 300 ms with 100 ms ticks, then hides the shared loading bar and builds the fragment's
 * pager if the fragment is still added.
 */
final class ProgressHideTimer extends CountDownTimer {

  final TabFragment fragment;

  ProgressHideTimer(TabFragment tabFragment) {
    super(300L, 100L);
    this.fragment = tabFragment;
  }

  @Override
  public final void onTick(long millisUntilFinished) {

  }

  @Override
  public final void onFinish() {
    MainActivity.loadingBar.setVisibility(View.GONE);
    // A fragment removed within the delay builds no pager.
    if (this.fragment.isAdded()) {
      this.fragment.initPager();
    }
  }
}
