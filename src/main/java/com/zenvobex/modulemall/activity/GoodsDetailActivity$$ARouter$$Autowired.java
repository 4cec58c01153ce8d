/*
 * Copies the goodsId and goodsRuleId int extras of the launching intent into the matching public
 * fields of GoodsDetailActivity, keeping a field's current value when its extra is absent; it runs
 * when the activity calls ARouter.getInstance().inject(this).
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
    substitute.goodsRuleId = substitute.getIntent().getIntExtra("goodsRuleId", substitute.goodsRuleId);
  }
}
