/*
 * Lets the user withdraw commission either to the in-app wallet or to one of their bank cards.
 * init shows the balance from the "commission" intent extra and seeds the choice list with a
 * wallet entry of id 0, and getBankCardList then appends the user's cards from the server. Tapping
 * the type text builds and shows a popup of those choices; picking one sets withdrawFlag and
 * withdrawBankCardId. The submit button checks that choice and the amount before
 * withdrawCommission sends the request, and the activity closes on success. The title bar's right
 * text opens the withdrawal records.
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
import java.util.List;

/**
 * 佣金提现
 */
public class CommissionWithdrawActivity extends BaseActivity {

    @BindView(R2.id.type_tv)
    TextView typeTv;
    @BindView(R2.id.bank_selected_tv)
    TextView selectedBankTv;

    @BindView(R2.id.commission_amount_tv)
    TextView commissionAmountTv;

    @BindView(R2.id.withdraw_edt)
    EditText withdrawEdt;

    /**
     * Created on the first tap of the type text and reused after that.
     */
    private PopupWindow selectWithDrawPop;
    /**
     * Name of the last picked entry, which is also shown in selectedBankTv.
     */
    private String selectBank;
    ListView withdrawLv;
    CommonAdapter<BankCard> adapter;
    /**
     * Choices shown in the popup: the wallet entry added in init comes first, and bank cards from
     * the server are appended after it.
     */
    ArrayList<BankCard> bankCardBeans = new ArrayList<>();

    /**
     * Balance taken from the intent extra; it is 0 when the extra is missing.
     */
    private double commission;

    MineModel mineModel=new MineModel();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("佣金提现");
        rightTv.setText("提现记录");
        commission = getIntent().getDoubleExtra("commission",0);
        commissionAmountTv.setText("佣金余额：￥"+commission);

