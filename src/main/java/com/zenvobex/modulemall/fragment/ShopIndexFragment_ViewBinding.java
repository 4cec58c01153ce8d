/*
 * Binds ShopIndexFragment's ten view fields. The constructor looks up each id in the inflated
 * source view and assigns the typed view to the matching field, and unbind sets the same fields
 * back to null. findRequiredViewAsType throws when an id is absent or the view has another type,
 * naming the field in its message. unbind works once per binding, and a second call throws.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopIndexFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how a repeated unbind is
     * detected.
     */
    private ShopIndexFragment target;

    /**
     * source must contain all ten ids. Otherwise the first missing one throws and the fields after
     * it stay unassigned.
     */
    public ShopIndexFragment_ViewBinding(ShopIndexFragment target, View source) {
        this.target = target;

        target.nullDataTv=Utils.findRequiredViewAsType(source, R.id.null_data_tv,
                "field 'nullDataTv'", TextView.class);
        target.mSmartRefreshLayout=Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout,
                "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.commonListView= Utils.findRequiredViewAsType(source, R.id.shop_goods_grid,
                "field 'commonListView'", CustomGridView.class);
        target.sortRadGroup=Utils.findRequiredViewAsType(source, R.id.sort_order_radio,
                "field 'sortRadGroup'", RadioGroup.class);
        target.comprehensiveRank=Utils.findRequiredViewAsType(source, R.id.comprehensive_rank_radio,
                "field 'comprehensiveRank'", RadioButton.class);
        target.saleAmountRank=Utils.findRequiredViewAsType(source, R.id.sale_amount_rank_radio,
                "field 'saleAmountRank'", RadioButton.class);
        target.priceRank=Utils.findRequiredViewAsType(source, R.id.price_rank_radio,
                "field 'priceRank'", RadioButton.class);
        target.priceSortLayout=Utils.findRequiredViewAsType(source, R.id.price_sort_layout,
                "field 'priceSortLayout'", LinearLayout.class);
        target.priceDownSortImg=Utils.findRequiredViewAsType(source, R.id.price_down_sort,
                "field 'priceDownSortImg'", ImageView.class);
        target.priceUpSortImg=Utils.findRequiredViewAsType(source, R.id.price_up_sort,
                "field 'priceUpSortImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field releases the fragment's references to the view tree. Code
        // that touches these fields after unbind sees null.
        target.nullDataTv=null;
        target.mSmartRefreshLayout=null;
        target.commonListView=null;
        target.sortRadGroup=null;
        target.comprehensiveRank=null;
        target.saleAmountRank=null;
        target.priceRank=null;
        target.priceSortLayout=null;
        target.priceDownSortImg=null;
        target.priceUpSortImg=null;
    }
}
