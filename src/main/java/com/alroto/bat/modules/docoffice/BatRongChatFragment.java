/*
 * Customizes the chat screen from extras on the hosting activity's intent. The input extension can
 * be hidden, and a header is added showing an illness description and an optional grid of image
 * thumbnails. Tapping a thumbnail opens a full-screen image pager at that picture.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.rong.imkit.RongChatFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: 聊天的fragment
 * <p/>
 */
public class BatRongChatFragment extends RongChatFragment {


    /**
     * 此方法可以进行一些个性化设计
     *
     * @param context
     */
    @Override
    public void addHeadView(final Context context) {
        // The extras come from the activity that hosts this fragment. "isShowInput" defaults to
        // true, so input is hidden only when the extra is explicitly false.
        Intent intent = getActivity().getIntent();
        boolean isShow = intent.getBooleanExtra("isShowInput", true);
        if (!isShow) {
            mRongExtension.setVisibility(View.GONE);
        }
        // The parent header is added and filled only when a description is present; without one,
        // no header or image grid is shown at all.
        if (!TextUtils.isEmpty(intent.getStringExtra("illnessDescription"))) {
            super.addHeadView(context);

            tv_disease_des.setText(intent.getStringExtra("illnessDescription"));
            if (!TextUtils.isEmpty(intent.getStringExtra("images"))) {
                // "images" holds comma-separated URLs, so "a.jpg,b.jpg" gives two entries.
                // Arrays.asList returns a fixed-size view backed by the split array.
                final List<String> images = Arrays.asList(intent.getStringExtra("images").split(","));
                gridView_images.setVisibility(View.VISIBLE);
                gridView_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The NBS enter and exit calls bracket the click handling so the click is
                        // traced as one event.
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        // The URLs are copied into a fresh ArrayList because browseBigPic is given
                        // an ArrayList rather than the fixed-size list.
                        ArrayList<String> imgUrlList = new ArrayList<String>();
                        for (String url : images) {
                            imgUrlList.add(url);
                        }
                        // The grid position equals the index in images, so the pager opens on the
                        // tapped picture.
                        ImagePagerActivity.browseBigPic(context, imgUrlList, position);
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });
                gridView_images.setAdapter(new ImageAdapter(context, images));
            }
        }

    }

    /**
     * Binds each item, a URL string, into item_post_image as a fixed-size thumbnail.
     */
    private class ImageAdapter extends CommonAdapter {
        private Context context;

        public ImageAdapter(Context context, List list) {
            super(context, list, R.layout.item_post_image);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder helper, int position, Object item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_posts_image);
            // Each thumbnail is a 60dp square, with 10dp above and 5dp to its right, converted to
            // pixels for the current screen density.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                    CommonUtil.dip2px(context, 60),
                    CommonUtil.dip2px(context, 60));

            mParams.setMargins(0, CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 5), 0);
            imageView.setLayoutParams(mParams);

            // R.mipmap.default_pic is shown as the placeholder for this URL.
            ImageUtils.displayImage((String) item, imageView, R.mipmap.default_pic);
        }
    }
}
