/*
 * Binds office message entries to message-centre rows showing title, time, content, a fixed
 * system-message icon and an unread marker. Rows are recycled through a ViewHolder kept in the
 * view tag, so child lookups happen once per inflated row and every field is rewritten on each
 * bind. getCount treats a null list as empty, and getItem returns the typed bean so callers need
 * no cast. The constructor takes an untyped List and assigns it to the typed field, so its
 * elements must be message beans or getView fails with a class cast.
 */
package com.alroto.bat.modules.docoffice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.main.bean.AllOfficeMessageListBean;

import java.util.List;

public class OfficeMsgCenterAdapter extends BaseAdapter {

    private Context mContext;

    private List<AllOfficeMessageListBean.DataBean> mList;

    private ThumbnailImageLoader mImageLoader;
    private ThumbnailImageLoader mDocImageLoader;

    public OfficeMsgCenterAdapter(Context context, List dataList) {
        mContext = context;
        mList = dataList;
        mImageLoader = new ThumbnailImageLoader(mContext,
                R.mipmap.head_xiaomei, -1);
        mDocImageLoader = new ThumbnailImageLoader(mContext,
                R.mipmap.ic_message_consult, -1);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AllOfficeMessageListBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // The item is fetched before the row is set up; the list is non-null here because the list
        // view only asks for positions below the count, which is 0 for a null list.
        AllOfficeMessageListBean.DataBean item = mList.get(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msgcenter, null);

            mViewHolder = new ViewHolder();

            mViewHolder.mTitleText = (TextView) convertView
                    .findViewById(R.id.tv_message_item_name);
            mViewHolder.mTimeText = (TextView) convertView
                    .findViewById(R.id.tv_message_item_time);
            mViewHolder.mContentText = (TextView) convertView
                    .findViewById(R.id.tv_message_desc_item);
            mViewHolder.mHead = (ImageView) convertView.findViewById(R.id.iv_message_item_head);

            mViewHolder.mHeadNum = (TextView) convertView.findViewById(R.id.tv_message_item_head_num);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The head-number marker is visible only for unread messages; since it is set on every
        // bind, a recycled row that showed an unread message hides the marker for a read one.
        mViewHolder.mHeadNum.setVisibility(item.isIsRead() ? View.GONE : View.VISIBLE);

        mViewHolder.mTitleText.setText(item.getMessageTitle());
        // Every row gets the same system-message icon resource, whatever the message.
        mViewHolder.mHead.setImageResource(R.mipmap.ic_systemmessages);

        mViewHolder.mTimeText.setText(item.getCreatedTime());

        mViewHolder.mContentText.setText(item.getMessageContent());
        return convertView;
    }

    // 显示效果的ViewHolder类
    private class ViewHolder {
        public TextView mTitleText, mTimeText, mContentText;
        public ImageView mHead;
        public TextView mHeadNum;
    }

}