        // The wallet option is a pseudo card with id 0 and the name "转入钱包"; the adapter and the
        // item click handler compare against that name to tell it apart from real cards.
        BankCard bankCard=new BankCard();
        bankCard.setBankName("转入钱包");
        bankCard.setId(0);
        bankCardBeans.add(bankCard);
    }

    private int withdrawFlag = 1;//1提现到钱包；2提现账户
    /**
     * -1 means no entry has been picked yet, which blocks submission; picking the wallet entry
     * sets it to 0.
     */
    private int withdrawBankCardId=-1;//提现银行卡id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_withdraw;
    }

    @Override
    protected void initListenerAddData() {
        getBankCardList();
    }

    private void getBankCardList() {
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getBankCardList(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<BankCard>>())
                .subscribe(new BaseObserver<List<BankCard>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext,e.getMsg());
                    }

                    @Override
                    public void onNext(List<BankCard> bankCardList) {
                        super.onNext(bankCardList);
                        // A null or empty list adds nothing, leaving only the wallet entry. The
                        // adapter is refreshed only if the popup has already built it; otherwise
                        // it picks up the list when it is created.
                        if (bankCardList!=null&&bankCardList.size()>0) {
                            bankCardBeans.addAll(bankCardList);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @OnClick({R2.id.type_tv,R2.id.transform_all_tv,R2.id.withdraw_right_now_btn,R2.id.right_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.type_tv) {
            initWithDrawPop();
            selectWithDrawPop.showAtLocation(typeTv, Gravity.BOTTOM, 0, 0);
        }else if (view.getId() == R.id.transform_all_tv) {
            // String concatenation uses Double.toString, so 12.5 becomes "12.5" and 100 becomes
            // "100.0"; the cursor is then moved to the end of the text.
            String comisssion="" + this.commission;
            withdrawEdt.setText(comisssion);
            withdrawEdt.setSelection(comisssion.length());
        }else if (view.getId() == R.id.withdraw_right_now_btn) {
            String withdrawAmount = withdrawEdt.getText().toString().trim();
            // The checks run in order (destination picked, amount non-empty, numeric, non-zero),
            // and the first one that fails shows a toast and stops the submission.
            if (withdrawBankCardId==-1){
                ToastUtils.showShort(mContext,"请先选择转入银行");
                return;
            }
            if (TextUtils.isEmpty(withdrawAmount)){
                ToastUtils.showShort(mContext,"请输入提现金额");
                return;
            }
            double amount;
            try {
                // Non-numeric text such as "abc" lands in the catch block and gets the same prompt
                // as empty input.
                amount = Double.parseDouble(withdrawAmount);
            } catch (NumberFormatException e) {
                ToastUtils.showShort(mContext,"请输入提现金额");
                return;
            }
            // Input such as "0.00" parses to 0.0 and is stopped here.
            if (amount==0) {
                ToastUtils.showShort(mContext,"提现金额请大于0");
                return;
            }
            withdrawCommission(amount,withdrawBankCardId,withdrawFlag);
        }else if (view.getId()==R.id.right_tv){
            startActivity(new Intent(mContext,WithDrawRecordActivity.class));
        }
    }

    private void initWithDrawPop() {
        View contentView = getLayoutInflater().inflate(R.layout.view_popup_common, null);
        TextView titleTv = contentView.findViewById(R.id.select_title_tv);
        titleTv.setText("请选择转入方式");
        ImageView closeImg = contentView.findViewById(R.id.close_selector_img);

        withdrawLv = contentView.findViewById(R.id.select_address_lv);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWithDrawPop.dismiss();
            }
        });

        // The PopupWindow and the adapter are created only on the first call; later calls reuse
        // the same popup.
        if (selectWithDrawPop == null) {
            // The popup is full-screen and focusable; the background drawable combined with
            // setOutsideTouchable lets touches outside the content dismiss it.
            selectWithDrawPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            selectWithDrawPop.setBackgroundDrawable(new BitmapDrawable());
            selectWithDrawPop.setAnimationStyle(R.style.PickStyle);
            selectWithDrawPop.setOutsideTouchable(true);
            selectWithDrawPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The adapter wraps bankCardBeans directly, so cards appended later appear once
            // notifyDataSetChanged is called.
            adapter = new CommonAdapter<BankCard>(mContext, bankCardBeans,
                    R.layout.item_withdraw_bankcard) {
                @Override
                public void convert(ViewHolder helper, BankCard item) {
                    helper.setText(R.id.bank_name_tv, item.getBankName());
                    String bankName=item.getBankName();
                    ImageView iconImg=helper.getConvertView().findViewById(R.id.bank_icon_img);
                    // The wallet entry hides the card number and uses the wallet icon. Cards show
                    // their number and get an icon matched by exact bank name; any other name
                    // leaves the icon unset.
                    if (bankName.equals("转入钱包")){
                        helper.setVisible(R.id.card_no_tv,false);
                        iconImg.setBackgroundResource(R.drawable.icon_wallet_withdraw);
                    }else {
                        helper.setText(R.id.card_no_tv,item.getBankCardNumber());
                        if (bankName.equals("中国建设银行")){
                            iconImg.setBackgroundResource(R.drawable.icon_construct_bank);
                        }else if(bankName.equals("中国银行")){
                            iconImg.setBackgroundResource(R.drawable.icon_boc);
                        }else if (bankName.equals("中国农业银行")){
                            iconImg.setBackgroundResource(R.drawable.icon_abc);
                        }else if (bankName.equals("中国工商银行")){
                            iconImg.setBackgroundResource(R.drawable.icon_icbc);
                        }else if (bankName.equals("中国招商银行")){
                            iconImg.setBackgroundResource(R.drawable.icon_cmbc);
                        }
                    }
                }
            };
            withdrawLv.setAdapter(adapter);
        }
        withdrawLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick takes effect only while the popup is showing. It closes the popup and
                // records the name, flag and id for the submit button.
                if (selectWithDrawPop.isShowing()) {
                    selectWithDrawPop.dismiss();
                    selectBank=bankCardBeans.get(position).getBankName();
                    // Any entry not named as the wallet counts as a bank card and sets flag 2.
                    if (!selectBank.equals("转入钱包")){
                        withdrawFlag=2;
                    }else {
                        withdrawFlag=1;
                    }
                    withdrawBankCardId=bankCardBeans.get(position).getId();
                    selectedBankTv.setText(selectBank);
                }
            }
        });
    }

    private void withdrawCommission(double commissionAmount,int bankCardId,int withdrawFlag) {
        String token = SpUtils.getString(mContext, "Token");
        // The progress HUD is shown before the request, and both callbacks dismiss it.
        showHUD("");
        mineModel.withDrawaCommission(token,commissionAmount,bankCardId,withdrawFlag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext,e.getMsg());
                        dismissHUD();
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        dismissHUD();
                        ToastUtils.showShort(mContext,"提现成功");
                        finish();
                    }
                });
    }

}
