/*
 * Reads the int extra "orderInfoId" from OrderDetailActivity's intent into its orderInfoId field.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // The field's current value is the default, so without the extra it keeps its value, 0 for an
    // untouched int field.
    substitute.orderInfoId = substitute.getIntent().getIntExtra("orderInfoId", substitute.orderInfoId);
  }
}
