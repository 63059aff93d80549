/*
 * Event bus built on a serialized PublishProcessor. post pushes an event to the subscribers
 * present at that moment. register subscribes a consumer to one event type and files the
 * Disposable under a container key, and unregister(container) disposes that list. Events posted
 * before a consumer registers are not replayed to it.
 */
package com.calnelor.video.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//Rxbus 事件总线
public class RxBus {
    private static volatile RxBus instance;
    private final FlowableProcessor<Object> bus;
    private final Map<Class<?>, Object> stickyEvents;
    //<container,list<Disposables>>

    //避免内存泄漏
    private Map<Object, List<Disposable>> disposablesMap = new HashMap<>();

    public RxBus() {
        // toSerialized makes calls to post from several threads deliver one at a time.
        bus = PublishProcessor.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    //线程安全的单例
    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * With no matching subscriber, the event is dropped.
     */
    public final void post(Object event) {
        //发送消息
        bus.onNext(event);
    }

    //注册
    public final <T> Disposable register(Object container, Class<T> type, Consumer<T> consumer) {
        //事件的分发者
        Disposable disposable = bus.ofType(type).subscribe(consumer);
        // Containers are matched by equals and hashCode. The first registration for a container
        // creates its list.
        List<Disposable> disposables = disposablesMap.get(container);
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        // ofType filters with isInstance. A consumer registered for String receives post("x") but
        // not post(1), and subclasses of the type also match.
        disposables.add(disposable);
        disposablesMap.put(container, disposables);
        return disposable;
    }

    /**
     * Disposes every live subscription of the container and then drops the container's entry.
     * Unknown containers are ignored.
     */
    public final void unregister(Object container) {
        List<Disposable> disposables = disposablesMap.get(container);
        if (disposables != null) {
            if (disposables != null) {
                for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext();
                ) {
                    Disposable disposable = iterator.next();
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                        iterator.remove();
                    }
                }
            }
            disposablesMap.remove(container);
        }
    }

}
