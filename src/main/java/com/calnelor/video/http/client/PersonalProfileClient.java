/*
 * Loads one user's profile, with the counts of their works and favourites, by passing viewUserId
 * to getPersonalProfile on a LiveSdkApi proxy.
 */
package com.calnelor.video.http.client;

import com.calnelor.video.http.BaseClient;
import com.calnelor.video.http.LiveSdkApi;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.PersonalInfoModel;
import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * GET /app/video/profile: a user's profile with the counts of works and favourites.
 */
public class PersonalProfileClient extends BaseClient<HttpResult<PersonalInfoModel>> {
    /**
     * Id of the user whose profile is requested.
     */
    private final long viewUserId;

    public PersonalProfileClient(long viewUserId) {
        this.viewUserId = viewUserId;
    }

    @Override
    public Flowable<HttpResult<PersonalInfoModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(LiveSdkApi.class).getPersonalProfile(viewUserId);
    }
}
