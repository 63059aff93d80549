/*
 * Single no-argument onBack callback; implementers decide what going back does.
 */
package com.calnelor.video.callback;

public interface OnPersonalInfoCallback {

    void onBack();
}
