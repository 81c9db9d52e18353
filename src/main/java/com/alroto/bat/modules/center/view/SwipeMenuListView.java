package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alroto.bat.views.SwipeMenuLayout;

/**
 * A ListView whose rows slide left to show the actions the {@link SwipeMenuCreator} puts in a
 * {@link SwipeMenu}. Each row of the given adapter is wrapped in a {@link SwipeMenuLayout}; a tap
 * on an action calls {@link OnMenuItemClickListener#onMenuItemClick(int, SwipeMenu, int)}.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private class MenuAdapter extends android.widget.BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is built anew around a new content view (the menu row is not recycled).
            View content = mAdapter.getView(position, null, parent);
            final SwipeMenuLayout row = new SwipeMenuLayout(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.addView(content, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The content takes the touch, so that the row sees the whole swipe; a tap on it is the row's tap,
            // a long press the list's item long-click (through the list's context menu for the child).
            content.setLongClickable(true);
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(row, position, getItemIdAtPosition(position));
                }
            });
            if (mMenuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    SwipeMenuItem item = menu.getMenuItems().get(i);
                    ImageView action = new ImageView(getContext());
                    action.setBackgroundDrawable(item.getBackground());
                    if (item.getIcon() != 0) {
                        action.setImageResource(item.getIcon());
                    }
                    action.setScaleType(ImageView.ScaleType.CENTER);
                    final int index = i;
                    action.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMenuItemClickListener != null) {
                                mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                            }
                        }
                    });
                    row.addView(action, new MarginLayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }
    }
}
