/*
 * Binds each course video item into a vertical timeline row with a title, a dot, and connector
 * lines above and below. The item whose Name equals the name given to setCurrent gets the playing
 * icon, a green dot and a highlight color. Every other row gets the played icon and the title's
 * original text colors back.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.bean.VideoCourseDetailBean;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.RecyclerViewHolder;

import java.util.List;

public class AlbumItemAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts empty, so until setCurrent is called only an item with an empty Name would be
     * highlighted.
     */
    private String name="";

    public AlbumItemAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.item_album);
    }

    /**
     * Only stores the name and does not notify. Rows change when they are next bound, so the
     * caller has to refresh the adapter.
     */
    public void setCurrent(String name) {
        this.name = name;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object o, int position) {
        VideoCourseDetailBean.DataBean.ProjectVideoListBean item= (VideoCourseDetailBean.DataBean.ProjectVideoListBean) o;
        TextView title = (TextView) holder.getView(R.id.tv_title);
        View topLine = holder.getView(R.id.topline);
        ImageView centor_point = (ImageView) holder.getView(R.id.center_point);
        View bottomLine = holder.getView(R.id.bottomline);
        title.setText(item.Name);
        // The title's original ColorStateList is cached on the view, under its own id, the first
        // time the view is bound and before any highlight is set. A recycled view that was
        // highlighted can then restore its normal colors.
        if (title.getTag(R.id.tv_title) == null) {
            title.setTag(R.id.tv_title, title.getTextColors());
        }
        //第一个topline 隐藏
        if (position == 0){
            topLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        //最后一个 bottomline 隐藏
        if (position == list.size()-1){
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        if (name.equals(item.Name)){
            centor_point.setBackgroundResource(R.mipmap.green_point);
            Drawable draw = context.getResources().getDrawable(R.mipmap.icon_playing);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            title.setCompoundDrawables(draw, null, null, null);
            title.setTextColor(context.getResources().getColor(R.color.video_item_name));
        }else{
            centor_point.setBackgroundResource(R.mipmap.green_point_nomal);
            Drawable draw = context.getResources().getDrawable(R.mipmap.icon_played);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            title.setCompoundDrawables(draw, null, null, null);
            title.setTextColor((ColorStateList) title.getTag(R.id.tv_title));
        }
    }
}
