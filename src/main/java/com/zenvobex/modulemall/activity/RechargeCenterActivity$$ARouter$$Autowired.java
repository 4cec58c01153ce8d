/*
 * Fills RechargeCenterActivity's injected fields from its launching Intent when ARouter's inject
 * is called on that activity. It looks up the SerializationService, then copies the
 * "mLoginMineBean" Serializable extra and three String extras, named after the target fields,
 * directly into its public fields.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.bean.LoginMineBean;

public class RechargeCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeCenterActivity substitute = (RechargeCenterActivity)target;
    // A missing extra leaves null; an extra of another Serializable type makes this cast throw.
    substitute.mLoginMineBean = (LoginMineBean) substitute.getIntent().getSerializableExtra("mLoginMineBean");
    substitute.selectPicture = substitute.getIntent().getStringExtra("selectPicture");
    substitute.introducePicture = substitute.getIntent().getStringExtra("introducePicture");
    substitute.originalPicture = substitute.getIntent().getStringExtra("originalPicture");
  }
}
