package com.zenvobex.modulelibs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so the stack holds every screen that is still open, oldest first.
 */
public class ActivityControl {

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Adding an activity that is already on the stack does nothing.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity on the stack, newest first, and empties it. finish() is
     * asynchronous, so the later removeActivity calls from onDestroy find nothing left to remove.
     */
    public void finishiAll() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
