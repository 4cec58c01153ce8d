/*
 * Fills OrderPayActivity's orderCallBack field from the launching Intent's "orderCallBack"
 * Parcelable extra when ARouter injects the activity.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.bean.OrderCallBack;

public class OrderPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPayActivity substitute = (OrderPayActivity)target;
    // If the extra is absent, getParcelableExtra returns null. The activity then falls back to
    // reading the order from its separate extras.
    substitute.orderCallBack = (OrderCallBack) substitute.getIntent().getParcelableExtra("orderCallBack");
  }
}
