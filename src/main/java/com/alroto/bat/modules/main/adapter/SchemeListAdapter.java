/*
 * Lists health scheme templates in rows with an image, a remark and a right-hand action area, in a
 * mode fixed at construction. In mode 1, unselected schemes show an add action and selected ones
 * show a selected label instead. Any other mode shows a delete action. Taps on the action area and
 * on the rest of the row go to an optional listener that the host registers with setListener.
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
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SchemeListAdapter extends BaseAdapter {
    private List<SchemeBean.DataBean> list;
    private Context context;
    /**
     * Only the value 1 is tested, so every other value behaves like 0.
     */
    private int tag = 0;
    private ThumbnailImageLoader circularImageLoader;
    private IRightlayoutListener listener;

    /**
     * @param tag     0查看健康方案列表  1选择健康方案列表
     */
    public SchemeListAdapter(Context context, List<SchemeBean.DataBean> list, int tag) {
        this.list = list;
        this.context = context;
        this.tag = tag;
        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic, -1);
    }

    /**
     * Until a listener is set, taps on rows and on the action area do nothing.
     */
    public void setListener(IRightlayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so the visibility changes made for selected schemes never
        // carry over to another row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_scheme_list, null);
        ImageView head = (ImageView) view.findViewById(R.id.iv_head);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        RelativeLayout rl_item_right = (RelativeLayout) view.findViewById(R.id.rl_item_right);
        ImageView iv_plus = (ImageView) view.findViewById(R.id.ic_plus);
        TextView tv_plus = (TextView) view.findViewById(R.id.tv_plus);
        TextView tv_selected = (TextView) view.findViewById(R.id.tv_scheme_selected);

        // Final so that the click listeners below capture this row's entry.
        final SchemeBean.DataBean bean = list.get(position);
        circularImageLoader.displayImage(bean.getTemplateImage(), head);
        content.setText(bean.getRemark() + " ");
        if (tag == 1) {
            // isIsFlag marks a scheme as already selected; such rows hide the add icon and text
            // and show the selected label instead.
            if (!bean.isIsFlag()) {
                iv_plus.setImageResource(R.mipmap.ic_plus);
                tv_plus.setText("添加");
            } else {
                tv_selected.setVisibility(View.VISIBLE);
                tv_plus.setVisibility(View.GONE);
                iv_plus.setVisibility(View.GONE);
            }
        } else {
            iv_plus.setImageResource(R.mipmap.ic_reduce);
            tv_plus.setText(context.getString(R.string.delet));
        }
        // The action area has its own click listener, so a tap there reports rightClick and does
        // not reach the row's itemClick handler.
        rl_item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.rightClick(bean);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.itemClick(bean);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return view;
    }

    /**
     * Callback for the two tap targets; both receive the bound entry rather than its position.
     */
    public interface IRightlayoutListener {
        void rightClick(SchemeBean.DataBean dataBean);

        void itemClick(SchemeBean.DataBean dataBean);
    }
}
