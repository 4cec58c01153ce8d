/*
 * Shows one shop: a header with its picture, name, type and favorite count, a search box, and a
 * tab bar that switches fragments in one container. The shop id comes from the launch intent and
 * feeds both network requests and each tab fragment's arguments. Shop info seeds focusState and
 * focusNumber, which the favorite button then toggles and adjusts locally after each successful
 * request. Tab fragments are created on first selection, kept in mFragments, and hidden or shown
 * on later switches; the home tab is selected in init, which places the first fragment.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.ShopInfo;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemall.fragment.ShopCategoryFragment;
import com.zenvobex.modulemall.fragment.ShopGoodsFragment;
import com.zenvobex.modulemall.fragment.ShopIndexFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path, so ARouter navigation to it opens this activity.
 */
@Route(path = RouterPath.SHOP_MALL)
public class ShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_category)
    RadioButton rbCategory;
    @BindView(R.id.rb_server)
    RadioButton rbServer;
    @BindView(R.id.rb_activitys)
    RadioButton rbActivitys;
    @BindView(R.id.rg_tab_container1)
    RadioGroup mRgTab;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.shop_focus_tv)
    TextView focusShopTv;
    @BindView(R.id.shop_photo_img)
    CircleImageView shopPhotoImg;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_type_tv)
    TextView shopTypeTv;
    @BindView(R.id.shop_focus_number_tv)
    TextView focusNumberTv;
    @BindView(R.id.search_goods_edt)
    EditText searchGoodsEdt;
    @BindView(R.id.clear_input_img)
    ImageView clearImg;
    /**
     * Supplies the request observables for shop info, goods and favoriting; each is run on the io
     * scheduler and observed on the main thread.
     */
    MallModel mallModel = new MallModel();

    /**
     * fragments
     */
    public Fragment mHomeFragment, mShopCategoryFrament, mShopServerFragment, mShopGoodsFragment;
    /**
     * Holds each tab fragment in creation order, so hideFragments can hide whatever is showing; it
     * must be created before the first tab check.
     */
    private List<Fragment> mFragments;
    private FragmentManager fm;
    /**
     * focusState mirrors the shop's favorite flag, 1 meaning favorited, and picks which request
     * the favorite button sends; focusNumber is the shown favorite count.
     */
    private int focusNumber, focusState;
    /**
     * Last submitted search text, kept after the search screen is opened.
     */
    private String searchContent;

    private PopupWindow selectServerPop;
    private ArrayList<GoodsBean> goodsBeanLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_main;
    }

    /**
     * Fires the shop info and goods requests for shopId, then wires the dial, favorite, back,
     * clear and search listeners.
     */
    @Override
    protected void initListenerAddData() {
        ARouter.getInstance().inject(this);
        // The stored Token value is sent with the shop info and favorite requests but not with the
        // goods request.
        String token = SpUtils.getString(mContext, "Token");
        // Reads the extra again after injection; when the intent has no shopId it becomes 0.
        shopId = getIntent().getIntExtra("shopId", 0);
        getSpecialGoodsInfo(shopId);
        getShopInfo(shopId, token);
        // ACTION_DIAL only opens the dialer with the fixed number filled in; the user must still
        // place the call, so no call permission is needed.
        rbServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });
        focusShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than 0 is treated as favorited, so the click sends the cancel
                // request.
                if (focusState == 0) {
                    // Location comes from HomeIndexFragment's static fields, read at click time.
                    mallModel.collectShop(shopId, token, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    // State and count change only on success, locally and without
                                    // refetching; for example a count of 12 becomes 13 and shows
                                    // as 13 followed by the favorited label. On error only the
                                    // server message is toasted.
                                    focusState = 1;
                                    ToastUtils.showShort(mContext, "收藏成功");
                                    focusShopTv.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_gray_20dp));
                                    focusShopTv.setText("已收藏");
                                    focusNumber += 1;
                                    focusNumberTv.setText(focusNumber + "人已收藏");
                                }
                            });
                } else {
                    mallModel.cancelCollectShop(shopId, token, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    // Mirror of the favorite branch: back to state 0, orange
                                    // background and a count one lower, so 13 returns to 12.
                                    focusState = 0;
                                    ToastUtils.showShort(mContext, "取消收藏成功");
                                    focusShopTv.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_orange_20dp));
                                    focusShopTv.setText("收藏");
                                    focusNumber -= 1;
                                    focusNumberTv.setText(focusNumber + "人已收藏");
                                }
                            });
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The clear icon is visible exactly while the box holds at least one character, including
        // after setText.
        searchGoodsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires onTextChanged with length 0, and the icon is hidden
                // here as well.
                searchGoodsEdt.setText("");
                clearImg.setVisibility(View.GONE);
            }
        });
        searchListener();
    }

    /**
     * 键盘搜索监听
     */
    private void searchListener() {
        searchGoodsEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled: it opens SearchResultActivity with
                // the trimmed text, which may be empty, and this shop's id as shopInfoId, then
                // returns true to consume the event. Other actions return false so the default
                // handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = searchGoodsEdt.getText().toString().trim();
                    Intent intent = new Intent(mContext, SearchResultActivity.class);
                    intent.putExtra("searchText", searchContent);
                    intent.putExtra("shopInfoId", shopId);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests this shop's goods with the other arguments fixed and uses only the size of the
     * answer: a non-empty list shows the activities tab, an empty one hides it. Errors are
     * ignored, leaving the tab as the layout set it.
     */
    private void getSpecialGoodsInfo(int sonShopId) {
        mallModel.getSpecialGoodsInfo(0, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, sonShopId,
                0, "", "", 1, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onNext(List<GoodsBean> goodsBeans) {
                        super.onNext(goodsBeans);
                        goodsBeanLists.clear();
                        if (goodsBeans.size() > 0) {
                            rbActivitys.setVisibility(View.VISIBLE);
                        } else {
                            rbActivitys.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Fills the header from the shop info; a null result or an error leaves it unchanged.
     */
    private void getShopInfo(int sonShopId, String token) {
        mallModel.getShopInfo(sonShopId, token, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<ShopInfo>() {
                    @Override
                    public void onNext(ShopInfo shopInfo) {
                        super.onNext(shopInfo);
                        if (shopInfo != null) {
                            // Only state 1 restyles the button; otherwise the layout's initial
                            // background and text are kept.
                            focusState = shopInfo.getIsFavorite();
                            if (focusState == 1) {
                                focusShopTv.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_gray_20dp));
                                focusShopTv.setText("已收藏");
                            }
                            Glide.with(mContext).load(shopInfo.getPicture()).into(shopPhotoImg);
                            shopNameTv.setText(shopInfo.getName());
                            shopTypeTv.setText(shopInfo.getType());
                            // The server count is the base the favorite button later adds to or
                            // subtracts from.
                            focusNumber = shopInfo.getFavoriteNumber();
                            focusNumberTv.setText(focusNumber + "人已收藏");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cmb.getPrimaryClip();
        // Reads the clipboard on every resume and logs the length of the first item, but only when
        // that item has text.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String copy = clip.getItemAt(0).getText().toString();
            Log.e("Copylistenerdemo", "length " + copy.length());
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The home tab checked below is created with shopId, so it is read first.
        shopId = getIntent().getIntExtra("shopId", 0);
        // Must exist before the check below, since the checked-change listener calls
        // hideFragments, which iterates this list.
        mFragments = new ArrayList<>();
        mRgTab.setOnCheckedChangeListener(this);
        // Because the listener is set first, this check reaches onCheckedChanged and adds the home
        // fragment when rb_home was not already checked.
        mRgTab.check(R.id.rb_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens even though the search box can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Switching tabs hides every created fragment, then adds the chosen one on first selection,
     * with shopId in its arguments, or shows it again later. Fragments are never removed, so each
     * keeps its state between switches; an id with no branch below only hides the current
     * fragments.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        if (checkedId == R.id.rb_home) {
            if (mHomeFragment == null) {
                mHomeFragment = new ShopIndexFragment();
                Bundle args = new Bundle();
                args.putInt("shopId", shopId);
                mHomeFragment.setArguments(args);
                transaction.add(R.id.fl_content, mHomeFragment);
                mFragments.add(mHomeFragment);
            } else {

                transaction.show(mHomeFragment);
            }

        } else if (checkedId == R.id.rb_activitys) {
            if (mShopGoodsFragment == null) {
                Bundle args = new Bundle();
                args.putInt("shopId", shopId);
                mShopGoodsFragment = new ShopGoodsFragment();
                mShopGoodsFragment.setArguments(args);
                transaction.add(R.id.fl_content, mShopGoodsFragment);
                mFragments.add(mShopGoodsFragment);
            } else {
                transaction.show(mShopGoodsFragment);
            }
        } else if (checkedId == R.id.rb_category) {
            if (mShopCategoryFrament == null) {
                mShopCategoryFrament = new ShopCategoryFragment();
                Bundle args = new Bundle();
                args.putInt("shopId", shopId);
                mShopCategoryFrament.setArguments(args);
                transaction.add(R.id.fl_content, mShopCategoryFrament);
                mFragments.add(mShopCategoryFrament);
            } else {
                transaction.show(mShopCategoryFrament);
            }
        }
        // Commits even if the activity state was already saved, where commit would throw; such a
        // change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a hide step only for fragments currently showing; an empty list adds nothing.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : mFragments) {
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Builds the service-choice popup without showing it. The telephone option does nothing, the
     * online option shows a not-yet-available toast and closes the popup, and the dismiss option
     * closes it. The PopupWindow is created once and reused on later calls.
     */
    private void initSelectSexPop() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_online_server, null);
        TextView telephoneServerTv = dialogView.findViewById(R.id.telephone_server_tv);
        TextView onlineServerTv = dialogView.findViewById(R.id.online_server_tv);
        TextView dismissDialogTv = dialogView.findViewById(R.id.dismiss_dialog);
        telephoneServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        onlineServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(mContext, "功能暂未开发，敬请期待");
                selectServerPop.dismiss();
            }
        });
        dismissDialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectServerPop.dismiss();
            }
        });
        if (selectServerPop == null) {
            selectServerPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
        }
        // Gives the popup a background, which older platform versions need before a back press
        // dismisses a PopupWindow.
        selectServerPop.setBackgroundDrawable(new BitmapDrawable());
        selectServerPop.setAnimationStyle(R.style.PickStyle);
        selectServerPop.setOutsideTouchable(false);
        selectServerPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ARouter's inject fills this from the shopId extra; it is then passed to each tab fragment
     * and request.
     */
    @Autowired
    public int shopId=0;
}
