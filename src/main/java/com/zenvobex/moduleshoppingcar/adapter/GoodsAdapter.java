/*
 * Shows shopping-cart goods in a list: each GoodsBean fills one item_shoppingcar_goods row with
 * its name and its price after a yuan sign.
 */
package com.zenvobex.moduleshoppingcar.adapter;

import com.zenvobex.moduleshoppingcar.R;
import com.zenvobex.moduleshoppingcar.bean.GoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder>{

    public GoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_shoppingcar_goods,data);
    }

    public GoodsAdapter(){
        super(R.layout.item_shoppingcar_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Whatever getPrice returns is appended to the ￥ sign unformatted, so a price of 12.5
        // shows as ￥12.5.
        helper.setText(R.id.goods_introduce_tv,item.getName())
                .setText(R.id.goods_price_tv,"￥"+item.getPrice());
    }
}
