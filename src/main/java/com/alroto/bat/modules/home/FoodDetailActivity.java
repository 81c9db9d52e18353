/*
 * Shows a recipe's detail page: it reads a menu id from the launching intent, fetches that recipe
 * as JSON from the server, and fills the bound views once the response is parsed. The cooking text
 * is split into numbered steps and optional tips, and the ingredient list goes into a two-column
 * grid. The share button hides the action bar, captures the scroll view to a PNG on a background
 * thread, and then opens a one-key share panel with that image. Lifecycle callbacks also report to
 * a tracing engine.
 */
package com.alroto.bat.modules.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.home.Adapter.FoodDetailAdapter;
import com.alroto.bat.modules.home.Bean.FoodDetailBean;
import com.alroto.bat.modules.home.view.LoadingDialogActivity;
import com.alroto.bat.modules.main.utils.ShotScreenUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class FoodDetailActivity extends BaseFragmentActivity implements TraceFieldInterface {
    @Bind(R.id.iv_name_food_detail)
    TextView iv_name_food_detail;
    @Bind(R.id.gongxiao)
    TextView gongxiao;
    @Bind(R.id.image_food)
    ImageView image_food;
    @Bind(R.id.shiyirenqun)
    TextView shiyirenqun;
    @Bind(R.id.rv_suoxushicai)
    RecyclerView suoxushicai;

    @Bind(R.id.pengrenfangfa)
    LinearLayout pengrenfangfa;

    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.sc_food_detail)
    ScrollView sc_food_detail;
    @Bind(R.id.rl_actionbar)
    RelativeLayout rl_actionbar;
    /**
     * Parsed response payload; it stays null until the network callback runs, and initView and
     * initIng both read it, so they may only be called after that callback.
     */
    private FoodDetailBean.Data data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launcher must put an int extra under the key "id"; a missing key reads as 0.
        int id = extras.getInt("id");
        initData(id);
    }

    private void initData(int id) {
        final Gson gson = new Gson();
        // Tag 1 is handed back to both callbacks, and neither callback checks it.
        HttpUtil client = new HttpUtil(FoodDetailActivity.this, new NetWorkCallBack() {
            @Override
            public void callBack(String datas, int tag) {

                // Parses the raw JSON body into FoodDetailBean and keeps only its data part before
                // drawing the page.
                FoodDetailBean foodDetailBean = NBSGsonInstrumentation.fromJson(gson, datas, FoodDetailBean.class);
                data = foodDetailBean.getData();
                initView();
            }

            @Override
            public void callError(Throwable e, int tag) {
                // On failure the page stays unfilled; only a toast is shown, made with the
                // application context.
                Toast.makeText(BaseApplication.getAppContext(), "网络消化不良,请检查您的网络哦", Toast.LENGTH_SHORT).show();
            }
        }, 1);

        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/HealthManager/GetMenuDetail");

        // The id goes into the query string, so id 12 requests GetMenuDetail with menuId=12.
        params.addQueryStringParameter("menuId", "" + id);

        try {
            client.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the header first, then the ingredients, then the cooking steps and tips into the
     * pengrenfangfa container. The image options use the same placeholder while loading, for an
     * empty URL and on failure, and cache both in memory and on disk.
     */
    private void initView() {
        PhotoImageLoader pil = new PhotoImageLoader(FoodDetailActivity.this);
        DisplayImageOptions option =
                new DisplayImageOptions.Builder()
                        .showStubImage(R.mipmap.img_my_head)
                        .showImageForEmptyUri(R.mipmap.img_my_head)
                        .showImageOnFail(R.mipmap.img_my_head)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();

        image_food.setScaleType(ImageView.ScaleType.FIT_XY);
        pil.displayImage(data.getPictureURL(), image_food, option);
        iv_name_food_detail.setText(data.getMenuName());
        gongxiao.setText(data.getEfficacy());
        shiyirenqun.setText(data.getSuitCrowds());
        initIng();//加载食材



        //做法
        String pengRen = data.getCooking();
        String fangfa =  null;
        String xiaotieshi = null;
        // Splits at the first 小贴士 only, because of limit 2. For "煮面。加盐。小贴士注意火候。" the steps are
        // "煮面。加盐。" and the tips are "注意火候。"; any later 小贴士 stays inside the tips text.
        if(pengRen.contains("小贴士")){
            String[] split1 = pengRen.split("小贴士", 2);
            fangfa = split1[0];
            xiaotieshi = split1[1];
        }else{
            fangfa = pengRen;
        }

        // String.split drops trailing empty pieces, and the trim check below skips any blank piece
        // that remains; each step is numbered i+1 from its array index.
        String[] cooks = fangfa.split("。");

        for (int i = 0; i < cooks.length; i++) {
            if(!TextUtils.isEmpty(cooks[i].trim())) {
                // Each step inflates its own row view, with the number in the title text and the
                // trimmed sentence beside it.
                View inflate = LayoutInflater.from(this).inflate(R.layout.pengrenfangfa, null);
                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title_pengrenfangfa);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_pengrenfangfa);
                tv_title.setText((i+1)+"");
                tv.setText(cooks[i].trim());
                pengrenfangfa.addView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // The tips heading and the tip rows are appended after the steps, and tip numbering starts
        // again at 1.
        if(xiaotieshi!=null){
            TextView textview = new TextView(this);
            textview.setText("小贴士 :");
            textview.setTextColor(Color.parseColor("#333333"));
            textview.setPadding(0,10,0,0);
            pengrenfangfa.addView(textview);

            String[] tishi = xiaotieshi.split("。");
            for (int i = 0; i < tishi.length; i++) {
                if(!TextUtils.isEmpty(tishi[i].trim())) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.pengrenfangfa, null);
                    TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title_pengrenfangfa);
                    TextView tv = (TextView) inflate.findViewById(R.id.tv_pengrenfangfa);
                    tv_title.setText((i + 1) + "");
                    tv.setText(tishi[i].trim());
                    pengrenfangfa.addView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Shows the ingredients in a two-column grid, with a 30-pixel gap above each item supplied by
     * FoodDecoration.
     */
    private void initIng() {
        List<FoodDetailBean.Data.Ingredient> doodLst = data.getDoodLst();
        FoodDetailAdapter adapter = new FoodDetailAdapter(this,doodLst);
        suoxushicai.setAdapter(adapter);
        RecyclerView.ItemDecoration decoration = new FoodDecoration(30);
        suoxushicai.addItemDecoration(decoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        suoxushicai.setLayoutManager(layoutManager);
    }

    /**
     * Adds space above every item and leaves the other sides at zero; the value is applied as raw
     * pixels, not dip.
     */
    private class FoodDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public FoodDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }
    }

    @OnClick(R.id.iv_share)
    void share(View v) {
        // The action bar stays invisible while the scroll view is captured and is restored through
        // runOnUiThread afterwards.
        final LoadingDialogActivity dialogActivity = new LoadingDialogActivity(this);
        dialogActivity.show("请稍候");
        rl_actionbar.setVisibility(View.INVISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The PNG goes into the external storage root and is named after the current
                // millisecond time, so each share writes a new file.
                final File pic = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
                ShotScreenUtil.getScrollViewBitmap(sc_food_detail, pic.getPath());
                // Waits half a second after the capture, then dismisses the dialog and opens the
                // share panel from this worker thread; only the action bar restore is posted to
                // the UI thread.
                SystemClock.sleep(500);
                dialogActivity.dismiss();
                showShare(FoodDetailActivity.this, pic.getPath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_actionbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a fresh OnekeyShare on every call, with SSO disabled during authorization, the
     * captured image path and a fixed comment, then shows the panel.
     */
    public void showShare(Context context, String path) {
        OnekeyShare oks = null;
        if (oks == null) {
            oks = new OnekeyShare();
        }
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);
        oks.setComment("示例健康助手，健康你我他");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(context, path));
        oks.show(context);
    }

    /**
     * Starts tracing after the base onCreate. The other hooks below report their event with the
     * class name before calling the base method.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Given the chosen platform, it sets the image path again only when the platform's name is
     * "SinaWeibo" and leaves the parameters unchanged for every other platform.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        private Context context;
        private String path;

        public ShareContentCustomizeDemo(Context context, String path) {
            this.context = context;
            this.path = path;

        }

        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if ("SinaWeibo".equals(platform.getName())) {
                paramsToShare.setImagePath(path);
            }
        }
    }
}
