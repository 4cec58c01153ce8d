/*
 * When ARouter injects a PublishCommentActivity, this fills its goodsOrder field from the intent's
 * serializable "goodsOrder" extra. The target is cast to that activity type, so any other object
 * fails with a ClassCastException.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.bean.GoodsOrder;

public class PublishCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishCommentActivity substitute = (PublishCommentActivity)target;
    substitute.goodsOrder = (GoodsOrder) substitute.getIntent().getSerializableExtra("goodsOrder");

  }
}
