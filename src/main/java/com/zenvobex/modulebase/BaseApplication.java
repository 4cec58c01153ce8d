package com.zenvobex.modulebase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvobex.modulebase.utils.GlideEngine;
import com.zenvobex.modulelibs.CoreApplication;

/**
 * Application base of the shop. It is the CoreApplication instance, so
 * BaseApplication.getApplication() and CoreApplication.getApplication() return the same object.
 * onCreate sets up the router and the shared WeChat API used for login and sharing.
 */
public class BaseApplication extends CoreApplication {

    /**
     * System property that overrides the WeChat app id.
     */
    private static final String WX_APP_ID_PROPERTY = "shop.wxAppId";

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);

        String wxAppId = getWxAppId();
        AppConstant.wx_api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        // Without an app id there is nothing to register; requests then fail inside the SDK.
        if (!TextUtils.isEmpty(wxAppId)) {
            AppConstant.wx_api.registerApp(wxAppId);
        }

        // PictureSelector 2.7 opens its gallery only with an image engine set and drops the engine
        // whenever the gallery closes. The app's PictureSelector calls name none, so Glide's is put
        // back before any screen shows.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (PictureSelectionConfig.imageEngine == null) {
                    PictureSelectionConfig.imageEngine = new GlideEngine();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The WeChat app id: the system property {@value #WX_APP_ID_PROPERTY} if set, else the string
     * resource wx_app_id if the app has one, else "".
     */
    private String getWxAppId() {
        String appId = System.getProperty(WX_APP_ID_PROPERTY);
        if (TextUtils.isEmpty(appId)) {
            int resId = getResources().getIdentifier("wx_app_id", "string", getPackageName());
            appId = resId == 0 ? "" : getString(resId);
        }
        return appId == null ? "" : appId.trim();
    }
}
