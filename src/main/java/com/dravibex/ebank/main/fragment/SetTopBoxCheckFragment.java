/*
 * First step of the set-top box payment screen: it reads the box code the user typed and asks the
 * server whether it exists. bindViews must be called before any check, because it finds the views
 * in rootView and connects both the check button and the keyboard's Done action to onCheckClicked.
 * The reply goes under request code 60 to SetTopBoxResponseListener, which switches the layouts
 * and starts plan selection.
 */
package com.dravibex.ebank.main.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ApiRequestTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;

public final class SetTopBoxCheckFragment extends Fragment
{
	private Button checkButton;
	/**
	 * Package-private so that SetTopBoxResponseListener can toggle the two layouts.
	 */
	FrameLayout checkLayout;
	FrameLayout ghthLayout;
	private EditText ghthInput;
	View rootView;
	Activity activity;
	private SetTopBoxResponseListener responseListener = null;
	private String encodedGhth;
	
	public SetTopBoxCheckFragment(Activity activity, View rootView)
	{
		super();
		this.rootView = rootView;
		this.activity = activity;
        responseListener = new SetTopBoxResponseListener(this);		
	}
	
	public final void bindViews()
	{
		checkLayout = (FrameLayout)rootView.findViewById(R.id.check_layout);
		ghthLayout = (FrameLayout)rootView.findViewById(R.id.ghth_layout);
		ghthInput = (EditText)rootView.findViewById(R.id.edt_ghth);
		checkButton = (Button)rootView.findViewById(R.id.btn_check);
		checkButton.setOnClickListener(new CheckButtonClickListener(this));
		ghthInput.setOnEditorActionListener(new CheckEditorActionListener(this));
	}
	
	public final void onCheckClicked()
	{
		String ghth = ghthInput.getText().toString().trim();
		// Without an account, it routes to login through menu id 10 and drops the input; nothing
		// here repeats the check afterwards.
		if (MainActivity.application.getAccount() == null)
		{
			MainActivity.navigator.navigate(null, 10);
		}
		else
		{
			// Input that is empty after trimming shows a toast and sends no request.
			if (ghth.length() > 0)
			{
				encodedGhth = PaymentRequests.settopboxExistRequest(ghth);
				new ApiRequestTask(activity, encodedGhth,60, responseListener, 1, (ViewGroup) rootView).execute(new String[] { "/account/settopbox/exist"});
			}
			else 
			{
				Toast.makeText(activity, activity.getResources().getString(R.string.msgInputNull), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
