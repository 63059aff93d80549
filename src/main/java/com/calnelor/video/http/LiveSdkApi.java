/*
 * Retrofit declaration of the short-video backend endpoints, used through retrofit.create inside
 * BaseClient subclasses. Each method returns a Flowable of one HttpResult envelope, which
 * HttpResultSubscriber unpacks; HttpResult<Void> endpoints carry no useful data. Paths begin with
 * a slash, so Retrofit resolves them from the host root of the base URL chosen in BaseClient,
 * ignoring any path on that URL.
 */
package com.calnelor.video.http;

import com.google.gson.JsonObject;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Flowable;
import com.calnelor.video.model.BarrageModel;
import com.calnelor.video.model.FocusModel;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.model.ListResult;
import com.calnelor.video.model.PersonalInfoModel;
import com.calnelor.video.model.ReportReasonModel;
import com.calnelor.video.model.UserInfoEntity;
import com.calnelor.video.model.VideoCommentModel;
import com.calnelor.video.model.VideoIndexListModel;
import com.calnelor.video.model.VideoReplyModel;
import com.calnelor.video.model.VideoTotalModel;
import com.calnelor.video.model.req.LoginBody;
import com.calnelor.video.model.req.ReqBarrage;
import com.calnelor.video.model.req.ReqReportModel;

import java.util.List;

/**
 * Bodies are sent as JSON: JsonObject parameters are built by callers, and the rest use request
 * models. The login and sendSmsCode paths must keep matching the strings in TokenInterceptor
 * exactly. If they change, those calls gain an Authorization header, and any path renamed to one
 * of them loses it. List queries page by offset and limit, while getBarrageList takes a
 * segmentIndex instead. A null String query, such as videoId in getVideoList, is left out of the
 * URL by Retrofit.
 */
public interface LiveSdkApi {

    // 获取视频列表
    @GET("/app/video/feed")
    Flowable<HttpResult<VideoTotalModel>> getVideoList(@Query("videoId") String videoId);

    // 同步视频状态
    @POST("/app/video/status")
    Flowable<HttpResult<Void>> syncVideoStatus(@Body JsonObject param);

    // 查询获取评论列表
    @GET("/app/video/comment/list")
    Flowable<HttpResult<ListResult<VideoCommentModel>>> getVideoCommentList(@Query("videoId") long videoId
            , @Query("orderBy") int orderBy, @Query("offset") int offset, @Query("limit") int limit);

    // 查看获取回复评论列表
    @GET("/app/video/comment/list/reply")
    Flowable<HttpResult<ListResult<VideoReplyModel>>> getVideoReplyList(@Query("videoId") long videoId
            , @Query("commentId") long commentId, @Query("offset") int offset, @Query("limit") int limit);

    // 视频点赞
    @POST("/app/video/digg")
    Flowable<HttpResult<Void>> videoLike(@Body JsonObject param);

    // 关注或取消关注
    @POST("/app/user/attention")
    Flowable<HttpResult<Void>> follow(@Body JsonObject param);

    // 发布评论
    @POST("/app/video/comment/publish")
    Flowable<HttpResult<VideoReplyModel>> publishComment(@Body JsonObject param);

    // 评论点赞
    @POST("/app/video/comment/digg")
    Flowable<HttpResult<Void>> commentLike(@Body JsonObject param);


    // 投放弹幕
    @POST("/app/video/dm/post")
    Flowable<HttpResult<Void>> postBarrage(@Body ReqBarrage body);

    // 获取弹幕
    @GET("/app/video/dm/list")
    Flowable<HttpResult<List<BarrageModel>>> getBarrageList(@Query("videoId") long videoId
            , @Query("segmentIndex") int segmentIndex);

    // 登录
    @POST("/app/auth/login")
    Flowable<HttpResult<UserInfoEntity>> loginBySmsCode(@Body LoginBody body);

    // 查询个人信息
    @GET("/app/video/profile")
    Flowable<HttpResult<PersonalInfoModel>> getPersonalProfile(@Query("viewUserId") long viewUserId);

    // 查询作品列表
    @GET("/app/video/post")
    Flowable<HttpResult<ListResult<VideoIndexListModel>>> getPostVideoList(@Query("viewUserId") long viewUserId
            , @Query("offset") int offset, @Query("limit") int limit);

    // 查询收藏列表
    @GET("/app/video/favorite")
    Flowable<HttpResult<ListResult<VideoIndexListModel>>> getCollectVideoList(@Query("viewUserId") long viewUserId
            , @Query("offset") int offset, @Query("limit") int limit);

    // 查询举报文案
    @GET("/app/feedback/reasons")
    Flowable<HttpResult<List<ReportReasonModel>>> getReportReasonList(@Query("type") String type);

    // 提交举报
    @POST("/app/feedback/report")
    Flowable<HttpResult<Void>> commitReport(@Body ReqReportModel body);

    // 发送验证码
    @POST("/app/sjSms/sendSmsCode")
    Flowable<HttpResult<Void>> sendSmsCode(@Body JsonObject param);

    // 查询用户关注列表
    @GET("/app/video/following/list")
    Flowable<HttpResult<ListResult<FocusModel>>> getFocusList(@Query("offset") int offset, @Query("limit") int limit);
}
