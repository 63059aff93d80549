/*
 * Wraps a one-key phone login SDK: it stores the activity and app id, starts SDK init once both
 * are present, and forwards phone-info and token results to SDKTool callbacks. init and setAppId
 * can arrive in either order, because each calls initSYSdk, which starts the SDK only when both
 * values are set and the isSYinit flag is clear. After init, phone info is fetched. On code 1022
 * it is cached as JSON in the static syPhoneInfo and success code 0 is reported; any other code
 * reports -1 with the raw result. getSYPhoneToken picks the login or authentication flow by type.
 */
package com.renvanex.sgs.shanyan;

import android.util.Log;

import com.renvanex.sgs.SDKTool;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class ShanYanUtils {
    /**
     * Stays null until setAppId runs, and initSYSdk will not start the SDK while it is null.
     */
    private static String APP_ID;
    private static ShanYanUtils instance;
    private static Cocos2dxActivity sActivity;
    public static JSONObject syPhoneInfo;
    /**
     * Starts at 2 and is changed to 3 only inside setAppId.
     */
    public static int loginType=2;
    private final String TAG = ShanYanUtils.class.getSimpleName();
    /**
     * Set before SDK init begins, so later calls to init or setAppId never start init a second
     * time, whatever the init result turns out to be.
     */
    private static boolean isSYinit=false;
    private ShanYanUtils(){

    }
    public static ShanYanUtils getInstance(){
        if(instance == null){
            instance = new ShanYanUtils();
        }
        return instance;
    }
    public static void init(Cocos2dxActivity activity){
        sActivity = activity;
        initSYSdk();
    }
    static private void initShanyanSDK(){
        OneKeyLoginManager.getInstance().setDebug(false);
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(10);
        try {
            OneKeyLoginManager.getInstance().init(sActivity, APP_ID, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                        // Pre-fetch phone info once the SDK reports its init status
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                try {
                                    // Only 1022 is treated as success. If the JSON fails to parse,
                                    // the exception is caught below and no result reaches SDKTool.
                                    if(1022==code){
                                        getInstance().setSyPhoneInfo(new JSONObject(result));
                                        SDKTool.callSYInitSdkResult(0,"成功");
                                    }else{
                                        SDKTool.callSYInitSdkResult(-1,result);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * type 1 uses loginAuth and any other type uses startAuthentication. Both hand type and
     * purpose back unchanged, with the SDK code and raw result, so the caller can match each
     * response to its request.
     */
    static public void getSYPhoneToken(final int type,final int purpose){
        if(type==1){
            OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
                @Override
                public void getLoginTokenStatus(int code, String result) {
                    SDKTool.callSYTokenResult(type,purpose,code,result);
                }
            });
        }else{
            OneKeyLoginManager.getInstance().startAuthentication(new AuthenticationExecuteListener() {
                @Override
                public void authenticationRespond(int code, String result) {
                    SDKTool.callSYTokenResult(type,purpose,code,result);
                }
            });
        }
    }
    /**
     * Same logic as the fetch made during init, but it reports through callSYPhoneInfoResult, so
     * the caller can refresh the cached info later.
     */
    static public void getPhoneInfo(){
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                try {
                    if(1022==code){
                        getInstance().setSyPhoneInfo(new JSONObject(result));
                        SDKTool.callSYPhoneInfoResult(0,"成功");
                    }else{
                        SDKTool.callSYPhoneInfoResult(-1,result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Writes the static field, so every reader of syPhoneInfo sees this value.
     */
    public void setSyPhoneInfo(JSONObject phoneInfo) {
        this.syPhoneInfo = phoneInfo;
    }
    public JSONObject getSyPhoneInfo() {
        return this.syPhoneInfo;
    }
    /**
     * For example, if this runs before init(activity), sActivity is still null and initSYSdk does
     * nothing until init calls it again. A null id throws at equals.
     */
    static public void setAppId(String id){
        if(id.equals("YOUR_SHANYAN_APP_ID")){
            loginType=3;
        }
        APP_ID=id;
        initSYSdk();
    }
    static public void initSYSdk(){
        if(!isSYinit&&sActivity!=null&&APP_ID!=null){
            Log.i("ShanYanUtils","initSYSdk");
            isSYinit=true;
            initShanyanSDK();
        }
    }
}
