/*
 * Binds address entries into one shared row layout in one of two styles: choosing, for picking an
 * address, and managing, for editing them. It routes each row's edit, delete and set-default taps
 * to an OnAddressActionListener. The style lives in the type field, is validated by checkType in
 * the constructor and in changeType, and is read on every bind by convert. convert fills the name
 * and phone shared by both styles, then hands off to convertChoose or convertManager. Each of
 * those sets visibility both ways, because a recycled row may last have been bound in the other
 * style, and both rebind one ActionBarClickListener kept on the row view.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.bean.AddressInfoBean;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址 Model 适配器（选择 / 管理两种样式）
 */
public class AddressAdapter extends BaseRecyclerViewAdapter<AddressInfoBean> {

    /**
     * Text color for the default-address prefix shown in choosing style.
     */
    private static final String COLOR_DEFAULT = "#ff7200";

    private static final String PREFIX = "[默认地址]";

    /**
     * These are the only two style values accepted; checkType throws a RuntimeException for any
     * other number.
     */
    public static final int TYPE_CHOOSE = 100;
    public static final int TYPE_MANAGER = 101;

    /**
     * Holds TYPE_CHOOSE or TYPE_MANAGER once construction succeeds, because every assignment
     * passes through checkType.
     */
    private int type;

    /**
     * Each callback receives the tapped view, the position the row was bound at and that row's
     * item.
     */
    public interface OnAddressActionListener {
        void onSetDefault(View v, int position, AddressInfoBean item);

        void onDel(View v, int position, AddressInfoBean item);

        void onEdit(View v, int position, AddressInfoBean item);
    }

    public AddressAdapter(Context context, int type) {
        super(context, R.layout.item_address_manager);
        this.type = checkType(type);
    }

    /**
     * 更换适配器样式
     *
     * @param type 样式类型
     */
    public void changeType(int type) {
        // Passing the current type does nothing and triggers no refresh; a different but unknown
        // value throws from checkType before the field changes.
        if (this.type != type) {
            this.type = checkType(type);
            // Rebinds the rows so each one switches to the new style.
            notifyDataSetChanged();
        }
    }

    /**
     * Read at bind time and copied into each row's ActionBarClickListener, so a listener set after
     * rows are bound reaches them only on their next bind.
     */
    private OnAddressActionListener onAddressActionListener;

