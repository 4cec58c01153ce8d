/*
 * Order confirmation screen that handles a directly bought item (a GoodsDetail, count and rule
 * text in the Intent) and a shopping cart list injected by ARouter. It shows the goods grouped by
 * shop with freight, then posts the order. initListenerAddData prices the goods, merges cart
 * entries of the same shop and builds shoppingCarGoodsArray with one JSON object per shop; the
 * cart adapter adds each shop's unmet freight to totalPrice as rows bind. init loads the token,
 * VIP flag, user info and default address, and a picked address or voucher comes back through
 * onActivityResult. Submitting writes the note and voucher into every JSON object, then
 * submitOrder opens OrderPayActivity with the returned orders.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.GoodsDetail;
import com.zenvobex.modulebase.bean.ShoppingCarGoods;
import com.zenvobex.modulebase.bean.SubmitOrderCallBack;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = RouterPath.ORDER_CONFIRM)
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R2.id.contentLayout)
    RelativeLayout contentLayout;
    //地址
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.order_goods_detail_listView)
    ListViewForScrollView orderGoodsDetaiListView;
    @BindView(R2.id.commodity_lv)
    ListViewForScrollView commodityLv;
    //实付款布局
    @BindView(R2.id.statisticLayout)
    LinearLayout statisticLayout;

    /**
     * Consignee, phone and detailed address, filled by getDefaultAddress or by the address picker
     * result.
     */
    public String userName, userMobile, address;

    /**
     * Filled by ARouter.getInstance().inject from the cart screen's extras; the same-shop merge in
     * initListenerAddData edits it in place and removes entries from it.
     */
    @Autowired
    public ArrayList<ShoppingCarGoods> shoppingCarGoodsBeanList;
    @Autowired
    public double shoppingCarTotalPrice;
    /**
     * Overwritten by the direct-buy count, and on the cart path by each spec's quantity while the
     * JSON is built, so it does not hold a grand total after setup.
     */
    @Autowired
    public int shoppingCarGoodsCount;
    @BindView(R2.id.select_addr_tv)
    TextView selectAddrTv;
    @BindView(R2.id.voucher_tv)
    TextView voucherTv;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.mobile_tv)
    TextView mobileTv;
    //商户Logo
    @BindView(R2.id.shop_logo_img)
    CircleImageView shopLogoImg;
    //商户名
    @BindView(R2.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R2.id.total_number_tv)
    TextView totalNumberTv;
    @BindView(R2.id.leave_msg_edt)
    EditText leaveMsgEdt;
    @BindView(R2.id.goods_detail_layout)
    LinearLayout goodsDetailLayout;
    @BindView(R2.id.transport_fee_tv)
    TextView transportFeeTv;
    @BindView(R2.id.free_transport_tv)
    TextView freeTransportTv;
    @BindView(R2.id.goods_total_price_tv)
    TextView goodsTotalPriceTv;

    /**
     * Set only when the Intent carries "goodsBean", which is the direct-buy path.
     */
    private GoodsDetail mGoodsBean;
    private JSONObject dataJson;
    private JSONArray goodsInfoArray;
    /**
     * isShoppingCar is sent to the server as "0" for a direct purchase and "1" for a cart
     * checkout; specificationId ends up holding the id of the last spec written to the JSON.
     */
    private String specificationId = "", token, isShoppingCar, buyGoodsReule;
    /**
     * isVip starts from the flag saved at login and is updated when getUserInfo's response
     * arrives; addressId stays 0 until an address is loaded or picked.
     */
    private int isVip = 0, addressId, voucherId;
    /**
     * totalPrice is the goods total plus any freight shown on screen; totalPayPrice is the sum of
     * pay prices the server returns after submitting.
     */
    private double totalPrice, totalPayPrice;//总支付金额
    private String noteInfo = "==";
    private MallModel mallModel = new MallModel();
    private List<GoodsDetail> goodsBeanList = new ArrayList<>();
    private ArrayList<GoodsCoupon> goodsCoupons = new ArrayList<>();
    /**
     * Request body for submitOrder: one object per shop holding coupon, note and a goodsInfos
     * array of {id, number}.
     */
    private JSONArray shoppingCarGoodsArray = new JSONArray();//购物车对象数组
    /**
     * Shops whose freight has already been added to totalPrice, so that rebinding a row does not
     * add it a second time.
     */
    private List<ShoppingCarGoods> freightAddedShops = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initListenerAddData() {
        // Must run before shoppingCarGoodsBeanList and the other @Autowired fields are read below.
        ARouter.getInstance().inject(this);//注入ARouter传递过来的参数
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        try {
            //接收传递过来的data数据
            mGoodsBean = (GoodsDetail) getIntent().getSerializableExtra("goodsBean");
            buyGoodsReule = getIntent().getStringExtra("goodsRule");
            if (mGoodsBean != null) {
                goodsDetailLayout.setVisibility(View.VISIBLE);
                // A missing count gives 0, which makes the price total 0 before freight.
                final int goodsCount = getIntent().getIntExtra("goodsNumber", 0);//接收传递过来的商品购买数量
                shoppingCarGoodsCount = goodsCount;

                isShoppingCar = "0";
                //规格数量
                totalNumberTv.setText("X" + goodsCount);
                //店名
                shopNameTv.setText(mGoodsBean.getShopName());

                //首先判断活动价格
                double activityMinPrice = mGoodsBean.getActivityMinPrice();
                if (activityMinPrice == 0) {
                    double minPrice;
                    if (isVip == 2) {
                        minPrice = mGoodsBean.getVipMinPrice();
                        // Stores the VIP flag to match the price just chosen.
                        SpUtils.putBoolean(mContext, "isVip", true);
                    } else {
                        minPrice = mGoodsBean.getMinPrice();
                        SpUtils.putBoolean(mContext, "isVip", false);
                    }
                    totalPrice = minPrice * goodsCount;
                } else {
                    totalPrice = activityMinPrice * goodsCount;
                }

                //店铺满多少包邮，否则加上店铺运费价格
                if (totalPrice >= mGoodsBean.getShopFullPrice()) {
                    transportFeeTv.setText("￥0");
                    freeTransportTv.setVisibility(View.GONE);
                } else {
                    totalPrice = totalPrice + mGoodsBean.getShopFreightPrice();
                    transportFeeTv.setText("￥" + mGoodsBean.getShopFreightPrice());
                    freeTransportTv.setVisibility(View.VISIBLE);
                }

                goodsBeanList.add(mGoodsBean);

                specificationId = mGoodsBean.getSpecificationId();// 商品规格Id
                //重新封装数据以提交给后台
                dataJson = new JSONObject();
                // Coupon and note are set again from the screen when the order is submitted.
                dataJson.put("coupon", voucherId);
                dataJson.put("note", noteInfo);
                JSONObject goodsInfo = new JSONObject();

                goodsInfoArray = new JSONArray();
                goodsInfo.put("id", specificationId);
                goodsInfo.put("number", shoppingCarGoodsCount);
                goodsInfoArray.put(goodsInfo);
                //goodsInfos数组中的值
                dataJson.put("goodsInfos", goodsInfoArray);

                // On this path the request array holds a single shop object with one goodsInfos
                // entry.
                shoppingCarGoodsArray.put(dataJson);
                L.e("xx", "商品规格Id=" + specificationId + "dataJson==" + shoppingCarGoodsArray.toString());

                // The adapter reads isVip each time a row is bound, so a later getUserInfo
                // response changes the price shown on any row bound after it.
                CommonAdapter<GoodsDetail> lv_detaiAdapter = new CommonAdapter<GoodsDetail>(mContext, goodsBeanList, R.layout.item_commodity_list) {
                    @Override
                    public void convert(final ViewHolder holder, GoodsDetail goodsBean) {
                        ImageView imageView = holder.getConvertView().findViewById(R.id.order_goods_img);
                        Glide.with(mContext).load(goodsBean.getPicture()).into(imageView);
                        //商品描述
                        holder.setText(R.id.goods_introduce_tv, goodsBean.getName());
                        //规格
                        holder.setText(R.id.goods_special_tv, "规格：" + buyGoodsReule);
                        //商品数量
                        holder.setText(R.id.goods_number_tv, "X" + goodsCount);
                        //售后退款 文本
                        holder.setVisible(R.id.refund_after_tv, false);
                        //商品价格
                        //首先判断用户是否是VIP，如果是VIP就使用会员价格
                        if (isVip == 2) {
                            holder.setText(R.id.goods_price_tv, "￥" + goodsBean.getVipMinPrice());
                        } else {
                            holder.setText(R.id.goods_price_tv, "￥" + goodsBean.getMinPrice());
                        }

                    }
                };
                lv_detaiAdapter.notifyDataSetChanged();
                commodityLv.setAdapter(lv_detaiAdapter);

                goodsTotalPriceTv.setText("￥" + totalPrice);
            }

            //            判断哪些商品是一个店的，多个店分别显示包邮规格,有相同店的就把他们list合
            // 同一店名的只留一个item（集合），他的GoodsInfos可能就是多个商品列表了，合并到一个list中，显示即可
            if (shoppingCarGoodsBeanList != null && shoppingCarGoodsBeanList.size() > 0) {
                // Cart path: the single-item layout is hidden. If a goodsBean was also passed, the
                // JSON objects already built for it stay in shoppingCarGoodsArray ahead of the
                // cart ones.
                goodsDetailLayout.setVisibility(View.GONE);
                L.e("xxx", "购物车总价=" + shoppingCarTotalPrice);
                isShoppingCar = "1";
                // Starts from the cart's total; per-shop freight is added later while rows bind.
                totalPrice = shoppingCarTotalPrice;
                //            两层循环，合并id相同的店铺的商品
                for (int i = 0; i < shoppingCarGoodsBeanList.size() - 1; i++) {

                    // Walks j downward, so remove(j) only shifts entries that have already been
                    // checked. Example: shop ids [A, B, A] with i=0 and j=2 merges the goodsInfos
                    // of index 2 into index 0 and removes it, giving [A(merged), B].
                    for (int j = shoppingCarGoodsBeanList.size() - 1; j > i; j--) {
                        // Shops are compared by getId with ==, and the merged goodsInfos keep i's
                        // items first, followed by j's.
                        if (shoppingCarGoodsBeanList.get(j).getId() == shoppingCarGoodsBeanList.get(i).getId()) {
                            ArrayList<ShoppingCarGoods.GoodsInfo> goodsInfos1 = shoppingCarGoodsBeanList.get(i).getGoodsInfos();
                            ArrayList<ShoppingCarGoods.GoodsInfo> goodsInfos2 = shoppingCarGoodsBeanList.get(j).getGoodsInfos();
                            ArrayList<ShoppingCarGoods.GoodsInfo> goodsInfos = new ArrayList<>();
                            goodsInfos.addAll(goodsInfos1);
                            goodsInfos.addAll(goodsInfos2);
                            shoppingCarGoodsBeanList.get(i).setGoodsInfos(goodsInfos);
                            shoppingCarGoodsBeanList.remove(j);
                        }
                    }
                }

                Log.e("xx", "结算商品列表数===" + shoppingCarGoodsBeanList.size());
                CommonAdapter<ShoppingCarGoods> commonAdapter = new CommonAdapter<ShoppingCarGoods>(mContext, shoppingCarGoodsBeanList, R.layout.item_order_confirm_detail) {
                    @Override
                    public void convert(ViewHolder holder, final ShoppingCarGoods shoppingCarGoods) {
                        TextView shopNameTv = holder.getConvertView().findViewById(R.id.shop_name_tv);
                        CircleImageView shopLogoTv = holder.getConvertView().findViewById(R.id.shop_logo_img);
                        TextView transportFeeTv = holder.getConvertView().findViewById(R.id.item_transport_fee_tv);
                        TextView freeTransportTv = holder.getConvertView().findViewById(R.id.item_free_transport_tv);
                        double shopFullPrice = shoppingCarGoods.getFullPrice();//店铺满包邮价格
                        double shopFreightPrice = shoppingCarGoods.getFreightPrice();//店铺运费价格
                        //分别对商品列表判断，如果这些同一店名的所消费的总额满个商家包邮条件，就没得运费消费。
                        double itemTotalPrice = 0.00;//每次新的商店的商品总额
                        List<ShoppingCarGoods.GoodsInfo> goodsInfosList = shoppingCarGoods.getGoodsInfos();
                        for (int j = 0; j < goodsInfosList.size(); j++) {
                            //首先判断活动价格
                            double activityPrice = goodsInfosList.get(j).getGoodsSpecificationsInfo().getActivityPrice();
                            // Same rule as the direct-buy path: the activity price wins if it is
                            // non-zero, otherwise the VIP price when isVip is 2, else the normal
                            // price. That per-unit price is multiplied by the spec's quantity.
                            double price = activityPrice == 0 ?
                                    isVip == 2 ?
                                            goodsInfosList.get(j).getGoodsSpecificationsInfo().getVipPrice()//会员价
                                            : goodsInfosList.get(j).getGoodsSpecificationsInfo().getPrice()//普通用户
                                    : activityPrice;
                            itemTotalPrice = Utils.doubleAddDouble(itemTotalPrice, price * goodsInfosList.get(j).getGoodsSpecificationsInfo().getNumber());
                        }

                        //运费和运费满减
                        if (itemTotalPrice >= shopFullPrice) {
                            transportFeeTv.setText("￥0");
                            freeTransportTv.setVisibility(View.GONE);
                        } else {
                            // Freight is added once per shop when its row is first bound, so the
                            // total text is refreshed from here as well.
                            if (!freightAddedShops.contains(shoppingCarGoods)) {
                                freightAddedShops.add(shoppingCarGoods);
                                totalPrice = totalPrice + shopFreightPrice;
                            }
                            transportFeeTv.setText("￥" + shopFreightPrice);
                            freeTransportTv.setVisibility(View.VISIBLE);
                        }

                        // Rewritten on every bind because freight may have just been added to
                        // totalPrice.
                        goodsTotalPriceTv.setText("￥" + totalPrice);

                        shopNameTv.setText(shoppingCarGoods.getName());
                        Glide.with(mContext).load(shoppingCarGoods.getPicture()).into(shopLogoTv);

                        //店铺下商品集合
                        ListViewForScrollView shoppingCar_listView = holder.getConvertView().findViewById(R.id.shoppingCar_goods_listView);
                        // Nested adapter for the goods in this shop; it uses the same row layout
                        // and price rule as the direct-buy list.
                        CommonAdapter<ShoppingCarGoods.GoodsInfo> commonAdapter1 = new CommonAdapter<ShoppingCarGoods.GoodsInfo>(mContext, shoppingCarGoods.getGoodsInfos(), R.layout.item_commodity_list) {
                            @Override
                            public void convert(ViewHolder holder, ShoppingCarGoods.GoodsInfo goodsInfo) {
                                ImageView shopCarLogoImg = holder.getConvertView().findViewById(R.id.order_goods_img);
                                Glide.with(mContext).load(goodsInfo.getPicture()).into(shopCarLogoImg);
                                //商品描述
                                holder.setText(R.id.goods_introduce_tv, goodsInfo.getName());
                                //规格
                                holder.setText(R.id.goods_special_tv, "规格：" + goodsInfo.getGoodsSpecificationsInfo().getName());
                                //商品数量
                                holder.setText(R.id.goods_number_tv, "X" + goodsInfo.getGoodsSpecificationsInfo().getNumber());
                                //售后退款 文本
                                holder.setVisible(R.id.refund_after_tv, false);
                                //商品价格
                                //首先判断活动价格
                                double activityPrice = goodsInfo.getGoodsSpecificationsInfo().getActivityPrice();
                                double price = activityPrice == 0 ? isVip == 2 ? goodsInfo.getGoodsSpecificationsInfo().getVipPrice() : goodsInfo.getGoodsSpecificationsInfo().getPrice() : activityPrice;
                                holder.setText(R.id.goods_price_tv, "￥" + price);
                            }
                        };
                        commonAdapter1.notifyDataSetChanged();
                        shoppingCar_listView.setAdapter(commonAdapter1);

                    }
                };
                commonAdapter.notifyDataSetChanged();
                orderGoodsDetaiListView.setAdapter(commonAdapter);

                //保存数据
                for (int i = 0; i < shoppingCarGoodsBeanList.size(); i++) {
                    // Builds one request object per merged shop, so the number of orders submitted
                    // equals the number of shops left after merging.
                    dataJson = new JSONObject();
                    goodsInfoArray = new JSONArray();

                    dataJson.put("coupon", voucherId);
                    dataJson.put("note", noteInfo);

                    for (int j = 0; j < shoppingCarGoodsBeanList.get(i).getGoodsInfos().size(); j++) {
                        // The spec id is sent as a string, while number is the quantity from the
                        // cart entry.
                        specificationId = shoppingCarGoodsBeanList.get(i).getGoodsInfos().get(j).getGoodsSpecificationsInfo().getId() + "";// 商品规格Id
                        shoppingCarGoodsCount = shoppingCarGoodsBeanList.get(i).getGoodsInfos().get(j).getGoodsSpecificationsInfo().getNumber();
                        JSONObject goodsInfo = new JSONObject();
                        goodsInfo.put("id", specificationId);
                        goodsInfo.put("number", shoppingCarGoodsCount);
                        goodsInfoArray.put(goodsInfo);
                    }

                    dataJson.put("goodsInfos", goodsInfoArray);

                    shoppingCarGoodsArray.put(dataJson);

                }

                int length = specificationId.length();
                specificationId = specificationId.substring(0, length - 1);
                L.e("xx", "商品规格Id=" + specificationId + "dataJson==" + shoppingCarGoodsArray.toString());
            }

            // Covers both paths; if neither a goodsBean nor a cart list arrived, it shows 0.0.
            goodsTotalPriceTv.setText("￥" + totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    View decorView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @OnClick({R2.id.submit_order_tv, R2.id.voucher_tv, R2.id.receive_addr_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_order_tv) {
            // The trimmed note and the current voucherId are written into every shop object right
            // before sending, replacing the values put in during setup.
            noteInfo = leaveMsgEdt.getText().toString().trim();
            try {
                for (int i = 0; i < shoppingCarGoodsArray.length(); i++) {
                    shoppingCarGoodsArray.getJSONObject(i).put("coupon", voucherId).put("note", noteInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            submitOrder();
        } else if (view.getId() == R.id.voucher_tv) {
            // Opens the voucher picker with request code 9999; the chosen voucher comes back in
            // onActivityResult.
            ARouter.getInstance().build("/mine/my_voucher").navigation(OrderConfirmActivity.this, 9999);
        } else if (view.getId() == R.id.receive_addr_layout) {
            // Opens the address list with request code 10000; the "tag" extra tells that screen
            // which caller opened it.
            ARouter.getInstance().build("/mine/receive_address").withString("tag", "OrderConfirmActivity").navigation(OrderConfirmActivity.this, 10000);
        }
    }

    //填写收货地址,返回地址详情
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked, not resultCode.
        if (data != null && requestCode == 10000) {

            System.out.println("userName=" + userName + "-------address=" + address + "userMobile=" + userMobile);
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("Address");
            address = addressEntity.getDetailedAddress();
            // addressId from here is what submitOrder sends; it replaces the default address
            // loaded at start.
            addressId = addressEntity.getId();
            userName = addressEntity.getConsignee();
            userMobile = addressEntity.getPhoneNumber();
            userNameTv.setText(userName);
            mobileTv.setText(userMobile);
            addressTv.setText(address);
            selectAddrTv.setVisibility(View.GONE);

        } else if (data != null && requestCode == 9999) {
            String voucherprice = data.getStringExtra("voucherPrice");
            // Only the id is kept for the order; voucherPrice is shown as text and does not change
            // totalPrice.
            voucherId = data.getIntExtra("voucherId", 0);
            voucherTv.setText("￥" + voucherprice);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("订单确认");

        token = SpUtils.getString(mContext, "Token");
        // The saved boolean is mapped to the server's encoding, where 2 means VIP and 0 means not.
        isVip = SpUtils.getBoolean(mContext, "isVip") ? 2 : 0;
        // The user-info and default-address requests run independently, and each result is handled
        // on the main thread.
        getUserInfo(token);
        getDefaultAddress(token);

        decorView = getWindow().getDecorView();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Loads the user's default address for the current province, city and district and fills the
     * address views, or asks the user to enter one.
     */
    private void getDefaultAddress(String token) {
        //获取默认地址
        mallModel.getDefaultAddr(HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district,
                token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A null response, or one equal to the text "null", is treated as no
                        // default address.
                        if (o != null && !o.equals("null")) {

                            // The untyped response is converted by fastjson into a JSON string and
                            // then parsed into an AddressEntity.
                            String s = com.alibaba.fastjson.JSONObject.toJSONString(o);
                            AddressEntity addressEntity = com.alibaba.fastjson.JSONObject.parseObject(s, AddressEntity.class);
                            addressId = addressEntity.getId();
                            address = addressEntity.getDetailedAddress();
                            userName = addressEntity.getConsignee();
                            userMobile = addressEntity.getPhoneNumber();
                            userNameTv.setText(userName);
                            mobileTv.setText(userMobile);
                            addressTv.setText(address);
                            receiveAddrIcon.setVisibility(View.VISIBLE);
                            selectAddrTv.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showShort(mContext, "请先填写地址");
                            selectAddrTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(final ExceptionHandler.ResponeThrowable ex) {
                        ToastUtils.showShort(mContext, ex.getMsg());
                    }
                });
    }

    @BindView(R2.id.receive_addr_icon)
    ImageView receiveAddrIcon;


    /**
     * Fetches the user profile, updates isVip and caches the id, mobile, nickname, picture and VIP
     * flag in preferences.
     */
    private void getUserInfo(String token) {
        mallModel.getUserInfo(HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district,
                token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfo) {
                        super.onNext(userInfo);
                        //isVip为2表示VIP
                        isVip = userInfo.getIsVip();
                        SpUtils.putString(mContext, "uid", userInfo.getId());
                        SpUtils.putString(mContext, "mobile", userInfo.getUserName());
                        SpUtils.putString(mContext, "nickname", userInfo.getNickName());
                        SpUtils.putString(mContext, "weChat_head", userInfo.getPicture());

//                        首先判断用户是否是VIP，如果是VIP就使用会员价格
                        if (isVip == 2) {
                            SpUtils.putBoolean(mContext, "isVip", true);
                        } else {
                            SpUtils.putBoolean(mContext, "isVip", false);
                        }
                    }

                    @Override
                    public void onError(final ExceptionHandler.ResponeThrowable ex) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, ex.getMsg());
                    }
                });
    }

    /**
     * Posts the order with the saved token, chosen addressId, the "0"/"1" cart flag, location and
     * the JSON array as a string, then moves to payment.
     */
    private void submitOrder() {
        String token = SpUtils.getString(mContext, "Token");
        mallModel.submitOrder(token,
                addressId,
                isShoppingCar,
                HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district,
                shoppingCarGoodsArray.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer())
                .subscribe(new BaseObserver<List<SubmitOrderCallBack>>() {
                    @Override
                    public void onNext(List<SubmitOrderCallBack> submitOrderCallBacks) {
                        super.onNext(submitOrderCallBacks);
                        // An empty or null reply leaves the user on this screen without a message.
                        if (submitOrderCallBacks == null || submitOrderCallBacks.isEmpty()) {
                            return;
                        }

                        if (submitOrderCallBacks != null && submitOrderCallBacks.size() > 0) {
                            for (int i = 0; i < submitOrderCallBacks.size(); i++) {
                                SubmitOrderCallBack submitOrderCallBack = submitOrderCallBacks.get(i);
                                // Sums the pay price of every returned order; for example, orders
                                // of 10.5 and 20.0 give 30.5.
                                totalPayPrice += submitOrderCallBack.getPayPrice();

                            }
                        }

                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        if (shoppingCarGoodsBeanList != null) {
                            // Two or more shops left after the merge count as multiple businesses.
                            if (shoppingCarGoodsBeanList.size() >= 2) {
                                bundle.putBoolean("MultiBusiness", true);
                            } else {
                                bundle.putBoolean("MultiBusiness", false);
                            }
                        } else {
                            bundle.putBoolean("MultiBusiness", false);
                        }

                        bundle.putString("isShoppingCar", isShoppingCar);//判断商品是不是购物车里的
                        // Expiry time and order number are taken from the first returned order
                        // only.
                        bundle.putString("expireTime", submitOrderCallBacks.get(0).getExpireTime());
                        bundle.putString("orderNumber", submitOrderCallBacks.get(0).getOrderNumber());
                        bundle.putDouble("totalPayPrice", totalPayPrice);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        // Sticky, so a subscriber that registers after this activity finishes
                        // still receives the cart refresh event.
                        EventBus.getDefault().postSticky("refreshShoppingCar");
                    }

                    @Override
                    public void onError(final ExceptionHandler.ResponeThrowable ex) {
                        // With no address chosen (addressId 0), the failure is reported as a
                        // request to pick an address instead of showing the server message.
                        if (addressId == 0) {
                            ToastUtils.showShort(mContext, "请您选择收货地址");
                        } else {
                            ToastUtils.showShort(mContext, ex.getMsg());
                        }
                    }
                });
    }


}
