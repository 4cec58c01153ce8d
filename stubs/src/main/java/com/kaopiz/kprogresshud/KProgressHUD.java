// Stand-in for KProgressHUD's com.kaopiz.kprogresshud.KProgressHUD (library not served): a small
// dimmed dialog with a spinning wheel and a label, shown while the app waits for the server.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Progress HUD: configure with the setters, then show() and later dismiss().
 */
public class KProgressHUD {

    /**
     * How the progress is drawn.
     */
    public enum Style {
        /** A wheel of ticks turning round, for work of unknown length. */
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private String mLabel;
    private boolean mCancellable;
    private int mAnimationSpeed = 1;
    private float mDimAmount;
    private Dialog mDialog;
    private TextView mLabelView;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    /**
     * A HUD for the given activity context; nothing shows until show().
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style == null ? Style.SPIN_INDETERMINATE : style;
        return this;
    }

    /**
     * Text under the wheel; null or empty shows none.
     */
    public KProgressHUD setLabel(String label) {
        mLabel = label;
        if (mLabelView != null) {
            showLabel();
        }
        return this;
    }

    /**
     * Whether Back (or a tap outside) closes the HUD.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        if (mDialog != null) {
            mDialog.setCancelable(cancellable);
        }
        return this;
    }

    /**
     * Turns per second of the wheel (1 is one turn a second); values below 1 count as 1.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        mAnimationSpeed = Math.max(1, scale);
        return this;
    }

    /**
     * How much the screen behind darkens, 0 (not at all) to 1 (black).
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = Math.max(0f, Math.min(1f, dimAmount));
        return this;
    }

    public KProgressHUD show() {
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        showLabel();
        mDialog.setCancelable(mCancellable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void showLabel() {
        mLabelView.setText(mLabel);
        mLabelView.setVisibility(TextUtils.isEmpty(mLabel) ? View.GONE : View.VISIBLE);
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(100));
        box.setMinimumHeight(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(10));
        box.setBackground(background);

        box.addView(new SpinView(mContext), new LinearLayout.LayoutParams(dp(40), dp(40)));

        mLabelView = new TextView(mContext);
        mLabelView.setTextColor(Color.WHITE);
        mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLabelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(8);
        box.addView(mLabelView, labelParams);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics()));
    }

    /** Twelve ticks fading round a circle; the bright tick moves on as time passes. */
    private final class SpinView extends View {
        private static final int TICKS = 12;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SpinView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mPaint.setStrokeWidth(size / 12f);
            long turnMs = 1000L / mAnimationSpeed;
            int head = (int) ((SystemClock.uptimeMillis() % turnMs) * TICKS / turnMs);
            for (int i = 0; i < TICKS; i++) {
                // the tick at head is brightest, the ones behind it fade out
                int age = (head - i + TICKS) % TICKS;
                mPaint.setAlpha(255 - age * 200 / TICKS);
                canvas.save();
                canvas.rotate(i * 360f / TICKS, cx, cy);
                canvas.drawLine(cx, cy - size / 2f + size / 12f, cx, cy - size / 4f, mPaint);
                canvas.restore();
            }
            if (mStyle == Style.SPIN_INDETERMINATE && isShowing()) {
                postInvalidateDelayed(turnMs / TICKS);
            }
        }
    }
}
