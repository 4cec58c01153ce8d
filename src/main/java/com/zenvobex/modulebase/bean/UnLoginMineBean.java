package com.zenvobex.modulebase.bean;

/**
 * Recharge card data shown when no user is logged in. No caller reads any member yet.
 */
public class UnLoginMineBean {
}
