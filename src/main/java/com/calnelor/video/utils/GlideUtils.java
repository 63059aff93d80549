/*
 * Loads an image URL into an ImageView with Glide, but skips the load when the context is null or
 * is an AppCompatActivity that is finishing or destroyed. resumeLoad and pauseLoad switch request
 * processing on or off for the request manager of a context.
 */
package com.calnelor.video.utils;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

//图片加载的管理

public class GlideUtils {
    public static void loadImage(Context context, ImageView iv, String imgUrl,int errorImg,int placeholderImg) {
        if (context == null){
            return;
        }
        // Same liveness checks as CommonUtils.isActivityDestroyed. Starting Glide with a destroyed
        // activity would fail, so the load stops here.
        if (context instanceof AppCompatActivity) {
            if (context == null) {
                return;
            }
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        }

        // placeholderImg shows while loading and errorImg replaces it on failure. Both are
        // resource ids.
        Glide.with(context).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原始图片
                .placeholder(placeholderImg)//加载中默认图片
                .error(errorImg)//加载失败图片
                .dontAnimate()//关闭动画
                .into(iv);
    }

    public static void resumeLoad(Context context){
        Glide.with(context).resumeRequests();
    }

    /**
     * Paused requests wait until resumeLoad is called with the same context.
     */
    public static void pauseLoad(Context context){
        Glide.with(context).pauseRequests();
    }

}
