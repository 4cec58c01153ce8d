/*
 * Fills UserProtocolActivity's tag field from the launching intent's "tag" int extra. If the extra
 * is absent, it keeps the field's current value. ARouter calls inject with the activity as target.
 */
package com.zenvobex.modulemain.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserProtocolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserProtocolActivity substitute = (UserProtocolActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
