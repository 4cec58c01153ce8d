/*
 * Binds receive-address entries to address rows: the address text, consignee and phone, a leading
 * icon on the default address, and an edit icon that can be hidden for the whole list.
 */
package com.zenvobex.modulemine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulemine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity,BaseViewHolder> {
    /**
     * Set once in the constructor; true hides the edit icon on every row, and the no-argument
     * constructor leaves it false.
     */
    private boolean mHidenEdit;


    public AddressAdapter(List<AddressEntity> data, boolean mHidenEdit) {
        super(R.layout.item_receive_addr, data);
        this.mHidenEdit = mHidenEdit;

    }

    public AddressAdapter() {
        super(R.layout.item_receive_addr);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {

        helper.setText(R.id.area_addr_tv,item.getDetailedAddress())
        .setText(R.id.name_tv,item.getConsignee())
        .setText(R.id.mobile_tv,item.getPhoneNumber());


        TextView textView = helper.getConvertView().findViewById(R.id.name_tv);
        // isDefault is compared with the string 1 and must not be null, since equals is called on
        // it.
        if(item.getIsDefault().equals("1")){
            Drawable drawable = mContext.getDrawable(R.drawable.icon_default_address);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            // recycled views may still carry the default-address icon
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        // Both branches set the visibility because row views are reused between entries.
        if(mHidenEdit){
            helper.setVisible(R.id.modify_img,false);
        }else {
            helper.setVisible(R.id.modify_img,true);
        }



    }


}
