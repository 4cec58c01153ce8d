/*
 * Shows the commission balance passed in by the caller and lists the user's bank cards. The list
 * is fetched with the stored login token and rendered through a per-row adapter. Clicks on three
 * views lead to adding a card, withdrawing, or the bill screen. Returning from the add-card screen
 * with a result intent reloads the list.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的佣金
 */

public class MyCommissionActivity extends BaseActivity {
    MineModel mineModel = new MineModel();
    @BindView(R2.id.bankcard_list_view)
    ListViewForScrollView myCommonLisetView;
    @BindView(R2.id.add_bankcard_tv)
    TextView addBankCardTv;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.my_commission_tv)
    TextView myCommsionTv;
    /**
     * Read once in init; the same value is shown on screen and forwarded to the withdraw screen.
     */
    private double commission;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的佣金");
        rightTv.setText("账单");
        // Falls back to 0 when the caller passes no "commission" extra.
        commission = getIntent().getDoubleExtra("commission", 0);
        // Uses Java's double-to-string conversion, so 12.5 shows as "￥12.5" and 0 shows as "￥0.0".
        myCommsionTv.setText("￥" + commission);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initListenerAddData() {
        // Runs after init, so the list views are bound before the request is made.
        getBankCardList();
    }

    @OnClick({R2.id.add_bankcard_tv, R2.id.withdraw_btn, R2.id.right_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.add_bankcard_tv) {
            // Request code 3006 is the one onActivityResult checks before reloading the card list.
            startActivityForResult(new Intent(mContext, AddBankCardActivity.class), 3006);
        } else if (view.getId() == R.id.withdraw_btn) {
            Intent intent = new Intent(mContext, CommissionWithdrawActivity.class);
            intent.putExtra("commission", commission);
            startActivity(intent);
        } else if (view.getId() == R.id.right_tv) {
            startActivity(new Intent(mContext, CommissionAccountActivity.class));
        }
    }

    /**
     * 获取用户银行卡列表
     */
    private void getBankCardList() {
        // Reads the token saved under "Token" in shared preferences; the request sends it as is.
        String userToken = SpUtils.getString(mContext, "Token");
        // The network call runs on the io scheduler and results arrive on the main thread, so
        // onNext can touch views directly.
        mineModel.getBankCardList(userToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())// 返回ErrorResponse时处理
                .subscribe(new BaseObserver<List<BankCard>>() {
                    // A failure leaves the list and the empty-state text as they were.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(List<BankCard> bankCards) {
                        super.onNext(bankCards);
                        // Each successful response builds a new adapter and replaces the old one,
                        // so the list always shows only the latest response.
                        if (bankCards.size() > 0) {
                            CommonAdapter<BankCard> adapter = new CommonAdapter<BankCard>(mContext, bankCards, R.layout.item_my_bank) {
                                @Override
                                public void convert(ViewHolder viewHolder, BankCard bankCard) {
                                    ImageView BankIconIm = (ImageView) viewHolder.getConvertView().findViewById(R.id.bank_icon_img);
                                    viewHolder.setText(R.id.bank_name_tv, bankCard.getBankName());
                                    String bankNumber = bankCard.getBankCardNumber();
                                    String bankName = bankCard.getBankName();
                                    viewHolder.setText(R.id.bank_number_tv, bankNumber);
                                    // Icons are chosen by an exact match on the bank name; any
                                    // other name sets no background on the icon.
                                    if (bankName.equals("中国建设银行")) {
                                        BankIconIm.setBackgroundResource(R.drawable.icon_construct_bank);
                                    } else if (bankName.equals("中国银行")) {
                                        BankIconIm.setBackgroundResource(R.drawable.icon_boc);
                                    } else if (bankName.equals("中国农业银行")) {
                                        BankIconIm.setBackgroundResource(R.drawable.icon_abc);
                                    } else if (bankName.equals("中国工商银行")) {
                                        BankIconIm.setBackgroundResource(R.drawable.icon_icbc);
                                    } else if (bankName.equals("中国招商银行")) {
                                        BankIconIm.setBackgroundResource(R.drawable.icon_cmbc);
                                    }
                                }
                            };
                            adapter.notifyDataSetChanged();
                            myCommonLisetView.setAdapter(adapter);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            // An empty response removes any earlier adapter, so cards shown before
                            // no longer appear.
                            myCommonLisetView.setAdapter(null);
                            nullDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the add-card screen returns an intent, whatever the result code; a null
        // intent skips the reload.
        if (requestCode == 3006) {
            if (data != null) {
                getBankCardList();
            }
        }
    }
}
