/*
 * Base Handler that holds its owner only through a WeakReference, so getOwner returns null once
 * the owner has been garbage collected.
 */
package org.cocos2dx.lua;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    private WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
