/*
 * A full-screen image pager reached through the router path IMAGE_VIEWER. It reads image URLs and
 * a starting index from the launching intent. One ImageViewerFragment is created per URL, and a
 * "current/total" counter follows the visible page.
 */
package com.zenvobex.modulebase.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.L;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.IMAGE_VIEWER)
public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private ImageViewerAdapter adapter;
    private ArrayList<String> mList;
    int position = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Reads the extras "position", a zero-based index that defaults to 0, and "mlist", the URL
        // list. mList.size() is called directly below, so the list must be supplied.
        position = intent.getIntExtra("position", 0);
        mList = intent.getStringArrayListExtra("mlist");
        L.e("position is " + position);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment; other
        // pages the pager keeps stay at most started.
        adapter = new ImageViewerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mList);
        viewpager.setAdapter(adapter);
        // The page listener is attached after this jump, so it is not told about the starting page
        // and the counter is set by hand; position 2 of 5 shows "3/5".
        viewpager.setCurrentItem(position);
        tvNum.setText((position + 1) + "/" + mList.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                tvNum.setText((arg0 + 1) + "/" + mList.size());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initListenerAddData() {

    }

    public class ImageViewerAdapter extends FragmentPagerAdapter {
        private List<String> list;

        public ImageViewerAdapter(FragmentManager fm, int behavior, List<String> list) {
            super(fm, behavior);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment with its URL under "url". FragmentPagerAdapter calls this only
            // when it holds no stored fragment for that page.
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", list.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Counts the activity's mList, which is the same list the constructor received as
            // list.
            return mList.size();
        }
    }
}
