/*
 * Shows a fixed prompt offering a non-certified member to certify now, using the shared
 * dialog_prompt layout. The constructor sizes and animates the window, then initView binds the
 * views, fills the texts and wires both buttons. Callers register optional cancel and confirm
 * callbacks through the setters. Each button runs its callback, if one is set, and then always
 * dismisses the dialog.
 */
package com.zenvobex.modulemine.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.R;

/**
 * Description: 未认证会员的认证提示弹框
 */
public class AuthenticationDialog extends Dialog {
    /**
     * Held only so initView can resolve the theme colour for the confirm button.
     */
    private Context context;
    private TextView dialog_prompt_title, dialog_prompt_content, dialog_prompt_cancel,
            dialog_prompt_confirm;
    private View dialog_prompt_line;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public AuthenticationDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        //点击黑色背景不能取消dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The attributes are read before setContentView and edited below; the edits take effect
        // only when passed back through setAttributes.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        // Width is 90% of the screen width, truncated by the cast: a width of 1080 gives 972.
        attributes.width = (int) (Utils.getScreenWidth(context) * 0.90);
        this.getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }


    private void initView() {
        dialog_prompt_title = findViewById(com.zenvobex.modulebase.R.id.dialog_prompt_title);
        dialog_prompt_content = findViewById(com.zenvobex.modulebase.R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(com.zenvobex.modulebase.R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(com.zenvobex.modulebase.R.id.dialog_prompt_line);
        dialog_prompt_confirm = findViewById(com.zenvobex.modulebase.R.id.dialog_prompt_confirm);
        dialog_prompt_confirm.setText("去认证");
        dialog_prompt_confirm.setTextColor(context.getResources().getColor(R.color.theme_color));
        dialog_prompt_content.setText("您是未认证会员，暂不支持商户钥匙托管，是否立即认证？");
        // The callback runs before dismiss, so a listener still sees the dialog showing. With no
        // listener set, the button just closes the dialog.
        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });
        // Confirm keeps the same order: the callback first, then dismiss, whether or not a
        // listener was registered.
        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    public interface OnClickConfirmListener {
        void onClick();
    }
}
