/*
 * Shows a swipeable, zoomable gallery of image URLs passed in the launching Intent, opening at a
 * given index. initView reads the "position" and "enlargeImage" extras and attaches
 * SamplePagerAdapter. The adapter copies the URL list into an array and builds one PhotoView per
 * page, loading each with Picasso. A page-change listener keeps the "current/total" counter in
 * pictureDisplayText in step with the pager.
 */
package com.zenvobex.modulemall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvobex.modulebase.view.HackyViewPager;
import com.zenvobex.modulemall.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PictureDisplayActivity extends Activity {
    private HackyViewPager mViewPager;
    private TextView pictureDisplayText;
    /**
     * Assigned from the "enlargeImage" extra before the adapter is built; the adapter copies it
     * when constructed, so later changes to this list do not reach the pager.
     */
    private List<String> imgurlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_picture_display);
        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent.
        int position = intent.getIntExtra("position",-1);
        // The extra must be present, since size() is called on this list below and in the
        // adapter's field initializers.
        imgurlList = intent.getStringArrayListExtra("enlargeImage");
        mViewPager = (HackyViewPager) findViewById(R.id.iv_photo);
        // The adapter reads imgurlList in its field initializers, so it has to be created after
        // the list is assigned above.
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setCurrentItem(position);
        pictureDisplayText = findViewById(R.id.picture_display_text);
        // The counter is 1-based: position 2 with 5 URLs shows "3/5".
        pictureDisplayText.setText(position + 1 + "/" + imgurlList.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Called repeatedly while a drag is in progress; i is the index of the first page
                // currently displayed, so the counter changes as soon as that page changes.
                pictureDisplayText.setText(i + 1 + "/" + imgurlList.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the default back handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Pager adapter over a fixed array of URLs; each page is a PhotoView created on demand and
     * removed when the pager discards it.
     */
    class SamplePagerAdapter extends PagerAdapter {
        int size = imgurlList.size();
        /**
         * Array copy taken once when the adapter is created; getCount and instantiateItem read
         * only this array.
         */
        private final String[] url =  imgurlList.toArray(new String[size]);

        @Override
        public int getCount() {
            return   url.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The attacher supplies pinch-zoom and panning for this PhotoView.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            Picasso.with(container.getContext())
                    .load(url[position])
                    .into(photoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Refreshes the attacher once Picasso has set the image, so the zoom
                            // and scale bounds match the loaded picture; nothing is done on error.
                            attacher.update();
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity and destroyItem casts the item back to a View.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            container.removeView((View) item);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
