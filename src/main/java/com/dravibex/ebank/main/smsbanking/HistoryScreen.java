/*
 * Holds the views, activity, request body and parsed transaction list that the history handler,
 * adapter and click listener share.
 */
package com.dravibex.ebank.main.smsbanking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public final class HistoryScreen {

	public HistoryResponseHandler responseHandler = null;
	public View rootView;
	public Activity activity;
	public String requestBody;
	public FrameLayout listPanel;
	public FrameLayout emptyPanel;
	/**
	 * Filled by the code-51 reply; null until the first one arrives.
	 */
	ArrayList<Transaction> transactions;

	public HistoryScreen(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}
}
