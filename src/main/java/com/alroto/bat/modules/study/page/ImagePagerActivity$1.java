package com.alroto.bat.modules.study.page;

import android.support.v4.view.ViewPager;

import com.alroto.bat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImagePagerActivity$1 implements ViewPager.OnPageChangeListener {
  final ImagePagerActivity activity;

  ImagePagerActivity$1(ImagePagerActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Scroll state and offsets are not used; only page selection updates the indicator.
   */
  public void onPageScrollStateChanged(int state) {
    
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
      
  }

  public void onPageSelected(int position)
  {
      // Enter and Exit bracket the handler for tracing, so the update must stay between them.
      NBSEventTraceEngine.onPageSelectedEnter(position,this);

      // The indicator is 1-based: selecting position 2 of 5 pages formats viewpager_indicator with
      // 3 and 5.
      String str = this.activity.getString(R.string.viewpager_indicator, new Object[] { Integer.valueOf(position + 1), Integer.valueOf(this.activity.mPager.getAdapter().getCount()) });
    this.activity.indicator.setText(str);
      NBSEventTraceEngine.onPageSelectedExit();
  }
}
