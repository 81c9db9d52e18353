package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.main.bean.AllMessageListBean;

import java.util.List;

/**
 * One row per message category, with an unread badge, a title, a time and a summary.
 */
public class MsgCenterAdapter extends BaseAdapter {

    private Context mContext;
    private List<AllMessageListBean.DataBean> mList;
    private ThumbnailImageLoader mImageLoader;

    /**
     * Built with a different mipmap resource than mImageLoader. Only type 3 (consulting doctor)
     * rows use it.
     */
    private ThumbnailImageLoader mDocImageLoader;

    /**
     * The raw List is stored unchecked. getView treats each entry as DataBean, so any other
     * element type fails there with ClassCastException. A null list gives an empty adapter.
     */
    public MsgCenterAdapter(Context context, List dataList) {
        this.mContext = context;
        this.mList = dataList;
        mImageLoader = new ThumbnailImageLoader(mContext, R.mipmap.head_xiaomei, -1);
        mDocImageLoader = new ThumbnailImageLoader(mContext, R.mipmap.ic_message_consult, -1);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AllMessageListBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AllMessageListBean.DataBean bean = mList.get(position);

        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the tag. Recycled rows reuse the
        // holder, so every field a row shows has to be set again below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msgcenter, null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleText = (TextView) convertView.findViewById(R.id.tv_message_item_name);
            viewHolder.mTimeText = (TextView) convertView.findViewById(R.id.tv_message_item_time);
            viewHolder.mContentText = (TextView) convertView.findViewById(R.id.tv_message_desc_item);
            viewHolder.mHead = (ImageView) convertView.findViewById(R.id.iv_message_item_head);
            viewHolder.mHeadNum = (TextView) convertView.findViewById(R.id.tv_message_item_head_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 根据MsgCount是否为0判断是否显示红点
        if (bean.MsgCount > 0) {
            viewHolder.mHeadNum.setVisibility(View.VISIBLE);
            viewHolder.mHeadNum.setText(bean.MsgCount + "");
        } else {
            // INVISIBLE, not GONE, keeps the badge's space, so rows with and without unread
            // messages lay out alike.
            viewHolder.mHeadNum.setVisibility(View.INVISIBLE);
        }
        // 根据MsgType设置不同的标题、头像
        switch (bean.MsgType) {
            case 1: // 系统消息
                viewHolder.mTitleText.setText("系统消息");
                viewHolder.mHead.setImageResource(R.mipmap.ic_systemmessages);
                viewHolder.mTimeText.setText(bean.CreatedTime);
                viewHolder.mContentText.setText(bean.Title);
                break;
            case 2: // 值班医生
                viewHolder.mTitleText.setText("值班医生");
                viewHolder.mTimeText.setText(bean.CreatedTime);
                viewHolder.mContentText.setText(bean.Title);
                break;
            case 3: // 咨询医生
                viewHolder.mTitleText.setText("咨询医生");
                mDocImageLoader.displayImage(bean.ObjPicUrl, viewHolder.mHead);
                LogUtil.i("MsgCenterAdapter", bean.ObjPicUrl);
                viewHolder.mTimeText.setText(bean.CreatedTime);
                viewHolder.mContentText.setText(bean.Title);
                break;
            case 4:// 健康管家
                // This type takes its title from the bean's MsgTypeName rather than a fixed
                // string.
                viewHolder.mTitleText.setText(bean.MsgTypeName);
                mImageLoader.displayImage(bean.ObjPicUrl, viewHolder.mHead);
                LogUtil.i("MsgCenterAdapter", bean.ObjPicUrl);
                viewHolder.mTimeText.setText(bean.CreatedTime);
                viewHolder.mContentText.setText(bean.Title);
                break;
            case 5://所有的家庭医生和xxx家庭援的 变显示家庭援
                // The title comes from a string resource, and the image uses the same loader as
                // type 4.
                viewHolder.mTitleText.setText(mContext.getString(R.string.family_doctor_txt));
                mImageLoader.displayImage(bean.ObjPicUrl, viewHolder.mHead);
                viewHolder.mTimeText.setText(bean.CreatedTime);
                viewHolder.mContentText.setText(bean.Title);
                break;
            default:
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView mTitleText;
        public TextView mContentText;
        public TextView mHeadNum;
        public TextView mTimeText;
        public ImageView mHead;
    }
}
