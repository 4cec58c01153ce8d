package com.zenvobex.modulebase.bean;

/**
 * A second-level goods category returned by Goods/GetGoodsCategoryInfo. No caller reads any member
 * yet.
 */
public class SecondCategory {
}
