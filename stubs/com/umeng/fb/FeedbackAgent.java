package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng feedback SDK: there is no feedback service, so nothing opens. */
public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		Log.d("FeedbackAgent", "feedback service not available");
	}
}
