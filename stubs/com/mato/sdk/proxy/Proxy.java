package com.mato.sdk.proxy;

import android.content.Context;

/** Stand-in for the network accelerator SDK: there is no accelerator, so it never starts and offers no proxy. */
public class Proxy {
	public static boolean start(Context context) {
		return false;
	}

	public static void stop() {
	}

	public static Address getAddress() {
		return null;
	}
}
