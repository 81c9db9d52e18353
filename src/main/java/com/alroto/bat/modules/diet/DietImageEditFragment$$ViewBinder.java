/*
 * Connects the diet image editing fragment's layout to its fields and click handlers through
 * ButterKnife's Finder. bind looks up each view id in the source, casts it to the field's declared
 * type, and stores it on the target. For ids tied to a handler, it also installs a
 * DebouncingOnClickListener that calls the matching fragment method. unbind later clears the same
 * fields so the fragment no longer references the old views. The fragment's handlers rely on bind
 * having run first, because every field they touch is filled only here.
 */
package com.alroto.bat.modules.diet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;

/**
 * The bound type T only has to extend DietImageEditFragment, so the same binder assigns fields on
 * that fragment or on any subclass passed to it.
 */
public class DietImageEditFragment$$ViewBinder<T extends DietImageEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * bind runs once per inflated layout. Every lookup is required, so a layout missing any of these
   * ids fails here rather than later inside a click handler.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup. A listener is always installed on the value held
    // right after its findRequiredView call, which keeps each handler paired with the right view.
    View view;
    // findRequiredView throws when the id is absent from source, and uses the quoted description
    // to name the field in its error message.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // castView converts the found View to the field's type. A layout whose view at this id has a
    // different widget class fails at this point.
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    target.tv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    // The description names both the field and the submit handler, because this single view serves
    // as a stored reference and as the publish button.
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'll_titleBar_right' and method 'submit'");
    target.ll_titleBar_right = finder.castView(view, R.id.ll_titleBar_right, "field 'll_titleBar_right'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. This keeps a double
    // tap from starting two publish chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in bind's signature so that this anonymous listener can capture it and
        // call back into the fragment after bind returns.
        target.submit();
      }
    });
    // The large preview image the fragment swaps as filters are chosen.
    view = finder.findRequiredView(source, R.id.iv_big_image, "field 'iv_big_image'");
    target.iv_big_image = finder.castView(view, R.id.iv_big_image, "field 'iv_big_image'");
    // The text input whose length the fragment mirrors into tv_text_count.
    view = finder.findRequiredView(source, R.id.et_diet_content, "field 'et_diet_content'");
    target.et_diet_content = finder.castView(view, R.id.et_diet_content, "field 'et_diet_content'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    // Container into which the fragment adds and removes a chip view for each selected label.
    view = finder.findRequiredView(source, R.id.ll_diet_selected_signl, "field 'll_diet_selected_signl'");
    target.ll_diet_selected_signl = finder.castView(view, R.id.ll_diet_selected_signl, "field 'll_diet_selected_signl'");
    // ll_labs1 and ll_labs2 are the two panes that the label and filter tabs show and hide.
    view = finder.findRequiredView(source, R.id.ll_labs1, "field 'll_labs1'");
    target.ll_labs1 = finder.castView(view, R.id.ll_labs1, "field 'll_labs1'");
    view = finder.findRequiredView(source, R.id.ll_labs2, "field 'll_labs2'");
    target.ll_labs2 = finder.castView(view, R.id.ll_labs2, "field 'll_labs2'");
    // The two tab headers are both stored and clickable, so the fragment can flip their checked
    // state while also reacting to taps on them.
    view = finder.findRequiredView(source, R.id.tv_diet_label, "field 'tv_diet_label' and method 'clickLabel'");
    target.tv_diet_label = finder.castView(view, R.id.tv_diet_label, "field 'tv_diet_label'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLabel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diet_filter, "field 'tv_diet_filter' and method 'clickFilter'");
    target.tv_diet_filter = finder.castView(view, R.id.tv_diet_filter, "field 'tv_diet_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    // Each label comes as a pair. The bordered layout receives the click, and the text view is
    // stored only so the fragment can mirror the checked state onto it.
    view = finder.findRequiredView(source, R.id.linear_label1, "field 'linear_label1' and method 'clickLable1'");
    target.linear_label1 = finder.castView(view, R.id.linear_label1, "field 'linear_label1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable1();
      }
    });
    // The inner text views get no listener. Their enclosing linear_labelN layout is what reacts to
    // taps.
    view = finder.findRequiredView(source, R.id.linear_text1, "field 'linear_text1'");
    target.linear_text1 = finder.castView(view, R.id.linear_text1, "field 'linear_text1'");
    view = finder.findRequiredView(source, R.id.linear_label2, "field 'linear_label2' and method 'clickLable2'");
    target.linear_label2 = finder.castView(view, R.id.linear_label2, "field 'linear_label2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable2();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text2, "field 'linear_text2'");
    target.linear_text2 = finder.castView(view, R.id.linear_text2, "field 'linear_text2'");
    view = finder.findRequiredView(source, R.id.linear_label3, "field 'linear_label3' and method 'clickLable3'");
    target.linear_label3 = finder.castView(view, R.id.linear_label3, "field 'linear_label3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable3();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text3, "field 'linear_text3'");
    target.linear_text3 = finder.castView(view, R.id.linear_text3, "field 'linear_text3'");
    view = finder.findRequiredView(source, R.id.linear_label4, "field 'linear_label4' and method 'clickLable4'");
    target.linear_label4 = finder.castView(view, R.id.linear_label4, "field 'linear_label4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable4();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text4, "field 'linear_text4'");
    target.linear_text4 = finder.castView(view, R.id.linear_text4, "field 'linear_text4'");
    view = finder.findRequiredView(source, R.id.linear_label5, "field 'linear_label5' and method 'clickLable5'");
    target.linear_label5 = finder.castView(view, R.id.linear_label5, "field 'linear_label5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable5();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text5, "field 'linear_text5'");
    target.linear_text5 = finder.castView(view, R.id.linear_text5, "field 'linear_text5'");
    view = finder.findRequiredView(source, R.id.linear_label6, "field 'linear_label6' and method 'clickLable6'");
    target.linear_label6 = finder.castView(view, R.id.linear_label6, "field 'linear_label6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable6();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text6, "field 'linear_text6'");
    target.linear_text6 = finder.castView(view, R.id.linear_text6, "field 'linear_text6'");
    view = finder.findRequiredView(source, R.id.linear_label7, "field 'linear_label7' and method 'clickLable7'");
    target.linear_label7 = finder.castView(view, R.id.linear_label7, "field 'linear_label7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable7();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text7, "field 'linear_text7'");
    target.linear_text7 = finder.castView(view, R.id.linear_text7, "field 'linear_text7'");
    view = finder.findRequiredView(source, R.id.linear_label8, "field 'linear_label8' and method 'clickLable8'");
    target.linear_label8 = finder.castView(view, R.id.linear_label8, "field 'linear_label8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable8();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text8, "field 'linear_text8'");
    target.linear_text8 = finder.castView(view, R.id.linear_text8, "field 'linear_text8'");
    view = finder.findRequiredView(source, R.id.linear_label9, "field 'linear_label9' and method 'clickLable9'");
    target.linear_label9 = finder.castView(view, R.id.linear_label9, "field 'linear_label9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable9();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text9, "field 'linear_text9'");
    target.linear_text9 = finder.castView(view, R.id.linear_text9, "field 'linear_text9'");
    view = finder.findRequiredView(source, R.id.linear_label10, "field 'linear_label10' and method 'clickLable10'");
    target.linear_label10 = finder.castView(view, R.id.linear_label10, "field 'linear_label10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLable10();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_text10, "field 'linear_text10'");
    target.linear_text10 = finder.castView(view, R.id.linear_text10, "field 'linear_text10'");
    // Filter thumbnails and their captions run 1 to 4 and then 6 to 10, the same indices the
    // fragment declares and handles.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1'");
    target.iv_image1 = finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    view = finder.findRequiredView(source, R.id.filter_tv1, "field 'filter_tv1'");
    target.filter_tv1 = finder.castView(view, R.id.filter_tv1, "field 'filter_tv1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2'");
    target.iv_image2 = finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    view = finder.findRequiredView(source, R.id.filter_tv2, "field 'filter_tv2'");
    target.filter_tv2 = finder.castView(view, R.id.filter_tv2, "field 'filter_tv2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3'");
    target.iv_image3 = finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    view = finder.findRequiredView(source, R.id.filter_tv3, "field 'filter_tv3'");
    target.filter_tv3 = finder.castView(view, R.id.filter_tv3, "field 'filter_tv3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'iv_image4'");
    target.iv_image4 = finder.castView(view, R.id.iv_image4, "field 'iv_image4'");
    view = finder.findRequiredView(source, R.id.filter_tv4, "field 'filter_tv4'");
    target.filter_tv4 = finder.castView(view, R.id.filter_tv4, "field 'filter_tv4'");
    view = finder.findRequiredView(source, R.id.iv_image6, "field 'iv_image6'");
    target.iv_image6 = finder.castView(view, R.id.iv_image6, "field 'iv_image6'");
    view = finder.findRequiredView(source, R.id.filter_tv6, "field 'filter_tv6'");
    target.filter_tv6 = finder.castView(view, R.id.filter_tv6, "field 'filter_tv6'");
    view = finder.findRequiredView(source, R.id.iv_image7, "field 'iv_image7'");
    target.iv_image7 = finder.castView(view, R.id.iv_image7, "field 'iv_image7'");
    view = finder.findRequiredView(source, R.id.filter_tv7, "field 'filter_tv7'");
    target.filter_tv7 = finder.castView(view, R.id.filter_tv7, "field 'filter_tv7'");
    view = finder.findRequiredView(source, R.id.iv_image8, "field 'iv_image8'");
    target.iv_image8 = finder.castView(view, R.id.iv_image8, "field 'iv_image8'");
    view = finder.findRequiredView(source, R.id.filter_tv8, "field 'filter_tv8'");
    target.filter_tv8 = finder.castView(view, R.id.filter_tv8, "field 'filter_tv8'");
    view = finder.findRequiredView(source, R.id.iv_image9, "field 'iv_image9'");
    target.iv_image9 = finder.castView(view, R.id.iv_image9, "field 'iv_image9'");
    view = finder.findRequiredView(source, R.id.filter_tv9, "field 'filter_tv9'");
    target.filter_tv9 = finder.castView(view, R.id.filter_tv9, "field 'filter_tv9'");
    view = finder.findRequiredView(source, R.id.iv_image10, "field 'iv_image10'");
    target.iv_image10 = finder.castView(view, R.id.iv_image10, "field 'iv_image10'");
    view = finder.findRequiredView(source, R.id.filter_tv10, "field 'filter_tv10'");
    target.filter_tv10 = finder.castView(view, R.id.filter_tv10, "field 'filter_tv10'");
    // Bindings described only with "method" keep no field on the target. The view is looked up
    // just to attach its listener.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Each filter tile forwards to the clickLayoutN handler of the same number, and that handler
    // picks the colour matrix and the caption to highlight.
    view = finder.findRequiredView(source, R.id.ll_filter_layout1, "method 'clickLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout2, "method 'clickLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout3, "method 'clickLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout4, "method 'clickLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout4();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout6, "method 'clickLayout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout6();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout7, "method 'clickLayout7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout7();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout8, "method 'clickLayout8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout8();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout9, "method 'clickLayout9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout9();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_layout10, "method 'clickLayout10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout10();
      }
    });
  }

  /**
   * unbind nulls exactly the fields that bind assigned, so the fragment stops holding the
   * destroyed view tree. The click listeners stay on those views.
   */
  @Override
  public void unbind(T target) {
    // After this point any fragment code that touches a view field sees null, which is why
    // callError checks ll_titleBar_right before using it.
    target.tv_titleBar_title = null;
    target.tv_titleBar_right = null;
    target.ll_titleBar_right = null;
    target.iv_big_image = null;
    target.et_diet_content = null;
    target.tv_text_count = null;
    target.ll_diet_selected_signl = null;
    target.ll_labs1 = null;
    target.ll_labs2 = null;
    target.tv_diet_label = null;
    target.tv_diet_filter = null;
    target.linear_label1 = null;
    target.linear_text1 = null;
    target.linear_label2 = null;
    target.linear_text2 = null;
    target.linear_label3 = null;
    target.linear_text3 = null;
    target.linear_label4 = null;
    target.linear_text4 = null;
    target.linear_label5 = null;
    target.linear_text5 = null;
    target.linear_label6 = null;
    target.linear_text6 = null;
    target.linear_label7 = null;
    target.linear_text7 = null;
    target.linear_label8 = null;
    target.linear_text8 = null;
    target.linear_label9 = null;
    target.linear_text9 = null;
    target.linear_label10 = null;
    target.linear_text10 = null;
    // Thumbnail fields are cleared too, dropping the filtered bitmaps they display along with the
    // views.
    target.iv_image1 = null;
    target.filter_tv1 = null;
    target.iv_image2 = null;
    target.filter_tv2 = null;
    target.iv_image3 = null;
    target.filter_tv3 = null;
    target.iv_image4 = null;
    target.filter_tv4 = null;
    target.iv_image6 = null;
    target.filter_tv6 = null;
    target.iv_image7 = null;
    target.filter_tv7 = null;
    target.iv_image8 = null;
    target.filter_tv8 = null;
    target.iv_image9 = null;
    target.filter_tv9 = null;
    target.iv_image10 = null;
    target.filter_tv10 = null;
  }
}
