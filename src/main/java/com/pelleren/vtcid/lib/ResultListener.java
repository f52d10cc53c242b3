/*
 * Callback contract that delivers a result code together with a CardInfo.
 */
package com.pelleren.vtcid.lib;

import com.pelleren.vtcid.lib.vcoin.bank.CardInfo;

public interface ResultListener {

	public abstract void onResult(int resultCode, CardInfo info);

}
