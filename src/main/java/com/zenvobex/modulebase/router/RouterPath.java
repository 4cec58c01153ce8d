package com.zenvobex.modulebase.router;

/**
 * 路由地址表
 *
 * */
public interface RouterPath {

    //module main
    String MODULE_MAIN = "/main/splash"; //启动页
    //注册登录
    String LOGIN_REGISTER = "/main/login_register"; //注册登录
    String USER_PROTOCOL = "/main/user_protocol";

    //module base
    String IMAGE_VIEWER = "/base/image_viewer";

    //module mall
    String MODULE_MALL = "/mall/home"; //商城首页
    String MODULE_INDEX = "/mall/index"; //商城首页
    String GOODS_DETAIL = "/mall/goods_detail"; //商品详情页
    String ORDER_CONFIRM = "/mall/order_confirm"; //订单确认页
    String SHOP_MALL = "/mall/shop_mall"; //店铺商城
    String RECHARGE_CENTER = "/mall/recharge"; // 充值中心
    String SYSTEM_MSG_MALL = "/mall/msg_mall"; //商城系统消息
    String INTEGRAL_MALL = "/mall/integral_mall"; //积分商城
    String SEARCH_GOODS = "/mall/search_goods"; //搜索
    String SEARCH_RESULT = "/mall/search_result"; //搜索结果
    String ORDER_PAYOFF = "/mall/order_payoff"; // 订单支付
    String ORDER_DETAIL = "/mall/order_detail"; //订单详情


    //module category
    String MODULE_CATEGORY ="/category/goods"; //品类首页
    //module shopping car
    String MODULE_SHOPPINGCAR ="/shopping/goods"; //购物车首页
    // module mine
    String MODULE_MINE  = "/mine/personal_center"; //个人中心
    String MY_ORDER = "/mine/my_order"; //我的订单
    String RECEIVE_ADDR = "/mine/receive_address"; //收货地址
    String BECOME_VIP_USER = "/mine/become_vip"; //成为VIP用户
    String MY_VOUCHER = "/mine/my_voucher"; //我的优惠券
    String INVITE_FRIENDS = "/mine/invite_friends"; //邀请好友
    String MY_COLLECT = "/mine/my_collect"; //我的收藏
    String SCAN_RECORD = "/mine/scan_record"; //浏览记录
    String REFUND_ORDER = "/mine/refund_order"; //退款单详情
    String REFUND_PROGRESS = "/mine/refund_progress"; //退款进度
    String PERSONAL_INFO =  "/mine/personal_info"; //个人资料
    String PAY_PWD_SETTING = "/mine/pay_pwd_setting"; //支付密码设置
    String PUBLISH_COMMENT = "/mine/publish_comment"; //发表评论

    //module deliver
    String MODULE_DELIVER = "/deliver/deliver";

}
