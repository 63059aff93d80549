/*
 * Dispatches the SDK's work on the given looper, which is the main looper in SafeSdkCore. Message
 * 2 sends the env report. Message 1 posts the config request, starts fingerprint init and launches
 * the check loop. Message 3 runs ExtDataTask. Longer work goes to a new single-thread executor
 * that is shut down at once, so the queued task still runs and the thread ends after it.
 */
package app.probe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import norvera.Logger;
import app.net.AppCredentials;
import app.net.SignedHttpClient;

import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.YkSafeUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proto.ProtoEnvInfo;
import proto.ProtoEnvInfoBuilder;

public final class SdkHandler extends Handler {

    public final SafeSdkCore sdk;

    public SdkHandler(SafeSdkCore sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.logDebug("sdkcore", "MyHandler msg = " + msg.what);

        switch (msg.what) {
            // Queued by FingerListener 12 seconds after the token arrives.
            case 2:
                sdk.sendEnvData();
                break;
            case 1: {
                // Builds the proto from the default instance with the package name, defaults and
                // custom params, then encodes it like the env report.
                ProtoEnvInfoBuilder builder = ProtoEnvInfo.DEFAULT_INSTANCE.toBuilder();
                builder.setPackageName(sdk.context.getPackageName());
                builder.setDefaults();
                builder.setCustomParams(YkSafeUtils.CUSTOMPARAMS);
                if (Host.isShowProtoLog) {
                    Logger.logDebug("sdkcore", "builder.build() = " + builder.build());
                }
                byte[] protoBytes = builder.build().toByteArray();
                String body = sdk.utils.p9(sdk.utils.p8(protoBytes));
                if (SignedHttpClient.instance == null) {
                    SignedHttpClient.instance = new SignedHttpClient();
                }
                SignedHttpClient.instance.sendJsonPost(Host.HOST + "msg/v1/ap/a", body, new ConfigDataCallback(sdk));
                String appId = AppCredentials.appKey;
                String appKey = AppCredentials.appSecret;
                // FingerListener's token callback later queues message 2, so the env report
                // follows init.
                sdk.fingerPrint.init(appId, appKey, new FingerListener(sdk, sdk.deviceListener));
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new CheckTaskStarter(sdk));
                // shutdown refuses new tasks but lets CheckTaskStarter finish, and that task hands
                // the loop to the core's own executor.
                service.shutdown();
                break;
            }
            case 3: {
                ExecutorService service = Executors.newSingleThreadExecutor();
                // Runs ExtDataTask off the handler thread in the same way.
                service.execute(new ExtDataTask(sdk));
                service.shutdown();
                break;
            }
            // Unknown codes are ignored after the debug log.
            default:
                break;
        }
    }
}
