/*
 * Reactive Streams Publisher that, on subscribe, sends the stored value cast to clazz to the
 * subscriber once.
 */
package com.calnelor.video.utils;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

class CastPublisher<T> implements Publisher<T> {

    Object value;
    Class<T> clazz;

    @Override
    public void subscribe(Subscriber<? super T> s) {
        //强制转换
        s.onNext(clazz.cast(value));
    }
}
