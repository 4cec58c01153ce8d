/*
 * Copies the launching Intent's "tag" string extra into ReceiveAddrActivity's tag field when
 * ARouter's inject is called on that activity.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReceiveAddrActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReceiveAddrActivity substitute = (ReceiveAddrActivity)target;
    // When the extra is absent this stores null, which the activity treats as plain list mode.
    substitute.tag = substitute.getIntent().getStringExtra("tag");
  }
}
