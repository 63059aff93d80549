package com.calnelor.fingerprint;

/**
 * Told the device token once the backend has issued it.
 */
public interface IFingerListener {
    void onFingerDevice(String token);
}
