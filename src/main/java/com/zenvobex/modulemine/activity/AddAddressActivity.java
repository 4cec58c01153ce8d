/*
 * Form screen that either creates a delivery address or, when an AddressEntity arrives under the
 * Address extra, edits or deletes that address. Region and coordinates come back from
 * SelectReceiveAddrActivity through onActivityResult and are held in fields until save, while the
 * checkbox keeps isDefault at "1" or "0". Save checks the inputs, runs the model's update or add
 * call on an io thread, and on success returns RESULT_OK with RESULT=SUCCESS before finishing.
 * Delete is offered only in edit mode, asks for confirmation, and returns DELETE=SUCCESS.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.FileHelper;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.DelteAddrDialog;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.ReceiverAddrModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 如果是编辑地址 就是接收值的model不为空
 */
public class AddAddressActivity extends BaseActivity {
    /**
     * A single instance handles the add, update and delete requests.
     */
    private ReceiverAddrModel model = new ReceiverAddrModel();
    /**
     * Stays 0 for a new address, and the add call also sends 0 explicitly.
     */
    private int addressId;
    /**
     * Filled from the entity as the joined region in edit mode, or from the picker's address
     * extra, and handed to the picker as its starting value.
     */
    private String receiveAddress;
    private String consignee;
    private String phhoneNumber;
    /**
     * Filled from the entity in edit mode or from the picker result, and passed unchanged to the
     * add, update and delete calls.
     */
    private String latitude, longitude, province, city, district;
    /**
     * Server flag as a string, "1" for the default address and "0" otherwise, kept in step with
     * the checkbox.
     */
    private String isDefault = "0";
    /**
     * True only when an entity was passed in. It selects update over add and enables delete.
     */
    private boolean isEditAddress;
    @BindView(R2.id.receive_address_tv)
    TextView receiveAddrTv;
    @BindView(R2.id.name_edt)
    EditText nameEdt;
    @BindView(R2.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R2.id.detail_addr_edt)
    EditText detailAddrEdt;
    @BindView(R2.id.select_districts_layout)
    LinearLayout districtsLayout;
    @BindView(R2.id.switch_default_chk)
    CheckBox defaultAddrSwicherChk;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("添加收货地址");
        rightTv.setText("删除");
        // A null extra means add mode, and any entity switches the title, fields and right-hand
        // action to edit mode.
        AddressEntity addressEntity = (AddressEntity) getIntent().getSerializableExtra("Address");
        if (addressEntity != null) {
            isEditAddress = true;
            // The parts are joined with no separator, so province A, city B and district C give
            // ABC.
            receiveAddress  = addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict();
            province = addressEntity.getProvince();
            city = addressEntity.getCity();
            district = addressEntity.getDistrict();
            latitude = addressEntity.getLatitude();
            longitude = addressEntity.getLongitude();
            addressId = addressEntity.getId();
            consignee = addressEntity.getConsignee();
            phhoneNumber = addressEntity.getPhoneNumber();
            titleTv.setText("编辑收货地址");
            nameEdt.setText(consignee);
            // Puts the cursor after the prefilled name, which requires consignee to be non-null
            // here.
            int stringLength = consignee.length();
            nameEdt.setSelection(stringLength);
            mobileEdt.setText(phhoneNumber);
            receiveAddrTv.setText(receiveAddress);
            detailAddrEdt.setText(addressEntity.getDetailedAddress());
            // Only the exact string "1" marks the default. isDefault is set here as well because
            // the checkbox listener is attached later in initListenerAddData and would not see
            // this setChecked.
            if (addressEntity.getIsDefault().equals("1")) {
                defaultAddrSwicherChk.setChecked(true);
                isDefault = "1";
            }
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除操作
                    String token = SpUtils.getString(mContext, "Token");
                    DelteAddrDialog delteAddrDialog = new DelteAddrDialog(mContext);
                    delteAddrDialog.setContentText("是否确定删除此收货地址？");
                    delteAddrDialog.setOnClickCancelListener(new DelteAddrDialog.OnClickCancelListener() {
                        @Override
                        public void onClick() {
                            delteAddrDialog.dismiss();
                        }
                    });
                    delteAddrDialog.setOnClickConfirmListener(new DelteAddrDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            // The delete request is built and subscribed on a new thread, and
                            // observeOn moves the toast, setResult and finish onto the main
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    model.deleteReceiveAddress(token, addressId, province, city, district)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                                            .subscribe(new BaseObserver<Object>() {
                                                @Override
                                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                                }
                                                @Override
                                                public void onNext(Object o) {
                                                    super.onNext(o);
                                                    ToastUtils.showShort(mContext, "删除成功");
                                                    Intent intent = new Intent();
                                                    // The opener can tell a deletion from a save by the
                                                    // DELETE extra instead of RESULT.
                                                    intent.putExtra("DELETE", "SUCCESS");
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            });
                                }
                            }).start();


                        }
                    });
                    delteAddrDialog.show();
                }
            });
        } else {
            // Add mode hides the delete action.
            rightTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_adr;
    }

    @Override
    protected void initListenerAddData() {
        // Keeps isDefault in sync with the checkbox for whichever save path runs.
        defaultAddrSwicherChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
    }

    @OnClick({R2.id.back_img, R2.id.select_districts_layout, R2.id.save_address_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_img) {
            // No enter animation, and activity_out plays for the screen that is leaving.
            overridePendingTransition(0, R.anim.activity_out);
            finish();
        } else if (view.getId() == R.id.select_districts_layout) {//选择省市区
            Intent intent = new Intent(mContext, SelectReceiveAddrActivity.class);
            // The current region text goes to the picker, and the same request code is matched in
            // onActivityResult.
            intent.putExtra("receiveAddr", receiveAddress);
            startActivityForResult(intent, 3004);
        } else if (view.getId() == R.id.save_address_btn) {
            // Inputs are trimmed, so a name made only of spaces counts as empty.
            String token = SpUtils.getString(mContext, "Token");
            String receiverName = nameEdt.getText().toString().trim();
            String phoneNum = mobileEdt.getText().toString().trim();
            String addrDetail = detailAddrEdt.getText().toString().trim();
            if (notNullInput(receiverName, phoneNum, receiveAddress)) {
                //不为空 判断是添加还是编辑
                if (isEditAddress) {
                    //编辑地址
                    showHUD("");
                    // Update sends the existing addressId. The request runs on the io scheduler,
                    // callbacks arrive on the main thread, and ErrorTransformer turns failures
                    // into the ResponeThrowable that onError receives.
                    model.updateReceiveAddress(token, addressId, province, city, district, receiverName, phoneNum, isDefault, addrDetail, longitude, latitude)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    // The HUD is dismissed on both the error path and the success
                                    // path.
                                    dismissHUD();
                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                }
                                @Override
                                public void onNext(Object o) {
                                    dismissHUD();
                                    Intent intent = new Intent();
                                    ToastUtils.showShort(mContext, "修改地址成功");
                                    // RESULT=SUCCESS marks a save for the opener, as opposed to
                                    // the DELETE extra from the delete path.
                                    intent.putExtra("RESULT", "SUCCESS");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                } else {
                    //添加新地址
                    showHUD("");
                    // Id 0 is sent for a new address, and the other arguments match the update
                    // call.
                    model.addReceiveAddress(token, 0, province, city, district, receiverName, phoneNum, isDefault, addrDetail, longitude, latitude)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    dismissHUD();
                                    // A failure carrying code 200 only closes the HUD, with no
                                    // toast.
                                    if (responeThrowable.getCode() != 200) {
                                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                    }
                                }
                                @Override
                                public void onNext(Object o) {
                                    dismissHUD();
                                    Intent intent = new Intent();
                                    ToastUtils.showShort(mContext, "添加地址成功");
                                    intent.putExtra("RESULT", "SUCCESS");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                }
            }
        }
    }

    /**
     * Checks stop at the first failure and show one toast for it: an empty name, then an empty
     * phone, then a phone rejected by FileHelper.validateMobile. It returns true only when every
     * check passes.
     */
    private boolean notNullInput(String receiverName, String phoneNum, String addrDetail) {
        if (TextUtils.isEmpty(receiverName)) {
            showShortToast("请输入收货店铺名称");
            return false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showShortToast("请输入手机号码");
            return false;
        }
        if (!FileHelper.validateMobile(phoneNum)) {
            showShortToast("手机号格式错误");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, for example when the picker closes without a result, the earlier region
        // and coordinates stay.
        if (data != null) {
            if (requestCode == 3004) {
                // All six fields are replaced together, so the region, coordinates and label come
                // from one pick.
                receiveAddress = data.getStringExtra("address");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                district = data.getStringExtra("district");
                L.e("xx", "经纬度="+latitude + ":" + longitude);
                // The label shows the joined region, and the picker's full address string goes
                // into the detail field.
                receiveAddrTv.setText(province + city + district);
                detailAddrEdt.setText(receiveAddress);
            }
        }
    }

}
