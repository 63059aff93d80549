/*
 * Follows or unfollows a user by sending a JSON body built here from the user id and the action
 * code.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.google.gson.JsonObject;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * POST /app/user/attention: action 1 follows the user, 2 unfollows.
 */
public class FollowClient extends BaseClient<HttpResult<Void>> {
    private final long userId;
    private final int action;

    public FollowClient(long userId, int action) {
        this.userId = userId;
        this.action = action;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject param = new JsonObject();
        param.addProperty("userId", userId);
        // For userId 7 and action 2 the body is {"userId":7,"action":2}; the action is sent
        // exactly as given.
        param.addProperty("action", action);
        return retrofit.create(LiveSdkApi.class).follow(param);
    }
}
