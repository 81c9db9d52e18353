/*
 * Lists health news items and opens the chosen one in HealthWebActivity. afterBindView attaches an
 * adapter over an empty list, sets up the title bar, back icon and pull-to-refresh, then requests
 * news. Each request creates a news event with page size 100 and hands it, with mHandler, to
 * HttpClient. mHandler receives the finished event. Only when the event is valid with code 0 does
 * it replace the adapter's list with the returned data.
 */
package com.alroto.bat.modules.home.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseActivity;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.home.Adapter.HealthInfoAdapter;
import com.alroto.bat.modules.home.Bean.HttpEvents.Http_GetNewsList_Event;

import java.util.ArrayList;

public class HealthInfoActivity extends BaseActivity {
    @Bind(R.id.lv_healthinfo)
    ListView lv_healthinfo;
    HealthInfoAdapter mAdapter;
    ArrayList<Http_GetNewsList_Event.NewsBean> mNewsList;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_health_info;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The adapter starts with an empty list so the screen can draw before the first response
        // arrives.
        mNewsList = new ArrayList<>();
        mAdapter = new HealthInfoAdapter(mNewsList,this);
        lv_healthinfo.setAdapter(mAdapter);
        lv_healthinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail URL is a fixed server address plus the item's ID; for example, ID 42
                // gives .../App/NewsDetail/42. The ID is also passed on its own as newid.
                String url = "http://203.0.113.10:9999//App/NewsDetail/" + mAdapter.getItem(position).getID();
                Intent intent = new Intent();
                intent.setClass(HealthInfoActivity.this, HealthWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("newid", mAdapter.getItem(position).getID());
                intent.putExtra("name", "健康资讯");
                startActivity(intent);
            }
        });
        mTitleText.setText(getResources().getString(R.string.healthInfo_HomeFragment_BAT));
        mLeftImage.setVisibility(View.VISIBLE);

        mLeftImage.setOnClickListener(new View.OnClickListener() {
            //使用子线程模拟回退键
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation instrumentation = new Instrumentation();
                        try {
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置下拉刷新结束
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is turned off after three seconds whatever happens to the
                        // request, because the response handling never stops it.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
                // Each pull starts a new request, so quick repeated pulls can leave several
                // requests running at once.
                getNewsData();
            }
        });
        getNewsData();
    }
    /**
     * This Handler is created during activity construction on the main thread and uses that
     * thread's looper, so list updates in handleMessage run on the UI thread.
     */
    private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.obj != null && msg.obj instanceof Http_GetNewsList_Event){
                    Http_GetNewsList_Event event= (Http_GetNewsList_Event) msg.obj;
                    if(event.isValid&&event.code==0){
                        // The cast assumes the event's data is an ArrayList of NewsBean. A failed
                        // or nonzero-code response leaves the current list showing.
                        mNewsList=(ArrayList<Http_GetNewsList_Event.NewsBean>) event.data;
                        mAdapter.setDatas(mNewsList);
                    }
                }
            }
        };
    private  void getNewsData(){
        Http_GetNewsList_Event event = new Http_GetNewsList_Event("100");
        HttpClient httpClient = new HttpClient(this, mHandler, event);
        httpClient.start();
    }


}
