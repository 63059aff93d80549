/*
 * Wraps the SDK core as the completion listener given to each InnerUtils check in the loop.
 */
package app.probe;

import app.service.EventListener;

public final class CheckTaskCallback implements EventListener {

    public final SafeSdkCore sdk;

    public CheckTaskCallback(SafeSdkCore sdk) {
        this.sdk = sdk;
    }

}
