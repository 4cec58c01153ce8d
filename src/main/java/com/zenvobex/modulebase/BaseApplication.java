package com.zenvobex.modulebase;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
