/*
 * Wraps the HTTP layer for the mall screens. Each public method forwards its arguments unchanged,
 * in the same order, to one HttpService call and returns that call's Observable as is. Nothing
 * here subscribes, picks threads, caches, validates or handles errors. The caller decides when to
 * subscribe and on which schedulers, and it unwraps the BaseResponse itself. The only state is the
 * HttpService reference taken once in the constructor.
 */
package com.zenvobex.modulemall;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.bean.AdvBanner;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.GoodsDetail;
import com.zenvobex.modulebase.bean.GoodsRules;
import com.zenvobex.modulebase.bean.IntegralMall;
import com.zenvobex.modulebase.bean.LoginMineBean;
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.bean.OrderDetail;
import com.zenvobex.modulebase.bean.RefundProgress;
import com.zenvobex.modulebase.bean.ScreeningCondition;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.ShopCategory;
import com.zenvobex.modulebase.bean.ShopInfo;
import com.zenvobex.modulebase.bean.SubmitOrderCallBack;
import com.zenvobex.modulebase.bean.UserComment;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MallModel {

    /**
     * Held for the model's lifetime; every method below goes through this one reference.
     */
    HttpService httpService;

    /**
     * Fetches the service once, at construction, from HttpServiceInstance.getInstance(); later
     * calls reuse it rather than asking again.
     */
    public MallModel() {
        this.httpService = HttpServiceInstance.getInstance();
    }

    /**
     * Takes no token or sign, only the parent id.
     */
    public Observable<BaseResponse<List<CategoryBean>>> getCategory(int parentId) {
        return httpService.getCategory(parentId);
    }

    /**
     * timeStamp is an int here while most other calls take it as a String, so callers must pass
     * the numeric form for this request.
     */
    public Observable<BaseResponse<List<ShopCategory>>> getShopGoodsCategory(String shopId, String
            token, String sign, int timeStamp) {
        return httpService.getShopGoodsCategory(shopId, token, sign, timeStamp);
    }

    /**
     * Unlike getCategory, this takes credentials but no id, and the timestamp is a String.
     */
    public Observable<BaseResponse<List<CategoryBean>>> getTodayNewCategoryInfo(String token, String
            sign, String timestamp) {
        return httpService.getTodayNewCategoryInfo(token, sign, timestamp);
    }

    /**
     * Forwards to getToadayNewGoodsInfo; pageIndex passes straight through with no bounds check,
     * so paging starts wherever the caller counts from.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getTodayNewGoodsInfo(int categoryId, String
            token, String sign, String timeStamp, int pageIndex) {
        return httpService.getToadayNewGoodsInfo(categoryId, token, sign, timeStamp, pageIndex);
    }

    /**
     * Takes the same three String arguments as the today-new category call and forwards them to
     * getHotSaleCategoryInfo.
     */
    public Observable<BaseResponse<List<CategoryBean>>> getHotSaleCategoryInfo(String token, String
            sign, String timestamp) {
        return httpService.getHotSaleCategoryInfo(token, sign, timestamp);
    }

    /**
     * Paged like the today-new goods call, with the same five arguments in the same order.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getHotSaleGoodsInfo(int categoryId, String
            token, String sign, String timeStamp, int pageIndex) {
        return httpService.getHotSaleGoodsInfo(categoryId, token, sign, timeStamp, pageIndex);
    }

    /**
     * Forwards to getTodaySpecialPriceCategoryInfo, taking only a parent id and no credentials.
     */
    public Observable<BaseResponse<List<CategoryBean>>> getSpecialPriceCategoryInfo(int parentId) {
        return httpService.getTodaySpecialPriceCategoryInfo(parentId);
    }

    /**
     * The widest catalogue query here. Besides paging, it forwards brand, keyword, segment, a
     * lowPrice to highPrice range and a sort code to getToadaySpecialPriceGoodsInfo. The range and
     * sort are not checked or swapped, so a lowPrice above highPrice reaches the service as given.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getSpecialGoodsInfo(int categoryId, String
            token, String sign, String timeStamp, int pageIndex, int brandId, String keyword, String
                                                                                 segment, int
                                                                                 lowPrice, int
                                                                                 highPrice, int
                                                                                 sort) {
        return httpService.getToadaySpecialPriceGoodsInfo(categoryId, token, sign, timeStamp,
                pageIndex, brandId, keyword, segment, lowPrice, highPrice, sort);
    }

    /**
     * Returns an ArrayList rather than a List, matching the declared type of getActivityInfo,
     * which it returns directly.
     */
    public Observable<BaseResponse<ArrayList<ActivityInfo>>> getActivityGoods(int
                                                                                      categoryId,
                                                                              String token,
                                                                              String sign, String
                                                                                      timeStamp) {
        return httpService.getActivityInfo(categoryId, token, sign, timeStamp);
    }

    /**
     * Looks up by dealerMemberId and, unlike the catalogue calls, also forwards an imei string.
     */
    public Observable<BaseResponse<ShopInfo>> getShopInfo(int dealerMemberId, String token, String
            sign, String timeStamp, String imei) {
        return httpService.getShopInfo(dealerMemberId, token, sign, timeStamp, imei);
    }

    /**
     * Forwards to geRecommentGoodsList with the usual category, credentials and page arguments.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getRcommentGoodsList(int categoryId, String
            token, String sign, String timeStamp, int pageIndex) {
        return httpService.geRecommentGoodsList(categoryId, token, sign, timeStamp, pageIndex);
    }

    /**
     * The caller sets pageSize here, while the other paged calls take only pageIndex; goodsId
     * travels as a String.
     */
    public Observable<BaseResponse<List<UserComment>>> getUserComments(String token, int pageIndex,
                                                                       int pageSize, String
                                                                               signType, String
                                                                               orderBy, String goodsId) {
        return httpService.getUserComments(token, pageIndex, pageSize, signType, orderBy, goodsId);
    }

    /**
     * The argument order puts pageIndex second, before the credentials, and adds an int type; this
     * differs from getRcommentGoodsList, so callers must follow it.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getGoodsDetailRcommentGoodsList(int
                                                                                             categoryId,
                                                                                     int
                                                                                             pageIndex,
                                                                                     String token,
                                                                                     String sign,
                                                                                     String
                                                                                             timeStamp,
                                                                                     int type) {
        return httpService.geDetailRecommentGoodsList(categoryId, pageIndex, token, sign, timeStamp
                , type);
    }

    /**
     * Only a position int is forwarded, with no credentials.
     */
    public Observable<BaseResponse<List<AdvBanner>>> getAdvBanner(int position) {
        return httpService.getAdvBanner(position);
    }

    /**
     * An int type leads the arguments, ahead of token, sign and timestamp.
     */
    public Observable<BaseResponse<List<GoodsCoupon>>> getShopCoupon(int type, String token, String
            sign, String timeStamp) {
        return httpService.getShopCoupon(type, token, sign, timeStamp);
    }

    /**
     * userId and pageIndex come last, after the credentials and imei.
     */
    public Observable<BaseResponse<List<GoodsCoupon>>> getUserCoupon(String token, String sign,
                                                                     String timeStamp, String
                                                                             imei, int userId, int
                                                                             pageIndex) {
        return httpService.getUserCoupon(token, sign, timeStamp, imei, userId, pageIndex);
    }

    /**
     * Takes the same credential set as getShopInfo, without the lookup id.
     */
    public Observable<BaseResponse<UserInfoBean>> getUserInfo(String token, String sign, String
            timeStamp, String imei) {
        return httpService.getUserInfo(token, sign, timeStamp, imei);
    }

    public Observable<BaseResponse<List<ShareLineData>>> getShareLink() {
        return httpService.getShareLink();
    }

    /**
     * pageIndex comes first here, before the credentials.
     */
    public Observable<BaseResponse<List<GoodsRules>>> getGoodsRule(int pageIndex, String token,
                                                                   String sign, String timeStamp) {
        return httpService.getGoodsRule(pageIndex, token, sign, timeStamp);
    }

    /**
     * Returns a raw BaseResponse, so no payload type is checked at compile time; the same holds
     * for every raw-typed call in this class. goodsPrice and attrId are Strings, passed as given.
     */
    public Observable<BaseResponse> addGoodsToShoppingcar(String token, int goodsId, int
            goodsNumber, String signType, String goodsPrice, String attrId) {
        return httpService.addGoodsToShoppingCar(token, goodsId, goodsNumber, signType, goodsPrice,
                attrId);
    }

    /**
     * Forwards to addGoodsToCollect. removeGoodsToCollect below takes the identical argument list
     * in the same order and differs only in the HttpService method it reaches.
     */
    public Observable<BaseResponse> addGoodsToCollect(String token, int goodsId, String signType,
                                                      String goodsPrice, String imei) {
        return httpService.addGoodsToCollect(token, goodsId, signType, goodsPrice, imei);
    }

    /**
     * Unlike the goods-collect calls, the int id comes before the token here and in
     * cancelCollectShop; because the types are int and String, a swapped order fails to compile.
     */
    public Observable<BaseResponse> collectShop(int goodsId, String token, String signType, String
            goodsPrice, String imei) {
        return httpService.collectShop(goodsId, token, signType, goodsPrice, imei);
    }

    public Observable<BaseResponse> cancelCollectShop(int goodsId, String token, String signType,
                                                      String goodsPrice, String imei) {
        return httpService.cancelCollectShop(goodsId, token, signType, goodsPrice, imei);
    }

    public Observable<BaseResponse> removeGoodsToCollect(String token, int goodsId, String signType
            , String goodsPrice, String imei) {
        return httpService.removeGoodsToCollect(token, goodsId, signType, goodsPrice, imei);
    }

    /**
     * Takes the same five arguments as the collect calls but returns a typed GoodsDetail payload.
     */
    public Observable<BaseResponse<GoodsDetail>> getGoodsDetail(String token, int goodsId, String
            signType, String goodsPrice, String imei) {
        return httpService.getGoodsDetail(token, goodsId, signType, goodsPrice, imei);
    }

    public Observable<BaseResponse<OrderDetail>> getOrderDetail(String token, int orderId) {
        return httpService.getOrderDetail(token, orderId);
    }

    /**
     * recId comes last, after the common token, signType, goodsPrice and imei group.
     */
    public Observable<BaseResponse<RefundProgress>> getOrderRefundDetail(String token, String
                                                                                 signType,
                                                                         String goodsPrice, String
                                                                                 imei, int
                                                                                 recId) {
        return httpService.getOrderRefundDetail(token, signType, goodsPrice, imei, recId);
    }

    /**
     * Forwards to geDefaultAddress and returns a raw BaseResponse, so callers must cast whatever
     * payload they read.
     */
    public Observable<BaseResponse> getDefaultAddr(String token, String signType, String
            goodsPrice, String imei) {
        return httpService.geDefaultAddress(token, signType, goodsPrice, imei);
    }

    /**
     * Forwards to getMyCollectGoods; getBoutiqueGoods below yields the same MyCollectGoods element
     * type.
     */
    public Observable<BaseResponse<List<MyCollectGoods>>> getMyCollects(String token, int pageIndex) {
        return httpService.getMyCollectGoods(token, pageIndex);
    }

    /**
     * Paged by pageIndex alone, with no token.
     */
    public Observable<BaseResponse<List<IntegralMall>>> getIntegralMallGoods(int pageIndex) {
        return httpService.getIntegralMallGoods(pageIndex);
    }

    public Observable<BaseResponse<List<MyCollectGoods>>> getBoutiqueGoods(int pageIndex, String
            token, int categoryId) {
        return httpService.getBoutiqueGoods(pageIndex, token, categoryId);
    }

    /**
     * Forwards eleven arguments to getSearchGoodsInfo in the order given. Six of them are ints
     * (categoryId, brandId, pageIndex, id, sort, num), so a misplaced one still compiles and is
     * passed on unnoticed.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getSearchGoods(int categoryId, int brandId, String
            token, int pageIndex, int id, int sort, String keyword, int num, String
            goodsPrice, String signType, String imei) {
        return httpService.getSearchGoodsInfo(categoryId, brandId, token, pageIndex, id, sort,
                keyword, num, goodsPrice, signType, imei);
    }

    /**
     * num leads, followed by the goodsPrice, signType and imei group; no token is taken.
     */
    public Observable<BaseResponse<List<ScreeningCondition>>> getGoodsFilter(int num, String
            goodsPrice,
                                                                             String signType,
                                                                             String imei) {
        return httpService.getGoodsFilter(num, goodsPrice, signType, imei);
    }

    /**
     * addArrays and remarkList arrive as already-built Strings and the model does no encoding, so
     * their format is fixed by whoever calls.
     */
    public Observable<BaseResponse<List<SubmitOrderCallBack>>> submitOrder(String token, int
            couponId, String signType, String goodsPrice, String imei, String addArrays, String
                                                                                   remarkList) {
        return httpService.submitOrder(token, couponId, signType, goodsPrice, imei, addArrays,
                remarkList);
    }

    /**
     * Forwards to walletPay with the orderId last.
     */
    public Observable<BaseResponse> wallletPay(String token, String signType, String goodsPrice,
                                               int orderId) {
        return httpService.walletPay(token, signType, goodsPrice, orderId);
    }

    /**
     * couponId and payMethosId are both ints, in that order; getWeChatPayData below takes the
     * identical list.
     */
    public Observable<BaseResponse> getAliPayData(String token, String signType, int couponId, int
            payMethosId) {
        return httpService.getAliPayData(token, signType, couponId, payMethosId);
    }

    public Observable<BaseResponse> getWeChatPayData(String token, String signType, int couponId,
                                                     int payMethosId) {
        return httpService.getWechatPayData(token, signType, couponId, payMethosId);
    }

    public Observable<BaseResponse> getPublicKey(String token) {
        return httpService.getPublicKey(token);
    }

    /**
     * The recharge calls take just token and signType, unlike the order payment calls above.
     */
    public Observable<BaseResponse> aliRechargePay(String token, String signType) {
        return httpService.aliRechargePay(token, signType);
    }

    public Observable<BaseResponse> wechatRechargePay(String token, String signType) {
        return httpService.weChatRechargePay(token, signType);
    }

    /**
     * Forwards to getRechargeListOnLogin with the token alone.
     */
    public Observable<BaseResponse<LoginMineBean>> getRechargeListOnLigin(String token) {
        return httpService.getRechargeListOnLogin(token);
    }
}
