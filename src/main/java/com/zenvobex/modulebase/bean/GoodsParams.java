package com.zenvobex.modulebase.bean;

/**
 * A goods parameter entry. The detail page only declares a list of these; the parameters it shows
 * come from GoodsDetail.baseParam, so no members are read yet.
 */
public class GoodsParams {

}
