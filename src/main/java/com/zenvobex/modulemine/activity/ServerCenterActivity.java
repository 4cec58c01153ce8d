/*
 * Shows the service centre screen, whose four entries share one click handler. Only the contact
 * entry acts: it shows a dialog with the service number and, on confirm, opens the phone dialer
 * with that number.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.view.ContactsServerDialog;

/**
 * 服务中心
 */
public class ServerCenterActivity extends BaseActivity {

  @Override
  protected void init(Bundle savedInstanceState) {
    setTitle();
    titleTv.setText("服务中心");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_server_center;
  }

  @OnClick({R2.id.server_clause_tv, R2.id.sale_later_tv, R2.id.transport_fee_tv, R2.id.contacts_service_tv})
  public void onClick(View view) {
    if (view.getId() == R.id.server_clause_tv) {

    } else if (view.getId() == R.id.sale_later_tv) {

    } else if (view.getId() == R.id.transport_fee_tv) {

    } else if (view.getId() == R.id.contacts_service_tv) {
      // The dialog shows the number, and the dialer gets the same digits as a tel: URI;
      // ACTION_DIAL only fills in the number, and the user still places the call.
      ContactsServerDialog contactsServerDialog = new ContactsServerDialog(mContext, "000-00000001");
      contactsServerDialog.show();
      contactsServerDialog.setOnClickConfirmListener(new ContactsServerDialog.OnClickConfirmListener() {
        @Override
        public void onClick() {
          Intent intent = new Intent(Intent.ACTION_DIAL);
          Uri data = Uri.parse("tel:" + "000-00000001");
          intent.setData(data);
          startActivity(intent);
        }
      });
    }
  }

  @Override
  protected void initListenerAddData() {

  }
}
