/*
 * Counts down one second as a single tick interval, then calls EBankActivity.onTimerFinished,
 * which gives a fixed one-second delay; onTick does nothing.
 */
package com.dravibex.ebank.main;

import android.os.CountDownTimer;

final class SplashTimer extends CountDownTimer {

  final EBankActivity activity;

  SplashTimer(EBankActivity activity) {
    super(1000L, 1000L);
    this.activity = activity;
  }

  @Override
  public final void onTick(long millisUntilFinished) {
  }

  @Override
  public final void onFinish() {
    activity.onTimerFinished();
  }
}
