/*
 * Supplies the bank grid with one icon cell per bank, indexed by position into BankPaymentPage's
 * static arrays. Items and ids are just the position.
 */
package com.pelleren.vtcid.lib.vcoin.bank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelleren.vtcid.lib.common.UiFactory;

public final class BankGridAdapter extends BaseAdapter {
	private Context context;
	private BankPaymentPage owner;

	public BankGridAdapter(BankPaymentPage owner, Context ctx) {
		this.owner = owner;
		context = ctx;
	}

	@Override
	public final int getCount() {
		// The count comes from bankCodes, the array bankIcons and bankNames follow.
		return BankPaymentPage.bankCodes.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ImageView imageView = null;
		// A fresh cell is sized 140 by 60 dp with 5 dp padding on each side. A recycled view
		// already has these settings and only gets a new drawable.
		if (view == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(UiFactory.dpToPx(140, owner.activity), UiFactory.dpToPx(60, owner.activity)));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(UiFactory.dpToPx(5, owner.activity), UiFactory.dpToPx(5, owner.activity), UiFactory.dpToPx(5, owner.activity), UiFactory.dpToPx(5, owner.activity));
		} else {
			imageView = (ImageView) view;
		}
		// bankIcons must hold at least as many entries as bankCodes, in the same order, or this
		// get fails for the last positions.
		imageView.setImageDrawable((Drawable)BankPaymentPage.bankIcons.get(position));
		return imageView;
	}
}
