package com.zenvobex.modulebase;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.List;

/**
 * Network calls shared by the base module's own views. Like the other models it forwards to
 * HttpService unchanged and adds no threading or error handling.
 */
public class BaseModel {

    private final HttpService httpService;

    public BaseModel() {
        this.httpService = HttpServiceInstance.getInstance();
    }

    /**
     * One page of the user's browsing records.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getScanRecord(String token, int page) {
        return httpService.getScanRecord(token, page);
    }
}
