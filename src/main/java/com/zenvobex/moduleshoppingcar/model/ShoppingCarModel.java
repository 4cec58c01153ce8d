/*
 * Exposes shopping-cart requests on the shared HttpService as RxJava Observables: loading a page
 * of cart goods, deleting goods, adding goods to a collection and changing a goods count. Each
 * method passes its arguments straight through. Subscribing and threading are left to callers.
 */
package com.zenvobex.moduleshoppingcar.model;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.ShoppingCarGoods;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.List;

public class ShoppingCarModel {

    HttpService httpService;

    public ShoppingCarModel(){
        // Each model takes the service from HttpServiceInstance.getInstance() when it is
        // constructed.
        httpService = HttpServiceInstance.getInstance();
    }


    public Observable<BaseResponse<List<ShoppingCarGoods>>> getShoppingcarGoods(String token, int page){
        return httpService.getShoppingCarGoods(token,page);
    }

    public Observable<BaseResponse> deleteShoppingcarGoods(String token, String data){
        return httpService.deleteShoppingCarGoods(token,data);
    }

    public Observable<BaseResponse> addGoodsToCollect(String token, int shopCollectId,String skuId,String shopId,String spuId){
        return httpService.addGoodsToCollect(token,shopCollectId,skuId,shopId,spuId);
    }

    public Observable<BaseResponse> updateShoppingCarGoods(String token, int count,int id){
        return httpService.updateShoppingCarGoods(token,count,id);
    }
}
