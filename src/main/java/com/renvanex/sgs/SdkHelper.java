/*
 * Sets up crash reporting and map and location privacy flags, exposes policy-agreement and version
 * setters to Lua, and copies a video into a folder on external storage and registers it with the
 * media gallery. Video saving follows the pattern used in SDKTool: the Lua callback ID is stored,
 * a what=5 Message goes to handler, and doSaveVideoToPhotoGallery reports back through
 * callSaveVideoToPhotoGalleryResult on the GL thread. SIM state is pushed to a listener that stays
 * registered until removeSimInfoListener, instead of being released after one call. init must run
 * first, because every method here reads sActivity.
 */
package com.renvanex.sgs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.renvanex.sgs.map.AMapHelper;
import com.obvivex.analyticssdk.BaseSdk;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

import pub.db.policylib.Policy;

public class SdkHelper {

    public static Cocos2dxActivity sActivity;

    /**
     * Pending one-shot Lua callback for a video save; -1 means none.
     */
    private static int saveVideoToPhotoGalleryCallFuncId = -1;

    /**
     * Persistent Lua listener for SIM state; it is released only by removeSimInfoListener.
     */
    private static int simCallFuncId = -1;

    /**
     * Implemented in native code; calling any of these before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void onExcuteHandlerResult(int type, String info);
    public static native void onExcuteResult(String info);

    public static native void onExecuteResultIsOnUiThread(String info);

    public static native String onGetAppFlistVersion(String buildVersion);
    public static native String onMD5Flow(String data);

    public static native byte[] onEncrypt(String data);

    public static native String onBase64AndDecrypt(String data);

    /**
     * The AMap privacy show and agree flags are set before AMapHelper.init runs. The crash
     * reporter is initialised before the device model and ID are attached to it.
     */
    public static void init(Cocos2dxActivity act) {
        sActivity = act;
        AMapLocationClient.updatePrivacyShow(sActivity, true, true);
        AMapLocationClient.updatePrivacyAgree(sActivity, true);
        AMapUtilCoreApi.setCollectInfoEnable(false);
        AMapHelper.init(act);
        CrashReport.initCrashReport(sActivity, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setDeviceModel(sActivity, PSNative.getDeviceModel());
        CrashReport.setDeviceId(sActivity, PSNative.getOpenUDID());
    }

    /**
     * Sets the crash reporter's device ID again from PSNative.getOpenUDID(); it depends on init
     * having set sActivity.
     */
    public static void initSDK(){
        CrashReport.setDeviceId(sActivity, PSNative.getOpenUDID());
    }

    public static boolean isAgreement(){
        return Policy.getInstance().hasShowRule(sActivity);
    }

    public static void setAgreement(boolean agree){
        Policy.getInstance().putShowRule(sActivity, agree);
    }

    public static void onSaveInstanceState(Bundle outState){
        AMapHelper.onSaveInstanceState(outState);
    }

    /**
     * Pushes the same version name to both the analytics environment and the crash reporter.
     */
    public static void setAppVersion(String versionName){
        Log.i("SdkHelper", "更新sdk版本号versionName=" + versionName);
        BaseSdk.setEnvironment(sActivity, versionName);
        CrashReport.setAppVersion(sActivity, versionName);
    }

    /**
     * Replaces any pending save callback; videoInfo must be a JSON string with "title" and
     * "filepath", which doSaveVideoToPhotoGallery parses.
     */
    public static void saveVideoToPhotoGallery(final String videoInfo, int luaFunId){
        if(saveVideoToPhotoGalleryCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(saveVideoToPhotoGalleryCallFuncId);
            saveVideoToPhotoGalleryCallFuncId = -1;
        }
        Message msg = new Message();
        msg.what = 5;
        msg.obj = videoInfo;
        handler.sendMessage(msg);
        saveVideoToPhotoGalleryCallFuncId = luaFunId;
    }

    /**
     * Only the first registration is kept. For example, registering 5 and then 7 keeps 5 and
     * releases 7 at once, so the extra Lua reference is not held.
     */
    public static void registerSimInfoListener(int funcId){
        if(simCallFuncId < 0){
            simCallFuncId = funcId;
        }else{
            Cocos2dxLuaJavaBridge.releaseLuaFunction(funcId);
        }
    }

    public static void removeSimInfoListener(){
        if(simCallFuncId > 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(simCallFuncId);
            simCallFuncId = -1;
        }
    }

    public static void androidLog(String log){
        Log.i("SdkHelper", "androidLog=" + log);
    }

    public static void callSaveVideoToPhotoGalleryResult(final int resultStatus, final String resultMsg){
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "save_video_to_photo_gallery");
                        json.put("resultStatus", resultStatus);
                        json.put("resultMsg", resultMsg);
                        if (saveVideoToPhotoGalleryCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(saveVideoToPhotoGalleryCallFuncId, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(saveVideoToPhotoGalleryCallFuncId);
                            saveVideoToPhotoGalleryCallFuncId = -1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is called but not released, so every state change reaches the same Lua function
     * until removeSimInfoListener.
     */
    public static void callSimInfoResult(int simState){
        try {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("name", "sim_info");
                        json.put("simState", simState);
                        if (simCallFuncId > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(simCallFuncId, json.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Runs the whole file copy and media insert on this handler's thread.
                case 5:{
                    String info = (String)msg.obj;
                    doSaveVideoToPhotoGallery(info);
                    break;
                }
            }
        }
    };

    /**
     * Any exception, such as a missing JSON key or an unreadable source, ends in
     * callSaveVideoToPhotoGalleryResult(-1, "失败"). Success is reported only after the media scan
     * completes.
     */
    private static void doSaveVideoToPhotoGallery(String info){
        String title = null;
        String filepath = null;
        try {
            JSONObject infoJson = new JSONObject(info);
            title = infoJson.getString("title");
            filepath = infoJson.getString("filepath");

            // mkdir creates only this one level directly under the external storage root; title is
            // used as the file name inside it.
            final File root = new File(Environment.getExternalStorageDirectory(), "三国杀");
            if(!root.exists()){
                root.mkdir();
            }
            final File file = new File(root, title);

            InputStream inputStream = null;

            // An "assets/" prefix reads from the APK's assets. For example, "assets/video/a.mp4"
            // opens "video/a.mp4" through the AssetManager; any other path is opened as a plain
            // file.
            if(filepath.startsWith("assets/")){
                inputStream = sActivity.getAssets().open(filepath.substring("assets/".length()));
            }else{
                inputStream = new FileInputStream(new File(filepath));
            }

            Boolean needSave = true;
            FileOutputStream fos;

            // 目标文件已存在且内容相同则不再写入；否则重新打开已被读完的源流
            if (file.exists()) {
                // GetFileMd5 reads each stream to the end and closes it, so when the hashes differ
                // the source has to be reopened before copying.
                if (GetFileMd5(inputStream).equals(GetFileMd5(new FileInputStream(file)))) {
                    needSave = false;
                }else{
                    if(filepath.startsWith("assets/")){
                        inputStream = sActivity.getAssets().open(filepath.substring("assets/".length()));
                    }else{
                        inputStream = new FileInputStream(new File(filepath));
                    }
                }
            }

            // When the contents are equal the copy is skipped, but the file is still inserted into
            // MediaStore and scanned below.
            if (needSave) {
                fos = new FileOutputStream(file);
                byte[] buf = new byte[4112];
                int len = 0;
                while (true) {
                    len = inputStream.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                inputStream.close();
                fos.flush();
                fos.close();
            }

            long current = System.currentTimeMillis();
            ContentResolver image_resolves = sActivity.getContentResolver();
            ContentValues descriptions = new ContentValues();
            descriptions.put(MediaStore.Video.VideoColumns.TITLE, file.getName());
            descriptions.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
            descriptions.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            descriptions.put(MediaStore.Video.VideoColumns.DATE_TAKEN, current);
            descriptions.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, current);
            descriptions.put(MediaStore.Video.VideoColumns.DATE_ADDED, current);
            // A new media row is inserted on every call, whether or not the file was copied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // from Android 10 the media store fills _data, refusing it from apps
                descriptions.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
            }
            descriptions.put(MediaStore.Video.VideoColumns.SIZE, file.length());

            image_resolves.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, descriptions);

            // The one-element array lets the anonymous client reach the connection it is passed to
            // and clear it in onScanCompleted.
            final MediaScannerConnection[] mScanner = { null };
            if (mScanner[0] == null) {
                mScanner[0] = new MediaScannerConnection(sActivity, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        mScanner[0].scanFile(file.getAbsolutePath(), "video/mp4");
                    }

                    @Override
                    public void onScanCompleted(String arg0, Uri arg1) {
                        // Completions for other paths are ignored; only this file's completion
                        // disconnects, broadcasts the scan intent and reports status 0.
                        if (arg0.equals(file.getAbsolutePath())) {
                            mScanner[0].disconnect();
                            mScanner[0] = null;
                            sActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, arg1));
                            callSaveVideoToPhotoGalleryResult(0, "成功");
                        }
                    }
                });
                // Scanning starts only after connect() leads to onMediaScannerConnected.
                mScanner[0].connect();
            }
        }catch (Exception e){
            e.printStackTrace();
            callSaveVideoToPhotoGalleryResult(-1, "失败");
        }
    }

    /**
     * Hashes the stream in 4112-byte chunks and closes it. BigInteger(1, …) treats the digest as
     * positive, and toString(16) drops leading zeros, so a digest starting 0x0a gives a string
     * starting "a". Both compared sides use this same formatting.
     */
    public static String GetFileMd5(InputStream is) {
        BigInteger bi = null;
        try {
            is.available();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bb = new byte[4112];
            int bytes = 0;
            while ((bytes = is.read(bb)) != -1) {
                md.update(bb, 0, bytes);
            }
            is.close();
            // 摘要转换为大整数，返回16进制字符串
            byte[] b = md.digest();
            bi = new BigInteger(1, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bi.toString(16);
    }
}
