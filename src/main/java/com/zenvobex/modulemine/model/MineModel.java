/*
 * Thin model layer for the mine module: each method other than the constructor forwards its
 * arguments, in the same order, to one HttpService call and returns that call's Observable of
 * BaseResponse unchanged. The only shared state is the httpService field, filled once by the
 * constructor from HttpServiceInstance.getInstance(), so every method relies on that constructor
 * having run. Threading, subscription and error handling are left to callers. uploadSaleAfterImg
 * is the one method that builds a request body itself; all others pass primitives and strings
 * straight through.
 */
package com.zenvobex.modulemine.model;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.BankCard;
import com.zenvobex.modulebase.bean.EarnList;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.bean.HistoryConsult;
import com.zenvobex.modulebase.bean.IntegralRecord;
import com.zenvobex.modulebase.bean.InvitedFriends;
import com.zenvobex.modulebase.bean.InvitedFriendsAndEarn;
import com.zenvobex.modulebase.bean.LoginMineBean;
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.bean.MyCollectShops;
import com.zenvobex.modulebase.bean.MyCoucher;
import com.zenvobex.modulebase.bean.OrderStatusNumber;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.UnLoginMineBean;
import com.zenvobex.modulebase.bean.WalletRecord;
import com.zenvobex.modulebase.bean.WithDrawAccount;
import com.zenvobex.modulebase.bean.WithDrawRecord;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineModel {

    /**
     * Package-private and not final, so code in the same package can replace it, for example with
     * a test double; every method reads it without a null check.
     */
    HttpService httpService;

    /**
     * Takes the service from HttpServiceInstance rather than receiving it as a parameter, so each
     * MineModel built this way talks through whatever instance that call returns.
     */
    public MineModel(){
        this.httpService = HttpServiceInstance.getInstance();
    }

    public Observable<BaseResponse<LoginMineBean>> getMineUIData(String token) {
        return httpService.getMineUIData(token);
    }

    public Observable<BaseResponse<OrderStatusNumber>> getMineUIOrderData(String token) {
        return httpService.getMineUIOrderData(token);
    }

    /**
     * Wraps a single file as multipart form data: the body has type multipart/form-data, the part
     * is named File and carries file.getName() as its file name, and the one-element array goes to
     * uploadImg along with the fixed value 12. A null file throws a NullPointerException while the
     * part is built, before uploadImg is reached.
     */
    public Observable<BaseResponse> uploadSaleAfterImg(String token,File file) {
        MultipartBody.Part[] multipartBodyParts = new MultipartBody.Part[1];
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        multipartBodyParts[0] = MultipartBody.Part.createFormData("File", file.getName(), requestBody);
        return httpService.uploadImg(token, 12, multipartBodyParts);
    }

    public Observable<BaseResponse> feedback(String feedbackInfo,String phoneNo) {
        return httpService.feedback(feedbackInfo,phoneNo);
    }

    public Observable<BaseResponse<List<MyCollectGoods>>> getMyCollectGoods(String token,int page) {
        return httpService.getMyCollectGoods(token,page);
    }

    public Observable<BaseResponse<List<MyCollectShops>>> getMyCollectShop(String token,int page) {
        return httpService.getMyCollectShop(token,page);
    }

    /**
     * Forwards to getMyScanRecords with the arguments in the same order: start time first, then
     * keywords, end time and page.
     */
    public Observable<BaseResponse<List<GoodsBean>>> getScansRecords(String token,String postionstartTime,String keywords,String endTime,int page) {
        return httpService.getMyScanRecords(token,postionstartTime,keywords,endTime,page);
    }

    public Observable<BaseResponse<List<HistoryConsult>>> getHistoryConsult(String token,int page) {
        return httpService.getHistoryConsults(token,page);
    }

    public Observable<BaseResponse> feedbackNewGoods(String token,String productName) {
        return httpService.feedbackNewGoods(token,productName);
    }

    public Observable<BaseResponse> getAuthenticationStatus(String token) {
        return httpService.getAuthenticationStatus(token);
    }

    public Observable<BaseResponse> becomPartner(String token,String userName,int userType) {
        return httpService.becomerPartner(token,userName,userType);
    }

    public Observable<BaseResponse> getVipConfigure(String token) {
        return httpService.getVipConfigure(token);
    }

    /**
     * Unlike most calls here, this takes no token; the caller supplies mobile, signature, ts and
     * uid, plus the price, time and type values as ints.
     */
    public Observable<BaseResponse> postBuyVipCar(String mobile,String signature,String ts,String uid,int salePrice,int time,int type) {
        return httpService.postBuyVipCar(mobile,signature,ts,uid,salePrice,time,type);
    }

    public Observable<BaseResponse> cancelOrder(String token,int orderId) {
        return httpService.cancelOrder(token,orderId);
    }

    public Observable<BaseResponse> applyForAfterSale(String token,int orderId) {
        return httpService.applyForAfterSale(token,orderId);
    }

    public Observable<BaseResponse> submitSaleAfter(String token,String content,String contactName,String contactPhone,int type,int reson,String img1,String img2,String img3) {
        return httpService.submitSaleAfter(token,content,contactName,contactPhone,type,reson,img1,img2,img3);
    }

    public Observable<BaseResponse> publishComment(String token,String content,String folw,String skuId,int quality,int service,String porductID,float score,String img) {
        return httpService.publishComment(token,content,folw,skuId,quality,service,porductID,score,img);
    }

    public Observable<BaseResponse<InvitedFriendsAndEarn>> getInviteFriendsAndEarn(String token) {
        return httpService.getInvitedFriendsAndEarn(token);
    }

    public Observable<BaseResponse<List<InvitedFriends>>> getInviteFriendsList(String token, int page) {
        return httpService.getInvitedFriendsList(token,page);
    }

    public Observable<BaseResponse<List<EarnList>>> getEarnList(String token, int page) {
        return httpService.getEarnList(token,page);
    }

    public Observable<BaseResponse> confirmReceiveGoods(String token, int orderId) {
        return httpService.confirmReceiveGoods(token,orderId);
    }
    /**
     * accountId is a double here and is passed on as such to withdrawCommission; viewType and
     * earningsType are forwarded unchanged.
     */
    public Observable<BaseResponse> withDrawaCommission(String token, double accountId,int viewType,int earningsType) {
        return httpService.withdrawCommission(token,accountId,viewType,earningsType);
    }

    public Observable<BaseResponse<List<WithDrawRecord>>> getWithDrawRecords(String token, int page) {
        return httpService.getWithDrawRecords(token,page);
    }

    public Observable<BaseResponse<List<WithDrawAccount>>> getWithdrawAccount(String token, int page) {
        return httpService.getWithDrawAccount(token,page);
    }

    public Observable<BaseResponse<List<IntegralRecord>>> getIntegralRecord(String token, int page) {
        return httpService.getIntegralRecord(token,page);
    }

    public Observable<BaseResponse<List<WalletRecord>>> getWalletRecord(String token, int page) {
        return httpService.getWalletTradeRecord(token,page);
    }

    /**
     * Both ints are handed to getGoodsOrder as given, views first and then pageNo.
     */
    public Observable<BaseResponse<List<GoodsOrder>>> getGoodsOrder(String token, int views ,int pageNo) {
        return httpService.getGoodsOrder(token,views,pageNo);
    }

    /**
     * Despite the get prefix, this forwards to resetPayKey.
     */
    public Observable<BaseResponse> getResetKey(String token) {
        return httpService.resetPayKey(token);
    }

    public Observable<BaseResponse> getPublicKey(String token) {
        return httpService.getPublicKey(token);
    }

    public Observable<BaseResponse> resetPayPassWord(String token,String tsign,String ts) {
        return httpService.resetPayPassWord(token,tsign,ts);
    }

    /**
     * Calls getRechargeListOnLogin and yields the same LoginMineBean type as getMineUIData; the
     * UnLigin variant below needs no token and yields UnLoginMineBean instead.
     */
    public Observable<BaseResponse<LoginMineBean>> getRechargeListOnLigin(String token) {
        return httpService.getRechargeListOnLogin(token);
    }

    public Observable<BaseResponse<UnLoginMineBean>> getRechargeListOnUnLigin() {
        return httpService.getRechargeListOnUnLogin();
    }

    /**
     * Forwards to getMyCouponInfo with the token and type.
     */
    public Observable<BaseResponse<List<MyCoucher>>> getMyVouchers(String tokens,int type) {
        return httpService.getMyCouponInfo(tokens,type);
    }

    /**
     * Paging is explicit here: both page and pageSize go to getUserCoupon, while the other paged
     * calls in this class pass only a page number.
     */
    public Observable<BaseResponse<List<GoodsCoupon>>> getUserCoupon(String tokens,String userAccount,String goodsIds,String vendorIds,int page,int pageSize) {
        return httpService.getUserCoupon(tokens,userAccount,goodsIds,vendorIds,page,pageSize);
    }

    /**
     * Forwards to getMyBankCardList; it takes no page argument.
     */
    public Observable<BaseResponse<List<BankCard>>> getBankCardList(String tokens) {
        return httpService.getMyBankCardList(tokens);
    }

    public Observable<BaseResponse> addBankCard(String tokens,String userId,String bankInfoId,String bankSign,String realName) {
        return httpService.addBankCard(tokens,userId,bankInfoId,bankSign,realName);
    }

    /**
     * Takes no arguments at all, not even a token.
     */
    public Observable<BaseResponse<List<ShareLineData>>> getShareLink() {
        return httpService.getShareLink();
    }

}
