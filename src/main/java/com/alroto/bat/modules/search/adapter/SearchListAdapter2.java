/*
 * Adapts one mixed list for a ListView: hospital entries, doctor entries, and any other object
 * treated as a general search entry. getItemViewType classifies each object, and getView uses that
 * type to choose which image, title and description accessors fill the row. All three kinds share
 * a single row layout and view holder. Text is highlighted with the keyword last passed to
 * setKeyword.
 */
package com.alroto.bat.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.search.SearchAllBean;
import com.alroto.bat.modules.search.SearchDocotrBean;
import com.alroto.bat.modules.search.SearchHospitalBean;

import java.util.List;

public class SearchListAdapter2 extends BaseAdapter {
    private Context context;
    private List<Object> mEntryList;
    private String keyword;
    private PhotoImageLoader photoImageLoader;

    public SearchListAdapter2(Context context, List<Object> entryList) {
        this.context = context;
        this.mEntryList = entryList;
        // A single loader is created per adapter and reused for every row's icon.
        photoImageLoader = new PhotoImageLoader(context, 0);
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType returns (0, 1 and 2),
        // because ListView keeps a separate pool of recycled rows for each type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Hospital is checked first, then doctor. Anything else becomes type 0, and getView then
        // casts it to SearchAllBean.DataEntity.EntryListEntity, which throws for any other class.
        Object obj = mEntryList.get(position);
        if (obj instanceof SearchHospitalBean.DataEntity){
            return 1;
        }else if (obj instanceof SearchDocotrBean.DataEntity){
            return 2;
        }else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return mEntryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder vh = null;
        // Only a freshly inflated row looks up its child views. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            vh = new MyViewHolder();
            convertView = View.inflate(context, R.layout.item_search_listadapter, null);
            vh.icon = (ImageView) convertView.findViewById(R.id.iv_search_adapter);
            vh.title = (TextView) convertView.findViewById(R.id.tv_search_title);
            vh.content = (TextView) convertView.findViewById(R.id.tv_search_content);
            convertView.setTag(vh);
        }else {
            vh = (MyViewHolder) convertView.getTag();
        }
        Object obj = mEntryList.get(position);
        if (getItemViewType(position)==0){
            SearchAllBean.DataEntity.EntryListEntity entity = (SearchAllBean.DataEntity.EntryListEntity) obj;
            // Entry and doctor image paths are prefixed with SERVER_URL, while the hospital image
            // is passed through exactly as it arrives.
            photoImageLoader.displayImage(BaseConstants.SERVER_URL + "" + entity.getEntryImg(), vh.icon);
            vh.title.setText(Utils.highlight(entity.getEntryName(), keyword));
            vh.content.setText(Utils.highlight(entity.getDescription(), keyword));
        }else if (getItemViewType(position)==1){
            SearchHospitalBean.DataEntity entity = (SearchHospitalBean.DataEntity) obj;
            photoImageLoader.displayImage(entity.getIMAGE(), vh.icon);
            vh.title.setText(Utils.highlight(entity.getUNIT_NAME(), keyword));
            vh.content.setText(Utils.highlight(entity.getADDRESS(),keyword));
        }else if (getItemViewType(position)==2){
            SearchDocotrBean.DataEntity entity = (SearchDocotrBean.DataEntity) obj;
            photoImageLoader.displayImage(BaseConstants.SERVER_URL + "" + entity.getPhotoPath(), vh.icon);
            vh.title.setText(Utils.highlight(entity.getUserName(),keyword));
            vh.content.setText(Utils.highlight(entity.getIntroduction(), keyword));
        }
        return convertView;
    }

    class MyViewHolder {
        TextView title;
        ImageView icon;
        TextView  content;
    }

    /**
     * Rows already on screen keep their old highlighting until they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
