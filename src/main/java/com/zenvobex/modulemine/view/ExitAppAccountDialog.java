/*
 * Shows a caller-supplied message on the shared prompt layout, with the title forced visible but
 * its text left to the layout or to setTitle. The constructor makes the dialog closable by back
 * press or outside touch, sizes the window, and hands the message to initView, which binds the
 * views and wires both buttons. Setters adjust the gravity, the title and the button labels, or
 * hide the cancel button. Each button runs its optional callback and then dismisses.
 */
package com.zenvobex.modulemine.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.utils.Utils;

/**
 * Description: 两种样式的提示弹框根据需求自己设置
 */
public class ExitAppAccountDialog extends Dialog {
    private Context mContext;
    private TextView dialog_prompt_title, dialog_prompt_content, dialog_prompt_cancel,
            dialog_prompt_confirm;
    private View dialog_prompt_line;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public ExitAppAccountDialog(Context mContext, String content) {
        super(mContext, R.style.MyDialog);
        //点击黑色背景可以取消dialog
        setCancelable(true);
        // Back press or an outside touch dismisses the dialog without going through either custom
        // listener.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        setContentView(R.layout.dialog_prompt);
        // 80% of the screen width, truncated by the cast: 720 gives 576.
        attributes.width = (int) (Utils.getScreenWidth(mContext) * 0.80);
        this.getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        this.mContext = mContext;
        initView(content);
    }


    private void initView(String content) {
        dialog_prompt_title = findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);
        // Null or "" counts as empty, so the layout's existing content text stays in place.
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }
        // The title is shown, but no text is set here, so it displays the layout's own text until
        // setTitle is called.
        dialog_prompt_title.setVisibility(View.VISIBLE);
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


    public void setContentGravity(int gravity) {
        dialog_prompt_content.setGravity(gravity);
    }

    /**
     * Hides the divider along with the cancel button, so no stray line is left beside the confirm
     * button.
     */
    public void hiddenCancel() {
        dialog_prompt_cancel.setVisibility(View.GONE);
        dialog_prompt_line.setVisibility(View.GONE);
    }

    /**
     * Null skips that button, which lets setCancelBtnText and setConfirmBtnText each change one
     * label through this method.
     */
    public void setBtnText(String cancelText, String confirmText) {
        if (cancelText != null) {
            dialog_prompt_cancel.setText(cancelText);
        }
        if (confirmText != null) {
            dialog_prompt_confirm.setText(confirmText);
        }
    }

    public void setCancelBtnText(String cancelText) {
        setBtnText(cancelText, null);
    }

    public void setConfirmBtnText(String confirmText) {
        setBtnText(null, confirmText);
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), and
     * it also makes the title visible.
     */
    public void setTitle(String title) {
        dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText(title);
    }

    /**
     * Stored listeners are read at click time, so setting them after show still takes effect.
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
