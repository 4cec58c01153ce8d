/*
 * Keeps a static reference to the running Application, set in onCreate after the base setup, so
 * module code can reach it through getAppInstance.
 */
package com.zenvobex.modulemine;

import com.zenvobex.modulebase.BaseApplication;

public class MyMineApplication extends BaseApplication {
    private static MyMineApplication myApplication;

    /**
     * Returns null if it is called before onCreate has run.
     */
    public static MyMineApplication getAppInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }

}
