/*
 * RxJava Consumer that ignores the received item and runs the stored Runnable. The runnable field
 * must be set before accept is called.
 */
package com.calnelor.video.utils;

import io.reactivex.functions.Consumer;

/**
 * 消费数据时执行任务Runnable的Consumer
 */
final class RunnableConsumer implements Consumer {

    Runnable runnable;
    @Override
    public void accept(Object t) throws Exception {
        runnable.run();
    }
}
