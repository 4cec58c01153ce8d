package com.zenvobex.modulebase.bean;

/**
 * 微信支付返回信息
 */

public class WeChatPayCallBack {

}
