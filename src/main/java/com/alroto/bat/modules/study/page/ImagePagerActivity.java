/*
 * Pages through a list of image URLs, one ImageDetailFragment per page, with a text indicator.
 * browseBigPic packs the URLs and start index into the Intent, and onCreate reads them back and
 * sets the adapter. It then hands page selections to IndicatorUpdater, which reads the activity's
 * indicator and mPager fields to render the current page out of the total.
 */
package com.alroto.bat.modules.study.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alroto.bat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 图片浏览: pages through "image_urls" starting at "image_index", with a "n/total" indicator.
 */
public class ImagePagerActivity extends FragmentActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    ViewPager mPager;
    TextView indicator;

    /**
     * index is the 0-based page to open first.
     */
    public static void browseBigPic(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing list becomes an empty one, giving the pager no pages instead of a null list in
        // the adapter.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        // The adapter is set before setCurrentItem because ViewPager clamps the index to the
        // adapter's range: 7 with 5 URLs opens page 4.
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        IndicatorUpdater listener = new IndicatorUpdater(this);
        mPager.addOnPageChangeListener(listener);
        mPager.setCurrentItem(index);
        // ViewPager raises no selection event for the page it already shows, so with index 0
        // nothing fires; this call fills the indicator for the start page in every case.
        listener.onPageSelected(mPager.getCurrentItem());
    }

    /**
     * A state adapter destroys the fragments of pages outside the offscreen limit and keeps only
     * their saved state, so a long URL list does not hold every picture at once.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> urls;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls.get(position));
        }
    }

    /**
     * Must receive calls only after onCreate has set indicator and mPager, as it reads both fields
     * directly.
     */
    @NBSInstrumented
    static class IndicatorUpdater implements ViewPager.OnPageChangeListener {
        final ImagePagerActivity activity;

        IndicatorUpdater(ImagePagerActivity activity) {
            this.activity = activity;
        }

        /**
         * Scroll state and offsets are not used; only page selection updates the indicator.
         */
        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // Enter and Exit bracket the handler for tracing, so the update must stay between them.
            NBSEventTraceEngine.onPageSelectedEnter(position,this);

            // The indicator is 1-based: selecting position 2 of 5 pages formats viewpager_indicator with
            // 3 and 5.
            this.activity.indicator.setText(this.activity.getString(R.string.viewpager_indicator, position + 1, this.activity.mPager.getAdapter().getCount()));
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }
}
