/*
 * Shows a help screen that loads a remote question page into a WebView and lets the user expand or
 * collapse six inline answers. init sets the heading text, and initListenerAddData configures the
 * WebView and starts the page load. Each tapped heading flips its own boolean, shows or hides the
 * paired answer text, and swaps the heading's right-hand arrow icon. Each flag therefore has to
 * stay in step with the visibility of its answer.
 */
package com.zenvobex.modulemine.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

public class CommonQuestionActivity extends BaseActivity {

    @BindView(R2.id.modify_login_pwd)
    TextView modifyLoginPwd;
    @BindView(R2.id.modify_login_pwd_promty)
    TextView modifyLoginPwdPromty;
    @BindView(R2.id.modify_pay_pwd_introduce)
    TextView modifyPayPwdInroduce;
    @BindView(R2.id.modify_pay_pwd)
    TextView modifyPayPwd;
    @BindView(R2.id.cancel_my_order)
    TextView cancelMyOrder;
    @BindView(R2.id.howto_cancel_my_order)
    TextView cancelMyOrderPromty;
    @BindView(R2.id.howto_apply_invoice)
    TextView applyInvoice;
    @BindView(R2.id.apply_for_invoice)
    TextView applyForInvoice;
    @BindView(R2.id.howto_deliver)
    TextView howToDeliver;
    @BindView(R2.id.deliver_goods)
    TextView deliverGoods;
    @BindView(R2.id.howto_sale_return)
    TextView saleReturn;
    @BindView(R2.id.handle_sale_return)
    TextView handleSaleReturn;
    @BindView(R2.id.common_question_web)
    WebView commonWebView;

    /**
     * Expanded state of each answer, false by default. Each flag decides whether the next tap on
     * its heading shows or hides that answer, so it must match the answer's current visibility.
     */
    private boolean modifyloginPwdShow;
    private boolean modifyPayPwdShow;
    private boolean cancelOrderShow;
    private boolean applyInvoiceShow;
    private boolean deliverGoodsShow;
    private boolean saleReturnShow;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets up the base activity's title bar, then puts this screen's heading text in titleTv.
        setTitle();
        titleTv.setText("常见问题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected void initListenerAddData() {


        // Enables JavaScript and zoom. It also lets the page use a wide viewport and loads it
        // zoomed out to the content width, so the page is scaled to fit the screen.
        commonWebView.getSettings().setJavaScriptEnabled(true);
        commonWebView.getSettings().setSupportZoom(true);
        commonWebView.getSettings().setUseWideViewPort(true);
        commonWebView.getSettings().setLoadWithOverviewMode(true);

        // Keeps link navigation inside this WebView: each requested URL is loaded in the same
        // view, and returning false lets the WebView carry on rather than handing the link to
        // another app.
        commonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不加载页面
            }
        });
        // The load starts only after the client above is installed, so its link and certificate
        // handling apply from the first request.
        commonWebView.loadUrl("http://site.example/#/question");
    }

    /**
     * One handler serves all six headings and tells them apart by view id. The annotation lists R2
     * ids, the form ButterKnife uses in library modules, while the comparisons use R ids for the
     * same views.
     */
    @OnClick({R2.id.modify_login_pwd_promty, R2.id.modify_pay_pwd, R2.id.howto_cancel_my_order, R2.id.apply_for_invoice, R2.id.deliver_goods, R2.id.handle_sale_return})
    public void onClick(View view) {
        if (view.getId() == R.id.modify_login_pwd_promty) {
            // Example: with modifyloginPwdShow false, a tap sets it true, makes the login-password
            // answer visible and puts the up arrow on the heading. The next tap reverses all
            // three. The other five branches repeat this with their own flag and views.
            if (!modifyloginPwdShow) {
                modifyloginPwdShow = true;
                modifyLoginPwd.setVisibility(View.VISIBLE);
                // The zero arguments clear the left, top and bottom drawables, so only the
                // right-hand arrow is drawn.
                modifyLoginPwdPromty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                modifyloginPwdShow = false;
                modifyLoginPwd.setVisibility(View.GONE);
                modifyLoginPwdPromty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);

            }
        } else if (view.getId() == R.id.modify_pay_pwd) {
            if (!modifyPayPwdShow) {
                modifyPayPwdShow = true;
                modifyPayPwdInroduce.setVisibility(View.VISIBLE);
                modifyPayPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                modifyPayPwdShow = false;
                modifyPayPwdInroduce.setVisibility(View.GONE);
                modifyPayPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);
            }
        } else if (view.getId() == R.id.howto_cancel_my_order) {
            if (!cancelOrderShow) {
                cancelOrderShow = true;
                cancelMyOrder.setVisibility(View.VISIBLE);
                cancelMyOrderPromty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                cancelOrderShow = false;
                cancelMyOrder.setVisibility(View.GONE);
                cancelMyOrderPromty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);
            }
        } else if (view.getId() == R.id.apply_for_invoice) {
            // Here the tapped heading is applyForInvoice and the answer shown is applyInvoice. The
            // delivery and return branches pair their views the same way: deliverGoods with
            // howToDeliver, and handleSaleReturn with saleReturn.
            if (!applyInvoiceShow) {
                applyInvoiceShow = true;
                applyInvoice.setVisibility(View.VISIBLE);
                applyForInvoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                applyInvoiceShow = false;
                applyInvoice.setVisibility(View.GONE);
                applyForInvoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);
            }
        } else if (view.getId() == R.id.deliver_goods) {
            if (!deliverGoodsShow) {
                deliverGoodsShow = true;
                howToDeliver.setVisibility(View.VISIBLE);
                deliverGoods.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                deliverGoodsShow = false;
                howToDeliver.setVisibility(View.GONE);
                deliverGoods.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);
            }
        } else if (view.getId() == R.id.handle_sale_return) {
            if (!saleReturnShow) {
                saleReturnShow = true;
                saleReturn.setVisibility(View.VISIBLE);
                handleSaleReturn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_arrow, 0);
            } else {
                saleReturnShow = false;
                saleReturn.setVisibility(View.GONE);
                handleSaleReturn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0);
            }
        }
    }
}
