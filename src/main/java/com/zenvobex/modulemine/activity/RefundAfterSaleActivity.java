/*
 * Shows one ordered item and lets the user file an after-sale request made of a type picked from a
 * full-screen popup, a refund amount, a description and up to three photos. The item details
 * arrive as Intent extras, copied in by ARouter.getInstance().inject before the views are filled.
 * Photos picked in the gallery come back through onActivityResult, are added to the grid list
 * mList and uploaded one at a time. Each upload's response adds the server file name to
 * pictureNames, and to pathNames under the local path. Removing a photo from the grid undoes both
 * entries, and submitting joins pictureNames and sends them with the other inputs.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.MyCoucher;
import com.zenvobex.modulebase.bean.UploadFileBean;
import com.zenvobex.modulebase.common.UploadImageAdapter;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = RouterPath.REFUND_ORDER)
public class RefundAfterSaleActivity extends BaseActivity {
    /**
     * Filled from Intent extras of the same names by inject and read in init, so inject must run
     * before these fields are used.
     */
    public int specialInfoId;
    public int buyNumber;
    public double goodsPrice;
    public String specialName;
    public String goodsName;
    public String specialPicture;

    @BindView(R2.id.order_goods_img)
    ImageView orderGoodsImg;
    @BindView(R2.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R2.id.goods_special_tv)
    TextView goodsSpecialTv;
    @BindView(R2.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R2.id.goods_number_tv)
    TextView goodsNumberTv;
    @BindView(R2.id.upload_recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.submit_btn)
    Button submitBtn;
    @BindView(R2.id.sale_status_tv)
    TextView saleStatusTv;
    @BindView(R2.id.refund_amount_edt)
    EditText refundAmountEdt;
    @BindView(R2.id.refund_describe_edt)
    EditText refundDescribeEdt;

    private UploadImageAdapter adapter;
    private String token = "";
    /**
     * Grid entry for the add-photo tile. The cancel handler finds it by the "qh_add_pic" substring
     * and the click handler by "add_pic", so a real path containing that text would be taken for
     * the tile.
     */
    private String addPic = "qh_add_pic" + R.drawable.add_pic;
    /**
     * Most photos the grid holds; the picker limit in onItemClick is derived from it.
     */
    private final int imageSize = 3;
    /**
     * Local paths shown in the grid, with the add tile as the last entry while fewer than three
     * photos are present. The adapter was built on this list, so each change needs
     * notifyDataSetChanged.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Server-side names of finished uploads, in the order their responses arrived, which is also
     * the order they are submitted in.
     */
    private ArrayList<String> pictureNames = new ArrayList<>();
    /**
     * Maps a local path to its server name, so a photo removed from the grid can also drop its
     * name from pictureNames.
     */
    private Map<String, String> pathNames = new HashMap<>();
    MineModel mineModel = new MineModel();
    private List<MyCoucher> myCoucherList = new ArrayList<>();
    private String saleStatus = "";
    /**
     * Type code sent on submit; it stays 0 until an option in the popup sets it to 2, 3 or 4.
     */
    private int saleType = 0;
    private String uploadFilefirstName = "";
    private String uploadFileSecondName = "";
    private String uploadFileThirdName = "";
    private String prictures = "";
    private String noteInfo;
    private String refundPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_voucher;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Must come before the fields below are read, otherwise the extras have not been copied
        // yet.
        ARouter.getInstance().inject(this);
        mList.add(addPic);
        titleTv.setText("售后");
        Glide.with(this.mContext).load(specialPicture).into(orderGoodsImg);
        goodsPriceTv.setText("￥" + goodsPrice);
        goodsNumberTv.setText("X" + buyNumber);
        goodsNameTv.setText(goodsName);
        goodsSpecialTv.setText("规格：" + specialName);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        adapter = new UploadImageAdapter(this, mList);
        adapter.setCancelListener(new UploadImageAdapter.CancelListener() {
            @Override
            public void cancel(int position) {
                // The key is the path as normalised by File, which matches the key stored in
                // uploadFile. A photo whose upload has not finished has no entry, so removedName
                // is null and pictureNames is left alone.
                String removedName = pathNames.remove(new File(mList.get(position)).getPath());
                mList.remove(position);
                if (removedName != null) {
                    pictureNames.remove(removedName);
                }
                // After a removal the grid has room again, so the add tile is appended unless it
                // is already last; e.g. [a, b, c] minus b becomes [a, c, tile].
                if (!mList.get(mList.size() - 1).contains("qh_add_pic")) {
                    mList.add(addPic);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new UploadImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                //点击的是添加图片占位项时打开相册
                if (adapter.getImages().get(position).contains("add_pic")) {
                    // The limit is the number of free slots: with only the tile shown it is 3 - 1
                    // + 1 = 3, and with two photos plus the tile it is 3 - 3 + 1 = 1. Request code
                    // 188 is the one onActivityResult checks for.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(imageSize - adapter.getItemCount() + 1)
                            .forResult(188);
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initSelectPop();
    }

    @Override
    protected void initListenerAddData() {
        // Read once here and reused for every upload and for the submit call.
        token = SpUtils.getString(mContext, "Token");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The names of the finished uploads are joined, e.g. "a.jpg,b.jpg,".
                prictures = "";
                for (int i = 0; i < pictureNames.size(); i++) {
                    prictures += pictureNames.get(i) + ",";
                }
                Log.e("xx", "拼装返回图片名称=" + prictures);
                // Both inputs are sent as trimmed strings without checks, so an empty field sends
                // an empty string.
                refundPrice = refundAmountEdt.getText().toString().trim();
                noteInfo = refundDescribeEdt.getText().toString().trim();
                submitSaleAfter(token, saleType, specialInfoId, refundPrice, prictures, noteInfo);
            }
        });
        saleStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown full screen at the bottom; the choice is taken from the option handlers
                // set up in initSelectPop.
                selectPop.showAtLocation(saleStatusTv, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private PopupWindow selectPop;

    private void initSelectPop() {
        // The layout offers three types plus cancel. Each type option stores its label and type
        // code, closes the popup and shows the label in saleStatusTv.
        View menuView = getLayoutInflater().inflate(R.layout.view_dialog_select_sale_afeter, null);
        TextView refundTv = menuView.findViewById(R.id.refund_tv);
        TextView refundGoodsTv = menuView.findViewById(R.id.refund_goods_tv);
        TextView switchGoodsTv = menuView.findViewById(R.id.switch_goods_tv);
        TextView cancelTv = menuView.findViewById(R.id.cancel_tv);
        refundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleStatus = "退款";
                saleType = 2;
                selectPop.dismiss();
                saleStatusTv.setText(saleStatus);
            }
        });
        refundGoodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleStatus = "退货退款";
                saleType = 3;
                selectPop.dismiss();
                saleStatusTv.setText(saleStatus);
            }
        });
        switchGoodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleStatus = "换货";
                saleType = 4;
                selectPop.dismiss();
                saleStatusTv.setText(saleStatus);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup and keeps the previous label and type code.
                selectPop.dismiss();
            }
        });
        //全屏的售后类型选择弹窗
        selectPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is set so that, together with setOutsideTouchable, a touch outside the
        // content dismisses the popup.
        selectPop.setBackgroundDrawable(new BitmapDrawable());
        selectPop.setAnimationStyle(R.style.PickStyle);
        selectPop.setOutsideTouchable(true);
        selectPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 售后申请
     */
    private void submitSaleAfter(String token, int type, int orderId, String amount, String pics, String desc) {
        // Province, city and district are read from static fields of HomeIndexFragment, so they
        // hold whatever that fragment last stored. The request runs on an io thread and the result
        // is handled on the main thread, so the toasts can touch the UI.
        mineModel.submitSaleAfter(token, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, type, orderId, amount, pics, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        ToastUtils.showShort(mContext, "提交成功");
                    }
                });
    }

    private UploadFileBean uploadFileBean;

    /**
     * 上传图片
     */
    private void uploadFile(String token, final File file) {
        // The HUD is dismissed on both success and error. Each call starts its own request, so the
        // uploads from one selection can finish in any order.
        showHUD("");
        mineModel.uploadSaleAfterImg(token, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        dismissHUD();
                        if (value != null) {
                            value.toString();
                        }
                        // Round-trips through a JSON string to map the untyped response into
                        // UploadFileBean. The name is only known once the upload has completed.
                        uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(value), UploadFileBean.class);
                        if (uploadFileBean != null) {
                            // The name goes into both collections, so that cancel can later find
                            // it through pathNames and remove it from pictureNames.
                            pictureNames.add(uploadFileBean.getName());
                            pathNames.put(file.getPath(), uploadFileBean.getName());
                        }
                        ToastUtils.showShort(mContext, "已上传");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request started in onItemClick is handled; a cancelled pick changes
        // nothing.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A sum of 4 means the grid reaches three photos, so the add tile, the last item, is
            // removed first. E.g. two photos plus the tile is 3 items, one pick makes 4, the tile
            // at index 2 is removed and the pick is inserted at index 0, giving [new, x, y].
            if ((selectList.size() + adapter.getItemCount()) == 4) {
                mList.remove(adapter.getItemCount() - 1);
                // Walks the selection backwards, inserting each path at its own index and starting
                // its upload.
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    mList.add(i, selectList.get(i).getPath());
                    if (i == 0) {
                        String fileStr = selectList.get(i).getPath();
                        uploadFile(token, new File(fileStr));
                        if (uploadFileBean != null) {
                            uploadFilefirstName = uploadFileBean.getName();
                        }
                    } else if (i == 1) {
                        String fileStr = selectList.get(i).getPath();
                        uploadFile(token, new File(fileStr));
                        if (uploadFileBean != null) {
                            uploadFileSecondName = uploadFileBean.getName();
                        }
                    } else if (i == 2) {
                        String fileStr = selectList.get(i).getPath();
                        uploadFile(token, new File(fileStr));
                        if (uploadFileBean != null) {
                            uploadFileThirdName = uploadFileBean.getName();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // While the picker limit holds, selection plus item count stays at most 3 here, so
                // this branch gets at most two picks, which the i == 0 and i == 1 cases cover.
                // E.g. with only the tile shown, one pick gives [new, tile].
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    mList.add(i, selectList.get(i).getPath());
                    if (i == 0) {
                        String fileStr = selectList.get(i).getPath();
                        uploadFile(token, new File(fileStr));
                        if (uploadFileBean != null) {
                            uploadFilefirstName = uploadFileBean.getName();
                        }
                    } else if (i == 1) {
                        String fileStr = selectList.get(i).getPath();
                        uploadFile(token, new File(fileStr));
                        if (uploadFileBean != null) {
                            uploadFileSecondName = uploadFileBean.getName();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
