/*
 * Lets a screen handle a back press itself and report the result.
 */
package com.calnelor.video.callback;

public interface OnBackClickListener {

    /**
     * 拦截返回按钮事件
     */
    boolean onBack();
}
