/*
 * Static entry points for hosting apps: setup calls, an online switch, two login flows and
 * launching VideoMainActivity. Both logins post to the same login endpoint through a BaseClient
 * subclass. When the user is non-null, they write the id, token and user into DataStorageUtils,
 * which TokenInterceptor later reads for the Authorization header. The token login reports to an
 * ILoginListener and uses inRequest to refuse overlapping calls. The phone flow first sends an SMS
 * request, then logs in, then opens the video screen. The Toast and startActivity calls in
 * onNext-driven callbacks rely on BaseClient observing on the main thread.
 */
package com.calnelor.video.globe;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnelor.video.constants.HttpConstants;
import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.LiveSdkApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Retrofit;
import io.reactivex.Flowable;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.UserInfoEntity;
import com.calnelor.video.model.req.LoginBody;
import com.calnelor.video.utils.BaseAppUtils;
import com.calnelor.video.utils.DataStorageUtils;
import com.calnelor.video.view.activity.VideoMainActivity;

public class VideoAppUtils {
    /**
     * Set when a token login starts and cleared in both outcome callbacks. The no-network path
     * also clears it, because HttpResultSubscriber.onStart reports through onFailure.
     */
    public static boolean inRequest;

    /**
     * 初始化短视频sdk
     */
    public static void init(Context context) {
        // Must run before any request, because HttpResultSubscriber.onStart checks connectivity
        // with the context BaseAppUtils holds.
        BaseAppUtils.init(context);
    }

    /**
     * Glide模块开关，true：打开，false：关闭（仅在Glide初始化前生效）
     *
     * @param isOpen
     */
    public static void setModulesEnabled(boolean isOpen) {
        // Once Glide has been set up the call is skipped, so a late call changes nothing and
        // raises no error.
        if (!Glide.isSetup()) {
            Glide.setModulesEnabled(isOpen);
        }
    }

    public static void setIsOnline(boolean isOnline) {
        // Only takes effect before the first BaseClient is constructed, because the shared
        // Retrofit's base URL and the logging level are fixed at that moment and never rebuilt.
        HttpConstants.isOnline = isOnline;
    }

    public static void login(String token, ILoginListener listener) {
        // A call made while a token login is still running returns here, and its listener is never
        // called.
        if (inRequest) {
            return;
        }
        inRequest = true;
        new BaseClient<HttpResult<UserInfoEntity>>() {
            @Override
            public Flowable<HttpResult<UserInfoEntity>> getApiFlowable(Retrofit retrofit) {
                // Sends the token where the phone flow sends the SMS code, with an empty phone and
                // a third argument of 5 instead of 0.
                LoginBody body = new LoginBody("", token, 5);
                return retrofit.create(LiveSdkApi.class).loginBySmsCode(body);
            }
        }.getNetFlowable().subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onFailure(int code, Throwable e) {
                // Cleared before notifying, so the listener may start another login from its own
                // callback.
                inRequest = false;
                if (listener != null) {
                    listener.onFailed(code, e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserInfoEntity data, long now) {
                inRequest = false;
                // A null user skips storage, but the listener is still told of success.
                if (data != null) {
                    long userId = data.getUserId();
                    String accessToken = data.getAccessToken();
                    DataStorageUtils.saveUserId(userId);
                    DataStorageUtils.saveToken(accessToken);
                    DataStorageUtils.saveUserInfo(data);
                }
                if (listener != null) {
                    // Gson renders a null user as the string "null".
                    listener.onsuccess(new Gson().toJson(data));
                }
            }
        });
    }

    /**
     * 打开短视频页面
     *
     * @param context 必传
     * @param videoId 视频id
     */
    public static void startVideoActivity(Context context, String videoId) {
        Intent intent = new Intent(context, VideoMainActivity.class);
        // Passed as the videoId extra; the overload below leaves the extra absent.
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * 打开短视频页面
     *
     * @param context 必传
     */
    public static void startVideoActivity(Context context) {
        Intent intent = new Intent(context, VideoMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 发送验证码
     */
    public static void sendCode(Context context, String phone, String code) {
        new BaseClient<HttpResult<UserInfoEntity>>() {
            @Override
            public Flowable getApiFlowable(Retrofit retrofit) {
                // Only the phone is sent; the code argument is kept for the login that runs after
                // the send succeeds.
                JsonObject params = new JsonObject();
                params.addProperty("phone", phone);
                return retrofit.create(LiveSdkApi.class).sendSmsCode(params);
            }
        }.getNetFlowable().subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onFailure(int code, Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UserInfoEntity data, long now) {
                // Here code is the String argument passed on to the phone login. In onFailure
                // above, code is the int error code, which shadows that parameter.
                login(context, phone, code);
            }
        });
    }

    /**
     * 登录
     */
    private static void login(Context context, String phone, String code) {
        new BaseClient<HttpResult<UserInfoEntity>>() {
            @Override
            public Flowable<HttpResult<UserInfoEntity>> getApiFlowable(Retrofit retrofit) {
                // Phone and SMS code, with third argument 0, the counterpart of the token login
                // above.
                LoginBody body = new LoginBody(phone, code, 0);
                return retrofit.create(LiveSdkApi.class).loginBySmsCode(body);
            }
        }.getNetFlowable().subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onFailure(int code, Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UserInfoEntity data, long now) {
                if (data != null) {
                    long userId = data.getUserId();
                    String accessToken = data.getAccessToken();
                    DataStorageUtils.saveUserId(userId);
                    DataStorageUtils.saveToken(accessToken);
                    DataStorageUtils.saveUserInfo(data);
                }
                // Opens after storage, so requests made from the video screen can pick up the
                // stored token. It also opens when the user is null.
                context.startActivity(new Intent(context, VideoMainActivity.class));
            }
        });
    }
}
