/*
 * Lists the current user's photo posts, page by page, from the server. Pull-to-refresh resets
 * pageIndex to 0 and load-more increments it; both then call getData. Its callback clears the
 * adapter for page 0, appends the parsed rows and decides whether more pages remain. Tapping a row
 * opens PersonCenterActivity with the item and its position, and a DeletePhoto event later removes
 * a row by position. The EventBus registration made in afterBindView is paired with the unregister
 * in onDestroy.
 */
package com.alroto.bat.modules.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.DeletePhoto;
import com.alroto.bat.modules.diet.bean.DietGuideBean;
import com.alroto.bat.views.HHEmptyView;
import com.zallaro.imchat.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class MyPhotoFragment extends BaseFragment {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.empty_view)
    HHEmptyView emptyView;
    private QuickAdapter<DietGuideBean.DataBean> mAdapter;
    private final int pageSize = 10;
    /**
     * Zero-based page counter shared by refresh, load-more and the response handlers. The error
     * path rolls it back, so a failed page is asked for again.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_photo;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed fragment.
        EventBus.getDefault().register(this);

        mAdapter = new QuickAdapter<DietGuideBean.DataBean>(getActivity(),R.layout.item_my_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, DietGuideBean.DataBean item) {

                CircleImageView head = helper.getView(R.id.head);
                ImageView img = helper.getView(R.id.img);
                Picasso.with(getActivity())
                        .load(item.getFoodPic())
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(img);
                // An empty user photo URL loads the default portrait resource directly, because
                // Picasso rejects an empty path.
                if(!item.getUserPhoto().isEmpty()){
                    Picasso.with(context).load(item.getUserPhoto())
                            .placeholder(R.mipmap.portrait_default_new)
                            .error(R.mipmap.portrait_default_new)
                            .into(head);
                }else {
                    Picasso.with(context).load(R.mipmap.portrait_default_new).into(head);
                }
                helper.setText(R.id.name,item.getUserName());
                helper.setText(R.id.time,item.getCreatedTime());

                // With label Salad and name Lunch the text becomes #Salad#Lunch. The colour span
                // covers its first 7 characters, both hashes included.
                String foodLable = "#"+item.getFoodLable()+"#";
                String foodName = item.getFoodName();
                SpannableString content = new SpannableString(foodLable+foodName);
                ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#fca907"));
                content.setSpan(what, 0, foodLable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView contentTxt = helper.getView(R.id.content);
                contentTxt.setText(content);
            }
        };
        listView.setAdapter(mAdapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh re-enables load-more, since an earlier load may have turned it off on
                // reaching the record count.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getData();
            }
        });

        // Starts the first load through the refresh handler, so page 0 is fetched by the same path
        // as a manual pull.
        ptrClassicFrameLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                // The item must be Parcelable for this cast to succeed. The position sent along is
                // the row index that photoDelete later receives in a DeletePhoto event.
                intent.putExtra("data",(Parcelable) mAdapter.getItem(position));
                intent.putExtra("showDelete",true);
                intent.putExtra("position",position);
                intent.putExtra("fragment",31);
                startActivity(intent);
            }
        });

        emptyView.loading();
    }

    private void getData() {

        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {

                Gson gson=new Gson();
                DietGuideBean bean=gson.fromJson(data,DietGuideBean.class);

                // Page 0 replaces the list; later pages append to it.
                if (pageIndex == 0){
                    mAdapter.clear();
                }

                List<DietGuideBean.DataBean> datas = bean.getData();
                mAdapter.addAll(datas);
                ptrClassicFrameLayout.refreshComplete();
                // Load-more stays on while the row count differs from the server's total. With 25
                // records, pages of 10, 10 and 5 bring the count to 25, and load-more turns off.
                ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount() != bean.getRecordsCount());

                if (mAdapter.getCount() == 0){
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }else {
                    emptyView.success();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context,e.getMessage());
                // A failed first page shows the empty state and stops the refresh spinner. A
                // failed later page undoes the increment and keeps load-more on, so the next
                // attempt requests the same page.
                if (pageIndex == 0){
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    ptrClassicFrameLayout.refreshComplete();
                }else {
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });

        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL+"api/EatCircle/GetMyPhotoList");
        requestParams.addQueryStringParameter("pageIndex", ""+pageIndex);
        // Page size is sent as a fixed 10 per request.
        requestParams.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(requestParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void photoDelete(DeletePhoto event){
        // Minus one means there is no row to remove. Any other value is taken as a row index into
        // the adapter.
        if (event.getPosition() != -1){
            mAdapter.remove(event.getPosition());
        }
    }

 @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
