/*
 * Backs an AdapterView list of moments. getView reuses a recycled row when given one, binds the
 * MomentBean at that position, and hands image loading to GroupAdapterDataBinder with the two
 * loaders built in the constructor. The adapter owns one DeleteOptionDialogFragment and registers
 * itself as that dialog's delete listener, so the dialog calls back into OnClick. The caller's
 * list is kept as given and read on each call.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alroto.bat.BR;
import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.groupUtil.GroupAdapterDataBinder;
import com.alroto.bat.modules.study.listener_interface.MomentItemListener;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;

import java.util.List;

public class FocusListAdapter extends BaseAdapter implements DeleteOptionDialogFragment.OnDeleteClickListener{
    private Context context;
    List<MomentBean> dataList;
    private FragmentManager fragmentManager;
    private PhotoImageLoader photoImageLoader;
    private ThumbnailImageLoader thumbnailImageLoader;
    private DeleteOptionDialogFragment deleteDialogFragment;
    private MomentItemListener momentItemListener;

    public FocusListAdapter(Context context, List<MomentBean> dataList,FragmentManager fragmentManager,
                            MomentItemListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.momentItemListener = listener;
        this.fragmentManager = fragmentManager;
        photoImageLoader = new PhotoImageLoader(context);
        // Only the thumbnail loader is given the default_pic resource here.
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic);
        deleteDialogFragment = new DeleteOptionDialogFragment();
        deleteDialogFragment.setOnDeleteClickListener(this);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public MomentBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataBindingHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; its holder is stored under
        // the ViewHolder_Tag key so the else branch can fetch it back.
        if (convertView == null) {
            ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_moment, parent, false);

            // The listener is the same for every row, so it is bound once at inflation.
            itemGroupListBinding.setVariable(BR.momentItemListener,momentItemListener);
            viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
            viewHolder.setViewDataBinding(itemGroupListBinding);
            convertView = itemGroupListBinding.getRoot();
            convertView.setTag(R.id.ViewHolder_Tag, viewHolder);
        } else {
            viewHolder = (DataBindingHolder) convertView.getTag(R.id.ViewHolder_Tag);
        }

        MomentBean bean = getItem(position);
        // Item and text are set on every call because a recycled row still holds the previous
        // moment.
        viewHolder.getViewDataBinding().setVariable(BR.item, bean);

        ItemMomentBinding itemGroupListBinding = (ItemMomentBinding) viewHolder.getViewDataBinding();
        itemGroupListBinding.tvContent.setText(bean.content);

        GroupAdapterDataBinder.loadMomentImage(bean,viewHolder, thumbnailImageLoader, photoImageLoader);

        return convertView;
    }

    @Override
    public void OnClick() {
        // dismiss runs only when the tag on deleteDialogFragment.v has text that parses as an int.
        // Any exception on the way, such as a missing tag or non-numeric text, is caught and
        // leaves the dialog open.
        try {
            Integer.parseInt(deleteDialogFragment.v.getTag().toString());
            deleteDialogFragment.dismiss();
        } catch (Exception e) {
        }
    }
}
