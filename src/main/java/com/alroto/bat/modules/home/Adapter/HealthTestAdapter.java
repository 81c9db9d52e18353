/*
 * Supplies list rows for a list of evaluation beans: the row count follows the list, but each row
 * only shows one of three fixed drawable images chosen by position. The type string given at
 * construction picks a small or big row layout, and setDatas swaps in a new list and asks the list
 * view to redraw.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.home.Bean.HttpEvents.Http_GetEvaluateList_Event.EvaluateBean;

import java.util.ArrayList;

public class HealthTestAdapter extends BaseAdapter {
    private ArrayList<EvaluateBean> mList;
    private Context mContext;
    private ThumbnailImageLoader thumbnailImageLoader;
    private String mType;
    /**
     * Images cycle by position: position 4 gives 4 % 3 = 1, so it shows the second image.
     */
    private int[] mImageList=new int[] {R.mipmap.bat_infoa_new,R.mipmap.bat_infob_new,R.mipmap.bat_infoc_new};

    public HealthTestAdapter(ArrayList<EvaluateBean> list, Context context ,String mtype){
        mList = list;
        mContext = context;
        mType = mtype;
        thumbnailImageLoader = new ThumbnailImageLoader(context);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public EvaluateBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Any type other than "0" gets the big layout; a null type would throw a
            // NullPointerException here.
            if(mType.equals("0")){
                convertView = inflater.inflate(R.layout.item_healthtest, null);
            }else{
                convertView = inflater.inflate(R.layout.item_healthtestbig, null);
            }
            holder = new ViewHolder();
            holder.iv_pic = (ImageView)convertView.findViewById(R.id.iv_healthtest_pic);
            // The holder is kept on the row view so that recycled rows skip the findViewById
            // lookup.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.iv_pic.setImageResource(mImageList[position % mImageList.length]);
        return convertView;
    }

    public void setDatas(ArrayList<EvaluateBean> datas) {
        // The list reference is replaced, not copied, so later changes to the caller's list show
        // up on the next redraw.
        mList = datas;
        this.notifyDataSetChanged();
    }
    private class ViewHolder{
        ImageView iv_pic;
    }
}
