/*
 * Holds one process-wide list of live activities that BaseActivity maintains. onCreate pushes each
 * activity onto the front and onDestroy removes it, so the head is the newest activity still
 * alive. getInstance creates the single instance lazily under a class lock.
 */
package com.calnelor.video.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedList;

public class ActivityQueueManager {

    private static final String logTag = ActivityQueueManager.class.getSimpleName();

    /**
     * Package-private so BaseActivity, in the same package, edits it directly.
     */
    LinkedList<RxAppCompatActivity> activityStack = new LinkedList<>();

    /**
     * Returns the front entry, or null when the list is empty.
     */
    public final RxAppCompatActivity getTopActivity() {
        if (this.activityStack == null || this.activityStack.size() <= 0) {
            return null;
        } else {
            return activityStack.get(0);
        }

    }

    static ActivityQueueManager instance;

    public static ActivityQueueManager getInstance() {
        synchronized (ActivityQueueManager.class) {
            if (instance == null) instance = new ActivityQueueManager();
            return instance;
        }
    }

    private ActivityQueueManager() {
    }

}
