/*
 * Lets the user type a request for a new product and send it to the server. A tap on the submit
 * view reaches onClick, which trims the text and passes any non-empty result to submitToServer.
 * That method reads the stored token and sends the request through MineModel, doing the network
 * work on an IO thread and handling the reply on the main thread. On success the screen shows a
 * toast and closes; on failure it shows the error and stays open.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.model.MineModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackNewGoodsActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.feedback)
    EditText contentEdt;
    /**
     * Created once in the constructor and reused for every submission from this screen.
     */
    private MineModel model;

    public FeedbackNewGoodsActivity() {
        this.model = new MineModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        this.titleTv.setText("新品需求");
        this.contentEdt.setHint("您需求的新品是....");
    }

    @OnClick({2131428161})
    void onClick(View view) {
        // Only the submit id is acted on, so a click from any other bound view does nothing.
        if (view.getId() == R.id.submit) {
            String content = this.contentEdt.getText().toString().trim();
            // Whitespace-only input trims to an empty string and is rejected with a toast; for
            // example "   " becomes "" and submitToServer is never called.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this.mContext, "请输入您需要的新品");
            } else {
                submitToServer(content);
            }
        }
    }

    private void submitToServer(String content) {
        // The token is read from preferences on every submit rather than cached, so the value
        // stored at that moment is the one sent.
        String Token = SpUtils.getString(this.mContext, "Token");
        // The IO scheduler runs the request and the main-thread observer runs the callbacks, which
        // the toasts and finish() need. ErrorTransformer is applied before subscribing, so
        // failures reach onError as a ResponeThrowable.
        this.model.feedbackNewGoods(Token, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A failure is logged and shown to the user. The screen stays open with the text still
                        // entered, so the user can submit again.
                        L.e(throwable.msg + throwable.code);
                        ToastUtils.showShort(FeedbackNewGoodsActivity.this.mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response body is only logged; its content is not inspected before
                        // success is reported.
                        L.e("success  " + o.toString());
                        ToastUtils.showSuccess(FeedbackNewGoodsActivity.this.mContext, "提交成功，感谢您的建议");
                        // The screen closes only after a success, once the success toast has been
                        // shown.
                        FeedbackNewGoodsActivity.this.finish();
                    }
                });
    }

    @Override
    protected void initListenerAddData() {
    }

    @Override
    public void onItemClick(Object o, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
