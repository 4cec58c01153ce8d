package com.zenvobex.modulebase.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Pay password field drawn as a row of N boxes. A transparent EditText on top takes the digits;
 * each typed digit shows as a dot in its box. When the N-th digit is typed the finish listener
 * gets the whole password. The row looks empty until initStyle has been called.
 */
public class PayPwdEditText extends RelativeLayout {
    private static final String DOT = "\u2022";

    private EditText editText;
    private LinearLayout cellLayout;
    private TextView[] cells = new TextView[0];
    private int pwdLength = 6;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
        init(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cellLayout = new LinearLayout(context);
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(cellLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The EditText covers the boxes so a tap focuses it, but its own text, cursor and
        // background are invisible; only the boxes show what was typed.
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCells(s.length());
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the boxes and clears any typed text.
     *
     * @param bgdrawable     drawable resource for the frame around the boxes
     * @param pwdlength      number of boxes, which is also the password length
     * @param splilinewidth  width in dp of the line between two boxes
     * @param splilinecolor  colour resource of that line
     * @param pwdcolor       colour resource of the dots
     * @param pwdsize        dot text size in sp
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        this.pwdLength = pwdlength;
        cellLayout.setBackgroundResource(bgdrawable);
        cellLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // A thin line still gets at least one pixel, so 0.33 dp stays visible on low densities.
        int lineWidth = Math.max(1, Math.round(splilinewidth * density));
        int lineColor = ContextCompat.getColor(getContext(), splilinecolor);
        int textColor = ContextCompat.getColor(getContext(), pwdcolor);
        cells = new TextView[pwdlength];
        for (int i = 0; i < pwdlength; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(textColor);
            cell.setTextSize(pwdsize);
            cellLayout.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
            if (i < pwdlength - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                cellLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        editText.setText("");
        updateCells(0);
    }

    private void updateCells(int typed) {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < typed ? DOT : "");
        }
    }

    /**
     * The digits typed so far (all of them once the finish listener has run).
     */
    public String getPwdText() {
        return editText.getText().toString();
    }

    /**
     * Focuses the input and opens the soft keyboard for it.
     */
    public void setFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Called each time the last box is filled. Deleting a digit and typing it again calls it
     * again.
     */
    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && pwdLength > 0) {
            // Without a fixed height the boxes are made square: the height is one box's width.
            int height = MeasureSpec.getSize(widthMeasureSpec) / pwdLength;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
