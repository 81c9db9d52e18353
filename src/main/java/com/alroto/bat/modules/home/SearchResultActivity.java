/*
 * Shows a list of food search results passed in through the launching Intent and opens a detail
 * screen for the tapped dish. afterBindView reads the list from the extras and hands it to
 * FoodSearchViewAdapter in a vertical list with dividers. It also registers the activity as the
 * item click listener, so taps come back to onItemClick with a position into the same list. The
 * lifecycle overrides only add tracing calls around the base behaviour.
 */
package com.alroto.bat.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.home.Adapter.FoodSearchViewAdapter;
import com.alroto.bat.modules.home.Bean.FoodSearchResultBean;
import com.alroto.bat.modules.home.event.MyItemClickListener;
import com.alroto.bat.modules.consult.view.DividerItemDecoration;
import com.alroto.bat.modules.home.view.MyRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchResultActivity extends BaseFragmentActivity implements MyItemClickListener, TraceFieldInterface {
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titlebar_left;
    private MyRecyclerView rv_food;
    private FoodSearchViewAdapter adapter;
    /**
     * Starts empty, so a launch without extras still gives the adapter a list.
     */
    private List<FoodSearchResultBean.FoodSearchBean> list = new ArrayList<>();

    @OnClick(R.id.iv_titleBar_left)
    void backPress() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_food;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Also covers a null list, which happens when extras exist but hold no "list" entry.
        if (list == null || list.size() == 0) {
            return;
        }
        // The dish's ID is passed to FoodDetailActivity as the int "id" extra.
        int id = list.get(position).getID();
        Intent intent = new Intent(this, FoodDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Relies on the title bar field having already been bound to its view.
        iv_titlebar_left.setImageResource(R.mipmap.ic_arrow_left_black);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the sender must put a Serializable List of FoodSearchBean under
            // "list".
            List<FoodSearchResultBean.FoodSearchBean> data = (List<FoodSearchResultBean.FoodSearchBean>) bundle.getSerializable("list");
            list = data;
        }
        rv_food = (MyRecyclerView) findViewById(R.id.rv_food);
        adapter = new FoodSearchViewAdapter(this, list);
        rv_food.setAdapter(adapter);
        rv_food.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_food.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports to the tracing engine or monitor before the base
        // method runs.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
