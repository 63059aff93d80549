package com.calnelor.jiagu;

/**
 * The host app's listener: gets the device token once the backend has issued it.
 */
public interface IDeviceListener {
    void onDeviceData(String token);
}
