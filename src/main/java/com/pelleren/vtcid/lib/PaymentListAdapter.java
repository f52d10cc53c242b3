/*
 * Adapts the static VTCPaymentActivity.items list for a grid. Each cell is a vertical LinearLayout
 * holding a single blue TextView that shows one package's exchange rate.
 */
package com.pelleren.vtcid.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.util.DeviceUtil;

public final class PaymentListAdapter extends BaseAdapter {

	private VTCPaymentActivity activity;
	private Context context;
	
	public PaymentListAdapter(VTCPaymentActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		return VTCPaymentActivity.items != null ? VTCPaymentActivity.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the PaymentInfo; the click listeners look the package
		// up in items by that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout wrapper = null;

		// Only a new cell builds the TextView. A recycled convertView is reused as is and only has
		// its text replaced below, which relies on child 0 being that TextView.
		if (convertView == null) {
			wrapper = new LinearLayout(this.context);
			wrapper.setOrientation(LinearLayout.VERTICAL);

			TextView buttonCard = new TextView(this.context);
			buttonCard.setPadding(UiFactory.dpToPx(5, this.context), 0, UiFactory.dpToPx(5, this.context), 0);
			buttonCard.setTextColor(UiFactory.colorTextGray);
			buttonCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiFactory.dpToPx(45, this.activity.activity)));
			buttonCard.setGravity(Gravity.CENTER);
			buttonCard.setTextColor(UiFactory.colorWhite);
			buttonCard.setBackgroundColor(UiFactory.colorAccentBlue);
			wrapper.addView(buttonCard);
		} else {
			wrapper = (LinearLayout) convertView;
		}
		
		int dollarAmount = VTCPaymentActivity.items.get(position).getMoneyGameValue();
		double vcoinAmount = VTCPaymentActivity.items.get(position).getVcoinValue();
		String dollarCurrency = VTCPaymentActivity.items.get(position).getMoneyGameCurrency();
		String vcoinCurrency = VTCPaymentActivity.items.get(position).getCurrency();

		// An empty currency falls back to the Vcoin label. For example, 20000 VND with vcoinValue
		// 20 reads as the formatted 20000, then " VND = 20.0 Vcoin", because vcoinAmount is a
		// double.
		if(!(vcoinCurrency.length() > 0)) {
			vcoinCurrency = "Vcoin";
		}
		
		((TextView) wrapper.getChildAt(0)).setText(DeviceUtil.formatAmount(dollarAmount, "") +" "+ dollarCurrency + " = "+ vcoinAmount + " " + vcoinCurrency );

		return wrapper;
	}

}
