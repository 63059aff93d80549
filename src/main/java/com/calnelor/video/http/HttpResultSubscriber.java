/*
 * Turns a server envelope into two callbacks, onSuccess and onFailure, which subclasses implement.
 * onStart aborts before the request when the device is offline. onNext reads the envelope code:
 * 1000 means success and any other code becomes onFailure, with a few codes adding a toast or
 * clearing the stored login. onError maps transport and parsing exceptions to negative codes.
 * Negative codes are produced in this class; all other failure codes are the server's own envelope
 * codes passed through. onComplete does nothing.
 */
package com.calnelor.video.http;

import com.google.gson.JsonParseException;
import retrofit2.HttpException;
import io.reactivex.subscribers.DisposableSubscriber;
import com.calnelor.video.model.HttpResult;
import com.calnelor.video.utils.BaseAppUtils;
import com.calnelor.video.utils.DataStorageUtils;
import com.calnelor.video.utils.NetWorkUtils;
import com.calnelor.video.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public abstract class HttpResultSubscriber<T> extends DisposableSubscriber<HttpResult<T>> {

    @Override
    public void onStart() {
        super.onStart();
        // Runs on subscription, before any request. With no network it reports -1 and disposes,
        // cancelling the upstream so no response follows.
        if (!NetWorkUtils.isNetworkConnected(BaseAppUtils.getContext())) {
            onFailure(-1, new Throwable("网络不畅 请重试"));
            dispose();
        }
    }

    @Override
    public void onNext(HttpResult<T> httpRsp) {
        // Each listed server code is forwarded unchanged with the server's message. A code not
        // listed, say 1234, becomes -3 with that message.
        switch (httpRsp.code) {
            // The envelope's now field is passed along with the data.
            case 1000:
                //成功
                onSuccess(httpRsp.data, httpRsp.now);
                break;
            // Shows a toast in addition to the failure callback, so a caller that also toasts
            // shows two.
            case 2001000:
                //您的账号已经被封禁
                ToastUtils.showToast("您的账号已经被封禁");
                onFailure(2001000, new Throwable(httpRsp.message));
                break;
            case 2001005:
                onFailure(2001005, new Throwable(httpRsp.message));
                break;
            case 2001010:
                // Uses a fixed message instead of the server's.
                onFailure(2001010, new Throwable("微信登录未注册"));
                break;
            case 2001011:
                onFailure(2001011, new Throwable(httpRsp.message));
                break;
            case 2001019:
                onFailure(2001019, new Throwable(httpRsp.message));
                break;
            case 2001021:
                onFailure(2001021, new Throwable(httpRsp.message));
                break;
            case 2001022:
                onFailure(2001022, new Throwable(httpRsp.message));
                break;
            case 2002005:
                onFailure(2002005, new Throwable(httpRsp.message));
                break;
            case 2002007:
                onFailure(2002007, new Throwable(httpRsp.message));
                break;
            case 2003006:
                onFailure(2003006, new Throwable(httpRsp.message));
                break;
            case 2003013:
                onFailure(2003013, new Throwable(httpRsp.message));
                break;
            case 2003014:
                onFailure(2003014, new Throwable(httpRsp.message));
                break;
            case 2004004:
                onFailure(2004004, new Throwable(httpRsp.message));
                break;
            case 2006009:
                onFailure(2006009, new Throwable(httpRsp.message));
                break;
            case 2009303:
                onFailure(2009303, new Throwable(httpRsp.message));
                break;
            case 2010001:
                onFailure(2010001, new Throwable(httpRsp.message));
                break;
            case 2010002:
                onFailure(2010002, new Throwable(httpRsp.message));
                break;
            case 20001030:
                onFailure(20001030, new Throwable(httpRsp.message));
                break;
            case 20001031:
                onFailure(20001031, new Throwable(httpRsp.message));
                break;
            case 20001032:
                onFailure(20001032, new Throwable(httpRsp.message));
                break;
            case 20001033:
                onFailure(20001033, new Throwable(httpRsp.message));
                break;
            case 20001034:
                onFailure(20001034, new Throwable(httpRsp.message));
                break;
            case 20001035:
                onFailure(20001035, new Throwable(httpRsp.message));
                break;
            case 20001040:
                onFailure(20001040, new Throwable(httpRsp.message));
                break;
            case 20001041:
                onFailure(20001041, new Throwable(httpRsp.message));
                break;
            case 20001042:
                onFailure(20001042, new Throwable(httpRsp.message));
                break;
            case 20001043:
                onFailure(20001043, new Throwable(httpRsp.message));
                break;
            case 20001044:
                onFailure(20001044, new Throwable(httpRsp.message));
                break;
            case 20001046:
                onFailure(20001046, new Throwable(httpRsp.message));
                break;
            case 20001052:
                onFailure(20001052, new Throwable(httpRsp.message));
                break;
            case 20001057:
                onFailure(20001057, new Throwable(httpRsp.message));
                break;
            case 20001063:
                onFailure(20001063, new Throwable(httpRsp.message));
                break;
            case 20001066:
                onFailure(20001066, new Throwable(httpRsp.message));
                break;
            case 20001067:
                onFailure(20001067, new Throwable(httpRsp.message));
                break;
            // Only the envelope code 401 clears storage. An HTTP 401 status goes through onError
            // and becomes -2 without clearing anything. User id 0, an empty token and a null user
            // are the cleared state.
            case 401://登录信息失效，清除本地登录数据
                DataStorageUtils.saveUserId(0);
                DataStorageUtils.saveToken("");
                DataStorageUtils.saveUserInfo(null);
                ToastUtils.showToast("登录信息失效");
                onFailure(401, new Throwable("登录信息失效"));
                break;
            default:
                onFailure(-3, new Throwable(httpRsp.message));
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Non-2xx HTTP statuses arrive here as HttpException, and the status is read from its
        // response. For example, 503 gives -2 and 418 gives -3.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).response().code();
            switch (code) {
                case 400:  //错误的请求
                case 401:  //未授权
                case 402:  //需要付款
                case 403:  //请求没权限
                case 404:  //请求地址不存在
                case 407:  //需要代理授权
                case 415:  //不支持的数据格式
                    onFailure(-2, new Throwable("啊哦，服务器开小差了"));
                    break;
                case 500:  //server内部错误
                case 501:  //不支持请求的功能
                case 502:  //找网关要的响应无效
                case 503:  //服务不可用
                    onFailure(-2, new Throwable("啊哦，服务器开小差了"));
                    break;
                default://未知异常
                    onFailure(-3, new Throwable("未知异常"));
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            onFailure(-4, new Throwable("无法连接服务器"));
        } else if ((e instanceof JsonParseException) || (e instanceof JSONException)) {
            onFailure(-5, new Throwable("解析错误"));
        } else if (e instanceof ConnectException) {
            onFailure(-6, new Throwable("连接失败"));
        } else if (e instanceof SSLHandshakeException) {
            onFailure(-7, new Throwable("证书验证失败"));
        } else if (e instanceof SocketTimeoutException) {
            // Timeout reuses -1, the code onStart uses for no network, so the two cannot be told
            // apart by code.
            onFailure(-1, new Throwable("连接超时"));
        } else {
            // Any other exception is passed on as it is, with its own message, under -3.
            onFailure(-3, e);
        }
    }

    /**
     * Called only for envelope code 1000. data may be null, as with Void endpoints.
     */
    public abstract void onSuccess(T data, long now);

    /**
     * Receives the mapped code and a Throwable whose message is meant for display. It can be
     * called from onStart as well as from onNext and onError.
     */
    public abstract void onFailure(int code, Throwable e);
}
