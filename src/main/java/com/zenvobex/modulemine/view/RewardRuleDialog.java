/*
 * Shows a reward-rules panel sized to 90% of the screen width that only the caller can close. Back
 * press and outside touches are disabled, and the close image forwards to the registered cancel
 * callback without dismissing. Closing the dialog is therefore left to that callback.
 */
package com.zenvobex.modulemine.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.R;

public class RewardRuleDialog extends Dialog {
    private Context mContext;
    private ImageView closeDialogImg;
    private OnClickCancelListener onClickCancelListener;
    private WebView ruleWebView;
    public RewardRuleDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        //点击黑色背景不能取消dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_reward_rule);
        // 90% of the screen width, truncated: 1080 gives 972.
        attributes.width = (int) (Utils.getScreenWidth(context) * 0.90);
        this.getWindow().setAttributes(attributes);
        initView();
    }


    private void initView() {
        closeDialogImg = findViewById(R.id.close_dialog);
        ruleWebView = findViewById(R.id.rules_web);
        // With no listener set, a tap on the close image leaves the dialog open.
        closeDialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
            }
        });
    }


    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }


    public interface OnClickCancelListener {
        void onClick();
    }

}
