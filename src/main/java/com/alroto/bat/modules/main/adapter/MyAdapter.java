/*
 * Pages health test cards two at a time in a ViewPager, so page n shows list entries 2n and 2n+1
 * with their cover image and participant count. Tapping a card opens HealthTestWebActivity with a
 * page address, a display name, the entry id and a share title. The first card of page 0 behaves
 * differently: it needs a logged-in account and posts a ReLoginEvent when there is none. Its page
 * address is built from the user's phone number instead of the server template path.
 */
package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.home.Bean.HttpEvents.Http_GetEvaluateList_Event;
import com.alroto.bat.modules.home.HealthTestWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyAdapter extends PagerAdapter {


    private ArrayList<Http_GetEvaluateList_Event.EvaluateBean> mList;
    private Context mContext;
    private ThumbnailImageLoader thumbnailImageLoader;

    public MyAdapter(ArrayList<Http_GetEvaluateList_Event.EvaluateBean> list, Context context) {
        mList = list;
        mContext = context;
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.bat_infoa_new, 10);

    }

    private Context getTheContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        // Entries are used in pairs, so an odd-sized list drops its last entry; e.g. 5 entries
        // give 2 pages that use entries 0 to 3.
        return mList.size() / 2;
    }

    //Object和View参数的对应关系由instantiateItem()方法的返回值决定
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // For positions below getCount the modulo leaves the position unchanged; e.g. with 6
        // entries, position 1 maps to entries 2 and 3.
        final int finalPosition = position % (mList.size() / 2);
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_home_test_vp, null);
        ImageView iv1 = (ImageView) itemView.findViewById(R.id.iv_item_first);
        ImageView iv2 = (ImageView) itemView.findViewById(R.id.iv_item_second);
        TextView tv1 = (TextView) itemView.findViewById(R.id.tv_healthtest_title1);
        TextView tv2 = (TextView) itemView.findViewById(R.id.tv_healthtest_title2);
        // Any exception while loading the images or setting the counts is discarded, so those
        // views stay as inflated, and the click listeners are still attached below.
        try {
            thumbnailImageLoader.displayImage(mList.get(finalPosition * 2).getThemeCoverImg(), iv1);
            thumbnailImageLoader.displayImage(mList.get(finalPosition * 2 + 1).getThemeCoverImg(), iv2);
            tv1.setText("已有" + mList.get(finalPosition * 2).getEvaluatedCount() + "人参与");
            tv2.setText("已有" + mList.get(finalPosition * 2 + 1).getEvaluatedCount() + "人参与");
        } catch (Exception e) {

        }
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler wraps its work between onClickEventEnter and onClickEventExit, so
                // every exit path must call the exit method, including the early return below.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // An account id of -1 is treated as no user logged in. Only this card checks it,
                // and its address is built from the logged-in user's phone number.
                if (finalPosition == 0 && BaseApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                String id = mList.get(finalPosition * 2).getID();
                String share_title = mList.get(finalPosition * 2).getTheme();
                Intent intent = new Intent();
                intent.setClass(getTheContext(), HealthTestWebActivity.class);
                if (finalPosition == 0) {
                    // This card alone also sets isOther to true.
                    intent.putExtra("url", "https://ctms.example/CustomTestPaper/index_917304b8c2a6.html?from=bat&mobile=" + BATApplication.getInstance().getUserInfo().getPhoneNumber());
                    intent.putExtra("isOther", true);
                } else {
                    // Other first cards load the server template for the entry id with the saved
                    // Token appended, or an empty token if none is stored.
                    intent.putExtra("url", BaseConstants.APP_SERVER_URL + "App/TemplateIndex/" + id + "?token=" + SPUtils.getString("Token", ""));
                }

                intent.putExtra("name", "健康评测");
                intent.putExtra("newid", id);
                intent.putExtra("share_title", share_title);
                getTheContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The second card has no login check and always opens the server template page for
                // entry 2n+1.
                String id = mList.get(finalPosition * 2 + 1).getID();
                String share_title = mList.get(finalPosition * 2 + 1).getTheme();
                Intent intent = new Intent();
                intent.setClass(getTheContext(), HealthTestWebActivity.class);
                intent.putExtra("url", BaseConstants.APP_SERVER_URL + "App/TemplateIndex/" + id + "?token=" + SPUtils.getString("Token", ""));
                intent.putExtra("name", "健康评测");
                intent.putExtra("newid", id);
                intent.putExtra("share_title", share_title);
                getTheContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The view is added to the container here and also returned as the page key, which
        // isViewFromObject compares by identity and destroyItem later removes.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
