/*
 * Fills in the set-top box payment screen: it shows the stored box details and a spinner of
 * payment plans for that box type. It also tracks the chosen plan's code, face value and Vcoin
 * price for the pay button. loadInfo is the entry point: it calls bindPlans at once when package
 * info is already cached, and otherwise starts a ServiceInfoTask with a ReloadCallback built on
 * this fragment. bindPlans must run before onPlanSelected, because it fills the arrays and index
 * list that method reads. Views are looked up through the activity rather than rootView.
 */
package com.dravibex.ebank.main.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.service.net.ServiceInfoTask;
import com.dravibex.ebank.main.model.account.PaymentRequests;

import java.util.ArrayList;

public final class PackageSelectionFragment extends Fragment
{
	private Button payButton;
	private TextView serviceIdText;
	private TextView icText;
	private TextView serviceTypeText;
	private TextView planText;
	private TextView statusText;
	private TextView expiryText;
	private TextView faceValueText;
	private TextView totalText;
	private Spinner planSpinner;
	/**
	 * These arrays come from '#'-separated package-info fields and are parallel, so index i in
	 * each one refers to the same plan.
	 */
	private String[] plans;
	private ArrayList<String> planLabels;
	/**
	 * Entry k holds the array index of spinner position k, because plans of other box types are
	 * skipped. Example: if only plans 0 and 3 match, this is [0, 3].
	 */
	private ArrayList<Integer> planIndexes;
	
	String serviceId;
	private String[] codes;
	private String[] faceValues;
	private String[] vcoinValues;
	
	/**
	 * The selected plan's values, read by PayButtonListener; they stay null until a plan is
	 * selected.
	 */
	String selectedFaceValue;
	String selectedVcoin;
	String selectedCode;
	
	PartnerVcoinResponseCallback responseHandler = null;
	Activity activity;
	View rootView;
	
	public PackageSelectionFragment(Activity activity, View rootView)
	{
		super();
		this.rootView = rootView;
		this.activity = activity;
        responseHandler = new PartnerVcoinResponseCallback(this);
	}
	
	public final void loadInfo()
	{
		// Reads the stored set-top box info, so that info must be set before this runs;
		// SetTopBoxResponseListener sets it just before calling loadInfo.
		serviceId = MainActivity.application.getSetTopBoxInfo().smartcardSerial;
		if (MainActivity.application.getPackageInfo() == null)
		{
			// The request key is built from the account name and token, so a signed-in account is
			// required here.
			String encoded = PaymentRequests.buildListItemsKey(MainActivity.application.getAccount().getAccount(),
					MainActivity.application.getAccount().getAccessToken()); 
			ReloadCallback reloadCallback = new ReloadCallback(this);
			new ServiceInfoTask(activity,reloadCallback).execute(new String[] { encoded});
		}
		else
		{
			bindPlans();
		}
	}
	
	public final void onPlanSelected()
	{
		// Only the index equal to the spinner position sets the three values. With no selection
		// (position -1), they keep their old values. Example: position 1 with planIndexes [0, 3]
		// reads index 3 of each array.
		for (int i = 0;i < planIndexes.size();i++)
		{
			if (i == planSpinner.getSelectedItemPosition())
			{
				selectedVcoin = vcoinValues[planIndexes.get(i)];
				selectedFaceValue = faceValues[planIndexes.get(i)];
				selectedCode = codes[planIndexes.get(i)];
			}
		}
		faceValueText.setText(selectedFaceValue + " VNĐ");
		totalText.setText(selectedVcoin + " Vcoin");
	}
	
	public final void bindPlans()
	{
		// The four fields are expected to split into the same number of entries, since a single
		// index is used across all of them.
		plans = MainActivity.application.getPackageInfo().serviceName.split("#");
		codes = MainActivity.application.getPackageInfo().serviceCode.split("#");
		faceValues = MainActivity.application.getPackageInfo().amount.split("#");
		vcoinValues = MainActivity.application.getPackageInfo().vcoin.split("#");
		planLabels = new ArrayList<String>();
		planIndexes = new ArrayList<Integer>();
		
		// Keep only plans whose prefix matches the set-top box type
		for (int i = 0;i < plans.length;i++)
		{
			// The first two characters of each plan name are compared with the box type; a name
			// shorter than two characters throws StringIndexOutOfBoundsException.
			if ((plans[i].substring(0, 2).equals(MainActivity.application.getSetTopBoxInfo().type)))
			{
				// Example: type "HD" and plan "HD3M" become "HD 3M" and then "HD 3 tháng". The
				// second replace affects every "M", including any "M" in the type.
				String label = plans[i].replace(MainActivity.application.getSetTopBoxInfo().type, MainActivity.application.getSetTopBoxInfo().type + " ")
				.replace("M"," tháng");
				planLabels.add(label);
				planIndexes.add(i);
			}
		}
		
        serviceIdText = (TextView) activity.findViewById(R.id.txtMadv);
        serviceIdText.setText(MainActivity.application.getSetTopBoxInfo().smartcardSerial);
        
        icText = (TextView) activity.findViewById(R.id.txtMaIC);
        icText.setText(MainActivity.application.getSetTopBoxInfo().chipsetSerial);

        serviceTypeText = (TextView) activity.findViewById(R.id.txtLoaidauthu);
        serviceTypeText.setText(MainActivity.application.getSetTopBoxInfo().type);

        planText = (TextView) activity.findViewById(R.id.txtGoikenh);
        planText.setText(MainActivity.application.getSetTopBoxInfo().model);

        statusText = (TextView) activity.findViewById(R.id.txtTinhtrang);
        statusText.setText(MainActivity.application.getSetTopBoxInfo().status);
        
        expiryText = (TextView) activity.findViewById(R.id.txtHan);
        expiryText.setText(MainActivity.application.getSetTopBoxInfo().date);

        faceValueText =(TextView) activity.findViewById(R.id.id_menhgia);
        totalText =(TextView) activity.findViewById(R.id.id_thanhtien);
        
        planSpinner = (Spinner) activity.findViewById(R.id.sGoikenh);
        // The adapter shows only the filtered labels, so spinner positions line up with
        // planIndexes.
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.my_spinner_textview, planLabels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planSpinner.setAdapter(dataAdapter);
        planSpinner.setSelected(true);
        
        // Each selection calls onPlanSelected, which fills selectedVcoin before the pay button
        // reads it.
        planSpinner.setOnItemSelectedListener(new PackageSpinnerListener(this));
        payButton = (Button) activity.findViewById(R.id.bnThanhtoan);
        payButton.setOnClickListener(new PayButtonListener(this));
	}
}
