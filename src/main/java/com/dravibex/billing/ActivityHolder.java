/*
 * Keeps a weak reference to an activity, so that helpers can reach the activity and its private
 * preferences without keeping it alive after the system discards it.
 */
package com.dravibex.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

class ActivityHolder {
  
  private WeakReference<Activity> activityRef;
  
  public ActivityHolder(final Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  public Activity getActivity() {
    return this.activityRef.get();
  }

  protected final String getPackageName() {
    return this.getClass().getPackage().getName();
  }

  final SharedPreferences getSharedPrefs() {
    // Returns null once the activity has been collected, so callers must check the result before
    // using it.
    return this.activityRef.get() != null ? this.activityRef.get().getPreferences(Context.MODE_PRIVATE) : null;
  }

  public void clearReference() {
    if (this.activityRef != null) {
      this.activityRef.clear();
    }
  }

}
