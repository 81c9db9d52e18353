/*
 * Connects DiseaseDetailFragment to the views of its inflated layout through ButterKnife's Finder.
 * bind looks up each id in source, casts the view to the field's declared type and stores it on
 * the target. For the five unfold arrows and the title-bar back area, bind also installs a click
 * listener that forwards to target.onViewClicked. unbind clears the same twenty fields, so the
 * fragment can reach its views through them only between the two calls.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DiseaseDetailFragment$$ViewBinder<T extends DiseaseDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws an exception quoting the description string
   * (for example "field 'lv_drugs'") when the id is absent from source, so the layout must contain
   * all twenty-one ids. The single local view is reused for each lookup in turn, which is why each
   * setOnClickListener must come right after the lookup of its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    // top_bar is stored without castView because the field is declared as a plain View; the
    // fragment later uses it as the anchor for the detail popup.
    target.top_bar = view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    // castView checks the found view against the field's type. A widget type changed in the layout
    // but not in the field therefore fails here, at bind time, rather than at first use.
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.illness_detail, "field 'illness_detail'");
    target.illness_detail = finder.castView(view, R.id.illness_detail, "field 'illness_detail'");
    view = finder.findRequiredView(source, R.id.lv_drugs, "field 'lv_drugs'");
    target.lv_drugs = finder.castView(view, R.id.lv_drugs, "field 'lv_drugs'");
    view = finder.findRequiredView(source, R.id.related_disease_Layout, "field 'related_disease_Layout'");
    target.related_disease_Layout = finder.castView(view, R.id.related_disease_Layout, "field 'related_disease_Layout'");
    view = finder.findRequiredView(source, R.id.related_symptom_detail, "field 'related_symptom_detail'");
    target.related_symptom_detail = finder.castView(view, R.id.related_symptom_detail, "field 'related_symptom_detail'");
    view = finder.findRequiredView(source, R.id.intercurrent_symptom_detail, "field 'intercurrent_symptom_detail'");
    target.intercurrent_symptom_detail = finder.castView(view, R.id.intercurrent_symptom_detail, "field 'intercurrent_symptom_detail'");
    view = finder.findRequiredView(source, R.id.impressionable_people_detail, "field 'impressionable_people_detail'");
    target.impressionable_people_detail = finder.castView(view, R.id.impressionable_people_detail, "field 'impressionable_people_detail'");
    view = finder.findRequiredView(source, R.id.cure_probability_detail, "field 'cure_probability_detail'");
    target.cure_probability_detail = finder.castView(view, R.id.cure_probability_detail, "field 'cure_probability_detail'");
    view = finder.findRequiredView(source, R.id.check_way_details, "field 'check_way_details'");
    target.check_way_details = finder.castView(view, R.id.check_way_details, "field 'check_way_details'");
    view = finder.findRequiredView(source, R.id.treat_way_details, "field 'treat_way_details'");
    target.treat_way_details = finder.castView(view, R.id.treat_way_details, "field 'treat_way_details'");
    view = finder.findRequiredView(source, R.id.prevent_way_details, "field 'prevent_way_details'");
    target.prevent_way_details = finder.castView(view, R.id.prevent_way_details, "field 'prevent_way_details'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.illness_name, "field 'illness_name'");
    target.illness_name = finder.castView(view, R.id.illness_name, "field 'illness_name'");
    view = finder.findRequiredView(source, R.id.iv_check_way_unfold, "field 'iv_check_way_unfold' and method 'onViewClicked'");
    target.iv_check_way_unfold = finder.castView(view, R.id.iv_check_way_unfold, "field 'iv_check_way_unfold'");
    // DebouncingOnClickListener ignores further taps until its own posted re-enable runs. It hands
    // the tapped view to onViewClicked, which tells the six clickable views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_treat_way_unfold, "field 'iv_treat_way_unfold' and method 'onViewClicked'");
    target.iv_treat_way_unfold = finder.castView(view, R.id.iv_treat_way_unfold, "field 'iv_treat_way_unfold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_prevent_way_unfold, "field 'iv_prevent_way_unfold' and method 'onViewClicked'");
    target.iv_prevent_way_unfold = finder.castView(view, R.id.iv_prevent_way_unfold, "field 'iv_prevent_way_unfold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_related_symptom_unfold, "field 'iv_related_symptom_unfold' and method 'onViewClicked'");
    target.iv_related_symptom_unfold = finder.castView(view, R.id.iv_related_symptom_unfold, "field 'iv_related_symptom_unfold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_illness_unfold, "field 'iv_illness_unfold' and method 'onViewClicked'");
    target.iv_illness_unfold = finder.castView(view, R.id.iv_illness_unfold, "field 'iv_illness_unfold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scorollView, "field 'scorollView'");
    target.scorollView = finder.castView(view, R.id.scorollView, "field 'scorollView'");
    // ll_titleBar_left has no field, so only its click is wired; onViewClicked finishes the host
    // activity for it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulling the fields stops the fragment holding views after its view is torn down, but the click
   * listeners set in bind stay on their views. Fragment code that dereferences these fields before
   * the next bind hits null.
   */
  @Override public void unbind(T target) {
    target.top_bar = null;
    target.mTitleText = null;
    target.illness_detail = null;
    target.lv_drugs = null;
    target.related_disease_Layout = null;
    target.related_symptom_detail = null;
    target.intercurrent_symptom_detail = null;
    target.impressionable_people_detail = null;
    target.cure_probability_detail = null;
    target.check_way_details = null;
    target.treat_way_details = null;
    target.prevent_way_details = null;
    target.progressBar = null;
    target.illness_name = null;
    target.iv_check_way_unfold = null;
    target.iv_treat_way_unfold = null;
    target.iv_prevent_way_unfold = null;
    target.iv_related_symptom_unfold = null;
    target.iv_illness_unfold = null;
    target.scorollView = null;
  }
}
