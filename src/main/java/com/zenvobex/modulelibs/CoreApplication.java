package com.zenvobex.modulelibs;

import android.app.Application;

/**
 * Application base that owns the activity stack. The single instance is set in onCreate, so
 * getApplication() returns null before the application has been created.
 */
public class CoreApplication extends Application {

    private static CoreApplication application;

    private final ActivityControl activityControl = new ActivityControl();

    public static CoreApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public ActivityControl getActivityControl() {
        return activityControl;
    }
}
