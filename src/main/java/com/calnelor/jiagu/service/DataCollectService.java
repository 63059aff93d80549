package com.calnelor.jiagu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.probe.SafeSdkCore;

/**
 * Bound service that keeps the running SDK core while YkSafeUtils is bound to it.
 */
public class DataCollectService extends Service {
    public SafeSdkCore sdk;

    /**
     * Hands the bound service to a client in the same process.
     */
    public final class DataBinder extends Binder {
        public DataCollectService getService() {
            return DataCollectService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DataBinder();
    }
}
