/*
 * Search screen for goods and shops that keeps a local search history. init loads the history
 * saved as a JSON string array under "historySearch", drops duplicates and shows it in a grid;
 * when nothing is saved, it hides the history section. Searching through the title-bar button, the
 * keyboard search action or a history item opens SearchResultActivity with the text and closes
 * this screen. The first two paths also append the term to the list and save the list back as
 * JSON. The trash icon empties both the list and the saved value.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulebase.adapter.BaseFragmentPagerAdapter;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.NoScrollViewPager;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索商品/商家界面
 */

@Route(path = RouterPath.SEARCH_GOODS)
public class SearchGoodsActivity extends BaseActivity {
    @BindView(R2.id.search_goods_edt)
    EditText searchBusinessEdt;
    @BindView(R2.id.clear_input_img)
    ImageView clearImg;
    @BindView(R2.id.delete_record_img)
    ImageView deleteRecordImg;
    @BindView(R2.id.history_search_grid)
    CustomGridView historySearchGridView;
    @BindView(R2.id.search_record_layout)
    LinearLayout searchRecordLayout;
    @BindView(R2.id.search_tab)
    XTabLayout searchTab;
    @BindView(R2.id.search_viewpager)
    NoScrollViewPager serchViewPager;
    @BindView(com.zenvobex.modulemall.R2.id.history_search_layout)
    RelativeLayout historySearchLayout;
    private CommonAdapter<MyCollectGoods> commonAdapter;
    private String seacrhContent;
    private String historySearchData;
    /**
     * Created only in init when saved history is non-empty; it stays null otherwise.
     */
    private CommonAdapter<String> adapter;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    MallModel mallModel = new MallModel();
    private int page=0;
    /**
     * In-memory history: after init it holds the deduplicated saved list, and new searches are
     * appended to it before it is saved again.
     */
    private List<String> searchHistoryList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Defaults to an empty string, which takes the branch that hides the history section.
        historySearchData = SpUtils.getString(mContext, "historySearch", "");
        Gson gson = new Gson();
        // TypeToken keeps the List<String> generic type, so Gson can parse the saved JSON array
        // into strings.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        if (!TextUtils.isEmpty(historySearchData)) {
            searchHistoryList = gson.fromJson(historySearchData, type);
            // Repeated terms are removed only here on load, so the saved JSON can still contain
            // repeats until the next load.
            searchHistoryList = getRemoveList(searchHistoryList);
            adapter = new CommonAdapter<String>(mContext, searchHistoryList, R.layout.item_history_search) {

                @Override
                public void convert(ViewHolder holder, final String datas) {
                    holder.setText(R.id.item_history_tv, datas);
                    holder.setOnClickListener(R.id.item_history_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a history term starts a new search with zero for the shop,
                            // category, activity category and activity ids, and then finishes this
                            // screen; the term is not added to history again.
                            Intent intent = new Intent(mContext,SearchResultActivity.class);
                            intent.putExtra("searchText",datas);
                            intent.putExtra("shopInfoId",0);
                            intent.putExtra("categoryGoodsId",0);
                            intent.putExtra("activityCategoryId",0);
                            intent.putExtra("activityId",0);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            };
            adapter.notifyDataSetChanged();
            historySearchGridView.setAdapter(adapter);
            historySearchLayout.setVisibility(View.VISIBLE);
        } else {
            historySearchLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Keeps the first occurrence of each string in its original order, using the set only to track
     * what has been seen: ["a","b","a","c"] gives ["a","b","c"]. An empty list gives an empty
     * list, and terms that differ in case count as different.
     */
    private List<String> getRemoveList(List<String> oldList){
        Set<String> set  = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (String cd:oldList){
            if(set.add(cd)){
                newList.add(cd);
            }
        }
        return newList;
    }

    @Override
    protected void initListenerAddData() {
        searchBusinessEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, even spaces only, shows the title-bar search button and the clear
                // icon; emptying the field hides both.
                if (s.length() >= 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    clearImg.setVisibility(View.VISIBLE);
                    rightTv.setText("搜索");
                } else {
                    rightTv.setVisibility(View.GONE);
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        deleteRecordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list the adapter shows and saves an empty string, so the next init
                // hides the history section.
                searchHistoryList.clear();
                adapter.notifyDataSetChanged();
                SpUtils.putString(mContext, "historySearch", "");
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent and saved as is, with zero for the category, activity
                // category and activity ids but no shop id.
                seacrhContent = searchBusinessEdt.getText().toString().trim();
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("searchText", seacrhContent);
                intent.putExtra("categoryGoodsId",0);
                intent.putExtra("activityCategoryId",0);
                intent.putExtra("activityId",0);
                startActivity(intent);
                // History is updated after the search is started, and the whole list is rewritten
                // as one JSON array: ["tea","cup"] plus "pen" saves ["tea","cup","pen"].
                searchHistoryList.add(seacrhContent);
                Gson gson = new Gson();
                String hitprySearch = gson.toJson(searchHistoryList);
                SpUtils.putString(mContext, "historySearch", hitprySearch);
                finish();
            }
        });
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the TextWatcher, which hides the title-bar search
                // button.
                searchBusinessEdt.setText("");
                clearImg.setVisibility(View.GONE);
            }
        });
        searcgListener();
    }

    private void searcgListener() {
        searchBusinessEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false so the
                // default behaviour runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    seacrhContent = searchBusinessEdt.getText().toString().trim();
                    // Blank input consumes the action without searching or saving anything.
                    if (TextUtils.isEmpty(seacrhContent)) {
                        return true;
                    }
                    Intent intent = new Intent(mContext, SearchResultActivity.class);
                    // This path sends only the search text, with no id extras.
                    intent.putExtra("searchText", seacrhContent);
                    startActivity(intent);
                    searchHistoryList.add(seacrhContent);
                    Gson gson = new Gson();
                    String hitprySearch = gson.toJson(searchHistoryList);
                    SpUtils.putString(mContext, "historySearch", hitprySearch);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }
}
