/*
 * Connects GoodsDetailsFragment to its layout. bind stores eight views from the source in the
 * target's fields and sends taps on the title bar's left area to the target's back method, and
 * unbind clears those eight fields.
 */
package com.alroto.bat.modules.search.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class GoodsDetailsFragment$$ViewBinder<T extends GoodsDetailsFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mTv_Title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_Title'"), R.id.tv_titleBar_title, "field 'mTv_Title'"));
    target.rb1_layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rb1_layout, "field 'rb1_layout'"), R.id.rb1_layout, "field 'rb1_layout'"));
    target.rb2_layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rb2_layout, "field 'rb2_layout'"), R.id.rb2_layout, "field 'rb2_layout'"));
    target.mRadioButton_goods = ((LinearGradientTextView)finder.castView((View)finder.findRequiredView(source, R.id.rb1_goods_home, "field 'mRadioButton_goods'"), R.id.rb1_goods_home, "field 'mRadioButton_goods'"));
    target.mRadioButton_detail = ((LinearGradientTextView)finder.castView((View)finder.findRequiredView(source, R.id.rb2_goods_home, "field 'mRadioButton_detail'"), R.id.rb2_goods_home, "field 'mRadioButton_detail'"));
    // leftLine and rightLine are declared as plain View, so they skip the cast step that the typed
    // fields go through; a missing id still fails here.
    target.leftLine = ((View)finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'"));
    target.rightLine = ((View)finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'"));
    target.mViewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.fl_goods_container, "field 'mViewPager'"), R.id.fl_goods_container, "field 'mViewPager'"));
    ((View)finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.back();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // After this the fields are null, so code in the fragment must not read them past that point.
    target.mTv_Title = null;
    target.rb1_layout = null;
    target.rb2_layout = null;
    target.mRadioButton_goods = null;
    target.mRadioButton_detail = null;
    target.leftLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
