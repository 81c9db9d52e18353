/*
 * Shows the patient's video and voice consultation orders as a paged list with pull-to-refresh and
 * load-more. A pull resets pageIndex to 0 and a load-more advances it; either way
 * getVideoVoiceList requests that page. The callback then either replaces the rows in
 * VideoVoiceAdapter (page 0) or appends to them. pageIndex is the shared state: callbacks compare
 * it to the page they asked for to drop stale replies, and an error on a later page steps it back.
 * Each row offers a pay or enter-room action depending on its order status.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.docoffice.bean.OrderManageBean;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.wxapi.OrderHttpEvent;
import com.alroto.bat.wxapi.WXPayEntryActivity;

import io.agora.core.ConsultBean;
import io.agora.core.RoomActivity2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 视频语音订单列表
 */

public class VideoVoiceFragment extends BaseFragment {

    @Bind(R.id.empty_view)
    HHEmptyView emptyView;
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Rows per request, sent as the pageSize query parameter; the end of the list is found from
     * RecordsCount, not from a short page.
     */
    private final int pageSize = 10;
    /**
     * Zero-based index of the page last requested; 0 means the next response replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 0;

    /**
     * Created in initData and bound to listView; it owns the rows shown.
     */
    private VideoVoiceAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_manage_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The adapter must exist before initView starts the first refresh, because every response
        // writes into it.
        initData();
        initView();
    }

    private void initData() {
        mAdapter = new VideoVoiceAdapter(context, new ArrayList<OrderManageBean.Data>());
        listView.setAdapter(mAdapter);
    }

    private void initView() {
        //下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-enables load-more, which an earlier response may have turned off after
                // reaching RecordsCount.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getVideoVoiceList();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The index is advanced before the request, and is moved back if the request
                // fails.
                pageIndex = pageIndex + 1;
                getVideoVoiceList();
            }
        });

        // Starts the first load through the refresh handler above, so the list fills without a
        // user pull.
        ptrClassicFrameLayout.autoRefresh();
    }

    /**
     * 获取视频语音数据
     */
    private void getVideoVoiceList() {
        // Captured so the callbacks can tell whether pageIndex moved while this request was in
        // flight. Example: a load-more sets pageIndex to 1 and sends page 1; a pull then resets it
        // to 0, so the page-1 reply is ignored and only the page-0 reply lands.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int type) {
                // A response for a page other than the current one is outdated and dropped.
                if (requestIndex != pageIndex) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    // The Data array of the response is mapped into row beans; a malformed body
                    // raises JSONException, which is handled as an error below.
                    List<OrderManageBean.Data> datas = gson.fromJson(jsonObject.optJSONArray("Data")
                            .toString(), new TypeToken<List<OrderManageBean.Data>>(){}.getType());
                    // Page 0 replaces the rows, so a refresh does not append to the old list.
                    if (pageIndex == 0) {
                        mAdapter.clean();
                    }
                    mAdapter.addAll(datas);
                    ptrClassicFrameLayout.refreshComplete();
                    // Load-more stays available while fewer rows are held than the server total.
                    // Example: RecordsCount 23 with pageSize 10 gives 10, 20, then 23 rows, so the
                    // third page passes false and ends load-more.
                    ptrClassicFrameLayout.loadMoreComplete(mAdapter.getDatas().size() != jsonObject.optInt("RecordsCount"));

                    // The empty view is shown only while the list has no rows after this page.
                    if (mAdapter.getCount() == 0) {
                        emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    } else {
                        emptyView.success();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure takes the same path as a network error, so the page rollback
                    // and spinner reset apply to it too.
                    callError(e, type);
                }
            }

            @Override
            public void callError(Throwable ex, int type) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, ex.getMessage());

                // A failed first page just stops the refresh spinner. A failed later page steps
                // pageIndex back so the next load-more asks for the same page again: if page 2
                // fails, pageIndex returns to 1 and the retry requests 2.
                if (pageIndex == 0) {
                    ptrClassicFrameLayout.refreshComplete();
                } else {
                    pageIndex = pageIndex - 1;
                    // Passing true keeps load-more enabled so the user can retry.
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });

        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Order/GetPatientOrder");
        // pageIndex is read here at send time, the same value held in requestIndex.
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("orderType", "2");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List adapter over the rows loaded so far; clean and addAll change its list in place and
     * notify listView so the screen redraws.
     */
    private class VideoVoiceAdapter extends BaseAdapter {
        private Context mContext;
        private List<OrderManageBean.Data> datas;

        public VideoVoiceAdapter(Context context, List<OrderManageBean.Data> datas) {
            this.mContext = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public OrderManageBean.Data getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row inflates the layout and caches its child views in a
            // ViewHolder tag, while a reused row takes them from the tag, so the branches below
            // must reset what each row shows.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_video_voice, null);
                holder = new ViewHolder();
                holder.docName = (TextView) convertView.findViewById(R.id.doc_name);
                holder.serverType = (TextView) convertView.findViewById(R.id.server_type);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.state = (LinearGradientTextView) convertView.findViewById(R.id.state);
                holder.operation = (LinearGradientTextView) convertView.findViewById(R.id.operation);
                holder.operationLayout = (LinearGradientBorderLayout) convertView.findViewById(R.id.operation_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final OrderManageBean.Data data = datas.get(position);
            holder.docName.setText(data.getDoctorName());
            holder.serverType.setText(data.getOrderServerName());
            // Time is shown as the date, a space, then start-end.
            holder.time.setText(data.getSDate() + " " + data.getStartTime() + "-" + data.getEndTime());

            //1：咨询中；2：咨询完成；3：待支付；4：未回复；5：咨询取消；6：咨询结束
            switch (data.getConsultStatus()) {
                // Statuses 1 to 4 draw the label checked and 5 and 6 unchecked; an unknown status
                // clears the text.
                case 1:
                    holder.state.setText("咨询中");
                    holder.state.setChecked(true);
                    break;
                case 2:
                    holder.state.setText("咨询完成");
                    holder.state.setChecked(true);
                    break;
                case 3:
                    holder.state.setText("待支付");
                    holder.state.setChecked(true);
                    break;
                case 4:
                    holder.state.setText("未回复");
                    holder.state.setChecked(true);
                    break;
                case 5:
                    holder.state.setText("咨询取消");
                    holder.state.setChecked(false);
                    break;
                case 6:
                    holder.state.setText("咨询结束");
                    holder.state.setChecked(false);
                    break;
                default:
                    holder.state.setText("");
                    break;
            }

            // A pay status of 11 hides the action whatever the order status. Otherwise the order
            // status picks it: 5 shows a pay button, 6 and 7 an enter-room button, and all others
            // hide it.
            if (data.getOrderPayStatus() == 11) {
                holder.operationLayout.setVisibility(View.GONE);
            } else {
                switch (data.getOrderStatus()) {
                    case 3:
                        holder.operationLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.operationLayout.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.operationLayout.setVisibility(View.VISIBLE);
                        holder.operation.setText("支付");
                        // The listener is set again on each bind, so a recycled row does not keep
                        // the previous row's action; data is final so the listener can use it.
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The amount goes through String.valueOf and Double.parseDouble to
                                // get a double for toPay. The doctor, department and order number
                                // go with it, plus the same date and time text as the row but with
                                // wider spacing.
                                WXPayEntryActivity.toPay(context,Double.parseDouble(String.valueOf(data.getOrderMoney()))
                                        , "语音咨询", "mygzs_order"
                                        , data.getDoctorName(), data.getDepartmentName(), data.getDoctorID()
                                        , data.getDoctorPic(), data.getOrderNo(), data.getSDate() + "   "
                                                + data.getStartTime() + "-" + data.getEndTime());
                            }
                        });
                        break;
                    case 6:
                        holder.operationLayout.setVisibility(View.VISIBLE);
                        holder.operation.setText("进入诊室");
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Clinic(data);
                            }
                        });
                        break;
                    case 7:
                        holder.operationLayout.setVisibility(View.VISIBLE);
                        holder.operation.setText("进入诊室");
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Clinic(data);
                            }
                        });
                        break;
                    default:
                        holder.operationLayout.setVisibility(View.GONE);
                        break;
                }
            }
            return convertView;
        }

        /**
         * 判断是否可以进入诊室
         * @param bean
         */
        private void go2Clinic(final OrderManageBean.Data bean) {
            // Asks the server, by order number, whether the room can be entered now;
            // OrderHttpEvent.isCanEnterRoom below sends the request with this callback.
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String result, int type) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A false or missing Data flag only shows a toast. Otherwise the row's
                        // doctor, hospital, department and order details are copied into a
                        // ConsultBean and the room screen is opened with it.
                        if (!jsonObject.optBoolean("Data")) {
                            ToastUtil.show(context, "当前时间无法进入诊室");
                        } else {
                            ConsultBean consultBean = new ConsultBean();
                            consultBean.mRoomID = bean.getRoomID();
                            consultBean.mCallType = 0x101;
                            consultBean.mUserName = bean.getDoctorName();
                            consultBean.mUserFace = bean.getDoctorPic();
                            consultBean.mUserID = bean.getDoctorID();
                            consultBean.mRegisterID = bean.getOrderNo();
                            consultBean.hospitalName = bean.getHospitalName();
                            consultBean.docLevel = bean.getDoctorTitle();
                            consultBean.mType = 0x105;
                            // A null hospital name is replaced with an empty string before the
                            // bean is passed on.
                            if (consultBean.hospitalName == null) {
                                consultBean.hospitalName = "";
                            }
                            consultBean.deptName = bean.getDepartmentName();
                            // The local user's name and photo are filled only when user info is
                            // present; otherwise they keep the bean's defaults.
                            if (BATApplication.getInstance().getUserInfo() != null) {
                                consultBean.mLocalName = BATApplication.getInstance().getUserInfo().getUserName();
                                consultBean.mLocalFace = BATApplication.getInstance().getUserInfo().getPhotoPath();
                            }
                            LogUtil.e("aaa", consultBean.mUserID);
                            RoomActivity2.call(context, consultBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void callError(Throwable ex, int type) {
                    ToastUtil.show(context, ex.getMessage());
                }
            });

            OrderHttpEvent.isCanEnterRoom(httpUtil, bean.getOrderNo());
        }

        /**
         * Appends one page; used for every page, after clean when the page is 0.
         */
        public void addAll(List<OrderManageBean.Data> collection) {
            this.datas.addAll(collection);
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list, not a copy, so its size is the number of rows loaded so
         * far.
         */
        public List<OrderManageBean.Data> getDatas() {
            return datas;
        }

        public void clean() {
            datas.clear();
            notifyDataSetChanged();
        }

        /**
         * Child views of one row, cached in the row's tag so reuse skips findViewById.
         */
        class ViewHolder {
            TextView docName;
            TextView serverType;
            TextView time;
            LinearGradientTextView state;
            LinearGradientTextView operation;
            LinearGradientBorderLayout operationLayout;
        }
    }
}
