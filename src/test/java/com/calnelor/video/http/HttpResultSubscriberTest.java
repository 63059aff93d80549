/*
 * Runs HttpResultSubscriber's result envelope through real BaseClient subclasses against the
 * shared VideoServer. call() subscribes, records a code with data or a message, and pumps the main
 * looper until one callback has fired. sendSms and login wrap LiveSdkApi calls that have no client
 * class of their own. The first test follows an SMS login whose saved token carries a like and a
 * profile read. The second test shows a 401 clearing the stored token and user id.
 */
package com.calnelor.video.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnelor.video.VideoTestServer;
import com.calnelor.video.http.client.FollowClient;
import com.calnelor.video.http.client.PersonalProfileClient;
import com.calnelor.video.http.client.VideoLikeClient;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.PersonalInfoModel;
import com.calnelor.video.model.UserInfoEntity;
import com.calnelor.video.model.req.LoginBody;
import com.calnelor.video.standin.VideoServer;
import com.calnelor.video.utils.DataStorageUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/** The envelope through the real clients against the stand-in video server. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultSubscriberTest {
    private static VideoServer server;

    @Before
    public void setUp() throws Exception {
        // Returns the server shared by the sandbox, already set as the offline base URL.
        server = VideoTestServer.start();
    }

    /** Runs the call and returns {code, data or message} as HttpResultSubscriber reports them. */
    static <T> Object[] call(BaseClient<HttpResult<T>> client) throws InterruptedException {
        Object[] result = new Object[2];
        client.getNetFlowable().subscribe(new HttpResultSubscriber<T>() {
            @Override
            public void onSuccess(T data, long now) {
                // onSuccess gets no code, so call records 1000 for success; the tests compare
                // against that same number.
                result[0] = 1000;
                result[1] = data;
            }

            @Override
            public void onFailure(int code, Throwable e) {
                result[0] = code;
                result[1] = e.getMessage();
            }
        });
        // Up to 500 rounds of about 10 ms. If neither callback fires, result[0] stays null and the
        // caller's assertEquals fails.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    static BaseClient<HttpResult<Void>> sendSms(String phone) {
        return new BaseClient<HttpResult<Void>>() {
            @Override
            public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
                JsonObject params = new JsonObject();
                params.addProperty("phone", phone);
                // Builds the Retrofit call from the interface, since no BaseClient subclass exists
                // for sending the SMS.
                return retrofit.create(LiveSdkApi.class).sendSmsCode(params);
            }
        };
    }

    static BaseClient<HttpResult<UserInfoEntity>> login(String phone, String code) {
        return new BaseClient<HttpResult<UserInfoEntity>>() {
            @Override
            public Flowable<HttpResult<UserInfoEntity>> getApiFlowable(Retrofit retrofit) {
                return retrofit.create(LiveSdkApi.class).loginBySmsCode(new LoginBody(phone, code, 0));
            }
        };
    }

    @Test
    public void smsLoginTokenCarriesLaterCalls() throws Exception {
        String phone = "13800000001";
        assertEquals(1000, call(sendSms(phone))[0]);
        // A wrong code comes back through onFailure with code -3.
        assertEquals(-3, call(login(phone, "wrong"))[0]);
        // The server hands back the code it issued to this phone, so this login succeeds.
        Object[] login = call(login(phone, server.smsCode(phone)));
        assertEquals(1000, login[0]);
        UserInfoEntity user = (UserInfoEntity) login[1];
        // The token is saved before the next calls so that they run as this user. The like on
        // video 1 then shows as favorites 1 in the profile.
        DataStorageUtils.saveToken(user.getAccessToken());

        assertEquals(1000, call(new VideoLikeClient(1, true))[0]);
        PersonalInfoModel profile = (PersonalInfoModel) call(new PersonalProfileClient(user.getUserId()))[1];
        assertEquals(1, profile.favorites);
    }

    @Test
    public void code401ClearsTheStoredLogin() throws Exception {
        // Both a user id and a token are stored so that the test can see the 401 response reset
        // both, to "" and 0.
        DataStorageUtils.saveUserId(7);
        DataStorageUtils.saveToken("expired");

        assertEquals(401, call(new FollowClient(1002, 1))[0]);
        assertEquals("", DataStorageUtils.getToken());
        assertEquals(0, DataStorageUtils.getUserId());
    }
}
