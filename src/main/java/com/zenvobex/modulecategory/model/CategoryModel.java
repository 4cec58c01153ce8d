/*
 * Gives the category screens one access point for four catalogue requests. Each method hands its
 * arguments unchanged to the shared HttpService and returns the resulting Observable without
 * subscribing, so no request is sent until the caller subscribes.
 */
package com.zenvobex.modulecategory.model;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.GoodsWarehouseInfos;
import com.zenvobex.modulebase.bean.SecondCategory;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CategoryModel {

    /**
     * Taken from HttpServiceInstance.getInstance() when the model is created, so every method here
     * goes through that one service object.
     */
    HttpService httpService=HttpServiceInstance.getInstance();
    public Observable<BaseResponse<List<CategoryBean>>> getCategory(int id) {

        return httpService.getCategory(id);
    }

    public Observable<BaseResponse<List<SecondCategory>>> getSecondCategory(int id) {
        return httpService.getSecondCategory(id);
    }

    public Observable<BaseResponse<ArrayList<ActivityInfo>>> getActivityGoods(int pages, String sign, String startTime, String endTime) {
        return httpService.getActivityInfo(pages,sign,startTime,endTime);
    }

    /**
     * The arguments are forwarded in the same order, and three of them are ints, so two swapped
     * ints would still compile.
     */
    public Observable<BaseResponse<List<GoodsWarehouseInfos>>> getCategoryGoodsInfo(int categoryId, int id, String sign, int status) {
        return httpService.getCategoryGoodsInfo(categoryId,id,sign,status);
    }
}
