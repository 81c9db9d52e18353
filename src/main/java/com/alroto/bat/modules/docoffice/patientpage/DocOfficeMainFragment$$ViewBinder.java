/*
 * Wires the fragment's layout views into its fields and routes their clicks to its handler
 * methods, then clears those fields again. bind looks up each id on the given source and casts the
 * view into the matching field of the target. For clickable ids it also attaches a
 * DebouncingOnClickListener whose doClick calls a no-argument method on the target. unbind nulls
 * exactly the 17 fields that bind assigns and leaves the listeners on the views. Fields and
 * handlers are assigned and called directly, so they must be visible from this package.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DocOfficeMainFragment$$ViewBinder<T extends DocOfficeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'mRightText' and method 'rightClick'");
    target.mRightText = finder.castView(view, R.id.tv_titleBar_right, "field 'mRightText'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched and re-enabled on the main thread, so a fast double tap calls rightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // This panel is both a field and a click target. Its handler clickOrder has an empty body, so
    // taps on the panel are consumed instead of reaching views underneath it. The same holds for
    // ll_float_filter below.
    view = finder.findRequiredView(source, R.id.ll_float_order, "field 'll_float_order' and method 'clickOrder'");
    target.ll_float_order = finder.castView(view, R.id.ll_float_order, "field 'll_float_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_float_filter, "field 'll_float_filter' and method 'clickFilter'");
    target.ll_float_filter = finder.castView(view, R.id.ll_float_filter, "field 'll_float_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    // From here through linear_layout6, views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.ll_float2, "field 'll_float2'");
    target.ll_float2 = finder.castView(view, R.id.ll_float2, "field 'll_float2'");
    view = finder.findRequiredView(source, R.id.lv_left, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.lv_left, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.lv_right, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.linear_layout1, "field 'linear_layout1'");
    target.linear_layout1 = finder.castView(view, R.id.linear_layout1, "field 'linear_layout1'");
    view = finder.findRequiredView(source, R.id.linear_layout2, "field 'linear_layout2'");
    target.linear_layout2 = finder.castView(view, R.id.linear_layout2, "field 'linear_layout2'");
    view = finder.findRequiredView(source, R.id.linear_layout3, "field 'linear_layout3'");
    target.linear_layout3 = finder.castView(view, R.id.linear_layout3, "field 'linear_layout3'");
    view = finder.findRequiredView(source, R.id.linear_layout4, "field 'linear_layout4'");
    target.linear_layout4 = finder.castView(view, R.id.linear_layout4, "field 'linear_layout4'");
    view = finder.findRequiredView(source, R.id.linear_layout5, "field 'linear_layout5'");
    target.linear_layout5 = finder.castView(view, R.id.linear_layout5, "field 'linear_layout5'");
    view = finder.findRequiredView(source, R.id.linear_layout6, "field 'linear_layout6'");
    target.linear_layout6 = finder.castView(view, R.id.linear_layout6, "field 'linear_layout6'");
    // The three order tabs each get a field and a handler, and each handler updates all three tabs
    // through these fields. The field is assigned before setOnClickListener, so it is already set
    // when the first click arrives.
    view = finder.findRequiredView(source, R.id.tv_order1, "field 'tv_order1' and method 'clickOrder1'");
    target.tv_order1 = finder.castView(view, R.id.tv_order1, "field 'tv_order1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order2, "field 'tv_order2' and method 'clickOrder2'");
    target.tv_order2 = finder.castView(view, R.id.tv_order2, "field 'tv_order2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder2();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order3, "field 'tv_order3' and method 'clickOrder3'");
    target.tv_order3 = finder.castView(view, R.id.tv_order3, "field 'tv_order3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder3();
      }
    });
    // From here on, ids are used only to route clicks. No field is assigned, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.et_consult_search, "method 'goToSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_doctor_order, "method 'showOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_doctor_filter, "method 'showFilterLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_float_left, "method 'dismisFloat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismisFloat();
      }
    });
    // The six filter toggles call handlers that flip a flag and update linear_layout1 to
    // linear_layout6, which are bound earlier in this method.
    view = finder.findRequiredView(source, R.id.rb_office_type1, "method 'serviceTypeTuwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTypeTuwen();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_office_type2, "method 'serviceTypeVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTypeVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_office_type3, "method 'serviceTypeVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTypeVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_office_rank1, "method 'serviceRank1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceRank1();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_office_rank2, "method 'serviceRank2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceRank2();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_office_rank3, "method 'serviceRank3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceRank3();
      }
    });
    // Both submit buttons close the floating panel and reload the first page of doctors in the
    // target.
    view = finder.findRequiredView(source, R.id.btn_filter_sub, "method 'filterSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSub();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_sub, "method 'orderSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSub();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mRightText = null;
    target.ll_float_order = null;
    target.ll_float_filter = null;
    target.ll_float2 = null;
    target.leftListView = null;
    target.rightListView = null;
    target.mPtrClassicFrameLayout = null;
    target.linear_layout1 = null;
    target.linear_layout2 = null;
    target.linear_layout3 = null;
    target.linear_layout4 = null;
    target.linear_layout5 = null;
    target.linear_layout6 = null;
    target.tv_order1 = null;
    target.tv_order2 = null;
    target.tv_order3 = null;
  }
}
