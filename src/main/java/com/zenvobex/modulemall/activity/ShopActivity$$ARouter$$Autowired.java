/*
 * Copies the launch intent's shopId extra into ShopActivity when ARouter injection runs.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopActivity substitute = (ShopActivity)target;
    // The field's current value is the fallback, so a missing extra leaves it as it was, 0 by
    // default.
    substitute.shopId = substitute.getIntent().getIntExtra("shopId", substitute.shopId);
  }
}
