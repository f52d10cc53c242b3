/*
 * Handles the reply to the set-top box existence check, request code 60. A negative ResponseCode
 * shows the server's description. A code of zero or above copies the box fields into a
 * SetTopBoxInfo stored on the application, hides the check layout, shows the second layout and
 * starts a PackageSelectionFragment on the same activity and root view. Missing keys or bad JSON
 * are logged and leave the screen unchanged.
 */
package com.dravibex.ebank.main.fragment;

import android.util.Log;
import android.view.View;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetTopBoxResponseListener implements ResponseListener {

	final SetTopBoxCheckFragment owner;
	
	public SetTopBoxResponseListener(SetTopBoxCheckFragment checkFragment)
	{
		owner = checkFragment;
	}
	
	@Override
	public final void onResponse(int type, String data) {
		switch (type)
		{
			case 60:
				int responseCode = -1;
				JSONObject jsonObject;
				String description = "";
				try {
					Log.d("json",data);
					jsonObject = new JSONObject(data);
					responseCode = jsonObject.getInt("ResponseCode");
					if (responseCode < 0)
					{
						description = jsonObject.getString("Description");
						EbankUtils.showNoteDialog(owner.activity, description);
					}
					else
					{
						// Partial info is never stored, because any missing key throws before
						// setSetTopBoxInfo is reached.
						SetTopBoxInfo info = new SetTopBoxInfo();
						info.chipsetSerial = jsonObject.getString("settopboxchipsetserial");
						info.status = jsonObject.getString("status");
						info.smartcardSerial = jsonObject.getString("smartcardserial");
						info.date = jsonObject.getString("date");
						info.type = jsonObject.getString("type");
						info.model = jsonObject.getString("settopboxmodel");
						// This must be stored before loadInfo, which reads it back from the
						// application.
						MainActivity.application.setSetTopBoxInfo(info);
						owner.checkLayout.setVisibility(View.INVISIBLE);
						owner.ghthLayout.setVisibility(View.VISIBLE);
						// The fragment is not added through a FragmentManager; it works only
						// through the activity's views.
						PackageSelectionFragment fragment = new PackageSelectionFragment(owner.activity,owner.rootView);
						fragment.loadInfo();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}		
	}
}
