package app.probe;

import norvera.ErrorListener;
import norvera.Logger;

/**
 * Only logs the repack upload outcome. Neither success nor failure changes any state.
 */
public final class RepackCallback implements ErrorListener{
    @Override
    public void onException(Exception e) {
        Logger.logDebug("sdklog", " sendRepackData onFailed e = " + e);
    }

    @Override
    public void onMessage(String res) {
        Logger.logDebug("sdklog", "sendRepackData onResponse res = " + res);
    }
}
