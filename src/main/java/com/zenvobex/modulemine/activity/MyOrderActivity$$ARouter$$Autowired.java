/*
 * Fills MyOrderActivity's routed arguments: inject casts the target and copies the int extra
 * "mSelectTab" into its field.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderActivity substitute = (MyOrderActivity)target;
    // The field's current value is the default, so when the extra is absent mSelectTab keeps its
    // value, which starts at 0.
    substitute.mSelectTab = substitute.getIntent().getIntExtra("mSelectTab", substitute.mSelectTab);
  }
}
