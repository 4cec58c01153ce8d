/*
 * Shows and submits a store's membership authentication. On start it reads the saved token,
 * fetches the current authentication record and fills the form, locking it while the record is
 * under review or has passed. Tapping either picture opens a one-image gallery picker; the chosen
 * file is shown and uploaded at once, and the name the server returns is kept for that picture.
 * Submit trims the four text fields, checks them in a fixed order and sends them with the stored
 * picture names, closing the screen on success. Every request runs on the io scheduler and reports
 * back on the main thread, where the views and shared fields are updated.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AuthenticInfo;
import com.zenvobex.modulebase.bean.UploadFileBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.UploadUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.zenvobex.modulemine.model.UserInfoModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class VipAuthInfoActivity extends BaseActivity {

    @BindView(R2.id.business_license_img)
    RoundedImageView licenseImg;
    @BindView(R2.id.shop_name_edt)
    EditText shopNameEdt;
    @BindView(R2.id.shop_address_edt)
    EditText shopAddressEdt;
    @BindView(R2.id.own_name_edt)
    EditText ownNameEdt;
    @BindView(R2.id.own_mobile_edt)
    EditText ownPhoneEdt;
    @BindView(R2.id.shop_photo_img)
    RoundedImageView shopPhotoImg;
    @BindView(R2.id.confirm_submit_btn)
    Button submitBtn;
    private UserInfoModel userInfoModel;
    /**
     * Form values shared by the loaded record and by submit; submit overwrites them with the
     * trimmed text of the edit fields before validating.
     */
    private String shopName;
    private String shopAddress;
    private String ownerName;
    private String ownPhone;
    /**
     * Replaced in onActivityResult when a photo is picked; the submit check uses the uploaded
     * names below.
     */
    private File mentouFile = new File("");
    private File lienceseFile = new File("");
    /**
     * Set only by uploadFile, for the shop photo (tag 0) and the licence (tag 1). Pictures shown
     * from the loaded record's URLs do not set these names, so the photo check on submit still
     * needs a fresh upload.
     */
    private String mentoName;
    private String lienceseName;
    /**
     * Gates editing: values 1 and 2 lock the form and keep the pickers closed, while 0 (the
     * default before any record arrives), 3 and any other value leave both usable.
     */
    private int authenticStatsu;
    /**
     * Read once in initListenerAddData and reused for the status request and for both kinds of
     * upload.
     */
    private String token;


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("会员认证");
        userInfoModel = new UserInfoModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_authentication;
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        getAuthentication(token);
    }


    /**
     * 获取认证信息
     */
    private void getAuthentication(String token) {
        // Results come back on the main thread, which the view updates in onNext rely on. An error
        // only shows a toast and leaves the form as it was.
        mineModel.getAuthenticationStatus(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object objectBaseResult) {
                        super.onNext(objectBaseResult);
                        // A missing record may arrive as null or as the string "null"; in either
                        // case nothing is filled in and the status keeps its previous value.
                        if (objectBaseResult != null && !objectBaseResult.equals("null")) {
                            Log.e("xx", "认证返回值============" + objectBaseResult);
                            // The result object is serialized to JSON and parsed again into
                            // AuthenticInfo to get typed getters for its fields.
                            AuthenticInfo authenticInfo = JSONObject.parseObject(JSONObject.toJSONString(objectBaseResult), AuthenticInfo.class);
                            authenticStatsu = authenticInfo.getFlag();
                            shopName = authenticInfo.getMdname();
                            shopAddress = authenticInfo.getMdaddress();
                            ownerName = authenticInfo.getPersonInChargeName();
                            ownPhone = authenticInfo.getPersonInChargePhoneNumber();
                            mentouUrl = authenticInfo.getMenTou();
                            liencenseUrl = authenticInfo.getYyzz();
                            // Example: flag 1 disables the button and every input and relabels the
                            // button; flag 2 does the same with its own label; flag 3 only toasts
                            // and relabels the button, keeping inputs enabled.
                            if (authenticStatsu == 1) { //认证中
                                submitBtn.setText("认证审核中");
                                submitBtn.setEnabled(false);
                                shopPhotoImg.setEnabled(false);
                                licenseImg.setEnabled(false);
                                shopNameEdt.setEnabled(false);
                                shopAddressEdt.setEnabled(false);
                                ownNameEdt.setEnabled(false);
                                ownPhoneEdt.setEnabled(false);

                            } else if (authenticStatsu == 2) { //认证成功
                                submitBtn.setEnabled(false);
                                shopPhotoImg.setEnabled(false);
                                licenseImg.setEnabled(false);
                                shopNameEdt.setEnabled(false);
                                shopAddressEdt.setEnabled(false);
                                ownNameEdt.setEnabled(false);
                                ownPhoneEdt.setEnabled(false);
                                submitBtn.setEnabled(false);
                                submitBtn.setText("认证已通过");

                            }else if (authenticStatsu == 3) { //认证失败
                                ToastUtils.showShort(mContext, "认证失败，请重新认证");
                                submitBtn.setText("重新提交");
                            }

                            // Each picture loads only when its URL is non-empty; if loading fails,
                            // the upload placeholder drawable is shown instead.
                            if (!TextUtils.isEmpty(mentouUrl)) {
                                Glide.with(mContext).load(mentouUrl).error(R.drawable.icon_upload_shop).into(shopPhotoImg);
                            }
                            if (!TextUtils.isEmpty(liencenseUrl)) {
                                Glide.with(mContext).load(liencenseUrl).error(R.drawable.icon_upload_liencese).into(licenseImg);
                            }

                            // The text fields are filled for every status, so a rejected record
                            // (flag 3) is shown ready for editing and resubmission.
                            shopNameEdt.setText(shopName);
                            shopAddressEdt.setText(shopAddress);
                            ownNameEdt.setText(ownerName);
                            ownPhoneEdt.setText(ownPhone);
                        }
                    }
                });
    }

    private String mentouUrl;
    private String liencenseUrl;


    @OnClick({R2.id.shop_photo_img, R2.id.business_license_img, R2.id.confirm_submit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.shop_photo_img) {
            // The picker opens only while the form is editable; request code 3002 marks the shop
            // photo in onActivityResult, and 3003 below marks the licence.
            if (authenticStatsu != 1 && authenticStatsu != 2) {
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(3002);
            }
        } else if (view.getId() == R.id.business_license_img) {
            if (authenticStatsu != 1 && authenticStatsu != 2) {
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(3003);
            }

        } else if (view.getId() == R.id.confirm_submit_btn) {
            // Fields are read fresh and trimmed on each tap, so a value made only of spaces counts
            // as empty.
            shopName = shopNameEdt.getText().toString().trim();
            shopAddress = shopAddressEdt.getText().toString().trim();
            ownerName = ownNameEdt.getText().toString().trim();
            ownPhone = ownPhoneEdt.getText().toString().trim();
            // Only one photo is required. The check passes once either upload has returned a
            // name.
            if (TextUtils.isEmpty(mentoName) && TextUtils.isEmpty(lienceseName)) {
                ToastUtils.showShort(mContext, "请至少上传一张照片");
                return;
            } else if (TextUtils.isEmpty(shopName)) {
                ToastUtils.showShort(mContext, "请输入门店名称");
                return;
            } else if (TextUtils.isEmpty(shopAddress)) {
                ToastUtils.showShort(mContext, "请输入门店地址");
                return;
            } else if (TextUtils.isEmpty(ownerName)) {
                ToastUtils.showShort(mContext, "请输入门店负责人姓名");
                return;
            } else if (TextUtils.isEmpty(ownPhone)) {
                ToastUtils.showShort(mContext, "请输入门店负责人电话");
                return;
            } else {
                // Status is not rechecked here; for flags 1 and 2 the button itself was disabled
                // when the record loaded.
                uploadAuthentic(token, shopName, shopAddress, ownerName, ownPhone, mentoName, lienceseName);
            }
        }
    }

    /**
     * Created along with the activity object, so it already exists when getAuthentication uses it.
     */
    MineModel mineModel = new MineModel();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data is ignored, as is any request code other than 3002
        // and 3003.
        if (data != null && resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 3002:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is taken because the picker was limited to one image;
                    // the local file is shown right away and uploaded with tag 0.
                    path = result.get(0).getPath();
                    mentouFile = new File(path);
                    Glide.with(mContext).load(mentouFile).into(shopPhotoImg);
                    uploadFile(token, mentouFile, 0);

                    break;
                case 3003:
                    List<LocalMedia> result2 = PictureSelector.obtainMultipleResult(data);
                    path = result2.get(0).getPath();
                    lienceseFile = new File(path);
                    Glide.with(mContext).load(lienceseFile).into(licenseImg);
                    // Tag 1 routes the returned name into lienceseName.
                    uploadFile(token, lienceseFile, 1);
                    break;
            }
        }
    }

    /**
     * 上传认证
     */
    private void uploadAuthentic(String token, String shopName, String shopAddress, String ownerName, String ownPhone, String mentoName, String lienceseName) {
        // The HUD is dismissed on both the success path and the error path.
        showHUD("");
        UploadUtils.getInstance().upload(token, shopName, shopAddress, ownerName, ownPhone, mentoName, lienceseName).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object objectBaseResult) {
                        super.onNext(objectBaseResult);
                        dismissHUD();
                        ToastUtils.showShort(mContext, "提交成功，请等待审核");
                        // Success closes the screen; on error the screen stays with its inputs so
                        // the user can retry.
                        finish();
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param tag 0 为门头照，其他为营业执照
     */
    private void uploadFile(String token, File file, int tag) {
        showHUD("");
        // Each picture is uploaded as soon as it is picked, ahead of submit, because submit sends
        // only the names the server returns here.
        UploadUtils.getInstance().uploadIdImg(token, file).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object objectBaseResult) {
                        super.onNext(objectBaseResult);
                        dismissHUD();
                        if (objectBaseResult != null) {
                            objectBaseResult.toString();
                        }
                        // Parsed with the same round trip as the status record; the bean's name is
                        // what submit later sends.
                        UploadFileBean uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(objectBaseResult), UploadFileBean.class);
                        // Tag 0 fills mentoName and any other tag fills lienceseName, so picking
                        // the same picture again replaces its earlier name.
                        if (tag == 0) {
                            mentoName = uploadFileBean.getName();
                        } else {
                            lienceseName = uploadFileBean.getName();
                        }
                        ToastUtils.showShort(mContext, "已上传");
                    }
                });
    }
}
