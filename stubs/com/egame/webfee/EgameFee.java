package com.egame.webfee;

import android.content.Context;

/** Stand-in for the carrier SMS billing SDK: nothing can be paid, so every payment fails. */
public class EgameFee {
	static EgameFeeResultListener listener;

	public static void init(Context context, EgameFeeResultListener l, int gameId, String cpCode,
			String serviceCode) {
		listener = l;
	}

	public static void payBySms(int gameUserId, int money, boolean useSmsConfirm) {
		if (listener != null) {
			listener.egameFeeFailed();
		}
	}
}
