/*
 * ARouter injector for SearchResultActivity: inject looks up the serialization service, casts the
 * target to SearchResultActivity and copies the intent's "searchText" string extra into its
 * searchText field.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.searchText = substitute.getIntent().getStringExtra("searchText");
  }
}
