/*
 * Shows global search results in a list, using one of two row layouts chosen from each entry's
 * result type string. getItemViewType maps that string to one of four type codes. getViewTypeCount
 * reports four, so the ListView recycles a row only into a position of the same type. getView
 * inflates the row and caches its views in a holder the first time, then fills the title and,
 * depending on the type, loads an image or hides a view.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.modules.socializing.bean.SearchSns;

import java.util.List;

/**
 * 全局数据搜索结果展示Adapter
 */

public class SearchSnsAdapter extends BaseAdapter {
    private Context context;    //上下文对象
    /**
     * Every element must be a ContentBean. The constructor accepts a raw List, and elements are
     * only cast when a row reads them.
     */
    private List <SearchSns.BodyBean.ContentBean> datas;  //数据对象
    /**
     * The four type codes, 0 to 3, must stay below getViewTypeCount. The ListView uses them as
     * indexes into its per-type recycle pools.
     */
    private static final int MORE =0 ;
    private static final int TOPIC = 1;
    private static final int POST = 2;
    private static final int FRIEND = 3;

    //构造函数
    public SearchSnsAdapter(Context context, List datas) {
        this.context = context;
        this.datas = datas;

    }

    @Override
    public int getItemViewType(int position) {

        String string = datas.get(position).getResultType();
        // Comparing from the literal side means a null result type does not throw and falls
        // through to MORE. For example, "post_info" gives 2, and any unknown string gives 0.
        return  "topic_info".equals(string)?TOPIC:("post_info".equals(string)?POST:("account_info".equals(string)?FRIEND:(MORE)));
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType can return. With fewer, a
        // type code would index past the recycler's pools.
        return 4;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SearchSns.BodyBean.ContentBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A reused convertView always comes from a row of this same type, so the holder fields
        // filled for that layout are present.
        int type = getItemViewType(position);
        MyViewHolder viewHolder;
        //1、布局加载
        if (convertView == null) {

            viewHolder = new MyViewHolder();
            if (type == MORE){
                // MORE rows use their own layout with a title and text_more. Their holder's image
                // stays null, which is why only the other types touch image below.
                convertView = View.inflate(context, R.layout.item_search_listadapter, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter_search_title);
                viewHolder.text_more=(TextView) convertView.findViewById(R.id.text_more);
            }else {
                convertView = View.inflate(context, R.layout.item_search_sns, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.image= (ImageView) convertView.findViewById(R.id.iv);
            }

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        //3、数据的展示
        SearchSns.BodyBean.ContentBean b = datas.get(position);
        viewHolder.title.setText(b.getResultTitle());
        if (type==MORE){
            viewHolder.text_more.setVisibility(View.GONE);
        }
        if(type == TOPIC ){
            ImageUtils.displayImage(b.getTopicImage(),viewHolder.image,R.mipmap.default_pic);
        }
        if(type == POST){
            // POST rows reuse the image layout but hide the picture entirely.
            viewHolder.image.setVisibility(View.GONE);
        }
        if(type == FRIEND){
            ImageUtils.displayImage(b.getPhotoPath(),viewHolder.image,R.mipmap.default_pic);
        }
        return convertView;
    }

    class MyViewHolder {
        TextView title;
        TextView content;
        TextView  phone;
        TextView  price;
        TextView  address;
        TextView  docType;
        TextView  label;
        TextView  job;
        TextView  introduce ;
        TextView text_more;
        ImageView image;
    }
}
