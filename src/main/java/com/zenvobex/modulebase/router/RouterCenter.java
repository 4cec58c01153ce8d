/*
 * Fetches the four main tab fragments through ARouter by route path. When navigation finds nothing
 * and returns null, a blank Fragment takes its place, so each method returns a non-null Fragment
 * as long as the route resolves to a Fragment.
 */
package com.zenvobex.modulebase.router;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转中心
 * */
public class RouterCenter {

    public static Fragment toMallHome(){
        Object obj =  ARouter.getInstance().build(RouterPath.MODULE_INDEX).navigation();
        return  (Fragment) (obj==null?new Fragment():obj);
    }

    public static Fragment toCategory(){
       Object obj =ARouter.getInstance().build(RouterPath.MODULE_CATEGORY).navigation();
       return (Fragment) (obj==null?new Fragment():obj);
    }

    public static Fragment toShoppingCar(){
        Object obj = ARouter.getInstance().build(RouterPath.MODULE_SHOPPINGCAR).navigation();
        return  (Fragment) (obj==null?new Fragment():obj);
    }

    public static Fragment toPersonalCenter(){
        Object obj = ARouter.getInstance().build(RouterPath.MODULE_MINE).navigation();
        return  (Fragment) (obj==null?new Fragment():obj);
    }



}
