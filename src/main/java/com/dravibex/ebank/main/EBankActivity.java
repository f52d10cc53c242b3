/*
 * Splash screen that shows a loading layout and starts push notification handling. It also starts
 * a timer that opens the main screen, and makes sure the section folders exist in storage. If any
 * section folder is missing under the root path, all sections are copied from assets. The online
 * state is recorded in a static flag that other code can read.
 */
package com.dravibex.ebank.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.FileUtils;

public class EBankActivity extends Activity {
	
	/**
	 * Folder names under /VtcID/ that are checked at startup and passed to the asset copy.
	 */
	public static String sectionNames[] = new String[] { "Tranfer", "gamehot", "gamenew", "gamedownload", "365"};
	public static boolean onlineMode = false;
	private CountDownTimer loadingTimer = null;
	
	public final void startMainActivity() {
		Intent intent = new Intent(EBankActivity.this, MainActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back does not return to it.
		this.finish();
	}//startMainActivity

	/** Called by the splash timer when it runs out. */
	final void onTimerFinished() {
		startMainActivity();
	}
	
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestFeature must come before setContentView, or the platform throws.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.fragment_loading);
    
    com.onesignal.OneSignal.init(this, "YOUR_GOOGLE_PROJECT_NUMBER", "YOUR_ONESIGNAL_APP_ID", new NotificationHandler(this));
    loadingTimer = new SplashTimer(this).start();

    boolean notFound = false;
		for (int i = 0, len = sectionNames.length; i < len; i++) {
			if (!FileUtils.exists(FileUtils.rootPath, "/VtcID/" + sectionNames[i])) {
				notFound = true;
				break;
			}
		}
		if (notFound) {
			EbankUtils.copyAssetsToStorage(this, sectionNames);
		}
		
    // When offline, the assets are copied again even if just copied above, and onlineMode is not set.
    if (EbankUtils.isNetworkConnected(this)) {
    	onlineMode = true;
    } else {
    	EbankUtils.copyAssetsToStorage(this, sectionNames);
    }
  }//onCreate

	@Override
	protected void onPause() {
		super.onPause();
		com.onesignal.OneSignal.onPaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.onesignal.OneSignal.onResumed();
	}
  
}//EBankActivity
