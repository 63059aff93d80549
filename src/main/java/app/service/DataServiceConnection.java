/*
 * Keeps YkSafeUtils.dataCollectService in step with the binding: it is set on connect before
 * initService runs, and cleared on disconnect.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calnelor.jiagu.YkSafeUtils;
import com.calnelor.jiagu.service.DataCollectService;

/**
 * Once DataCollectService is bound, hands it to YkSafeUtils and starts the SDK.
 */
public final class DataServiceConnection implements ServiceConnection {
    public final YkSafeUtils utils;

    public DataServiceConnection(YkSafeUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Set first so initService can reach the service; a binder of any other type throws
        // ClassCastException.
        utils.dataCollectService = ((DataCollectService.DataBinder) service).getService();
        utils.initService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Stays null until a reconnect.
        utils.dataCollectService = null;
    }
}
