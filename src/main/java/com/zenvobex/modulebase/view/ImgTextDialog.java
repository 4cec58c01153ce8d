package com.zenvobex.modulebase.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.ImageCode;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 图形验证码弹框
 * Loads a picture code from the server when created (tap the picture for a new one). Confirm hands
 * the typed code and the key of the picture shown to the listener, which sends both with the SMS
 * request, then the dialog closes.
 */
public class ImgTextDialog extends Dialog {
    private Context mContext;
    private TextView tipTv, cancelTv, confirmTv;
    private EditText codeEdt;
    private ImageView codeImg;
    /**
     * Key of the picture currently shown; the server checks the typed code against it.
     */
    private String codeKey = "";
    private OnClickConfirmListener onClickConfirmListener;

    /**
     * @param content prompt shown above the input; null or empty keeps the layout's text
     */
    public ImgTextDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_img_text);
        // 80% of the screen width, e.g. 1080 px gives 864 px.
        attributes.width = (int) (Utils.getScreenWidth(context) * 0.80);
        this.getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView(content);
        getImageCode();
    }

    private void initView(String content) {
        tipTv = findViewById(R.id.img_code_tip_tv);
        codeEdt = findViewById(R.id.img_code_edt);
        codeImg = findViewById(R.id.img_code_img);
        cancelTv = findViewById(R.id.img_code_cancel);
        confirmTv = findViewById(R.id.img_code_confirm);
        if (!TextUtils.isEmpty(content)) {
            tipTv.setText(content);
        }
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picture comes with a new key; the old code no longer counts.
                codeEdt.setText("");
                getImageCode();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(mContext, "请输入图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(codeKey)) {
                    // No picture has loaded, so there is nothing the code could match.
                    ToastUtils.showShort(mContext, "图形验证码获取失败，请点击图片刷新");
                    return;
                }
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(code, codeKey);
                }
                dismiss();
            }
        });
    }

    /**
     * Requests a picture code and shows it; its key replaces the previous one.
     */
    private void getImageCode() {
        HttpServiceInstance.getInstance().getImageVerification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<ImageCode>())
                .subscribe(new BaseObserver<ImageCode>() {
                    @Override
                    public void onNext(ImageCode imageCode) {
                        super.onNext(imageCode);
                        if (imageCode == null) {
                            return;
                        }
                        codeKey = imageCode.getKey() == null ? "" : imageCode.getKey();
                        showCodeImage(imageCode.getImage());
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }
                });
    }

    /**
     * The picture comes either as an http(s) URL or as base64 image data, with or without a
     * "data:image/...;base64," prefix.
     */
    private void showCodeImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            Glide.with(mContext).load(image).into(codeImg);
            return;
        }
        String data = image;
        int start = data.indexOf("base64,");
        if (start >= 0) {
            data = data.substring(start + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                codeImg.setImageBitmap(bitmap);
            }
        } catch (IllegalArgumentException e) {
            ToastUtils.showShort(mContext, "图形验证码获取失败，请点击图片刷新");
        }
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public interface OnClickConfirmListener {
        /**
         * @param code the text the user typed, trimmed and not empty
         * @param key  the key the server sent with the picture
         */
        void onClick(String code, String key);
    }
}
