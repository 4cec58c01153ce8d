package com.zenvobex.modulebase;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Values shared by the whole app.
 */
public class AppConstant {

    /**
     * The WeChat API used for login and sharing. Created and registered by
     * BaseApplication.onCreate, so it is null before the application has started.
     */
    public static IWXAPI wx_api;

    private AppConstant() {
    }
}
