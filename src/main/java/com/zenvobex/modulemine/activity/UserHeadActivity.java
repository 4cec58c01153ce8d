/*
 * Lets the user pick one gallery image and shows it in the upload image view. A tap on that view
 * builds a full-screen popup with two picker options and a cancel option. Both picker options open
 * the same single-image gallery with request code 188, and then close the popup. onActivityResult
 * takes the first selected item for that code and loads its file into the image view through
 * Glide, resized to 100 by 100.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.router.RouterPath;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

@Route(path = RouterPath.PERSONAL_INFO)
public class UserHeadActivity extends BaseActivity {
    @BindView(R2.id.upload_head_img)
    ImageView uploadImg;
    /**
     * Replaced with a new instance on every tap on the upload image, and shown from its bottom
     * edge.
     */
    private PopupWindow selectPhotoPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_userhead;
    }

    @OnClick({R2.id.upload_head_img})
    void onClick(View view) {
        if (view.getId()==R.id.upload_head_img){
            // Rebuilding before each show gives fresh click listeners that each point at the
            // current popup.
            initSelectPhotoPop();
            selectPhotoPop.showAtLocation(uploadImg, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListenerAddData() {

    }
    private void initSelectPhotoPop() {
        View contentView = getLayoutInflater().inflate(R.layout.view_dialog_selectphoto, null);
        TextView openGd = contentView.findViewById(R.id.view_location_tv_open_gd);
        TextView openBd = contentView.findViewById(R.id.view_location_tv_open_bd);
        TextView cancle = contentView.findViewById(R.id.view_location_tv_open_cancle);

        // Both options run the same call: a gallery of images only, limited to one pick, with its
        // result delivered under code 188.
        openBd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .forResult(188);//结果回调onActivityResult code
                // Dismissing right after launching the picker leaves the popup closed when the
                // user returns.
                selectPhotoPop.dismiss();
            }
        });
        openGd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .forResult(188);//结果回调onActivityResult code
                selectPhotoPop.dismiss();
            }
        });
        // Cancel only closes the popup.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoPop.dismiss();

            }
        });
        // Match-parent in both dimensions, and focusable through the last argument, so the popup
        // covers the screen and takes touches.
        selectPhotoPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that setOutsideTouchable below can take effect and
        // dismiss the popup on outside taps.
        selectPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow进出动画
        selectPhotoPop.setAnimationStyle(R.style.PickStyle);
        //设置PopupWindow是否能响应外部点击事件
        selectPhotoPop.setOutsideTouchable(true);
        //将window视图的键盘动态状态，自动设置为：态调整平移
        selectPhotoPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early, so the image view keeps whatever it showed
        // before.
        if (resultCode != RESULT_OK) {//返回结果值不等于OK时，可能是返回码错误，也可能是Activity发送或异常
            return;
        }
        switch (requestCode) {//获取返回类型的标记

            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Reads only the first entry; the picker was limited to one pick, so a successful
                // result is expected to hold exactly that image.
                String path = selectList.get(0).getPath();
                // Loads from the local file path and asks Glide for a 100 by 100 result before it
                // is placed in uploadImg.
                Glide.with(mContext).load(new File(path)).override(100,100).into(uploadImg);
                break;
        }
    }
}
