/*
 * Lets the user add a bank card. A bottom popup offers five fixed banks, and the chosen name is
 * kept in selectBank and shown in selectBankTv. The submit button checks four inputs, then sends
 * them with the stored token through MineModel.addBankCard. The token is read once in
 * initListenerAddData and reused for that request. On success the activity returns RESULT_OK to
 * its caller and closes; on failure it only toasts the server's message.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.BankCard;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R2.id.select_bank_tv)
    TextView selectBankTv;
    @BindView(R2.id.real_name_edt)
    EditText realNameEdt;
    @BindView(R2.id.bankcard_number_edt)
    EditText bankCardNumberEddt;
    @BindView(R2.id.opening_bank_edt)//开户行
    EditText openingBankEdt;
    //选择银行的列表
    ListView withdrawLv;
    /**
     * Null until the first getBankCardList call creates it; later calls find it non-null and keep
     * the same window.
     */
    private PopupWindow selectWithDrawPop;
    ArrayList<BankCard> bankCardBeans;//选择银行卡的列表
    CommonAdapter<BankCard> adapter;
    /**
     * Empty until initListenerAddData reads the stored "Token" value; addBank sends whatever this
     * holds at submit time.
     */
    private String token = "";
    /**
     * Name of the bank tapped in the popup; it stays empty until a row is chosen, and submit
     * refuses to proceed while it is empty.
     */
    private String selectBank = "";


    MineModel mineModel = new MineModel();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("添加银行卡");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
    }

    @OnClick({R2.id.select_bank_tv, R2.id.abb_bankcard_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.select_bank_tv) {
            //选择银行
            getBankCardList();
            selectWithDrawPop.showAtLocation(selectBankTv, Gravity.BOTTOM, 0, 0);
        } else if (view.getId() == R.id.abb_bankcard_btn) {
            // Each value is trimmed, so input made only of spaces counts as empty in the checks
            // below.
            String relaName = realNameEdt.getText().toString().trim();
            String bankCardNumber = bankCardNumberEddt.getText().toString().trim();
            String openingBank = openingBankEdt.getText().toString().trim();
            // Checks run in a fixed order (bank, name, card number, opening bank) and stop at the
            // first empty one, so only one prompt shows per tap.
            if (TextUtils.isEmpty(selectBank)) {
                ToastUtils.showShort(mContext, "请选择银行");
                return;
            }
            if (TextUtils.isEmpty(relaName)) {
                ToastUtils.showShort(mContext, "请输入您的姓名");
                return;
            }
            if (TextUtils.isEmpty(bankCardNumber)) {
                ToastUtils.showShort(mContext, "请输入银行卡号");
                return;
            }
            if (TextUtils.isEmpty(openingBank)) {
                ToastUtils.showShort(mContext, "请输入开户行");
                return;
            }
            // The order follows addBank's signature, not the screen: the name comes before the
            // opening bank and the card number goes last.
            addBank(token, selectBank, relaName, openingBank, bankCardNumber);
        }

    }

    //获得银行列表
    private void getBankCardList() {
        // Builds the five-entry list on every call; only names are set, and each must match a
        // string in convert below exactly to get an icon.
        bankCardBeans = new ArrayList<>();
        BankCard bankCard1 = new BankCard();
        bankCard1.setBankName("中国建设银行");
        BankCard bankCard2 = new BankCard();
        bankCard2.setBankName("中国银行");
        BankCard bankCard3 = new BankCard();
        bankCard3.setBankName("中国农业银行");
        BankCard bankCard4 = new BankCard();
        bankCard4.setBankName("中国工商银行");
        BankCard bankCard5 = new BankCard();
        bankCard5.setBankName("中国招商银行");
        bankCardBeans.add(bankCard1);
        bankCardBeans.add(bankCard2);
        bankCardBeans.add(bankCard3);
        bankCardBeans.add(bankCard4);
        bankCardBeans.add(bankCard5);
        // Inflated without a parent, so the popup's own MATCH_PARENT size decides the content's
        // size.
        View view = getLayoutInflater().inflate(R.layout.view_popup_common, null);
        TextView tvAgreement = view.findViewById(R.id.select_title_tv);
        tvAgreement.setText("请选择转入方式");
        ImageView imgClose = view.findViewById(R.id.close_selector_img);
        withdrawLv = view.findViewById(R.id.select_address_lv);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWithDrawPop.dismiss();
            }
        });
        if (selectWithDrawPop == null) {
            // Full-screen and focusable (last argument true), so the popup takes key input while
            // shown.
            selectWithDrawPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A background drawable is set so the PopupWindow's outside-touch and back-key
            // dismissal can take effect.
            selectWithDrawPop.setBackgroundDrawable(new BitmapDrawable());
            selectWithDrawPop.setAnimationStyle(R.style.PickStyle);
            selectWithDrawPop.setOutsideTouchable(true);
            selectWithDrawPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Each row shows the bank name and sets an icon by exact name match; a name matching
            // none of the five cases gets no icon from this code.
            adapter = new CommonAdapter<BankCard>(mContext, bankCardBeans, R.layout.item_select_bank) {
                @Override
                public void convert(ViewHolder helper, BankCard item) {
                    helper.setText(R.id.bank_name_tv, item.getBankName());
                    String bankName = item.getBankName();
                    ImageView img = (ImageView) helper.getConvertView().findViewById(R.id.bank_icon_img);
                    if (bankName.equals("中国建设银行")) {
                        img.setBackgroundResource(R.drawable.icon_construct_bank);
                    } else if (bankName.equals("中国银行")) {
                        img.setBackgroundResource(R.drawable.icon_boc);
                    } else if (bankName.equals("中国农业银行")) {
                        img.setBackgroundResource(R.drawable.icon_abc);
                    } else if (bankName.equals("中国工商银行")) {
                        img.setBackgroundResource(R.drawable.icon_icbc);
                    } else if (bankName.equals("中国招商银行")) {
                        img.setBackgroundResource(R.drawable.icon_cmbc);
                    }
                }
            };
            withdrawLv.setAdapter(adapter);
        }
        // A tapped row maps by position into bankCardBeans: position 1 gives the second entry. The
        // popup closes, selectBank stores that name and the label shows it; taps while the popup
        // is not showing change nothing.
        withdrawLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectWithDrawPop.isShowing()) {
                    selectWithDrawPop.dismiss();
                    selectBank = bankCardBeans.get(position).getBankName();
                    selectBankTv.setText(selectBank);
                }
            }
        });
    }

    /**
     * The request runs on an IO thread and results are handled on the main thread, so the toasts,
     * setResult and finish below run on the UI thread.
     */
    private void addBank(String token, String bankName, String relaName, String openingBank, String bankCardNumber) {
        mineModel.addBankCard(token, bankName, relaName, openingBank, bankCardNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "添加银行卡成功");
                        // The result Intent carries no extras and flags are cleared; the caller
                        // learns only that RESULT_OK came back.
                        Intent intent = new Intent();
                        intent.setFlags(0);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
