/*
 * Copies the launch Intent's extras into the public fields of the RefundAfterSaleActivity passed
 * as target, each extra keyed by its field's name. A missing int or double extra leaves the field
 * at its current value, because that value is passed as the default. A missing String extra sets
 * the field to null, since getStringExtra takes no default.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundAfterSaleActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException for any other target type.
        RefundAfterSaleActivity target1 = (RefundAfterSaleActivity) target;
        target1.specialInfoId = target1.getIntent().getIntExtra("specialInfoId", target1.specialInfoId);
        target1.buyNumber = target1.getIntent().getIntExtra("buyNumber", target1.buyNumber);
        target1.goodsPrice = target1.getIntent().getDoubleExtra("goodsPrice", target1.goodsPrice);
        target1.specialName = target1.getIntent().getStringExtra("specialName");
        target1.goodsName = target1.getIntent().getStringExtra("goodsName");
        target1.specialPicture = target1.getIntent().getStringExtra("specialPicture");
    }
}
