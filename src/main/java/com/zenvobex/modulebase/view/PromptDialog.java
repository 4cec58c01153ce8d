/*
 * A centred prompt dialog with content text, an optional title and cancel/confirm buttons. The
 * constructor applies the theme and sizes the window to 80% of screen width. It then finds the
 * views and wires both buttons; each button runs its optional listener and then dismisses. The
 * setters work on views found in initView, so they are called after construction.
 */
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
 * 提示对话框
 */
public class PromptDialog extends Dialog {

    private TextView dialog_prompt_title,dialog_prompt_content;

    private TextView dialog_prompt_cancel,dialog_prompt_confirm;

    private View dialog_prompt_line;

    private Context mContext;
    private OnClickCancelListener onClickCancelListener;
    private OnClickConfirmListener onClickConfirmListener;

    public PromptDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        // Back and outside taps close the dialog without calling either listener.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // The attributes object is read before the content view is set, then written back once its
        // width has been changed.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.setContentView(R.layout.dialog_prompt);
        int width = Utils.getScreenWidth(context);
        // The width is truncated to an int, so a 1080 px screen gives 864.
        lp.width = (int) (width * 0.80);
        this.getWindow().setAttributes(lp);
        this.getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        mContext = context;
        initView(content);
    }

    private void initView(String content) {
        dialog_prompt_title = findViewById(R.id.dialog_prompt_title);
        dialog_prompt_content = findViewById(R.id.dialog_prompt_content);
        dialog_prompt_cancel = findViewById(R.id.dialog_prompt_cancel);
        dialog_prompt_line = findViewById(R.id.dialog_prompt_line);
        dialog_prompt_confirm = findViewById(R.id.dialog_prompt_confirm);

        // Null or empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            dialog_prompt_content.setText(content);
        }

        dialog_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick();
                }
                // Dismisses whether or not a listener is set, always after the listener returns.
                dismiss();
            }
        });

        dialog_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Also hides the divider line, so confirm stands alone.
     */
    public void hiddenCancel() {
        dialog_prompt_cancel.setVisibility(View.GONE);
        dialog_prompt_line.setVisibility(View.GONE);
    }

    /**
     * A null argument leaves that button unchanged; the single-button setters rely on this.
     */
    public void setBtnText(String cancel, String confirm) {
        if (cancel != null) {
            dialog_prompt_cancel.setText(cancel);
        }
        if (confirm != null) {
            dialog_prompt_confirm.setText(confirm);
        }

    }
    public void setCancelBtnText(String cancelBtnText) {
        // null keeps the confirm button's text.
        setBtnText(cancelBtnText,null);
    }
    public void setConfirmBtnText(String confirmBtnText) {
        setBtnText(null,confirmBtnText);
    }
    /**
     * For String arguments this overload is chosen over Dialog's setTitle(CharSequence), so it
     * fills the layout's title view and forces it visible instead of setting the window title.
     */
    public void setTitle(String title) {
        dialog_prompt_title.setVisibility(View.VISIBLE);
        dialog_prompt_title.setText(title);
    }

    public interface OnClickCancelListener {
        void onClick();
    }
    public interface OnClickConfirmListener {
        void onClick();
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
}
