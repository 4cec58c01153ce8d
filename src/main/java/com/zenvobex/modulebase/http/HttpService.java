/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface: a Retrofit instance turns
 * each abstract method into a request whose relative path comes from its @GET or @POST annotation
 * and is resolved against that instance's base URL. Most arguments travel as @Query string
 * parameters, even on POST requests, while a few calls send a caller-built RequestBody or
 * multipart parts instead. Replies come back in RxJava Observables, most typed as BaseResponse
 * with a payload type, some as a raw BaseResponse, and one as a plain ResponseBody. The interface
 * keeps no state of its own: a session is carried by passing a Token string into each call that
 * needs it, and many catalogue calls also take Province, City and District strings.
 */
package com.zenvobex.modulebase.http;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.bean.AdvBanner;
import com.zenvobex.modulebase.bean.BankCard;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.EarnList;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.GoodsDetail;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.bean.GoodsRules;
import com.zenvobex.modulebase.bean.GoodsWarehouseInfos;
import com.zenvobex.modulebase.bean.HistoryConsult;
import com.zenvobex.modulebase.bean.ImageCode;
import com.zenvobex.modulebase.bean.IntegralMall;
import com.zenvobex.modulebase.bean.IntegralRecord;
import com.zenvobex.modulebase.bean.InvitedFriends;
import com.zenvobex.modulebase.bean.InvitedFriendsAndEarn;
import com.zenvobex.modulebase.bean.LoginMineBean;
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.bean.MyCollectShops;
import com.zenvobex.modulebase.bean.MyCoucher;
import com.zenvobex.modulebase.bean.OrderDetail;
import com.zenvobex.modulebase.bean.OrderStatusNumber;
import com.zenvobex.modulebase.bean.RefundProgress;
import com.zenvobex.modulebase.bean.ScreeningCondition;
import com.zenvobex.modulebase.bean.SecondCategory;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.ShopCategory;
import com.zenvobex.modulebase.bean.ShopInfo;
import com.zenvobex.modulebase.bean.ShoppingCarGoods;
import com.zenvobex.modulebase.bean.SubmitOrderCallBack;
import com.zenvobex.modulebase.bean.UnLoginMineBean;
import com.zenvobex.modulebase.bean.UserComment;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.bean.WalletRecord;
import com.zenvobex.modulebase.bean.WareHouseBean;
import com.zenvobex.modulebase.bean.WithDrawAccount;
import com.zenvobex.modulebase.bean.WithDrawRecord;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpService {
    //region  登录注册 生成验证码

    @GET("api/android/hello")
    Observable<BaseResponse> test();

    /**
     * Unlike the query-string endpoints, the whole request content comes from the caller-built
     * RequestBody. No Content-Type header is declared here, so the media type the caller gave that
     * body becomes the request's Content-Type, and a body created without a media type is sent
     * without that header. The raw BaseResponse return type gives callers no compile-time type for
     * the payload.
     */
    @POST("api/android/validationCode")
    Observable<BaseResponse> validateCode(@Body RequestBody json);

    /**
     * Both static headers are added to every call of this method. Retrofit treats a Content-Type
     * given this way as the body's media type, so the request is labelled as JSON whatever media
     * type the RequestBody carried. Returning a bare ResponseBody skips the response converter:
     * the caller gets the raw bytes, must parse them itself, and must close the body after reading
     * so the underlying connection is released.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app_api/app_login/login_module.php")
    Observable<ResponseBody> query(@Body RequestBody json);

    /**
     * This is a POST whose arguments are all query parameters: Retrofit appends them to the URL
     * and sends an empty body. A null String argument makes Retrofit leave that parameter out
     * entirely instead of sending an empty value. For example, getVerification(phone, null, null)
     * requests Sys/SendVerificationCode?PhoneNumber=<phone> with no Code or Token keys at all.
     */
    @POST("Sys/SendVerificationCode")
    Observable<BaseResponse> getVerification(@Query("PhoneNumber") String phoneNumber, @Query("Code") String code, @Query("Token") String token);

    /**
     * ParentUserId is a primitive int, so unlike the String parameters it can never be dropped.
     * Retrofit converts it with String.valueOf and always sends it, which means a caller with no
     * value must still pass a number; passing 0 sends ParentUserId=0. UserPass and Code travel in
     * the query string like every other argument here.
     */
    @POST("User/Register")
    Observable<BaseResponse> userRegister(@Query("UserName") String UserName, @Query("UserPass") String UserPass, @Query("Code") String Code, @Query("ParentUserId") int ParentUserId);

    /**
     * This method takes a user name and a code but no password, unlike userRegister and resetPwd.
     * The reply is an untyped BaseResponse. Later calls in this interface expect a session Token
     * string, and none of the login methods here returns it in a typed form.
     */
    @POST("User/Login")
    Observable<BaseResponse> login(@Query("UserName") String UserName, @Query("Code") String Code);

    /**
     * For third-party login, the three strings are forwarded as the Type, Appid and Code query
     * parameters with no Token, and the result comes back as an untyped BaseResponse. Any of the
     * three passed as null is left out of the URL instead of being sent empty.
     */
    @POST("User/WXLogin")
    Observable<BaseResponse> wechatLogin(@Query("Type") String Type, @Query("Appid") String Appid, @Query("Code") String Code);

    /**
     * This call resets the login password without a Token. It names the account by UserName,
     * authorises the change with Code, and sends the new password as NewUserPass. It is separate
     * from resetPayPassWord, which posts PayPass to User/ResetPayPass, and from resetPayKey, which
     * takes only a Token.
     */
    @POST("User/ForgetUserPass")
    Observable<BaseResponse> resetPwd(@Query("UserName") String UserName, @Query("NewUserPass") String NewUserPass, @Query("Code") String Code);

    /**
     * Unlike the other calls in this region, this one takes a Token, so it acts on an account that
     * already has a session and attaches PhoneNumber with Code to it. The argument order here is
     * Token, PhoneNumber, Code, but getVerification uses PhoneNumber, Code, Token. Check
     * positional arguments carefully when calling either one.
     */
    @POST("User/BindPhoneNumber")
    Observable<BaseResponse> bindPhoneNumber(@Query("Token") String Token, @Query("PhoneNumber") String PhoneNumber, @Query("Code") String Code);
    //endregion

    //广告
    @GET("Advertisement/GetAdvertisementInfo")
    Observable<BaseResponse<List<AdvBanner>>> getAdvBanner(@Query("Flag") int Flag);

    //一级分类
    @GET("AppCategory/GetAppCategoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getCategory(@Query("ParentId") int ParentId);

    //二级分类
    @GET("Goods/GetGoodsCategoryInfo")
    Observable<BaseResponse<List<SecondCategory>>> getSecondCategory(@Query("ParentId") int ParentId);

    //获取活动信息(品牌街)
    @GET("Activity/GetActivityDataInfo")
    Observable<BaseResponse<ArrayList<ActivityInfo>>> getActivityInfo(@Query("AppCategoryInfoId") int categoryInfoId, @Query("Province") String Province,
                                                              @Query("City") String City, @Query("District") String District);

    //获取推荐商品
    @GET("Goods/GetRecommendGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> geRecommentGoodsList(@Query("AppCategoryInfoId") int categoryInfoId, @Query("Province") String Province,
                                                                          @Query("City") String City, @Query("District") String District, @Query("Page") int Page);

    //获取商品信息
    @GET("Goods/GetGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> getSearchGoodsInfo(@Query("GoodsCategoryInfoId") int GoodsCategoryInfoId,
                                                                          @Query("ShopInfoId") int ShopInfoId,
                                                                          @Query("Filter") String Filter,
                                                                          @Query("Sort") int Sort,
                                                                          @Query("ActivityCategoryInfoId") int ActivityCategoryInfoId,
                                                                          @Query("ActivityInfoId") int ActivityInfoId,
                                                                          @Query("Name") String Name,
                                                                          @Query("Page") int Page,
                                                                          @Query("Province") String Province,
                                                                          @Query("City") String City,
                                                                          @Query("District") String District
    );

    /**
     * This call posts the caller-built body to api/user/getUserInfo and returns an untyped reply.
     * It is distinct from getUserInfo further down, which issues a GET to User/GetUserInfo, passes
     * the location strings and Token as query parameters, and returns a typed UserInfoBean.
     */
    @POST("api/user/getUserInfo")
    Observable<BaseResponse> updateUserInfo(@Body RequestBody json);

    //获取分类商品信息
    @GET("Goods/GetGoodsWarehouseInfo")
    Observable<BaseResponse<List<GoodsWarehouseInfos>>> getCategoryGoodsInfo(@Query("GoodsCategoryInfoId") int GoodsCategoryInfoId,
                                                                         @Query("WarehouseInfoId") int WarehouseInfoId,
                                                                         @Query("Name") String Name,
                                                                         @Query("Page") int Page);

    //根据商品ID查询商品信息
    @GET("Goods/GetGoodsInfoById")
    Observable<BaseResponse<GoodsDetail>> getGoodsDetail(@Query("Token") String Token,
                                                                                 @Query("Id") int Id,
                                                                                 @Query("Province") String Province,
                                                                                 @Query("City") String City,
                                                                                 @Query("District") String District
    );

    //根据商品信息ID获取商品规格信息
    @GET("Goods/GetGoodsSpecificationsInfo")
    Observable<BaseResponse<List<GoodsRules>>> getGoodsRule(@Query("GoodsInfoId") int GoodsInfoId,
                                                                        @Query("Province") String Province,
                                                                        @Query("City") String City,
                                                                        @Query("District") String District
    );

    //添加商品到购物车
    @POST("ShopCar/AddShopCarInfo")
    Observable<BaseResponse> addGoodsToShoppingCar(@Query("Token") String Token,
                                                   @Query("GoodsSpecificationsInfoId") int GoodsSpecificationsInfoId,
                                                   @Query("Number") int Number,
                                                   @Query("Province") String Province,
                                                   @Query("City") String City,
                                                   @Query("District") String District
    );

    //获取用户购物车里的商品
    @GET("ShopCar/GetShopCarInfo")
    Observable<BaseResponse<List<ShoppingCarGoods>>> getShoppingCarGoods(@Query("Token") String Token,
                                                                         @Query("Page") int Page
    );

    //更改购物车数量
    @POST("ShopCar/UpdateShopCarInfo")
    Observable<BaseResponse> updateShoppingCarGoods(@Query("Token") String Token,
                                                    @Query("GoodsSpecificationsInfoId") int GoodsSpecificationsInfoId,
                                                    @Query("Number") int Number
    );

    //获取默认地址
    @POST("UserAddress/GetDefaultUserAddressInfo")
    Observable<BaseResponse> geDefaultAddress(@Query("Province") String Province,
                                              @Query("City") String City,
                                              @Query("District") String District,
                                              @Query("Token") String Token
    );

    //从购物车删除商品
    @POST("ShopCar/DeleteShopCarInfo")
    Observable<BaseResponse> deleteShoppingCarGoods(@Query("Token") String Token,
                                                    @Query("GoodsSpecificationsInfoId") String GoodsSpecificationsInfoId
    );

    //商品评论
    @GET("GoodsComment/GetGoodsCommentInfo")
    Observable<BaseResponse<List<UserComment>>> getUserComments(@Query("Token") String Token,
                                                                @Query("GoodsInfoId") int GoodsInfoId,
                                                                @Query("Page") int Page,
                                                                @Query("Province") String Province,
                                                                @Query("City") String City,
                                                                @Query("District") String District
    );

    //按城市名获取仓库
    @GET("Warehouse/GetWarehouseInfoByCityName")
    Observable<BaseResponse<List<WareHouseBean>>> getWareHouserList(@Query("Name") String Name);

    //我的页面 请求
    @GET("UserEx/GetUserExInfo")
    Observable<BaseResponse<LoginMineBean>> getMineUIData(@Query("Token") String Token);

    //获取用户VIP配置信息
    @GET("VipConfigure/GetVipConfigureInfo")
    Observable<BaseResponse> getVipConfigure(@Query("Token") String Token);

    //提交意见反馈
    @POST("User/AddFeedbackInfo")
    Observable<BaseResponse> feedback(@Query("Token") String Token, @Query("Content") String Content);

    //添加新商品需求
    @POST("User/AddNewProductDemand")
    Observable<BaseResponse> feedbackNewGoods(@Query("Token") String Token, @Query("Content") String Content);

    //获取我的页面订单数据
    @GET("Order/GetOrderFlagInfo")
    Observable<BaseResponse<OrderStatusNumber>> getMineUIOrderData(@Query("Token") String Token);

    //获取商品库存活动详情
    @GET("Goods/GetWarehouseGoodsActivityLabelInfo")
    Observable<BaseResponse<List<MyCollectGoods>>> getBoutiqueGoods(
                                                                    @Query("WarehouseInfoId") int WarehouseInfoId,
                                                                    @Query("GoodsActivityLabel") String GoodsActivityLabel,
                                                                    @Query("Page") int Page
    );

    //获取用户所有订单
    @GET("Order/GetOrderInfo")
    Observable<BaseResponse<List<GoodsOrder>>> getGoodsOrder(@Query("Token") String Token, @Query("Flag") int Flag, @Query("Page") int Page);

    /**
     * This call creates a delivery address. It takes the same eleven query parameters as
     * updateReceiveAddr, including Id. Because Id is a primitive int it is always sent, so a
     * caller adding a new address must still supply some number. IsDefault, Longitude and Latitude
     * are Strings, so the caller decides their text form, and a null for any of them drops that
     * parameter from the URL.
     */
    @POST("UserAddress/AddUserAddressInfo")
    Observable<BaseResponse> addReceiveAddr(@Query("Token") String Token,
                                            @Query("Id") int Id,
                                            @Query("Province") String Province,
                                            @Query("City") String City,
                                            @Query("District") String District,
                                            @Query("Consignee") String Consignee,
                                            @Query("PhoneNumber") String PhoneNumber,
                                            @Query("IsDefault") String IsDefault,
                                            @Query("DetailedAddress") String DetailedAddress,
                                            @Query("Longitude") String Longitude,
                                            @Query("Latitude") String Latitude
    );

    /**
     * The parameter list and order are the same as addReceiveAddr; only the path differs, and here
     * Id selects the stored address to change. Because the two signatures match, a call can switch
     * between adding and updating just by choosing the method. The reply is untyped, and the typed
     * list of AddressEntity items is only available from getReceiveAddr.
     */
    @POST("UserAddress/UpdateUserAddressInfo")
    Observable<BaseResponse> updateReceiveAddr(@Query("Token") String Token,
                                               @Query("Id") int Id,
                                               @Query("Province") String Province,
                                               @Query("City") String City,
                                               @Query("District") String District,
                                               @Query("Consignee") String Consignee,
                                               @Query("PhoneNumber") String PhoneNumber,
                                               @Query("IsDefault") String IsDefault,
                                               @Query("DetailedAddress") String DetailedAddress,
                                               @Query("Longitude") String Longitude,
                                               @Query("Latitude") String Latitude
    );

    /**
     * This call deletes an address by Id together with the Token. Province, City and District also
     * go with the request, as on many calls here, and any of them that is null is left out of the
     * query string. Id is an int, so it is always present.
     */
    @POST("UserAddress/DeleteUserAddressInfo")
    Observable<BaseResponse> deleteReceiveAddr(@Query("Token") String Token,
                                               @Query("Id") int Id,
                                               @Query("Province") String Province,
                                               @Query("City") String City,
                                               @Query("District") String District
    );

    //获取用户收货地址
    @GET("UserAddress/GetUserAddressInfo")
    Observable<BaseResponse<List<AddressEntity>>> getReceiveAddr(@Query("Token") String Token);

    //获取用户详情
    @GET("User/GetUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("Province") String Province,
                                              @Query("City") String City,
                                              @Query("District") String District,
                                              @Query("Token") String Token
    );

    //上传图片
    @Multipart
    @POST("UpLoad/UpLoadFile")
    Observable<BaseResponse> uploadImg(@Query("Token") String Token, @Query("Type") int Type, @Part MultipartBody.Part[] file);

    //取消订单
    @POST("Order/CancelOrderInfo")
    Observable<BaseResponse> cancelOrder(@Query("Token") String Token, @Query("Id") int Id);

    //确认收货
    @POST("Order/ConfirmReceipt")
    Observable<BaseResponse> confirmReceiveGoods(@Query("Token") String Token, @Query("Id") int Id);

    //提交订单
    @POST("Order/AddOrderInfo")
    Observable<BaseResponse<List<SubmitOrderCallBack>>> submitOrder(@Query("Token") String Token,
                                               @Query("UserAddressInfoId") int UserAddressInfoId,
                                               @Query("IsShopCar") String IsShopCar,
                                               @Query("Province") String Province,
                                               @Query("City") String City,
                                               @Query("District") String District,
                                               @Query("Data") String Data
    );

    //阿里支付接口
    @POST("Pay/AliPay")
    Observable<BaseResponse> getAliPayData(@Query("Token") String Token,
                                           @Query("OrderNumber") String OrderNumber,
                                           @Query("Flag") int Flag,
                                           @Query("Type") int Type
    );

    //重置支付密码
    @POST("User/ResetPayPass")
    Observable<BaseResponse> resetPayPassWord(@Query("PayPass") String PayPass,
                                              @Query("UserName") String UserName,
                                              @Query("Code") String Code
    );

    //微信支付接口
    @POST("Pay/WXPay")
    Observable<BaseResponse> getWechatPayData(@Query("Token") String Token,
                                              @Query("OrderNumber") String OrderNumber,
                                              @Query("Flag") int Flag,
                                              @Query("Type") int Type
    );

    //余额支付
    @POST("Pay/BalancePay")
    Observable<BaseResponse> walletPay(@Query("Token") String Token,
                                       @Query("OrderNumber") String OrderNumber,
                                       @Query("PayPass") String PayPass,
                                       @Query("Flag") int Flag
    );

    /**
     * This call buys a VIP level through the Pay/WXRechargeVIP path and chooses the level by
     * VipConfigureId. Type, Flag and VipConfigureId are ints, so all three are always sent, even
     * when the caller passes 0. This interface gives their values no meaning, and the untyped
     * reply is left for the caller to read.
     */
    @POST("Pay/WXRechargeVIP")
    Observable<BaseResponse> postBuyVipCar(@Query("Token") String Token,
                                       @Query("Province") String Province,
                                       @Query("City") String City,
                                       @Query("District") String District,
                                       @Query("Type") int Type,
                                       @Query("Flag") int Flag,
                                       @Query("VipConfigureId") int VipConfigureId
    );

    //获取订单详情
    @GET("Order/GetOrderInfoById")
    Observable<BaseResponse<OrderDetail>> getOrderDetail(@Query("Token") String Token, @Query("Id") int Id);

    //申请售后
    @POST("Order/AddAfterSaleOrderInfo")
    Observable<BaseResponse> applyForAfterSale(@Query("Token") String Token, @Query("Id") int Id);

    /**
     * Score is a float, so Retrofit sends its String.valueOf form: 4.5f becomes Score=4.5 and 5f
     * becomes Score=5.0. The server therefore always receives a decimal, even for whole values.
     * OrderId and OrderDetailId are ints and are always present. Img takes a single String, so any
     * number of images has to fit into that one value.
     */
    @POST("GoodsComment/AddGoodsCommentInfo")
    Observable<BaseResponse> publishComment(@Query("Token") String Token,
                                            @Query("Province") String Province,
                                            @Query("City") String City,
                                            @Query("District") String District,
                                            @Query("OrderId") int OrderId,
                                            @Query("OrderDetailId") int OrderDetailId,
                                            @Query("Content") String Content,
                                            @Query("Score") float Score,
                                            @Query("Img") String Img);

    /**
     * Price and Pictures are Strings, so the amount is sent exactly as the caller formats it. For
     * example, "12.50" stays "12.50", whereas withdrawCommission's double Price of 12.50 would be
     * sent as 12.5. AfterSaleType and OrderGoodsInfoId are ints and always present.
     * OrderGoodsInfoId is the same query key that getOrderRefundDetail takes.
     */
    @POST("OrderAfterSale/AddOrderAfterSaleInfo")
    Observable<BaseResponse> submitSaleAfter(@Query("Token") String Token,
                                             @Query("Province") String Province,
                                             @Query("City") String City,
                                             @Query("District") String District,
                                             @Query("AfterSaleType") int AfterSaleType,
                                             @Query("OrderGoodsInfoId") int OrderGoodsInfoId,
                                             @Query("Price") String Price,
                                             @Query("Pictures") String Pictures,
                                             @Query("NoteInfo") String NoteInfo
    );

    /**
     * This call fetches the after-sale record for one order item as a typed RefundProgress. It is
     * keyed by OrderGoodsInfoId rather than by an after-sale id. The parameter order puts the
     * three location strings first and Token fourth, unlike submitSaleAfter, so match arguments by
     * position with care.
     */
    @GET("OrderAfterSale/GetOrderAfterSaleInfoByOrderGoodsInfoId")
        Observable<BaseResponse<RefundProgress>> getOrderRefundDetail(@Query("Province") String Province,
                                               @Query("City") String City,
                                               @Query("District") String District,
                                               @Query("Token") String Token,
                                               @Query("OrderGoodsInfoId") int OrderGoodsInfoId
    );

    //获取用户历史售后消息
    @GET("OrderAfterSaleChat/GetOrderAfterSaleChatInfo")
    Observable<BaseResponse<List<HistoryConsult>>> getHistoryConsults(@Query("Token") String Token,
                                                                      @Query("OrderAfterSaleInfoId") int OrderAfterSaleInfoId
    );

    //身份验证状态码
    @GET("User/GetAuthentication")
    Observable<BaseResponse> getAuthenticationStatus(@Query("Token") String Token);

    //提交认证资料
    @POST("User/AddAuthentication")
    Observable<BaseResponse> upload(@Query("Token") String Token,
                                    @Query("MDName") String MDName,
                                    @Query("MDAddress") String MDAddress,
                                    @Query("PersonInChargeName") String PersonInChargeName,
                                    @Query("PersonInChargePhoneNumber") String PersonInChargePhoneNumber,
                                    @Query("MenTou") String MenTou,
                                    @Query("YYZZ") String YYZZ
    );

    //获取用户优惠卷
    @GET("UserCoupon/GetUserCouponInfo")
    Observable<BaseResponse<List<MyCoucher>>> getMyCouponInfo(@Query("Token") String Token,
                                                              @Query("Page") int Page
    );

    //全部优惠卷
    @GET("UserCoupon/GetUserCouponInfo")
    Observable<BaseResponse<List<GoodsCoupon>>> getUserCoupon(@Query("Province") String Province,
                                                @Query("City") String City,
                                                @Query("District") String District,
                                                @Query("Token") String Token,
                                                @Query("Page") int Page,
                                                @Query("Type") int Type
    );

    //重置支付密码
    @POST("User/ResetKey")
    Observable<BaseResponse> resetPayKey(@Query("Token") String Token);

    //获取用户足迹
    @GET("GoodsBrowseHistory/GetGoodsBrowseHistoryInfo")
    Observable<BaseResponse<List<GoodsBean>>> getScanRecord(@Query("Token") String Token,
                                                             @Query("Page") int Page
    );

    //获取浏览记录商品
    @GET(" GoodsBrowseHistory/GetGoodsBrowseHistoryInfo")
    Observable<BaseResponse<List<GoodsBean>>> getMyScanRecords(@Query("Token") String Token,
                                                               @Query("Province") String Province,
                                                               @Query("City") String City,
                                                               @Query("District") String District,
                                                               @Query("Page") int Page
    );

    //获取店铺二级分类
    @GET("GoodsCategory/GetGoodsCategoryInfo")
    Observable<BaseResponse<List<ShopCategory>>> getShopGoodsCategory(@Query("Province") String Province,
                                                                      @Query("City") String City,
                                                                      @Query("District") String District,
                                                                      @Query("ShopInfoId") int ShopInfoId
    );

    //获取商铺优惠卷
    @GET("ShopCoupon/GetShopCouponInfo")
    Observable<BaseResponse<List<GoodsCoupon>>> getShopCoupon(@Query("ShopInfoId") int ShopInfoId,
                                                              @Query("Province") String Province,
                                                              @Query("City") String City,
                                                              @Query("District") String District
    );

    //获取公钥
    @POST("User/GetPublicKey")
    Observable<BaseResponse> getPublicKey(@Query("Token") String Token);

    //获取商铺信息
    @POST("Shop/GetShopInfoById")
    Observable<BaseResponse<ShopInfo>> getShopInfo(@Query("Id") int Id,
                                                   @Query("Token") String Token,
                                                   @Query("Province") String Province,
                                                   @Query("City") String City,
                                                   @Query("District") String District
    );

    //获取商品筛选条件信息
    @GET("Goods/GetFilter")
    Observable<BaseResponse<List<ScreeningCondition>>> getGoodsFilter(@Query("CategoryInfoId") int CategoryInfoId,
                                                      @Query("Province") String Province,
                                                      @Query("City") String City,
                                                      @Query("District") String District
    );
    //申请成为合作商
    @POST("Sys/AddSupplierPartnerAgentInfo")
    Observable<BaseResponse> becomerPartner(@Query("PhoneNumber") String PhoneNumber, @Query("Code") String Code, @Query("Type") int Type);

    //充值功能
    @POST("Pay/WXRecharge")
    Observable<BaseResponse> weChatRechargePay(@Query("RechargeCardInfoId") String RechargeCardId,
                                               @Query("UserId") String UserId
    );

    /**
     * This call has the same parameters as weChatRechargePay and differs only in path. Neither
     * recharge call takes a Token: the account is named directly by the UserId string. The card is
     * named by RechargeCardInfoId, which is passed as a String even though most other ids here are
     * ints. A null for either parameter is dropped from the query instead of being sent.
     */
    @POST("Pay/AliRecharge")
    Observable<BaseResponse> aliRechargePay(@Query("RechargeCardInfoId") String RechargeCardId,
                                               @Query("UserId") String UserId
    );

    //获取未登陆下充值卡充值数据
    @POST("Sys/GetRechargeCardInfo")
    Observable<BaseResponse<UnLoginMineBean>> getRechargeListOnUnLogin();

    //获取登陆下充值卡充值数据
    @POST("View/GetMyView")
    Observable<BaseResponse<LoginMineBean>> getRechargeListOnLogin(@Query("Token") String Token);

    //获取签到赚
    @GET("User/GetUserPromotionInfoRank")
    Observable<BaseResponse<List<EarnList>>> getEarnList(@Query("Token") String Token, @Query("Page") int Page);

    //获取签到赚+邀请好友赚钱
    @GET("User/GetUserPromotionInfo")
    Observable<BaseResponse<InvitedFriendsAndEarn>> getInvitedFriendsAndEarn(@Query("Token") String Token);

    //获取邀请好友
    @GET("User/GetInvitationUserInfo")
    Observable<BaseResponse<List<InvitedFriends>>> getInvitedFriendsList(@Query("Token") String Token, @Query("Page") int Page);

    /**
     * This is a GET, so the request carries no body and its only input is the query string. Device
     * is an int, so some number is always sent. The reply is an untyped BaseResponse, which the
     * caller has to read without a payload type.
     */
    @GET("Sys/GetVersion")
    Observable<BaseResponse> getUpdateVersion(@Query("Device") int Device);

    //获取获取热卖商品的分类
    @GET("Activity/GetHotSaleGoodsCategoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getHotSaleCategoryInfo(
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District
    );

    //获取热卖商品
    @GET("Activity/GetHotSaleGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> getHotSaleGoodsInfo(
            @Query("CategoryInfoId") int CategoryInfoId,
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District,
            @Query("Page") int Page
    );

    //获取特价专区的分类
    @GET("ActivityCategory/GetActivityCategoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getTodaySpecialPriceCategoryInfo(@Query("ActivityInfoId") int ActivityInfoId);

    //获取特价专区
    @GET("Goods/GetGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> getToadaySpecialPriceGoodsInfo(
            @Query("Sort") int Sort,
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District,
            @Query("ShopInfoId") int ShopInfoId,
            @Query("GoodsCategoryInfoId") int GoodsCategoryInfoId,
            @Query("Name") String Name,
            @Query("Filter") String Filter,
            @Query("ActivityInfoId") int ActivityInfoId,
            @Query("ActivityCategoryInfoId") int ActivityCategoryInfoId,
            @Query("Page") int Page
    );

    //获取今日新品的分类
    @GET("Activity/GetTodayNewGoodsCategoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getTodayNewCategoryInfo(@Query("Province") String Province,
                                                                  @Query("City") String City,
                                                                  @Query("District") String District
    );
    //获取今日新品
    @GET("Activity/GetTodayNewGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> getToadayNewGoodsInfo(@Query("CategoryInfoId") int CategoryInfoId,
                                                                @Query("Province") String Province,
                                                                @Query("City") String City,
                                                                @Query("District") String District,
                                                                @Query("Page") int Page
    );

    //获取所有配置信息
    @GET("Sys/GetAllConfigureInfo")
    Observable<BaseResponse<List<ShareLineData>>> getShareLink();

    // 获取服务器时间
    @POST("app_api/home_page/nowtime.php")
    Observable<BaseResponse<String>> getSeverTime(@Body RequestBody json);

    // 获取图片验证码
    @POST("Sys/UICode")
    Observable<BaseResponse<ImageCode>> getImageVerification();

    // 获取商品推荐详情
    @GET("Goods/GetRecommendGoodsInfo")
    Observable<BaseResponse<List<GoodsBean>>> geDetailRecommentGoodsList(
            @Query("AppCategoryInfoId") int categoryInfoId,
            @Query("CategoryInfoId") int GoodsCategoryInfoId,
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District,
            @Query("Page") int Page
    );

    // 删除收藏商品
    @POST("GoodsFavorite/DeleteGoodsFavoriteInfo")
    Observable<BaseResponse> removeGoodsToCollect(
            @Query("Token") String Token,
            @Query("GoodsInfoId") int GoodsInfoId,
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District
    );

    // 添加收藏商品
    @POST("GoodsFavorite/AddGoodsFavoriteInfo")
    Observable<BaseResponse> addGoodsToCollect(
            @Query("Token") String Token,
            @Query("GoodsInfoId") int GoodsInfoId,
            @Query("Province") String Province,
            @Query("City") String City,
            @Query("District") String District
    );

    // 获取我的收藏商品
    @GET("GoodsFavorite/GetGoodsFavoriteInfo")
    Observable<BaseResponse<List<MyCollectGoods>>> getMyCollectGoods(@Query("Token") String Token, @Query("Page") int Page);

    // 获取我的收藏商店
    @GET("ShopFavorite/GetShopFavoriteInfo")
    Observable<BaseResponse<List<MyCollectShops>>> getMyCollectShop(@Query("Token") String Token, @Query("Page") int Page);

    // 收藏商店
    @POST("ShopFavorite/AddShopFavoriteInfo")
    Observable<BaseResponse> collectShop(@Query("ShopInfoId") int ShopInfoId,
                                                                    @Query("Token") String Token,
                                                                    @Query("Province") String Province,
                                                                    @Query("City") String City,
                                                                    @Query("District") String District
    );

    // 取消收藏商店
    @POST("ShopFavorite/DeleteShopFavoriteInfo")
    Observable<BaseResponse> cancelCollectShop(@Query("ShopInfoId") int ShopInfoId,
                                                                      @Query("Token") String Token,
                                                                      @Query("Province") String Province,
                                                                      @Query("City") String City,
                                                                      @Query("District") String District
    );

    // 获取积分商城商品
    @GET("Integral/GetIntegralGoodsInfo")
    Observable<BaseResponse<List<IntegralMall>>> getIntegralMallGoods(@Query("Page") int Page);

    // 获取积分记录
    @GET("User/GetIntegralRecord")
    Observable<BaseResponse<List<IntegralRecord>>> getIntegralRecord(@Query("Token") String Token, @Query("Page") int Page);

    // 获取余额交易记录
    @GET("User/GetBalanceRecord")
    Observable<BaseResponse<List<WalletRecord>>> getWalletTradeRecord(@Query("Token") String Token, @Query("Page") int Page);

    // 添加银行卡
    @POST("User/AddBankCard")
    Observable<BaseResponse> addBankCard(@Query("Token") String Token,
                                         @Query("BankName") String BankName,
                                         @Query("Name") String Name,
                                         @Query("OpeningBank") String OpeningBank,
                                         @Query("BankCardNumber") String BankCardNumber
    );

    // 获取我的银行卡
    @GET("User/GetBankCard")
    Observable<BaseResponse<List<BankCard>>> getMyBankCardList(@Query("Token") String Token);

    // 获取佣金提现记录
    @GET("User/GetCommissionCashWithdrawal")
    Observable<BaseResponse<List<WithDrawAccount>>> getWithDrawAccount(@Query("Token") String Token, @Query("Page") int Page);

    // 获取佣金记录
    @GET("User/GetCommissionRecord")
    Observable<BaseResponse<List<WithDrawRecord>>> getWithDrawRecords(@Query("Token") String Token, @Query("Page") int Page);

    // 佣金提现
    @POST("User/AddCommissionCashWithdrawal")
    Observable<BaseResponse> withdrawCommission(@Query("Token") String Token,
                                                @Query("Price") double Price,
                                                @Query("BankCardId") int BankCardId,
                                                @Query("Flag") int Flag
    );
}
