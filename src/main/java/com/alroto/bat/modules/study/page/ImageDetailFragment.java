/*
 * Shows one picture for ImagePagerActivity. newInstance stores the URL in the arguments,
 * onCreateView loads it into an ImageView built in code and wraps it in a PhotoViewAttacher for
 * zooming, and CloseOnPhotoTap ends the whole activity on a tap.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.views.photoview.PhotoViewAttacher;

/**
 * One zoomable picture of the image pager; a tap closes the pager.
 */
public class ImageDetailFragment extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * Passing the URL through setArguments lets the framework restore it when it recreates the
     * fragment; a constructor argument would not survive that.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        // getArguments is non-null only for fragments built by newInstance.
        new BigImageLoader(getContext()).displayImage(getArguments().getString(ARG_URL), imageView);
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(new CloseOnPhotoTap(this));
        return imageView;
    }

    /**
     * Closes the image screen on a tap.
     */
    static class CloseOnPhotoTap implements PhotoViewAttacher.OnPhotoTapListener {
        /**
         * Kept so the host activity is looked up at tap time, not at construction.
         */
        final ImageDetailFragment fragment;

        CloseOnPhotoTap(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Any tap on the photo finishes the host activity, whatever x and y are.
         */
        public void onPhotoTap(View view, float x, float y) {
            this.fragment.getActivity().finish();
        }
    }
}
