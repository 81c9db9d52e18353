/*
 * Lays a flat list of items out as rows of two for a list view. getCount halves the list size,
 * rounding up. getView maps a row position to the items at indices 2r and 2r+1, shows each one's
 * poster and title, and gives each filled half a click listener that opens the video post detail
 * page with that item's video ID and ID. The list is kept by reference, so later getCount and
 * getView calls see edits made to it elsewhere.
 */
package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.study.bean.ZhuanjiListBean;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ZhuanjiListAdapter extends BaseAdapter {
    private Context context;
    private List<ZhuanjiListBean.DataBean> dataList;
    /**
     * One image loader serves every row; it is built once, from the context, 10 and the default
     * picture resource.
     */
    private PhotoImageLoader photoImageLoader;
    public ZhuanjiListAdapter(Context context, List<ZhuanjiListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        photoImageLoader = new PhotoImageLoader(context, 10, R.mipmap.default_pic);
    }

    // Each row shows two items side by side.
    @Override
    public int getCount() {
        // For 5 items, 5 % 2 is 1, giving 5 / 2 + 1 = 3 rows; 4 items give 2 rows; an empty list
        // gives 0.
        return dataList.size() % 2 > 0 ? dataList.size() / 2 + 1 : dataList.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // A row starts at list index 2 * position; its left item stands for the row.
        return dataList.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the row ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ZhuanjiListBean.DataBean leftData, rightData = null;
        int old_count = dataList.size();
        // A new row is inflated on every call with no parent, so each call looks up fresh views
        // and attaches fresh listeners.
        view = LayoutInflater.from(context).inflate(R.layout.item_zhuanji_list, null);
        RelativeLayout ll_left_layout = view.findViewById(R.id.rl_left_layout);
        ImageView iv_left_concern = view.findViewById(R.id.iv_left_concern);
        TextView tv_left_title = view.findViewById(R.id.tv_left_tittle);

        RelativeLayout ll_right_layout = view.findViewById(R.id.rl_right_layout);
        ImageView iv_right_concern = view.findViewById(R.id.iv_right_concern);
        TextView tv_right_title = view.findViewById(R.id.tv_right_tittle);
        // With an odd count there are (n + 1) / 2 rows, and the modulo keeps r in range; for any
        // position below the row count r equals position. Example: with 5 items, row 2 gives r = 2
        // and left index 4, and 5 equals 2 * 2 + 1, so the right half stays empty.
        if (old_count % 2 > 0) {
            int r = position % ((old_count + 1) / 2);
            leftData = dataList.get(r * 2);
            photoImageLoader.displayImage(leftData.getPoster(), iv_left_concern);
            tv_left_title.setText(leftData.getTitle());
            // The last row of an odd-sized list has no right item.
            if (old_count != r * 2 + 1) {
                rightData = dataList.get(r * 2 + 1);
                photoImageLoader.displayImage(rightData.getPoster(), iv_right_concern);
                tv_right_title.setText(rightData.getTitle());
            }
        } else {
            // With an even count every row is full: with 4 items, row 1 gives r = 1 and indices 2
            // and 3. getCount is 0 for an empty list, so a caller that keeps within getCount never
            // reaches this modulo by zero.
            int r = position % (old_count / 2);
            leftData = dataList.get(r * 2);
            photoImageLoader.displayImage(leftData.getPoster(), iv_left_concern);
            tv_left_title.setText(leftData.getTitle());
            rightData = dataList.get(r * 2 + 1);
            photoImageLoader.displayImage(rightData.getPoster(), iv_right_concern);
            tv_right_title.setText(rightData.getTitle());
        }
        // leftData is set in both branches; rightData stays null on the short last row, so that
        // row's right layout gets no listener.
        if (leftData != null) {
            final ZhuanjiListBean.DataBean finalLeftData = leftData;
            ll_left_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine enter and exit calls bracket the jump; the detail page
                    // receives the item's video ID first, then its ID.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VideoPostDetailActivity.jumpThisPage(context, finalLeftData.getVideoID(), finalLeftData.getID());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rightData != null) {
            final ZhuanjiListBean.DataBean finalRightData = rightData;
            ll_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VideoPostDetailActivity.jumpThisPage(context, finalRightData.getVideoID(), finalRightData.getID());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return view;
    }
}
