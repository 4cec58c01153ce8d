/*
 * Shows a first-run guide of three full-page images in a ViewPager and reveals a start button only
 * on the last page. init builds one ImageView per entry of guideImages and hands that list to the
 * inner PagerAdapter; initListenerAddData then ties page changes to the button's visibility.
 * Pressing the button stores Welcome_State as true, opens MainActivity and closes this screen.
 * SplashActivity reads that flag on later launches to go straight to MainActivity.
 */
package com.zenvobex.modulemain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.action_tv)
    TextView mActionTv;

    private List<View> data =null;
    private Handler handler =new Handler();
    /**
     * Array order is page order. The page-selected handler below assumes the last page is index 2,
     * so adding or removing an entry means changing that check too.
     */
    private int[] guideImages = {
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        data =new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv_guide1 = new ImageView(this);
            iv_guide1.setBackgroundResource(guideImages[i]);
            data.add(iv_guide1);
        }
        MyViewpager viewpager= new MyViewpager(data);
        mViewPager.setAdapter(viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initListenerAddData() {

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Only position 2 shows the button; positions 0 and 1 hide it, so swiping back
                // from the last page hides it again.
                if (position==0){
                    mActionTv.setVisibility(View.GONE);
                }
                else if (position==1){
                    mActionTv.setVisibility(View.GONE);
                }
                else if (position==2){
                    mActionTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**
         * 点击开始启动跳转
         */
        mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before leaving so the flag is already set when the splash screen next
                // checks it.
                SpUtils.putBoolean(mContext,"Welcome_State",true);
                startActivity(new Intent(mContext,MainActivity.class));
                finish();
            }
        });

    }

    /**
     * Uses each page's View itself as its key object: instantiateItem attaches and returns it, and
     * isViewFromObject compares by identity. destroyItem detaches the view, so it has no parent
     * when the pager creates that page again.
     */
    class MyViewpager extends PagerAdapter {
        List<View> views;

        public MyViewpager(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
