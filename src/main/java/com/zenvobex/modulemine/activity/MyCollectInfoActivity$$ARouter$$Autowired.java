/*
 * Copies the launching intent's "mSelectTab" int extra into MyCollectInfoActivity's mSelectTab
 * field, keeping the field's current value when the extra is missing; the serialization service is
 * fetched from ARouter each time inject runs.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCollectInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCollectInfoActivity substitute = (MyCollectInfoActivity)target;
    substitute.mSelectTab = substitute.getIntent().getIntExtra("mSelectTab", substitute.mSelectTab);

  }
}
