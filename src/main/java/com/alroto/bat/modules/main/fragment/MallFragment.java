/*
 * Shows a shop screen with a title bar holding search and cart buttons, an image carousel, two
 * clickable rows and a short list. afterBindView sets up the bound views and gives the ViewPager
 * an adapter that reports Integer.MAX_VALUE pages and reuses four images by modulo. It starts the
 * pager on a middle page aligned to the first image, builds the list and then calls startScroll.
 * startScroll runs a Timer that moves the pager forward one page every 3.5 seconds on the UI
 * thread; stopScroll, which onDestroy calls, cancels it. The click methods open SearchActivity or
 * HealthWebActivity.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.home.activity.HealthWebActivity;
import com.alroto.bat.modules.search.SearchActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallFragment extends BaseFragment {

    /**
     * The bound fields are package-visible because the binder class in this package assigns them
     * directly; they are null before binding and after unbind.
     */
    @Bind(R.id.vp_mall)
    ViewPager vp_mall;

    @Bind(R.id.ll_mall_dingdan)
    LinearLayout bt_mall_dingdan;
    @Bind(R.id.ll_mall_yaofang)
    LinearLayout bt_mall_yaofang;

    @Bind(R.id.rv_mall)
    RecyclerView recyclerView;

    @Bind(R.id.sv_mall_content)
    ScrollView sv_mall;

    @Bind(R.id.iv_titleBar_left)
    ImageView iv_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView Iv_right;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_title;
    private List<ImageView> mViewList;
    /**
     * Four entries, all the same drawable; the array length, not the contents, drives the mapping
     * from page to image.
     */
    private int[] mImages = new int[]{R.mipmap.ic_mall_banner, R.mipmap.ic_mall_banner, R.mipmap.ic_mall_banner, R.mipmap.ic_mall_banner};
    /**
     * Non-null only while the carousel timer exists; startScroll and stopScroll use it as the
     * running flag.
     */
    private Timer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // These calls dereference bound view fields, so this method has to run after the views are
        // assigned.
        iv_left.setImageResource(R.mipmap.ic_mall_sousuochaxun);
        iv_left.setVisibility(View.VISIBLE);
        Iv_right.setImageResource(R.mipmap.ic_mall_gouwuche);
        Iv_right.setVisibility(View.VISIBLE);
        tv_title.setText("商城");


        vp_mall.setAdapter(myAdapter);

        vp_mall.setOnPageChangeListener(mOnPageChangeeListener);
        // Start in the middle of the virtual page range, aligned to the first image
        int initPositon = Integer.MAX_VALUE / 2;
        // Integer.MAX_VALUE / 2 is 1073741823, and 1073741823 % 4 is 3, so the start page is
        // 1073741820, which maps to mImages[0] and leaves about a billion pages to swipe back
        // through.
        initPositon -= initPositon % mImages.length;
        vp_mall.setCurrentItem(initPositon);

        recyclerAdapter = new RecyclerAdapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size does not change with adapter contents, so it need not re-measure
        // when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerAdapter);
        // Keeps the list from taking focus on its own.
        recyclerView.setFocusable(false);

        startScroll();
    }

    public void startScroll() {
        // The null check makes repeat calls harmless: while a timer exists, a second call
        // schedules nothing.
        if (mTimer == null) {
            mTimer = new Timer();
            // The first tick comes after 3500 ms and then one every 3500 ms; the task runs on the
            // Timer's thread, so the page change is posted to the UI thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentItem = vp_mall.getCurrentItem();
                            // At the last page (Integer.MAX_VALUE - 1) it wraps to 0; otherwise it
                            // advances by one, e.g. 1073741820 to 1073741821, which shows
                            // mImages[1].
                            if (currentItem == vp_mall.getAdapter().getCount() - 1) {
                                currentItem = 0;
                            } else {
                                currentItem += 1;
                            }
                            vp_mall.setCurrentItem(currentItem);
                        }
                    });
                }
            }, 3500, 3500);
        }
    }


    public void stopScroll() {
        if (mTimer != null) {
            // cancel stops future ticks, and clearing the field lets a later startScroll build a
            // new Timer, since a cancelled Timer cannot be scheduled again.
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel timer so no further ticks are scheduled once the fragment is
        // destroyed.
        stopScroll();
    }

    @OnClick(R.id.iv_titleBar_left)
    void jumpSearchGoods() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private PagerAdapter myAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // An effectively endless count lets swiping and auto-scroll continue in both
            // directions; the real content comes from position % mImages.length.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches a page to its view.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {



            // The key object is the very view added in instantiateItem, so it can be removed from
            // the container directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, position 1073741822 gives 1073741822 % 4 = 2. A new ImageView is
            // created for each page, and none is reused.
            int targetPosition = position % mImages.length;
            ImageView iv = new ImageView(getContext());

            iv.setBackgroundResource(mImages[targetPosition]);
            container.addView(iv);
            return iv;
        }
    };

    private ViewPager.OnPageChangeListener mOnPageChangeeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @OnClick(R.id.ll_mall_dingdan)
    void jumpDingDan() {

    }

    @OnClick(R.id.iv_titleBar_right)
    void jumpCart() {
        Intent intent=new Intent();
        intent.setClass(getActivity(), HealthWebActivity.class);
        // The page to open is passed as extras: the address is the mall server base plus "index",
        // along with a title string.
        intent.putExtra("url",BaseConstants.MALL_SERVER_URL + "index");
        intent.putExtra("name","商城");
        startActivity(intent);
    }

    @OnClick(R.id.ll_mall_yaofang)
    void jumpYaoFang() {
        Intent intent=new Intent();
        intent.setClass(getActivity(), HealthWebActivity.class);
        // Same target activity and extras as jumpCart.
        intent.putExtra("url",BaseConstants.MALL_SERVER_URL + "index");
        intent.putExtra("name","商城");
        startActivity(intent);
    }

    private RecyclerAdapter recyclerAdapter;

    public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's layout params, so params for full
            // width and content height are set explicitly.
            View view= LayoutInflater.from(MallFragment.this.getContext()).inflate(R.layout.item_mall_goodslist,null);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A fixed count of three rows, each showing the item layout as inflated.
            return 3;
        }
    }

    /**
     * Holds only the item view; no child views are looked up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
