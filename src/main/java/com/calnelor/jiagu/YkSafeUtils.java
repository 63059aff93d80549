/*
 * Public entry point of the safety SDK: a lazily created singleton that stores the app
 * credentials, binds DataCollectService and sends calls to that service's SafeSdkCore. The
 * expected order is getInstance(context), then init, then the send and token methods. These log an
 * error and return early while dataCollectService is null, and this class never assigns that field
 * except to clear it. initService stops any existing core and starts a new one. destory unbinds
 * and resets state so a later init binds again. getSgsExceptData hashes the app's signing
 * certificate and hands it to a native check.
 */
package com.calnelor.jiagu;

import app.probe.SafeSdkCore;

import app.net.AppCredentials;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calnelor.jiagu.service.DataCollectService;

import app.service.DataServiceConnection;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.device.EnvDataCollector;

import norvera.Logger;
import norvera.CrashHandler;

import app.device.PackageScanner;

import org.json.JSONException;
import org.json.JSONObject;

public class YkSafeUtils {
    /**
     * Created once per instance and reused, because unbindService must receive the same connection
     * object that bindService got.
     */
    private ServiceConnection connection;
    private Intent serviceIntent;
    public DataCollectService dataCollectService;
    public static String TAG = "YkSafe";
    public static String CUSTOMPARAMS = "";

    private Context context;
    /**
     * Remembers which context did the binding, since getInstance overwrites context on every call
     * and unbinding must go to the binding context.
     */
    private Context boundContext;

    public YkSafeUtils(){
        connection = new DataServiceConnection(this);
    }
    private static YkSafeUtils instance;

    /**
     * Not synchronized, and every call replaces the stored context, so the last caller's context
     * is used from then on.
     */
    public static YkSafeUtils getInstance(Context context){
        if(instance == null){
            instance = new YkSafeUtils();
        }
        instance.context = context;
        return instance;
    }


    /**
     * 初始化安全sdk
     */
    public void  init(String appKey, String appSecret, IDeviceListener listener) {
        AppCredentials.appKey = appKey;
        AppCredentials.appSecret = appSecret;
        // Replaces the process-wide default handler for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        this.listener = listener;
        Logger.logError("dalralor", "init serviceIntent = " + serviceIntent);
        // The first init binds the service, creating it if needed. A later init, while the service
        // is still bound, rebuilds the core through initService instead.
        if(serviceIntent == null) {
            serviceIntent = new Intent(context, DataCollectService.class);
            boundContext = context;
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }else{
            initService();
        }
    }


    public void sendEnvData(){
        if(dataCollectService == null) {
            Logger.logError(TAG, "YkSafe sdk not init");
            return;
        }
        dataCollectService.sdk.sendEnvData();
    }

    public void sendRepackData(){
        if(dataCollectService == null) {
            Logger.logError(TAG, "YkSafe sdk not init");
            return;
        }
        dataCollectService.sdk.sendRepackData();
    }

    public static void setCustomParams(String customParams){
        CUSTOMPARAMS = customParams;
    }
    public static void setLogEnable(boolean enable){
        Logger.debugEnabled = enable;
    }

    /**
     * 获取当前包合法性校验参数
     * @return 非""情况下判为包异常需捕获并做相应处理
     */
    public String getSgsExceptData() {
        // Stays "" when the native check accepts the package and signature. Otherwise it becomes
        // JSON such as {"p":"<package>","s":"<fingerprint>"}.
        String exceptPackages = "";
        String currentUserPackage = context.getPackageName();
        String sgsText = "";
        try {
            Context context = this.context;
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Only the first signing certificate is hashed.
            md.update(signatures[0].toByteArray());
            byte[] sha1Hash = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : sha1Hash) {
                // Each byte becomes two uppercase hex digits and a colon. Bytes 0x0A and 0xFF give
                // "0A:FF:", and trimming the last colon leaves "0A:FF". A 20-byte SHA-1 digest
                // gives 59 characters.
                sb.append(String.format("%02X:", b));
            }
            sb.deleteCharAt(sb.length() - 1);
            String currentSignature = sb.toString();
            sgsText = currentSignature;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        InnerUtils utils = new InnerUtils();
        boolean result = utils.b1(currentUserPackage, sgsText);
        if(!result){
            JSONObject packageJson = new JSONObject();
            try {
                packageJson.put("p", currentUserPackage);
                packageJson.put("s",sgsText);
                exceptPackages = packageJson.toString();
            } catch (JSONException e) {
            }
        }
        return exceptPackages;
    }

    /**
     * 获取token
     */
    public String getToken(){
        if(dataCollectService == null) {
            Logger.logError(TAG, "YkSafe sdk not init");
            return "";
        }
        SafeSdkCore sdk = dataCollectService.sdk;
        // token为空时才向SDK获取并缓存
        if (TextUtils.isEmpty(AppCredentials.userToken)) {
            AppCredentials.userToken = sdk.fingerPrint.getToken();
        }
        return AppCredentials.userToken;
    }

    private IDeviceListener listener;
    public final void initService(){
        Logger.logDebug("dalralor", "initService dataCollectService = " + dataCollectService);
        // Does nothing until the service has been connected.
        if(dataCollectService != null){
            Logger.logDebug("dalralor", "DataCollectService onDestroy");
            // 停止旧SDK的采集与检测任务
            SafeSdkCore oldSdk = dataCollectService.sdk;
            if (oldSdk != null) {
                Logger.logDebug("dalralor", "DataCollect stopCollecting");
                EnvDataCollector envDataCollector = oldSdk.envHolder;
                if (envDataCollector != null) {
                    PackageScanner packageScanner = envDataCollector.scanner;
                    if (packageScanner != null) {
                        ArrayList packageList = packageScanner.packages;
                        if (packageList != null) {
                            packageList.clear();
                            // Clears the list and drops the reference, so the old scanner keeps no
                            // package entries.
                            packageScanner.packages = null;
                        }
                    }
                }
                Handler handler = oldSdk.handler;
                if (handler != null) {
                    // A null token removes every pending callback and message. Clearing the field
                    // also stops the old core's results from reporting, as InnerUtils checks the
                    // handler.
                    handler.removeCallbacksAndMessages(null);
                    oldSdk.handler = null;
                }
                ExecutorService executorService = oldSdk.executor;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and discards the ones still queued.
                    executorService.shutdownNow();
                }
                Logger.logDebug("dalralor", "stopCheckTask = " + oldSdk.checkTask);
                Future checkTask = oldSdk.checkTask;
                if (checkTask != null && !checkTask.isDone()) {
                    // cancel(true) interrupts the check if it is running.
                    oldSdk.checkTask.cancel(true);
                }
            }
            // 重建SDK并发送启动消息
            SafeSdkCore sdk = new SafeSdkCore(context, listener);
            dataCollectService.sdk = sdk;
            // The SafeSdkCore constructor must have set handler, or this line throws
            // NullPointerException.
            Message message = sdk.handler.obtainMessage();
            message.what = 1;
            sdk.handler.sendMessage(message);
        }
    }
    public void destory(){
        // Acts only after a bind by this instance, so a second call does nothing.
        if(serviceIntent != null && boundContext != null) {
            boundContext.unbindService(connection);
            boundContext = null;
            dataCollectService = null;
            serviceIntent = null;
            Logger.logError("dalralor", "serviceIntent = " + serviceIntent);
        }
    }
}
