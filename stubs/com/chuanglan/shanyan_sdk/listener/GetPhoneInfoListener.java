package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the one-tap login SDK's listener (see com.chuanglan.shanyan_sdk.OneKeyLoginManager).
 */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
