/*
 * Fills each recommended-video row of a CommonAdapter with a poster, topic and play time, passing
 * the row layout item_recommend_viedeo to the superclass.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.modules.study.bean.RecommendedVideo;

import java.util.List;

/**
 * 推荐视频
 */
public class RecommendedVideoAdapter extends CommonAdapter {

    public RecommendedVideoAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_recommend_viedeo);
    }

    @Override
    public void convert(ViewHolder holder, int position, Object o) {
        // Items arrive as Object from the raw list, so each must be a RecommendedVideo.DataBean or
        // this cast throws.
        RecommendedVideo.DataBean dataBean = (RecommendedVideo.DataBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        // The poster is shown with the default_pic resource as its fallback image.
        ImageUtils.displayImage(dataBean.getPoster(),imageView,R.mipmap.default_pic);
        title.setText(dataBean.getTopic());
        tv_time.setText(dataBean.getCoursePlayTime());

    }
}
