/*
 * Forwards receiving-address and warehouse requests to HttpService, returning each call's
 * Observable of BaseResponse as is. The httpService field is set once in the constructor from
 * HttpServiceInstance.getInstance() and read by every method. The add, update and delete calls
 * carry a signature and timestamp supplied by the caller; nothing is computed or checked here.
 */
package com.zenvobex.modulemine.model;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.bean.WareHouseBean;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.List;

public class ReceiverAddrModel {

    HttpService httpService;

    public ReceiverAddrModel(){
        this.httpService = HttpServiceInstance.getInstance();
    }

    public Observable<BaseResponse<List<AddressEntity>>> getReceiveAddress(String token) {
        return httpService.getReceiveAddr(token);
    }

    /**
     * Passes all eleven values to addReceiveAddr in the same order, so adding or reordering a
     * parameter means changing both signatures together.
     */
    public Observable<BaseResponse> addReceiveAddress(String authorization,
                                           int isDefault,
                                           String mobile,
                                           String name,
                                           String nationalAreaCode,
                                           String provinceCode,
                                           String cityCode,
                                           String areaCode,
                                           String address,
                                           String signature,
                                           String ts
    ) {
        return httpService.addReceiveAddr(authorization,isDefault,mobile,name,nationalAreaCode,provinceCode,cityCode,areaCode,address,signature,ts);
    }

    /**
     * Has exactly the parameters of addReceiveAddress and differs only in calling
     * updateReceiveAddr; no address id is passed.
     */
    public Observable<BaseResponse> updateReceiveAddress(String authorization,
                                                      int isDefault,
                                                      String mobile,
                                                      String name,
                                                      String nationalAreaCode,
                                                      String provinceCode,
                                                      String cityCode,
                                                      String areaCode,
                                                      String address,
                                                      String signature,
                                                      String ts
    ) {
        return httpService.updateReceiveAddr(authorization,isDefault,mobile,name,nationalAreaCode,provinceCode,cityCode,areaCode,address,signature,ts);
    }

    /**
     * The timestamp arrives as t rather than ts and is passed fifth, after the id, mobile and
     * signature.
     */
    public Observable<BaseResponse> deleteReceiveAddress(String token,int id,String mobile,String signature,String t) {
        return httpService.deleteReceiveAddr(token,id,mobile,signature,t);
    }

    /**
     * Calls getWareHouserList; only the token is needed.
     */
    public Observable<BaseResponse<List<WareHouseBean>>> getWareHouseList(String token) {
        return httpService.getWareHouserList(token);
    }

}
