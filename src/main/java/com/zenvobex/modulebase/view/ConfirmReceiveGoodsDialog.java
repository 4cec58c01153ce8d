package com.zenvobex.modulebase.view;

import android.content.Context;

/**
 * Description: 确认收货弹框：the prompt of DelteAddrDialog with its own question; it dismisses itself
 * after its confirm callback.
 */
public class ConfirmReceiveGoodsDialog extends DelteAddrDialog {

    public ConfirmReceiveGoodsDialog(Context context) {
        super(context);
        setContentText("确认收到货了吗？");
    }
}
