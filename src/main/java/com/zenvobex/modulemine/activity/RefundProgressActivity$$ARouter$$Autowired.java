/*
 * Fills the five @Autowired fields of a RefundProgressActivity from its launching Intent when
 * ARouter injects it. The serialization service is fetched on every call, but only plain int and
 * String extras are read here.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundProgressActivity substitute = (RefundProgressActivity)target;
    // A missing int extra falls back to the field's current value, 0 unless set earlier, while a
    // missing String extra leaves null.
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.refundAfterId = substitute.getIntent().getIntExtra("refundAfterId", substitute.refundAfterId);
    substitute.province = substitute.getIntent().getStringExtra("province");
    substitute.city = substitute.getIntent().getStringExtra("city");
    substitute.district = substitute.getIntent().getStringExtra("district");
  }
}
