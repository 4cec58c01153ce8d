/*
 * Fetches user info by forwarding to HttpService, and sends profile updates as a signed JSON body
 * built in updateUserInfo. The httpService field is filled by the constructor from
 * HttpServiceInstance.getInstance().
 */
package com.zenvobex.modulemine.model;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.FileHelper;
import com.zenvobex.modulebase.utils.L;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoModel {

    HttpService httpService;

    public UserInfoModel(){
        this.httpService = HttpServiceInstance.getInstance();
    }

    public Observable<BaseResponse<UserInfoBean>> getUserInfo(String token, String signature, String ts, String v) {
        return httpService.getUserInfo(token, signature, ts, v);
    }

    public Observable<BaseResponse> updateUserInfo(String avatar, String nickName,
                                        String birthday, String certificateNo,
                                        String certificateType, String sex,
                                        String userName) {
        // A TreeMap keeps its keys sorted, so iterating it, as Gson does below, yields avatar,
        // birthday, id, memberType, name, nickname, sex, ts, with tsign landing last.
        Map<String, String> map = new TreeMap<>();
        map.put("ts", FileHelper.getTimeStamp());
        map.put("name", userName);
        // certificateNo is sent under the key id, and below, certificateType is sent under
        // memberType.
        map.put("id", certificateNo);
        map.put("nickname", nickName);
        map.put("birthday", birthday);
        map.put("sex", sex);
        map.put("name",userName);
        map.put("memberType",certificateType);
        map.put("avatar",avatar);
        // Computed before tsign is put, so the signature covers only the eight keys above; putting
        // it earlier would change what is signed.
        map.put("tsign", FileHelper.getSign(map));
        Gson gson=new Gson();
        String str=gson.toJson(map);
        // Logs the full body, signature included.
        L.e("str is "+str);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),str);
        return httpService.updateUserInfo(requestBody);
    }

}
