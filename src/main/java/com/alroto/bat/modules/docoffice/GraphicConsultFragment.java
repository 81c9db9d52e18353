/*
 * Shows a paged list of the patient's type-3 orders with pull-to-refresh, load-more and an
 * empty/error view. Three request paths (initial load, refresh and load-more) call the same
 * GetPatientOrder endpoint with pageSize 10 and differ only in their tag. callBack and callError
 * switch on that tag to decide whether to append rows, replace them or roll back the page.
 * pageIndex and MAX_DATASIZE are shared state: refresh resets the page to 0, load-more increments
 * it before requesting and decrements it on failure, and the server's record count decides when
 * load-more stops. Row buttons open a chat room, an evaluation screen or a payment screen, and
 * EventBus events trigger a refresh. EventBus registration happens after view binding and is
 * undone in onDestroy.
 */
package com.alroto.bat.modules.docoffice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.docoffice.bean.ChatRoom;
import com.alroto.bat.modules.docoffice.bean.OrderManageBean;
import com.alroto.bat.modules.docoffice.event.RefreshListEvent;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class GraphicConsultFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Tags handed to each HttpUtil and passed back to callBack/callError, so one callback can tell
     * the requests apart. Their values only need to be distinct.
     */
    private static final int FIRST_REQUEST=1001;
    private static final int REFRESH=1002;
    private static final int LOADMORE=1003;
    private static final int REPLY=1004;
    /**
     * Zero-based page number sent with every list request. Refresh resets it to 0; load-more
     * increments it first and decrements it when that page fails.
     */
    private int pageIndex=0;
    private GraphicConsultAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Total record count reported by the server, starting at 0. The first-load and refresh
     * responses set it, and it is compared with the adapter size to decide whether load-more stays
     * enabled.
     */
    private int MAX_DATASIZE;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty_view)
    HHEmptyView mEmptyView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_manage_list;
    }

    /**
     * Order matters: init must create the adapter and handlers before initList's response can
     * arrive and be added to them. Registration pairs with the unregister in onDestroy.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        init();
        initList();
        EventBus.getDefault().register(this);
    }

    private void init() {
        // The adapter owns this mutable list; addAll and clean change it in place, so the same
        // instance stays attached to the ListView.
        mAdapter=new GraphicConsultAdapter(getActivity(),new ArrayList<OrderManageBean.Data>());
        mListView.setAdapter(mAdapter);
        mProgressDialog=new ProgressDialog(getActivity());
        // The empty view's retry button repeats the initial load with the current pageIndex and
        // shows the loading state again.
        mEmptyView.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                initList();
            }
        });


        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Also reset inside refreshList; both keep the pull gesture on page 0.
                pageIndex=0;
                refreshList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request so getList asks for the next page. The LOADMORE
                // failure branches undo this so a retry asks for the same page.
                pageIndex++;
                getList();
            }
        });
        //服务列表点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The enter/exit calls bracket the click for tracing. The tapped order is passed
                // as a Parcelable under "data" to a detail fragment placed in R.id.container.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                OrderDetailFragment fragment=new OrderDetailFragment();
                Bundle bundle=new Bundle();
                bundle.putParcelable("data",mAdapter.getItem(position));
                fragment.setArguments(bundle);
                jumpToFragment(R.id.container,fragment);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void initList() {
        // The empty view shows loading until callBack or callError for FIRST_REQUEST replaces that
        // state. If get throws, the exception is only printed and the loading state stays.
        mEmptyView.loading();
        HttpUtil httpUtil=new HttpUtil(context,this,FIRST_REQUEST);
        RequestParams params=new RequestParams(BaseConstants.SERVER_URL +"api/Order/GetPatientOrder");
        params.addQueryStringParameter("orderType","3");
        params.addQueryStringParameter("pageIndex",""+pageIndex);
        params.addQueryStringParameter("pageSize","10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getList() {
        // Requests whatever page pageIndex already points to; the loadMore handler has incremented
        // it beforehand.
        HttpUtil httpUtil=new HttpUtil(context,this,LOADMORE);
        RequestParams params=new RequestParams(BaseConstants.SERVER_URL +"api/Order/GetPatientOrder");
        params.addQueryStringParameter("orderType","3");
        params.addQueryStringParameter("pageIndex",""+pageIndex);
        params.addQueryStringParameter("pageSize","10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for the event handlers and the REPLY branch. The LOADMORE response logic relies
     * on the list being rebuilt from page 0.
     */
    public void refreshList() {
        pageIndex=0;
        HttpUtil httpUtil=new HttpUtil(context,this,REFRESH);
        RequestParams params=new RequestParams(BaseConstants.SERVER_URL +"api/Order/GetPatientOrder");
        params.addQueryStringParameter("orderType","3");
        params.addQueryStringParameter("pageIndex",""+pageIndex);
        params.addQueryStringParameter("pageSize","10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the tag given when the request was built. Each branch parses the body with
     * Gson through the tracing wrapper; any exception shows a toast and ends the refresh indicator
     * (or the load-more indicator in the LOADMORE branch).
     */
    @Override
    public void callBack(String data, int tag) {
        OrderManageBean ob;
        Gson gson=new Gson();
        switch (tag){
            case FIRST_REQUEST:
                try {
                    ob=NBSGsonInstrumentation.fromJson(gson,data,OrderManageBean.class);
                    // A result code of 0 counts as success. A record count of 0 shows the no-order
                    // placeholder; any other count shows the list. A non-zero code shows the empty
                    // view's error state.
                    if(ob.getResultCode()==0){
                        MAX_DATASIZE = ob.getRecordsCount();
                        if(MAX_DATASIZE==0)
                            mEmptyView.nullData(getResources().getDrawable(R.mipmap.ic_noneorder_record),getResources().getString(R.string.no_order));
                        else
                            mEmptyView.success();
                    }
                    else{
                        mEmptyView.empty();
                    }
                    mAdapter.addAll(ob.getData());
                    // With 10 rows per page, a total of 10 or fewer fits on the first page, so
                    // load-more is turned off. For example, 7 records stop it, while 25 leave it
                    // enabled.
                    if(MAX_DATASIZE<=10)
                        mPtrClassicFrameLayout.setNoMoreData();
                } catch (Exception e) {
                    ToastUtil.show(getContext(),"数据异常");
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case REFRESH:
                try {
                    ob=NBSGsonInstrumentation.fromJson(gson,data,OrderManageBean.class);
                    if(ob.getResultCode()==0) {
                        // Rows are cleared only on success, so a failed refresh keeps the old rows
                        // on screen.
                        mAdapter.clean();
                        mAdapter.addAll(ob.getData());
                        MAX_DATASIZE = ob.getRecordsCount();
                    }
                    mPtrClassicFrameLayout.refreshComplete();
                    // Same threshold as the first load. A count above 10 re-enables load-more,
                    // which an earlier setNoMoreData may have turned off.
                    if(MAX_DATASIZE<=10)
                    {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                    else{
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(),"数据异常");
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case LOADMORE:
                try{
                    ob=NBSGsonInstrumentation.fromJson(gson,data,OrderManageBean.class);
                    if(ob.getResultCode()==0){
                        mAdapter.addAll(ob.getData());
                    }
                    else{
                        // A non-success page rolls pageIndex back, so the next load-more retries
                        // the same page number.
                        pageIndex--;
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                catch (Exception e)
                {
                    ToastUtil.show(getContext(),"数据异常");
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // Runs after every load-more outcome and compares the rows held with the server
                // total. For example, 20 rows of 25 keep load-more on, while 30 of 25, or an empty
                // list, stop it.
                if(mAdapter.getDatas()!=null) {
                    if (mAdapter.getDatas().size() == 0 || mAdapter.getDatas().size() >= MAX_DATASIZE)
                        mPtrClassicFrameLayout.setNoMoreData();
                    else
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                }
                break;
            // Reloads page 0 and closes the progress dialog.
            case REPLY:
                refreshList();
                mProgressDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // On a first-load failure the empty view shows its error state. Refresh and load-more show
        // a network-error toast and stop their indicator, and load-more also undoes its page
        // increment.
        switch (tag) {
            case FIRST_REQUEST:
                mEmptyView.empty();
                break;
            case REFRESH:
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case LOADMORE:
                pageIndex--;
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
            case REPLY:
                mProgressDialog.dismiss();
                ToastUtil.show(context, R.string.net_error);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the payment activity with the order amount (turned into text, then parsed as a
     * double), the doctor's name, department, id and picture, and the order number.
     */
    private void pay(OrderManageBean.Data data){
        //跳转到微信支付界面
        WXPayEntryActivity.toPay(context, Double.parseDouble(String.valueOf(data.getOrderMoney())),
                "图文咨询","mygzs_order",
                data.getDoctorName(),data.getDepartmentName(), data.getDoctorID(),
                data.getDoctorPic(),data.getOrderNo(),"");
    }

    /**
     * Requests the chat room for orderNo from GetChatRoom, then opens the chat activity with the
     * room data, the order number and flag unchanged. The detail area passes false and the row's
     * consult button passes true. A request error shows the exception message as a toast.
     */
    private void consultation(final String orderNo, final boolean flag){
        try {
            HttpUtil httpUtil=new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    Gson gson=new Gson();
                    ChatRoom chatRoom=NBSGsonInstrumentation.fromJson(gson,data,ChatRoom.class);
                    ChatRoom.DataBean bean=chatRoom.getData();
                    RongChatActivity.go2RongChat(context,bean,orderNo,flag);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    ToastUtil.show(context,e.getMessage());
                }
            });
            RequestParams requestParams=new RequestParams(BaseConstants.SERVER_URL+"api/order/GetChatRoom");
            requestParams.addQueryStringParameter("orderNo",""+orderNo);
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void evaluate(String orderNo){
        // Opens the evaluation screen for the order, passing false as the activity's first flag.
        ConsultResultActivity.go2Evaluate(context,false,orderNo);
    }

    /**
     * Both subscribers run on the main thread. A payment success or an explicit refresh event
     * reloads page 0, which replaces the rows on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event){
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event){
        refreshList();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so events stop reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * List adapter over the fragment's orders. Positions are indices into datas, and item ids
     * equal positions.
     */
    private class GraphicConsultAdapter extends BaseAdapter{

        private List<OrderManageBean.Data> datas;
        private LayoutInflater inflater;

        public GraphicConsultAdapter(Context context, List<OrderManageBean.Data> datas) {
            this.datas = datas;
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        /**
         * Uses the ViewHolder pattern: a row is inflated once and its child views are cached in
         * its tag. Because rows are recycled, every branch below sets both consultaDetail and
         * operation visibility; otherwise a reused row would keep the previous order's buttons.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                convertView=inflater.inflate(R.layout.item_graphic_consult_user,null);
                holder=new ViewHolder();
                holder.name=(TextView)convertView.findViewById(R.id.name);
                holder.serverDoc=(TextView)convertView.findViewById(R.id.server_doc);
                holder.serverTime=(TextView)convertView.findViewById(R.id.server_time);
                holder.orderTime=(TextView)convertView.findViewById(R.id.order_time);
                holder.state=(LinearGradientTextView)convertView.findViewById(R.id.state);
                holder.operation=(TextView)convertView.findViewById(R.id.operation);
                holder.consultaDetail=(LinearGradientBorderLayout)convertView.findViewById(R.id.consulta_detail);

                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            holder.name.setText(datas.get(position).getName());
            holder.serverDoc.setText(datas.get(position).getDoctorName());
            holder.serverTime.setText(datas.get(position).getOrderExpireTime());
            holder.orderTime.setText(datas.get(position).getCreatedTime());
            // Captured here for the detail-area listener. The other listeners read
            // datas.get(position) at click time, so they act on whatever order sits at that
            // position then.
            final OrderManageBean.Data tData=datas.get(position);
            holder.consultaDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    consultation(tData.getOrderNo(),false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // consultStatus picks the status label and its checked style: 1 to 4 are checked, 5
            // and 6 are unchecked, and any other value clears the label text.
            switch (tData.getConsultStatus()) {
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
            // An orderPayStatus of 11 hides both the detail area and the action button, whatever
            // the orderStatus.
            if(tData.getOrderPayStatus()==11)
            {
                holder.consultaDetail.setVisibility(View.GONE);
                holder.operation.setVisibility(View.GONE);
            }
            else{
                // orderStatus picks the row action. 3 shows the detail area plus an evaluate
                // button unless isComment is 1. 5 shows a pay button. 6 and 7 show a consult
                // button that opens chat with flag true. 4 and any other value hide both.
                switch (tData.getOrderStatus())
                {
                    case 3:
                        holder.consultaDetail.setVisibility(View.VISIBLE);
                        if(tData.getIsComment()==1) {
                            holder.operation.setVisibility(View.GONE);
                        }
                        else {
                            holder.operation.setVisibility(View.VISIBLE);
                            holder.operation.setText("评价");
                            holder.operation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    evaluate(datas.get(position).getOrderNo());
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }
                        break;
                    case 4:
                        holder.consultaDetail.setVisibility(View.GONE);
                        holder.operation.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.consultaDetail.setVisibility(View.GONE);
                        holder.operation.setVisibility(View.VISIBLE);
                        holder.operation.setText("支付");
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                pay(datas.get(position));
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case 6:
                        holder.consultaDetail.setVisibility(View.GONE);
                        holder.operation.setVisibility(View.VISIBLE);
                        holder.operation.setText("咨询");
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                consultation(datas.get(position).getOrderNo(),true);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    case 7:
                        holder.consultaDetail.setVisibility(View.GONE);
                        holder.operation.setVisibility(View.VISIBLE);
                        holder.operation.setText("咨询");
                        holder.operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                consultation(datas.get(position).getOrderNo(),true);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        break;
                    default:
                        holder.consultaDetail.setVisibility(View.GONE);
                        holder.operation.setVisibility(View.GONE);
                        break;
                }
            }
            return convertView;
        }

        /**
         * Appends to the shared list and tells the ListView to redraw.
         */
        public void addAll(List<OrderManageBean.Data> data){
            datas.addAll(data);
            notifyDataSetChanged();
        }

        public List<OrderManageBean.Data> getDatas(){
            return datas;
        }

        /**
         * Empties the same list instance rather than replacing it, so getDatas callers see the
         * change.
         */
        public void clean(){
            datas.clear();
            notifyDataSetChanged();
        }

        /**
         * Child views looked up once per inflated row and reused on every later bind.
         */
        class ViewHolder{
            TextView name;
            TextView serverDoc;
            TextView serverTime;
            TextView orderTime;
            LinearGradientTextView state;
            TextView operation;
            LinearGradientBorderLayout consultaDetail;
        }
    }


}
