/*
 * Takes a one-time snapshot of SIM state for the phone's first two slots. getInstance asks
 * TelephonyManager for the slot count and the SIM states. It reads each active subscription's IMSI
 * through a TelephonyManager tied to that subscription, and the getters return the stored values.
 */
package com.vt.vits.vits;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/** The state and IMSI of the phone's two SIM slots. */
public class TelephonyInfo {
	private String imsiSIM1, imsiSIM2;
	private boolean isSIM1Ready, isSIM2Ready, isDualSIM;

	public static TelephonyInfo getInstance(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		TelephonyInfo info = new TelephonyInfo();
		info.isDualSIM = telephonyManager.getPhoneCount() > 1;
		info.isSIM1Ready = telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
		// Slot 1 is queried only on a phone that reports more than one slot; otherwise it stays
		// not ready and its IMSI stays null.
		info.isSIM2Ready = info.isDualSIM && telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
		info.imsiSIM1 = imsi(context, telephonyManager, 0);
		info.imsiSIM2 = info.isDualSIM ? imsi(context, telephonyManager, 1) : null;
		return info;
	}

	// The IMSI of the subscription in the slot, or null where there is none or the system keeps it back.
	private static String imsi(Context context, TelephonyManager telephonyManager, int slot) {
		try {
			SubscriptionInfo subscription = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
			// createForSubscriptionId ties getSubscriberId to this slot's subscription rather than
			// to the default one.
			return subscription == null ? null
					: telephonyManager.createForSubscriptionId(subscription.getSubscriptionId()).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public String getImsiSIM1() { return imsiSIM1; }
	public String getImsiSIM2() { return imsiSIM2; }
	public boolean isSIM1Ready() { return isSIM1Ready; }
	public boolean isSIM2Ready() { return isSIM2Ready; }
	public boolean isDualSIM() { return isDualSIM; }
}
