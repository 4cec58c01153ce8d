/*
 * Fills LoginActivity.loginTag from the launching intent's "loginTag" string extra whenever
 * ARouter injects into the activity, after first looking up a SerializationService through
 * ARouter.
 */
package com.zenvobex.modulemain.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.loginTag = substitute.getIntent().getStringExtra("loginTag");
  }
}
