/*
 * Shows a popup of six shortcut rows, each wired in the constructor to one optional listener
 * interface. A caller creates the popup, registers the listeners it wants through the setters and
 * shows it with the usual PopupWindow calls. Tapping a row calls that row's listener and then
 * dismisses the popup. Listener fields are read at tap time, so setters work before or after
 * construction and even while the popup is visible.
 */
package com.zenvobex.modulebase.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenvobex.modulebase.R;

/**
 * 快捷功能弹窗
 */


public class FastOptionPopup extends PopupWindow {

    /**
     * Used only to inflate the layout in the constructor.
     */
    private Context mContext;
    private View view;
    //消息接收布局
    private LinearLayout systemMsgLayout;
    //回到首页布局
    private LinearLayout homeIndexLayout;
    //寻找商品布局
    private LinearLayout searchGoodsLayout;
    //我的焦点布局
    private LinearLayout myFocusLayout;
    //扫描历史布局
    private LinearLayout scanRecordLayout;
    //功能反馈布局
    private LinearLayout funcationFeedBackLayout;

    /**
     * Builds the content view once per instance and sets up the window: wrap-content size in both
     * directions, outside-touchable, focusable so it takes key events such as back, and a color
     * background drawable.
     */
    public FastOptionPopup(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent, so the root layout's own layout parameters are not applied; the
        // wrap-content window size set below governs instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.more_funcation_popup, null);
        systemMsgLayout = view.findViewById(R.id.message_receive_layout);
        homeIndexLayout = view.findViewById(R.id.home_index_layout);
        searchGoodsLayout = view.findViewById(R.id.search_goods_layout);
        myFocusLayout = view.findViewById(R.id.my_focus_layout);
        scanRecordLayout = view.findViewById(R.id.scan_history_layout);
        funcationFeedBackLayout = view.findViewById(R.id.function_feedback_layout);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x04000000));
        // The message row calls gotoShoppingCar, the single method of GoToSystemMsgListener.
        systemMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row follows this pattern. With no listener registered, a tap does nothing
                // and the popup stays open. Otherwise the listener runs first and dismiss()
                // follows, so the listener still sees the popup showing.
                if (null != goToSystemMsgListener) {
                    goToSystemMsgListener.gotoShoppingCar();
                    dismiss();
                }
            }
        });
        homeIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != goToHomeIndexListener) {
                    goToHomeIndexListener.gotoHomeIndex();
                    dismiss();
                }
            }
        });
        searchGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != goToSearchListener) {
                    goToSearchListener.gotoSearch();
                    dismiss();
                }
            }
        });
        myFocusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != goToMyFocusListener) {
                    goToMyFocusListener.gotoMyFocus();
                    dismiss();
                }
            }
        });
        scanRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != goToScanRecordListener) {
                    goToScanRecordListener.gotoScanRecord();
                    dismiss();
                }
            }
        });
        funcationFeedBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != goToFunctionFeedbackListener) {
                    goToFunctionFeedbackListener.gotoFunction();
                    dismiss();
                }
            }
        });
    }

    /**
     * All six start null; a row works only after its setter receives a non-null listener, and
     * passing null disables it again.
     */
    private GoToSystemMsgListener goToSystemMsgListener;
    private GoToHomeIndexListener goToHomeIndexListener;
    private GoToSearchListener goToSearchListener;
    private GoToMyFocusListener goToMyFocusListener;
    private GoToScanRecordListener goToScanRecordListener;
    private GoToFunctionFeedbackListener goToFunctionFeedbackListener;

    /**
     * Each interface below has exactly one method, so any of them can be implemented by a small
     * anonymous class.
     */
    public interface GoToSystemMsgListener {
        void gotoShoppingCar();
    }

    public void setGoToSystemMsgListener(GoToSystemMsgListener goToSystemMsgListener) {
        this.goToSystemMsgListener = goToSystemMsgListener;
    }

    public interface GoToHomeIndexListener {
        void gotoHomeIndex();
    }

    public void setGoToHomeIndexListener(GoToHomeIndexListener goToHomeIndexListener) {
        this.goToHomeIndexListener = goToHomeIndexListener;
    }

    public interface GoToSearchListener {
        void gotoSearch();
    }

    public void setGoToSearchListener(GoToSearchListener goToSearchListener) {
        this.goToSearchListener = goToSearchListener;
    }

    public interface GoToMyFocusListener {
        void gotoMyFocus();
    }

    public void setGoToMyFocusListener(GoToMyFocusListener goToMyFocusListener) {
        this.goToMyFocusListener = goToMyFocusListener;
    }

    public interface GoToScanRecordListener {
        void gotoScanRecord();
    }

    public void setGoToScanRecordListener(GoToScanRecordListener goToScanRecordListener) {
        this.goToScanRecordListener = goToScanRecordListener;
    }

    public interface GoToFunctionFeedbackListener {
        void gotoFunction();
    }

    public void setGoToFunctionFeedbackListener(GoToFunctionFeedbackListener goToFunctionFeedbackListener) {
        this.goToFunctionFeedbackListener = goToFunctionFeedbackListener;
    }
}
