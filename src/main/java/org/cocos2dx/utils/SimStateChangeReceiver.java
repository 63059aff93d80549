/*
 * Tracks whether the SIM is usable. Each SIM_STATE_CHANGED broadcast is reduced to valid (state
 * READY) or invalid (any other state), and the receiver acts only when that differs from the value
 * kept in simState. On a change it stores the new value, clears ShanYanUtils' stored phone info if
 * the SIM became invalid, and reports 1 or 0 through SdkHelper.callSimInfoResult. A single
 * instance from InstanceHolder is registered and unregistered, so the last state persists between
 * registrations.
 */
package org.cocos2dx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.renvanex.sgs.SdkHelper;
import com.renvanex.sgs.shanyan.ShanYanUtils;

public class SimStateChangeReceiver extends BroadcastReceiver {

	private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
	private static final int SIM_VALID = 1;
	private static final int SIM_INVALID = 0;

	/**
	 * Starts invalid, so a first broadcast reporting READY triggers a callback, while a first
	 * non-READY broadcast does not.
	 */
	private int simState = SIM_INVALID;

	private int getSimState() {
		return simState;
	}

	private void setSimState(int simState) {
		this.simState = simState;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(ACTION_SIM_STATE_CHANGED)) {
			boolean bRet = false;
			TelephonyManager telMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telMgr.getSimState();
			
			switch (simState) {
			case TelephonyManager.SIM_STATE_READY:
				bRet = true;
				break;
			default:
				bRet = false;
				break;
			}

			int state = bRet ? SIM_VALID : SIM_INVALID;

			// Consecutive broadcasts with the same outcome produce no callback; for example,
			// ABSENT followed by NOT_READY both map to 0.
			if (state != getSimState()) { // Valid Status Change
				setSimState(state);

				if (state == SIM_INVALID) {
					ShanYanUtils.getInstance().setSyPhoneInfo(null);
				}
				SdkHelper.callSimInfoResult(state);
			}
		}
	}

	public static void registerReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter(ACTION_SIM_STATE_CHANGED);
		context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
	}

	public static void unRegisterReceiver(Context context) {
		context.unregisterReceiver(InstanceHolder.INSTANCE);
	}

	private static class InstanceHolder {
		private static final SimStateChangeReceiver INSTANCE = new SimStateChangeReceiver();
	}

}
