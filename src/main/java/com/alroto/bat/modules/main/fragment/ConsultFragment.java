/*
 * Shows a consultation screen with a three-column grid of departments above a list of departments,
 * each holding a three-column grid of popular doctors. A refresh runs once at setup and again on
 * each pull, starting two HTTP requests whose replies arrive as messages on mHandler. The handler
 * stores the returned list and tells the matching adapter to redraw. Tapping a department, a
 * "more" link or a doctor starts ContainerActivity with the department name or the doctor as
 * extras, and a RecommendDeptEvent on the default EventBus opens the same doctor list.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.base.RecommendDeptEvent;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvent;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDeptList_Event;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocHotList_Event;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.Decoration.DividerGridItemDecoration;
import com.alroto.bat.modules.consult.Decoration.DividerItemDecoration;
import com.alroto.bat.modules.consult.DocListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_right)
    ImageView mRightImage;

    @Bind(R.id.grid_recycler)
    RecyclerView mGridView;
    @Bind(R.id.list_recycler)
    RecyclerView mListView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in afterBindView and used by MyDocAdapter for each doctor photo.
     */
    private ThumbnailImageLoader mCircleLoader;

    /**
     * The handler replaces this list wholesale with the list from the reply, which may be null;
     * mDeptCount, not this list, decides the grid size.
     */
    private List<Http_GetDeptList_Event.Dept> mDeptList = new ArrayList<>();
    private List<Http_GetDocHotList_Event.DeptHotDocs> mDocHotList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives RecommendDeptEvent
        // posts only in between.
        EventBus.getDefault().register(this);

        mTitleText.setText("咨询");
        // INVISIBLE hides the record button but keeps its space in the title bar; the icon and
        // click handler below are set anyway, and the click opens PersonCenterActivity with the
        // int extra "fragment" set to 9.
        mRightImage.setVisibility(View.INVISIBLE);
        mRightImage.setImageResource(R.mipmap.icon_consult_record);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                intent.putExtra("fragment", 9);
                startActivity(intent);
            }
        });

        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.image_default_face, -1);

        mGridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mGridView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mGridView.setAdapter(MyDeptAdapter);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.divider_bg_5dp));
        mListView.setAdapter(MyListAdapter);

        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);

        // Calling the listener directly loads both lists at first display without waiting for a
        // pull gesture.
        mRefreshListener.onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in afterBindView; without it the default bus
        // would keep a reference to the fragment and go on delivering events to it after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the looper of the thread that constructed the fragment and receives each HttpClient
     * reply as msg.obj. The spinner stops on the first reply of either kind, before its validity
     * is checked, so a failed request still ends the refresh.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            HttpEvent event = (HttpEvent) msg.obj;
            // A reply is used only if isValid is set and code is 0; otherwise the old list and
            // adapter state stay as they were.
            if (!event.isValid || event.code != 0) {
                return;
            }
            if (msg.obj instanceof Http_GetDeptList_Event) {
                mDeptList = (List<Http_GetDeptList_Event.Dept>) event.data;
                // A null data list counts as 0, which leaves the department grid empty.
                mDeptCount = mDeptList == null ? 0 : mDeptList.size();

                MyDeptAdapter.notifyDataSetChanged();
            } else if (msg.obj instanceof Http_GetDocHotList_Event) {
                mDocHotList = (List<Http_GetDocHotList_Event.DeptHotDocs>) event.data;

                MyListAdapter.notifyDataSetChanged();
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDeptList();
            getDocHotList();
            swipeRefreshLayout.setRefreshing(true);
        }
    };

    /**
     * Each call builds a fresh event and client, so every refresh issues a new request, and the
     * handler tells its reply apart by event class.
     */
    private void getDeptList() {
        Http_GetDeptList_Event event = new Http_GetDeptList_Event();
        HttpClient httpClient = new HttpClient(getContext(), mHandler, event);
        httpClient.start();
    }

    private void getDocHotList() {
        Http_GetDocHotList_Event event = new Http_GetDocHotList_Event();
        HttpClient httpClient = new HttpClient(getContext(), mHandler, event);
        httpClient.start();
    }


    /**
     * MAXCOUNT is the number of grid cells shown while collapsed, counting the "more" cell.
     * mDeptCount mirrors the size of mDeptList. isDeptExpand stays false until "more" is tapped
     * and then selects the expanded layout.
     */
    private int MAXCOUNT = 12;
    private int mDeptCount = 0;
    private boolean isDeptExpand;
    RecyclerView.Adapter MyDeptAdapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_consult_dept, parent, false);
            return new DeptViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DeptViewHolder viewHolder = (DeptViewHolder) holder;

            // With more than MAXCOUNT departments the grid adds a control cell. When expanded it
            // sits at index mDeptCount, after every department; when collapsed it takes index
            // MAXCOUNT - 1. For 20 departments, the collapsed grid shows departments 0 to 10 plus
            // "more" at 11, and the expanded grid shows all 20 plus "collapse" at 20. With 12 or
            // fewer departments no control cell appears.
            if (mDeptCount > MAXCOUNT && isDeptExpand && position == mDeptCount) {
                viewHolder.mTitleText.setText("收起");
                viewHolder.mTitleText.setTextColor(Color.parseColor("#00a1d9"));
            } else if (mDeptCount > MAXCOUNT && !isDeptExpand && position == MAXCOUNT - 1) {
                viewHolder.mTitleText.setText("更多");
                viewHolder.mTitleText.setTextColor(Color.parseColor("#00a1d9"));
            } else {
                final Http_GetDeptList_Event.Dept item = mDeptList.get(position);
                viewHolder.mTitleText.setText(item.getDepartmentName());
                viewHolder.mTitleText.setTextColor(Color.parseColor("#000000"));
            }
            // The listener captures this bind's position and repeats the same three-way test, so
            // it stays in step with the text shown; toggling isDeptExpand and calling
            // notifyDataSetChanged rebinds every cell with the new count.
            viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeptCount > MAXCOUNT && isDeptExpand && position == mDeptCount) {
                        isDeptExpand = false;
                        MyDeptAdapter.notifyDataSetChanged();
                    } else if (mDeptCount > MAXCOUNT && !isDeptExpand && position == MAXCOUNT - 1) {
                        isDeptExpand = true;
                        MyDeptAdapter.notifyDataSetChanged();
                    } else {
                        final Http_GetDeptList_Event.Dept item = mDeptList.get(position);
                        goToDocList(item.getDepartmentName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Collapsed: MAXCOUNT cells, the last one being "more"; expanded: every dept plus a "collapse" cell
            return mDeptCount > MAXCOUNT ? (isDeptExpand ? mDeptCount + 1 : MAXCOUNT) : mDeptCount;
        }
    };

    RecyclerView.Adapter MyListAdapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_consult_deptdoc, parent, false);
            return new DeptDocViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeptDocViewHolder viewHolder = (DeptDocViewHolder) holder;
            // Each row is one department with its popular doctors. The inner grid gets a new
            // MyDocAdapter on every bind, because a recycled holder still carries its previous
            // adapter.
            final Http_GetDocHotList_Event.DeptHotDocs item = mDocHotList.get(position);

            viewHolder.mTitleText.setText(item.getDeptName());
            viewHolder.mMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDocList(item.getDeptName());
                }
            });

            MyDocAdapter adapter = new MyDocAdapter(item.getDoctors());
            viewHolder.mDocList.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return mDocHotList == null ? 0 : mDocHotList.size();
        }
    };

    /**
     * Keeps the whole item view so MyDocAdapter can make the entire cell clickable, not just the
     * photo or the name.
     */
    class DocViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public ImageView mFaceImage;
        public TextView mNameText;
        public TextView mDescText;

        public DocViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mFaceImage = (ImageView) itemView.findViewById(R.id.iv_face);
            mNameText = (TextView) itemView.findViewById(R.id.tv_name);
            mDescText = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Adapter for one department's doctor grid; it keeps the list it was given and reads it when
     * binding and counting.
     */
    class MyDocAdapter extends RecyclerView.Adapter {
        private List<Http_GetDocList_Event.Doc> mDocList;

        public MyDocAdapter(List<Http_GetDocList_Event.Doc> docList) {
            this.mDocList = docList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_consult_doc, parent, false);
            return new DocViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DocViewHolder viewHolder = (DocViewHolder) holder;
            final Http_GetDocList_Event.Doc item = mDocList.get(position);

            viewHolder.mNameText.setText(item.getUserName());
            viewHolder.mDescText.setText(item.getJobTileName());
            // The photo path from the doctor record is appended to the server base URL, and the
            // loader fetches that address.
            mCircleLoader.displayImage(BaseConstants.SERVER_URL + item.getPhotoPath(), viewHolder.mFaceImage);
            viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "DOCDETAIL");
                    // The doctor record itself goes into the intent as an extra, which requires
                    // its type to be Serializable or Parcelable.
                    intent.putExtra("DATA_DOCINFO", item);
                    getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDocList.size();
        }
    }

    class DeptDocViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleText;
        public TextView mMoreText;
        public RecyclerView mDocList;

        public DeptDocViewHolder(View itemView) {
            super(itemView);

            mTitleText = (TextView) itemView.findViewById(R.id.tv_dept);
            mMoreText = (TextView) itemView.findViewById(R.id.tv_more);
            mDocList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // The three-column layout manager of the inner grid is set once, when the holder is
            // created; only the adapter changes when the holder is rebound.
            mDocList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
    }

    class DeptViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleText;

        public DeptViewHolder(View itemView) {
            super(itemView);
            mTitleText = (TextView) itemView.findViewById(R.id.tv_dept);
        }
    }

    /**
     * Runs on the main thread for each RecommendDeptEvent while registered and opens the doctor
     * list for the event's department, starting it through the activity rather than the context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendDeptEvent event) {
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "DOCLIST");
        intent.putExtra(DocListFragment.DATA_DEPTNAME, event.getDeptName());
        getActivity().startActivity(intent);
    }

    /**
     * Shared by department cells and "more" links. ContainerActivity receives "DOCLIST" under
     * DATA_FRAGMENT and the department name under DocListFragment.DATA_DEPTNAME.
     */
    private void goToDocList(String deptName) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "DOCLIST");
        intent.putExtra(DocListFragment.DATA_DEPTNAME, deptName);
        getContext().startActivity(intent);
    }
}
