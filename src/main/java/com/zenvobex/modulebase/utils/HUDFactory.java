package com.zenvobex.modulebase.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Creates the loading HUDs shown by BaseActivity.
 */
public class HUDFactory {

    private static final HUDFactory INSTANCE = new HUDFactory();

    private HUDFactory() {
    }

    public static HUDFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A new, not yet shown HUD bound to the given context (an Activity, since it opens a dialog).
     */
    public KProgressHUD creatHUD(Context context) {
        return KProgressHUD.create(context);
    }
}
