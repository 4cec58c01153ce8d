/*
 * Collects the main module's network calls: login, registration, password reset, user info,
 * discount goods, phone binding, update checks and share links. Each method passes its arguments
 * straight to the shared HttpService and returns the Observable unsubscribed. Callers such as
 * BindPhoneActivity choose threads and error handling when they subscribe.
 */
package com.zenvobex.modulemain;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.List;

public class MainModel {
    HttpService httpService = HttpServiceInstance.getInstance();

    public Observable<BaseResponse> login(String username, String psw) {
        return httpService.login(username, psw);
    }
    public Observable<BaseResponse<UserInfoBean>> getUserInfo(String token, String username, String uuid, String type){
        return httpService.getUserInfo(token,username,uuid,type);
    }

    /**
     * All eleven arguments are forwarded by position to getToadaySpecialPriceGoodsInfo. Several
     * share a type, so two swapped ints or Strings would still compile; keep the order identical
     * in both signatures.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getSpecialGoodsInfo(int sort, String userNo, String sign, String timestamp, int id, int sort_rule, String beginTime, String endTime, int nowTimeBuyType, int departmentType, int pageSize) {
        return httpService.getToadaySpecialPriceGoodsInfo(sort,userNo,sign,timestamp, id,sort_rule, beginTime, endTime, nowTimeBuyType, departmentType, pageSize);
    }
    public Observable<BaseResponse> resetPwd(String username,String password,String code){
        return httpService.resetPwd(username,password,code);
    }
    public Observable<BaseResponse> userRegister(String username,String useralais,String password,int inviteCode){
        return httpService.userRegister(username,useralais,password,inviteCode);
    }

    /**
     * Takes three account identifiers from an external login instead of a username and password.
     */
    public Observable<BaseResponse> wechatLogin(String openId, String unionId, String nickName) {
        return httpService.wechatLogin(openId,unionId,nickName);
    }

    public Observable<BaseResponse> bindPhoneNumber(String token, String mobile, String code) {
        return httpService.bindPhoneNumber(token,mobile,code);
    }

    public Observable<BaseResponse> getNewVersionUpdate(int currentVersion) {
        return httpService.getUpdateVersion(currentVersion);
    }

    public Observable<BaseResponse<List<ShareLineData>>> getShareLink(){
        return httpService.getShareLink();
    }
}
