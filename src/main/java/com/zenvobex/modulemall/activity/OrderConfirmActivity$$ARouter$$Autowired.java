/*
 * Copies launch values from OrderConfirmActivity's Intent into its public fields when ARouter
 * injects it. The cart list is read as a Serializable and is null when the extra is absent. The
 * total price and goods count keep their current field values when their extras are missing.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.shoppingCarGoodsBeanList = (java.util.ArrayList<com.zenvobex.modulebase.bean.ShoppingCarGoods>)substitute.getIntent().getSerializableExtra("shoppingCarGoodsBeanList");
    substitute.shoppingCarTotalPrice = substitute.getIntent().getDoubleExtra("shoppingCarTotalPrice", substitute.shoppingCarTotalPrice);
    substitute.shoppingCarGoodsCount = substitute.getIntent().getIntExtra("shoppingCarGoodsCount", substitute.shoppingCarGoodsCount);
  }
}
