/*
 * Turns a View's clicks into an RxJava Observable and passes them through throttleFirst, so the
 * listener runs at most once per 1000 ms window.
 */
package com.calnelor.video.utils;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AntiShakeClickUtils {
    /**
     * 防重复点击
     */
    public static void setAntiShakeClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        // throttleFirst lets the first click through and drops the rest for 1000 ms. For example,
        // clicks at 0, 400 and 1200 ms reach the listener at 0 and 1200 only.
        Observable.create(new ClickObservable(view)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        listener.onClick(view);
                    }
                });

    }

    public static class ClickObservable implements ObservableOnSubscribe<View> {

        private ObservableEmitter<View> emitter;

        public ClickObservable(View view) {
            // Creating a ClickObservable replaces any click listener already set on the view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The emitter stays null until subscribe runs, and clicks that arrive before
                    // then are dropped.
                    if (emitter != null) {
                        emitter.onNext(view);
                    }
                }
            });
        }

        @Override
        public void subscribe(ObservableEmitter<View> e) {
            emitter = e;
        }
    }

}
