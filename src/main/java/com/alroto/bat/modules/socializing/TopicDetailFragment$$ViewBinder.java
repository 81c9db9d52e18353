/*
 * Wires the views of the topic detail layout into a TopicDetailFragment. bind looks up each
 * required view by id in the given source, casts it to the field's type and stores it. It also
 * hooks four views to the fragment's onClick through debouncing listeners. The fragment's fields
 * can only be used after bind has run. unbind later clears the twelve view fields so the fragment
 * no longer holds the views, while the click listeners stay attached to the views themselves.
 */
package com.alroto.bat.modules.socializing;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.views.QCheckBox;

/**
 * The class is generic over the fragment type, so subclasses of TopicDetailFragment can reuse the
 * same bindings. Every field it assigns must stay non-private for these direct assignments to
 * compile.
 */
public class TopicDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.TopicDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from source, so every id used here must exist in the layout. castView then converts the view
    // to the declared field type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // This id is both stored as a field and given a click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Each listener passes the clicked view itself to onClick, which lets that one method
          // tell the four views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.attentionNums, "field 'attentionNums'");
    target.attentionNums = finder.castView(view, R.id.attentionNums, "field 'attentionNums'");
    view = finder.findRequiredView(source, R.id.article, "field 'article'");
    target.article = finder.castView(view, R.id.article, "field 'article'");
    view = finder.findRequiredView(source, R.id.attention, "field 'attention'");
    target.attention = finder.castView(view, R.id.attention, "field 'attention'");
    view = finder.findRequiredView(source, R.id.rb1_all_dynamic, "field 'rb1AllDynamic'");
    target.rb1AllDynamic = finder.castView(view, R.id.rb1_all_dynamic, "field 'rb1AllDynamic'");
    view = finder.findRequiredView(source, R.id.rb2_essence, "field 'rb2Essence'");
    target.rb2Essence = finder.castView(view, R.id.rb2_essence, "field 'rb2Essence'");
    // The two line views are stored without castView because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'");
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    // From here on the views only receive click listeners and are not kept as fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb1_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb2_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset here; the views and the listeners set in bind are left as they
    // were.
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.iv = null;
    target.title = null;
    target.attentionNums = null;
    target.article = null;
    target.attention = null;
    target.rb1AllDynamic = null;
    target.rb2Essence = null;
    target.leftLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
