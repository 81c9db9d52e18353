/*
 * Shows department names as a grid of buttons that open either a doctor list for that department
 * or the full department list. When there are more than MAXCOUNT departments, the collapsed view
 * shows MAXCOUNT - 1 departments plus a "更多" button. The expanded view shows every department plus
 * a "收起" button after them. getItemCount, onBindViewHolder and each click handler test the same
 * three conditions, so they must be changed together.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDeptList_Event;
import com.alroto.bat.modules.consult.fragment.DocListFragment;

import java.util.List;

public class DeptListAdapter extends RecyclerView.Adapter {

    private List<Http_GetDeptList_Event.DataEntity> mDeptList;
    private ThumbnailImageLoader mCircleLoader;
    private Context mContext;
    private boolean isDeptExpand;

    private int screenWidth = 0;
    /**
     * 最多显示的数量
     */
    private int MAXCOUNT = 12;
    /**
     * 科室总数
     */
    private int mDeptCount = 0;

    public DeptListAdapter(List<Http_GetDeptList_Event.DataEntity> docList, Context context,int screenWidth) {
        this.mDeptList = docList;
        this.mContext = context;
        this.mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
        this.screenWidth = screenWidth;
        // The count is taken once here, so items added to the list later do not change the number
        // of rows.
        mDeptCount = mDeptList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_consult_dept, parent,false);
        return new DeptViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        DeptViewHolder viewHolder = (DeptViewHolder) holder;
        // With 20 departments, the expanded view has 21 rows and position 20 is the extra "收起"
        // button, which has no department behind it.
        if (mDeptCount > MAXCOUNT && isDeptExpand && position == mDeptCount) {
            viewHolder.mTitleText.setText("收起");
            viewHolder.mTitleText.setChecked(true);
        } else if (mDeptCount > MAXCOUNT && !isDeptExpand && position == MAXCOUNT - 1) {
            viewHolder.mTitleText.setText("更多");
            viewHolder.mTitleText.setChecked(true);
        } else {
            Http_GetDeptList_Event.DataEntity item = mDeptList.get(position);
            viewHolder.mTitleText.setText(item.getDepartmentName());
            viewHolder.mTitleText.setChecked(false);
        }
        // A new listener is set on each bind and captures that bind's position; clicking re-checks
        // the same conditions to choose the target screen.
        viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeptCount > MAXCOUNT && isDeptExpand && position == mDeptCount) {
                    // Both extra buttons open the full department list rather than changing the
                    // expanded state here.
                    goToDeptList();
                } else if (mDeptCount > MAXCOUNT && !isDeptExpand && position == MAXCOUNT - 1) {
                    goToDeptList();
                } else {
                    Http_GetDeptList_Event.DataEntity item = mDeptList.get(position);
                    goToDocList(item.getDepartmentName());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // 12 or fewer departments shows all of them; more than 12 shows 12 rows collapsed, or
        // count + 1 rows expanded.
        return mDeptCount > MAXCOUNT ? (isDeptExpand ? mDeptCount + 1 : MAXCOUNT) : mDeptCount;
    }

    private void goToDeptList() {
        // ContainerActivity picks the fragment from DATA_FRAGMENT; startTime and moduleId go along
        // with each launch.
        Intent toDeptList = new Intent(mContext, ContainerActivity.class);
        toDeptList.putExtra("DATA_FRAGMENT", "科室列表");
        toDeptList.putExtra("moduleName", "咨询-选择科室-更多");
        toDeptList.putExtra("startTime", CommonUtils.getTime());
        toDeptList.putExtra("moduleId", 3);
        mContext.startActivity(toDeptList);
    }

    private void goToDocList(String deptName) {
        Intent toDocList = new Intent(mContext, ContainerActivity.class);
        toDocList.putExtra("DATA_FRAGMENT", "医生列表");
        // The doctor-list screen receives the department by name, not by id.
        toDocList.putExtra(DocListFragment.DATA_DEPTNAME, deptName);
        toDocList.putExtra("moduleName", "咨询-选择科室");
        toDocList.putExtra("startTime", CommonUtils.getTime());
        toDocList.putExtra("moduleId", 3);
        mContext.startActivity(toDocList);
    }

    class DeptViewHolder extends RecyclerView.ViewHolder {
        public LinearGradientTextView mTitleText;

        public DeptViewHolder(View itemView) {
            super(itemView);
            mTitleText = (LinearGradientTextView) itemView.findViewById(R.id.tv_dept);
        }
    }
}
