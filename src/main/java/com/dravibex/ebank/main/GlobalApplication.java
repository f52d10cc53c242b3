package com.dravibex.ebank.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelleren.vtcid.lib.common.AccountModel;
import com.dravibex.ebank.main.fragment.SetTopBoxInfo;
import com.dravibex.ebank.main.model.account.PaymentRequests;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.util.ResponseListener;
import com.dravibex.ebank.main.util.TransferConfig;
import com.dravibex.fb.Permission;
import com.dravibex.fb.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide state shared between activities: account, current card, set-top box info and transfer
 * config.
 */
public class GlobalApplication extends Application implements com.onesignal.OneSignal.NotificationOpenedHandler {
	
	private int launchCount = 0;
	private AccountModel accountModel;
	private boolean initialized = false;
  
  /**
   * These lists stay null until some caller assigns them.
   */
  public List<CardItem> activeItems = null;
  public List<CardItem> historyItems = null;
  public List<CardItem> pendingItems = null;
  
  private TransferConfig transferConfig = null;
  private SetTopBoxInfo setTopBoxInfo = null;
  private ResponseListener balanceCallback = null;
  private Activity activity = null;
  
  /**
   * Subtracts shift from every char, e.g. "Ifmmp" with shift 1 gives "Hello"; a negative shift
   * adds. Char arithmetic wraps within 16 bits.
   */
  public static String decode(final String enCodedMessage, final int shift) {
      String str = "";
      char[] chars = enCodedMessage.toCharArray();
      for (int ix = 0; ix < chars.length; ix++) {
         chars[ix] -= shift;
         str +=  chars[ix];
      }//for
      return str;
  }//decode
  
  /**
   * A connecting network counts as available; no active network gives false.
   */
  public static boolean isNetworkAvailable(final Activity activity) {
    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }//isNetworkAvailable
	
	public final TransferConfig getTransferConfig() {
	  return transferConfig;
	}//getTransferConfig
	
  /**
   * Each call replaces balanceCallback, so only the latest request keeps a listener reference
   * here.
   */
  public final void refreshSession(final Activity activity) {
    this.balanceCallback = new VcoinPaymentListener(GlobalApplication.this);
    String request = PaymentRequests.balanceRequest();
    new ApiRequestTask(activity, request, 659, this.balanceCallback, 1, null).execute(new String[] {"/account/balance"});
  }//refreshSession
  
	public final void setAccount(final AccountModel model) {
		
		this.accountModel = model;
	} //setAccount
	
	public final void setSetTopBoxInfo(final SetTopBoxInfo info) {
	  this.setTopBoxInfo = info;
	}//setSetTopBoxInfo
	
	public final void setServiceInfo(final CardItem current) {
		
		this.current = current;
	} //setServiceInfo
	
	public final void setTransferConfig(final TransferConfig transferConfig) {
	  this.transferConfig = transferConfig;
	}
	
	public final AccountModel getAccount() {
	  
		return this.accountModel;
	} //getAccount
	
	public final SetTopBoxInfo getSetTopBoxInfo() {
	  return this.setTopBoxInfo;
	}//getSetTopBoxInfo
	
	public final CardItem getPackageInfo() {
	  
		return this.current;
	}//getPackageInfo
	
	/**
	 * Also set through setServiceInfo; both paths write the same field.
	 */
	public CardItem current;

	/** The screen that started the current payment. */
	public final void setActivity(final Activity activity) {
	  this.activity = activity;
	}
  
	/**
	 * The title is taken from "title" when present. With additionalData, the message gets the
	 * selected button and the full JSON appended. A JSONException keeps whatever text was built so
	 * far. The dialog is shown on the main screen, since a dialog needs an activity's window.
	 */
	@Override
	public final void notificationOpened(final String message, final JSONObject additionalData) {
		
		String messageString = message;
		String titleString = "OneSignal Example";
		try {
			if (additionalData != null) {
				if (additionalData.has("title")) {
					titleString = additionalData.getString("title");
				}
				if (additionalData.has("actionSelected")) {
					messageString = message + "\nPressed ButtonID: " + additionalData.getString("actionSelected");
				}
				messageString += "\n\nFull additionalData:\n" + additionalData.toString();
			}
		
		} catch (JSONException e) {
		}
		
		new AlertDialog.Builder(MainActivity.activity).setTitle(titleString).setMessage(messageString).setCancelable(true).setPositiveButton("OK", new DialogClickListener(this)).create().show();
	} //notificationOpened
  
  @Override
  public void onCreate() {
    super.onCreate();
    Logger.DEBUG_WITH_STACKTRACE = true;
    Permission[] permissions = new Permission[] {
      Permission.PUBLIC_PROFILE, 
      Permission.USER_GROUPS, 
      Permission.USER_LIKES, 
      Permission.USER_PHOTOS, 
      Permission.USER_VIDEOS, 
      Permission.USER_FRIENDS, 
      Permission.USER_EVENTS, 
      Permission.USER_VIDEOS, 
      Permission.USER_RELATIONSHIPS, 
      Permission.READ_STREAM, 
      Permission.PUBLISH_ACTION
    };
  }//onCreate


  // The older tab screens (Home and its tabs); the signed-in account is getAccount().

  /** Title the older screens put into their header. */
  public static String appTitle = "eBank";
  /** Cleared on log out; Home and Main then return to the start screen. */
  public boolean sessionActive = false;
  /** 1 while Home is shown. */
  public int screenState = 0;
  /** Payment services from the server, loaded by PaymentActivity. */
  public List<MenuItem> paymentItems = null;

  /** Adds a tab that runs cls; without showTitle the tab shows only its icon. */
  public final void addTab(android.widget.TabHost host, String title, int iconId, Class<?> cls, Activity activity, boolean showTitle) {
    host.addTab(host.newTabSpec(title)
        .setIndicator(showTitle ? title : "", activity.getResources().getDrawable(iconId))
        .setContent(new android.content.Intent(activity, cls)));
  }

  public final void setHeaderTitle(String title) {
    appTitle = title;
  }

  /** Before a tab screen redraws its content: the header's overlay is closed. */
  public final void prepareLayout(Activity activity) {
    if (MainHelper.overlayView != null) {
      MainHelper.overlayView.setVisibility(android.view.View.GONE);
    }
  }

  /** Header of a tab screen: the title, and the signed-in account's name. */
  public final void setupHeader(Activity activity) {
    MainHelper.initHeader();
    ((android.widget.TextView) MainHelper.activity.findViewById(R.id.txtName)).setText(getAccount().getAccount());
  }

  /** Footer of a tab screen's content: the account's Vcoin balance. */
  public final void setupFooter(Activity activity) {
    ((android.widget.TextView) activity.findViewById(R.id.txtFooter))
        .setText(com.dravibex.ebank.main.util.EbankUtils.formatAmount(getAccount().getTotalVcoinPayment()) + " Vcoin");
  }

}// GlobalApplication
