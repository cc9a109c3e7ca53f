/*
 * Shows a single image in a PhotoView as one page of the image-selector preview. getInstance
 * stores the path in the fragment arguments and onCreateView loads it from there. Tapping the
 * photo toggles the bars of the hosting ImageSelectorPreviewActivity.
 */
package com.t20000.lvji.ui.common.picker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t20000.lvji.R;
import com.t20000.lvji.util.ImageDisplayUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment implements PhotoViewAttacher.OnPhotoTapListener{
    public final static String PATH="path";
    /**
     * Keeping the path in arguments rather than in a field lets it survive the fragment being
     * recreated.
     */
    public static ImagePreviewFragment getInstance(String path){
        ImagePreviewFragment fragment=new ImagePreviewFragment();
        Bundle bundle=new Bundle();
        bundle.putString(PATH,path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_image_preview,container,false);
        PhotoView photoView=(PhotoView)view.findViewById(R.ViewIds.preview_image);
        // This uses container's context, so the fragment must be attached inside a parent view.
        ImageDisplayUtil.displayWithOutPlaceHolder(container.getContext(),getArguments().getString(PATH),photoView);
        photoView.setOnPhotoTapListener(this);
        return view;
    }

    /**
     * The host activity must be an ImageSelectorPreviewActivity, or the cast fails on the first
     * tap.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((ImageSelectorPreviewActivity)getActivity()).switchBarVisibility();
    }
}
