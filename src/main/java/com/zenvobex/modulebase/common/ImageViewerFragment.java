package com.zenvobex.modulebase.common;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.base.BaseFragment;

/**
 * One page of ImageViewerActivity: shows the picture whose URL is in the "url" argument in a
 * zoomable PhotoView. A tap on the picture closes the viewer.
 */
public class ImageViewerFragment extends BaseFragment {

    @BindView(R.id.photoview)
    PhotoView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_viewer;
    }

    @Override
    protected void initView(View rootView) {
        String url = getArguments() == null ? null : getArguments().getString("url");
        // fitCenter keeps the whole picture on screen; PhotoView zooms from there.
        Glide.with(this).load(url).fitCenter().into(photoView);
    }

    @Override
    protected void initListenerAddData() {

    }

    @OnClick(R.id.photoview)
    void onClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
