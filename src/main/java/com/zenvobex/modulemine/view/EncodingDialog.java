package com.zenvobex.modulemine.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.utils.EncodingUtils;

/**
 * Shows a QR code built from a share link. The constructor stores the link, makes the dialog
 * closable by back press or outside touch, and sizes the window. initView then binds the image
 * view and calls qrCode2 to draw the code.
 */
public class EncodingDialog extends Dialog {
    private Context mContext;
    private ImageView encodingImg;
    private String shareLink;

    public EncodingDialog(Context context, String shareLink) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        // This must be set before initView runs, since qrCode2 reads it during construction.
        this.shareLink = shareLink;
        //点击黑色背景可以取消dialog
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_encoding);
        // 80% of the screen width, truncated: 1080 gives 864.
        attributes.width = (int) (Utils.getScreenWidth(context) * 0.8);
        this.getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }


    private void initView() {
        encodingImg = findViewById(R.id.encoding_img);
        qrCode2();
    }

    public void qrCode2() {
        // 生成分享链接的二维码，并在中心位置插入应用logo
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_app);// logo小图标
        // The code is requested at a fixed 500 by 500, independent of the window width computed
        // above. Calling qrCode2 again regenerates it from the current shareLink.
        Bitmap bitmap = EncodingUtils.createQRCode(shareLink, 500, 500, icon);
        encodingImg.setImageBitmap(bitmap);
    }
}
