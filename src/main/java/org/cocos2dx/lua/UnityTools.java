/*
 * Bridges a game engine layer, chosen by an integer game id, to native networking, SDK events,
 * payments and an embedded web view. SetGameID stores the id and also hands it to native code.
 * getGameContent, isUnityGame and isUnityGameStatic compare that id against GAME_TYPE ordinals.
 * The inherited lifecycle hooks report foreground or background to native code only when the id
 * matches UNITY3D. String entry points take one string argument and return an empty string, and
 * several post their real work to the UI or GL thread. The web view methods share curWebIndex,
 * which holds the index of the last created view, or -1 before any view is created.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.renvanex.sgs.BfsdkHelper;
import com.renvanex.sgs.Qh360SdkHelper;
import com.renvanex.sgs.SDKTool;
import com.renvanex.sgs.SdkHelper;
import com.obvivex.comlib.CommUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.utils.LifeHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnityTools extends LifeHelper{
    private static String TAG = "UnityTools";

    /**
     * Only ordinal() is used, so COCOS2DX is 0 and UNITY3D is 1 when compared with mGameId;
     * reordering the constants changes which id means which engine.
     */
    public enum GAME_TYPE{
        COCOS2DX,
        UNITY3D,
    }

    /**
     * Returns the Cocos2dxActivity context only when mGameId equals the COCOS2DX ordinal; every
     * other id, including UNITY3D, reaches the final return and yields null, so callers must
     * handle null.
     */
    public static Activity getGameContent(){
        if(mGameId == GAME_TYPE.COCOS2DX.ordinal()) {
            return Cocos2dxActivity.getContext();
        }else if(mGameId == GAME_TYPE.UNITY3D.ordinal()){
        }

        return null;
    }

    /**
     * Index of the web view created by ShowWebView; while it is negative, ReloadWebView and
     * CloseWebView do nothing.
     */
    public static int curWebIndex = -1;

    /**
     * Passes the SDK result to SdkHelper only when the game id is not UNITY3D; for UNITY3D ids the
     * result goes nowhere.
     */
    public static void onSdkExcuteResult(String jsonObj) {
        if (!isUnityGameStatic()) {//cocos
            SdkHelper.onExcuteResult(jsonObj);
        }
    }

    /**
     * Defaults to 0, which is the COCOS2DX ordinal, until SetGameID assigns it.
     */
    private static int mGameId;
    private static boolean mPaying = false;

    private static FrameLayout _unityLayout;
    private static View _splashView;

    public static native boolean onIsConnected();
    public static native void onStart(String inAdrr,int inPort);
    public static native void onSetGameID(int gameid);
    public static native void onStop();
    public static native void onSendHeartBeat();
    public static native void onSendMsg(byte[] inBuffer,int inBufferLen);
    /**
     * Receives 1 when the app goes to background (onPause) and 0 when it returns (onStart,
     * onResume).
     */
    public static native void ontBackgroud(int isbackgroud);

    private static String sTransferDatas = "";

    /**
     * Instance hook from LifeHelper that delegates to the static onSdkExcuteResult, so both paths
     * share the same game-id check.
     */
    @Override
    public void sdkExcuteResult(String jsonObj) {
        onSdkExcuteResult(jsonObj);
    }

    /**
     * Wraps data as JSON {"name":"unity_event","data":data} and hands it to SdkHelper on the GL
     * thread through runOnGLThread. The method returns "" at once, before the posted task runs,
     * and a JSONException inside the task is only printed.
     */
    public static String dispatcherCocosEvent(final String data) {

        SdkHelper.sActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject info = new JSONObject();
                    info.put("name", "unity_event");
                    info.put("data", data);
                    SdkHelper.onExecuteResultIsOnUiThread(info.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        return "";
    }

    public static String backActivity(String info){
        Log.i("AppActivity_test", "backActivity:" + info);



        return "";
    }

    public static void jumpToUnityActivity(String info){
        Log.i("AppActivity_test", "jumpToNewActivity");





    }

    /**
     * Visibility is changed inside a UI-thread task, and the method returns "" before that task
     * runs.
     */
    public static String hideUnitySplash(String info){

        CommUtils.sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("AppActivity_test", "hideUnitySplash1");

                // With no splash view set there is nothing to hide, so the task ends here.
                if(_splashView == null){
                    return;
                }

                Log.i("AppActivity_test", "hideUnitySplash2");

                // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                _splashView.setVisibility(View.INVISIBLE);


            }
        });

        return "";
    }

    public static String showUnitySplash(String info){

        return "";

    }

    public static String queryInventory(String info){

    return "";

    }

    public static String consumeProduct(String info){

        return "";

    }


    /**
     * The info argument is ignored; the stored sTransferDatas string is returned unchanged.
     */
    public static String getTransferDatas(String info){
        Log.i("AppActivity_test", "getTransferDatas");
        return sTransferDatas;

    }

    /**
     * Converts CommUtils.getSDKVersion() to its decimal string form; info is ignored.
     */
    public static String getSdkVersion(String info){
        return String.valueOf(CommUtils.getSDKVersion());
    }

    /**
     * Reports foreground (0) to native code only for UNITY3D games; cocos games make no native
     * call here.
     */
    public void onStart(Activity activity) {


        if(isUnityGame()){
            ontBackgroud(0);
        }

    }

    public void onRestart(Activity activity) {

    }

    public void onStop(Activity activity) {


    }

    public void onDestroy(Activity activity) {

    }

    /**
     * Reports background (1) to native code, only for UNITY3D games.
     */
    public void onPause() {

        if(isUnityGame()){
            ontBackgroud(1);
        }
    }

    /**
     * Reports foreground (0) again, the same as onStart.
     */
    public void onResume() {
        if(isUnityGame()){
            ontBackgroud(0);
        }
    }

    public void onNewIntent(Activity activity,Intent intent) {


    }


    public void onWindowFocusChanged(boolean hasFocus){
    }

    public void onConfigurationChanged(Configuration newConfig){


    }

    /**
     * Instance form of isUnityGameStatic, so code holding a LifeHelper can ask polymorphically;
     * both read the same static mGameId.
     */
    @Override
    public boolean isUnityGame() {
        return mGameId == GAME_TYPE.UNITY3D.ordinal();
    }

    public static boolean isUnityGameStatic(){
        return mGameId == GAME_TYPE.UNITY3D.ordinal();
    }

    /**
     * Expects JSON with string fields "event", "label" and "params" and passes them to
     * BfsdkHelper.event. If any field is missing, a JSONException is thrown and printed, and no
     * event is sent.
     */
    public static String uploadMoFangData(String info){

        try {
            JSONObject jsonObj = new JSONObject(info);
            BfsdkHelper.event(jsonObj.getString("event"), jsonObj.getString("label"), jsonObj.getString("params"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Parses info on the UI thread and dispatches on "eventKey". For "alipay" it passes
     * info.order_info, and for "doWeChatPay" it passes the info object as text along with -1.
     * "third_pay" expects info to be an array, "third_pay2" expects an object, and any other key
     * does nothing. Any exception, such as a wrong info shape, is only logged, and the method
     * returns "" before the task runs.
     */
    public static String gotoSdkEvent(final String info){

        Log.i("AppActivity_test", "gotPay:" + info);

        CommUtils.sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String eventKey;

                try {
                    JSONObject jsonObj = new JSONObject(info);

                    // Set before eventKey is read, so it becomes true even when the key is missing
                    // or unknown.
                    mPaying = true;
                    eventKey = jsonObj.getString("eventKey");

                    if (eventKey.equals("alipay")) {
                        SDKTool.doAlipay(jsonObj.getJSONObject("info").getString("order_info"));

                    } else if (eventKey.equals("doWeChatPay")) {

                        SDKTool.doWeChatPay(jsonObj.getJSONObject("info").toString(), -1);
                    }else if(eventKey.equals("third_pay")){
                        // Copies the JSON array into a String array of the same length; for
                        // example, ["a","b"] becomes {"a","b"} before it is handed to doSdkPay.
                        JSONArray infoArray = jsonObj.getJSONArray("info");
                        String[] strArr = new String[infoArray.length()];

                        for (int idx =0; idx < infoArray.length();idx++){
                            String str = infoArray.getString(idx);
                            strArr[idx] = str;
                        }

                        Qh360SdkHelper.doSdkPay(strArr);

                    }else if(eventKey.equals("third_pay2")){

                        Qh360SdkHelper.doSdkPayNew(jsonObj.getJSONObject("info").toString());

                    }

                } catch (Exception e) {

                    Log.d("TAG","onNewIntent error = " + e.getMessage());
                }
            }
        });

        return "";
    }

    //net interface
    public static void SendMsg(byte[] val,int id) {

        // The native send happens before logging; the log prints the byte array's identity string,
        // not its contents.
        onSendMsg(val,id);

        Log.i("netUnity", "SendMsg:" + val.toString());
    }

    public static void Start(String val,int id) {

        onStart(val,id);

        Log.i("netUnity", "Start:" + val + ":" + id);
    }
    public static void Stop() {

        onStop();
    }

    public static boolean IsConnected() {
        Log.i("netUnity", "IsConnected");

        return onIsConnected();
    }

    /**
     * Native code receives the id first, and then it is stored; getGameContent, isUnityGame and
     * the lifecycle hooks change behaviour only after this assignment.
     */
    public static void SetGameID(int val) {
        Log.i("SetGameID", "gameID" + val);

        onSetGameID(val);

        mGameId = val;
    }

    public static void SendHeartBeat() {

        onSendHeartBeat();
    }


    public static void netEvent(String val) {
        Log.i("netUnity", "netEvent:" + val);
    }


    public static void revMsg(byte[] val, int id) {
        Log.i("netUnity", "revMsg:" + val.toString());
    }


    public static int GetWebViewIndex() {
        return curWebIndex;
    }

    /**
     * Expects integer geometry fields next to "url". It closes any current view first, so only one
     * view is tracked. It then creates a view, records its index, sets the rectangle and loads the
     * URL. A missing field throws JSONException, which is printed, and no new view is created.
     */
    public static String ShowWebView(String info) {
        // {"url":...,"top":...,"left":...,"width":...,"height":...}

        CloseWebView("");
        try {
            JSONObject jsonObj = new JSONObject(info);

            String url = jsonObj.getString("url");
            int left = jsonObj.getInt("left");
            int top = jsonObj.getInt("top");
            int width = jsonObj.getInt("width");
            int height = jsonObj.getInt("height");

            int idx  = Cocos2dxWebViewHelper.createWebView();

            // Stored so that later ReloadWebView and CloseWebView calls address this view.
            curWebIndex = idx;

            Cocos2dxWebViewHelper.setWebViewRect(idx, left, top, width, height);
            Cocos2dxWebViewHelper.loadUrl(idx,url);

        }catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reloads the view at curWebIndex when that index is non-negative; info is ignored.
     */
    public static String ReloadWebView(String info){
        int index = curWebIndex;
        if(index >= 0){
            Cocos2dxWebViewHelper.reload(index);
        }
        return "";
    }

    /**
     * Removes the view at curWebIndex when that index is non-negative; curWebIndex itself is left
     * unchanged here.
     */
    public static String CloseWebView(String info){

        int index = curWebIndex;
        if(index >= 0){
            Cocos2dxWebViewHelper.removeWebView(index);
        }

        return "";
    }

}
