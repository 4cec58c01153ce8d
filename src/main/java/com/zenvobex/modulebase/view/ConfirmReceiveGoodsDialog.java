package com.zenvobex.modulebase.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.utils.Utils;

/**
 * Description: 确认收货弹框
 */
public class ConfirmReceiveGoodsDialog extends Dialog {
    private TextView dialog_prompt_content, dialog_prompt_cancel, dialog_prompt_confirm;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    /**
     * The back key and outside touches do not cancel it, so the user must answer with cancel or
     * confirm.
     */
    public ConfirmReceiveGoodsDialog(Context context) {
        super(context, R.style.MyDialog);
        //点击黑色背景不能取消dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Width becomes 80% of the screen width. The params are fetched before setContentView and
        // applied after it.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        attributes.width = (int) (Utils.getScreenWidth(context) * 0.80);
        this.getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }

    private void initView() {
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);
        // The message callers usually replace with setContentText.
        dialog_prompt_content.setText("确认收到货了吗？");
        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                dismiss();
            }
        });
        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the dialog dismisses itself. A missing listener
                // still dismisses.
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Null or empty text keeps the current message.
     */
    public void setContentText(String content) {
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }
    }

    /**
     * Holds one listener per button, and setting it again replaces the old one.
     */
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