    public void setOnAddressActionListener(OnAddressActionListener onAddressActionListener) {
        this.onAddressActionListener = onAddressActionListener;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, AddressInfoBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_mobile, item.getPhone());
        if (type == TYPE_MANAGER) {
            convertManager(holder, item, position);
        } else if (type == TYPE_CHOOSE) {
            convertChoose(holder, item, position);
        } else {
            // Not reached while type only ever comes through checkType.
            throw new RuntimeException();
        }
    }

    private void convertChoose(final RecyclerViewHolder holder, AddressInfoBean item, int position) {
        View view = holder.getView(R.id.rl_address_content);
        // Taps on the address body are forwarded to the row view's own click handling through
        // performClick, so the whole row reacts as one item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                holder.itemView.performClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The tag keeps one listener per row view across rebinds; convertManager uses the same tag
        // key, so a row that switches style reuses the same instance.
        ActionBarClickListener actionBarClickListener = (ActionBarClickListener) holder.itemView.getTag(R.id.id_action_bar_click_listener);
        if (actionBarClickListener == null) {
            actionBarClickListener = new ActionBarClickListener();
            holder.itemView.setTag(R.id.id_action_bar_click_listener, actionBarClickListener);
        }
        // Rebinding on every bind is required, otherwise a recycled row would report the position
        // and item it showed before.
        actionBarClickListener.bindData(position, item, onAddressActionListener);
        holder.setOnClickListener(R.id.btn_del, actionBarClickListener);
        holder.setOnClickListener(R.id.btn_edit, actionBarClickListener);
        // Visibility is set explicitly because convertManager hides these buttons on rows it
        // binds.
        holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
        holder.getView(R.id.btn_edit).setVisibility(View.VISIBLE);

        if (!item.isIsDefault()) {
            holder.setText(R.id.tv_address_info, item.getAddressDetailInfo());
        } else {
            // For a default address the six-character prefix is coloured and the detail follows
            // uncoloured; the span covers indices 0 up to 6, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it
            // from growing onto the appended text.
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(PREFIX);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_DEFAULT)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.append(ss);
            ssBuilder.append(item.getAddressDetailInfo());
            holder.setText(R.id.tv_address_info, ssBuilder);
        }

        // The split line and the action bar belong to managing style only.
        holder.getView(R.id.vi_split).setVisibility(View.GONE);
        holder.getView(R.id.ll_address_action_bar).setVisibility(View.GONE);
    }

    private void convertManager(RecyclerViewHolder holder, AddressInfoBean item, int position) {
        View view = holder.getView(R.id.rl_address_content);
        // Removes the forwarding listener convertChoose may have set on this recycled row and
        // makes the body non-clickable, so taps there do nothing in managing style.
        view.setOnClickListener(null);
        view.setClickable(false);
        // Managing style shows the plain detail with no prefix; the default state is carried by
        // the selected flag of tvState instead.
        holder.setText(R.id.tv_address_info, item.getAddressDetailInfo());
        holder.getView(R.id.vi_split).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_address_action_bar).setVisibility(View.VISIBLE);
        holder.getView(R.id.btn_del).setVisibility(View.GONE);
        holder.getView(R.id.btn_edit).setVisibility(View.GONE);

        ActionBarClickListener actionBarClickListener = (ActionBarClickListener) holder.itemView.getTag(R.id.id_action_bar_click_listener);
        if (actionBarClickListener == null) {
            actionBarClickListener = new ActionBarClickListener();
            holder.itemView.setTag(R.id.id_action_bar_click_listener, actionBarClickListener);
        }
        TextView tvState = (TextView) holder.getView(R.id.tv_action_set_normal);
        actionBarClickListener.bindData(position, item, onAddressActionListener);
        tvState.setOnClickListener(actionBarClickListener);
        // The selected flag mirrors isIsDefault, so the set-default action reflects whether this
        // address is the current default.
        tvState.setSelected(item.isIsDefault());
        holder.setOnClickListener(R.id.tv_action_edit, actionBarClickListener);
        holder.setOnClickListener(R.id.tv_action_del, actionBarClickListener);
    }

    /**
     * Returns the argument unchanged when it is TYPE_CHOOSE or TYPE_MANAGER and throws otherwise.
     */
    private int checkType(int type) {
        switch (type) {
            case TYPE_CHOOSE:
            case TYPE_MANAGER:
                break;
            default:
                throw new RuntimeException("type 类型不存在");
        }
        return type;
    }

    /**
     * Per-row handler that keeps the last bound position, item and callback and dispatches by view
     * id. The action-bar texts and the edit and delete buttons lead to the same callbacks, so both
     * styles reach onEdit and onDel.
     */
    @NBSInstrumented
    private static class ActionBarClickListener implements View.OnClickListener {

        private int position;

        private OnAddressActionListener listener;

        private AddressInfoBean item;

        public void bindData(int position, AddressInfoBean item, OnAddressActionListener listener) {
            this.position = position;
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Each exit path, including the throw and the early return, calls onClickEventExit
            // after this enter, so the trace calls stay paired.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // An item must have been bound before any click; a handler with no item throws a
            // NullPointerException.
            if (item == null) {
                NullPointerException e = new NullPointerException();
                NBSEventTraceEngine.onClickEventExit();
                throw e;
            }
            // With no callback the click is ignored.
            if (listener == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Ids other than the five handled here fall through and do nothing.
            switch (v.getId()) {
                case R.id.tv_action_set_normal:
                    listener.onSetDefault(v, position, item);
                    break;
                case R.id.tv_action_edit:
                    listener.onEdit(v, position, item);
                    break;
                case R.id.tv_action_del:
                    listener.onDel(v, position, item);
                    break;
                case R.id.btn_edit:
                    listener.onEdit(v, position, item);
                    break;
                case R.id.btn_del:
                    listener.onDel(v, position, item);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
