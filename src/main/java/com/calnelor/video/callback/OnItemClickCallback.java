/*
 * Reports a clicked list item with its position; the two default hooks do nothing unless
 * overridden.
 */
package com.calnelor.video.callback;

import android.view.View;

public interface OnItemClickCallback<T> {

    void click(T t, int position);

    default void openCurrentWebView(String webUrl, int position) {

    }

    default void antiShakeClick(View v, int position, T t) {

    }
}
