/*
 * Asks the user to confirm cancelling an order, using the shared prompt layout with a fixed
 * question and the layout's own button texts. The constructor blocks back-press and outside-touch
 * cancellation, sizes the window, and calls initView to bind the views and wire the buttons. Each
 * button calls its matching callback when one is set and then dismisses, so the caller reacts only
 * through the two setters.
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
 * Description: 取消订单确认弹框
 */
public class CancelOrderDialog extends Dialog {
    private TextView dialog_prompt_title, dialog_prompt_content, dialog_prompt_cancel,
            dialog_prompt_confirm;
    private View dialog_prompt_line;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public CancelOrderDialog(Context context) {
        super(context, R.style.MyDialog);
        //点击黑色背景不能取消dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Edits to these attributes apply only once they are handed back through setAttributes.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        // 90% of the screen width, truncated to int: 720 becomes 648.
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
        dialog_prompt_content.setText("是否确定取消该订单？");
        // The callback runs before dismiss. A missing listener is skipped, but the dialog still
        // closes.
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
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null leaves the button doing nothing but dismissing.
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
