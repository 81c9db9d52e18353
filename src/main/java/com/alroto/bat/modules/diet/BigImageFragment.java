/*
 * Fragment that builds a full-screen black ImageView in code, loads the local image named by the
 * imagePath argument into it through LoaderNativeImage, and closes itself when the image is
 * tapped.
 */
package com.alroto.bat.modules.diet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alroto.bat.base.util.LoaderNativeImage;

/**
 * 全屏查看一张本地图片（参数 imagePath），点击返回
 */
public class BigImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top entry of the fragment manager's back stack; if the back stack is
                // empty, nothing is popped.
                getFragmentManager().popBackStack();
            }
        });
        // With no arguments the path is null, and it is still passed to the loader.
        String path = getArguments() == null ? null : getArguments().getString("imagePath");
        new LoaderNativeImage(getActivity()).displayImage(path, imageView);
        return imageView;
    }
}
