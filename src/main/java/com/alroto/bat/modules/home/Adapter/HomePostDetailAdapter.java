/*
 * Backs a ListView of post replies, where each row shows the reply's avatar, name, time and text
 * through a ViewHolder kept in the row's tag. The adapter reads straight from the list it was
 * given, so the caller's changes and appendList change the same rows. Nothing here calls
 * notifyDataSetChanged, so the list redraws new rows only when the caller does.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.home.Bean.HomeHotDetailBean;

import java.util.List;

/**
 * 帖子详情的回复列表：头像、昵称、时间、内容。持有调用方的同一个列表，新回复插入该列表后刷新即可
 */
public class HomePostDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, not copied; a null list shows zero rows through getCount.
     */
    private List<HomeHotDetailBean.DataBean.CommentsBean> list;
    private PhotoImageLoader imageLoader;

    public HomePostDetailAdapter(Context context, List<HomeHotDetailBean.DataBean.CommentsBean> list) {
        this.context = context;
        this.list = list;
        // One loader serves every row's avatar.
        imageLoader = new PhotoImageLoader(context);
    }

    /**
     * 加载更多：追加下一页回复
     */
    public void appendList(List<HomeHotDetailBean.DataBean.CommentsBean> more) {
        if (more != null) {
            // Because the list is the caller's own object, the new replies appear in the caller's
            // list as well; a null page is ignored.
            list.addAll(more);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four views are looked up once. Recycled rows reuse the
        // holder from the tag, so every field below is set again to replace the previous reply's
        // data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_post_comment, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_comment_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeHotDetailBean.DataBean.CommentsBean comment = list.get(position);
        imageLoader.displayImage(comment.getPhotoPath(), holder.photo);
        holder.name.setText(comment.getUserName());
        holder.time.setText(comment.getCreatedTime());
        holder.content.setText(comment.getCommentContent());
        return convertView;
    }

    private static class ViewHolder {
        ImageView photo;
        TextView name;
        TextView time;
        TextView content;
    }
}
