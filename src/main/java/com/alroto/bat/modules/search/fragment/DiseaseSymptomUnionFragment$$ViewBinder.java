/*
 * Connects a DiseaseSymptomUnionFragment's annotated fields to the views of its layout, and later
 * clears them. bind looks up each view by resource id in the given source through the Finder and
 * casts it to the field's declared type. unbind sets every one of those fields back to null so the
 * fragment holds no reference to the old view tree. Both methods cover the same twenty-three
 * fields, so a field added to or removed from the fragment must be changed in both.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class DiseaseSymptomUnionFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.DiseaseSymptomUnionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.content_describ_layout, "field 'contentDescribLayout'");
    target.contentDescribLayout = finder.castView(view, R.id.content_describ_layout, "field 'contentDescribLayout'");
    view = finder.findRequiredView(source, R.id.disease_title, "field 'diseaseTitle'");
    target.diseaseTitle = finder.castView(view, R.id.disease_title, "field 'diseaseTitle'");
    view = finder.findRequiredView(source, R.id.disease_content, "field 'diseaseContent'");
    target.diseaseContent = finder.castView(view, R.id.disease_content, "field 'diseaseContent'");
    view = finder.findRequiredView(source, R.id.tv_concern1, "field 'tvRecommondDoctor'");
    target.tvRecommondDoctor = finder.castView(view, R.id.tv_concern1, "field 'tvRecommondDoctor'");
    view = finder.findRequiredView(source, R.id.tv_concern2, "field 'tvRecommondHospital'");
    target.tvRecommondHospital = finder.castView(view, R.id.tv_concern2, "field 'tvRecommondHospital'");
    view = finder.findRequiredView(source, R.id.tv_concern3, "field 'tvRelatedDrugs'");
    target.tvRelatedDrugs = finder.castView(view, R.id.tv_concern3, "field 'tvRelatedDrugs'");
    view = finder.findRequiredView(source, R.id.tv_concern4, "field 'tvLookForDoctor'");
    target.tvLookForDoctor = finder.castView(view, R.id.tv_concern4, "field 'tvLookForDoctor'");
    view = finder.findRequiredView(source, R.id.rl_concern1, "field 'rlRecommondDoctor'");
    target.rlRecommondDoctor = finder.castView(view, R.id.rl_concern1, "field 'rlRecommondDoctor'");
    view = finder.findRequiredView(source, R.id.rl_concern2, "field 'rlRecommondHospital'");
    target.rlRecommondHospital = finder.castView(view, R.id.rl_concern2, "field 'rlRecommondHospital'");
    view = finder.findRequiredView(source, R.id.rl_concern3, "field 'rlRelatedDrugs'");
    target.rlRelatedDrugs = finder.castView(view, R.id.rl_concern3, "field 'rlRelatedDrugs'");
    view = finder.findRequiredView(source, R.id.rl_concern4, "field 'rlLookForDoctor'");
    target.rlLookForDoctor = finder.castView(view, R.id.rl_concern4, "field 'rlLookForDoctor'");
    // The four indicator fields are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_concern1, "field 'view_concern1'");
    target.view_concern1 = view;
    view = finder.findRequiredView(source, R.id.view_concern2, "field 'view_concern2'");
    target.view_concern2 = view;
    view = finder.findRequiredView(source, R.id.view_concern3, "field 'view_concern3'");
    target.view_concern3 = view;
    view = finder.findRequiredView(source, R.id.view_concern4, "field 'view_concern4'");
    target.view_concern4 = view;
    view = finder.findRequiredView(source, R.id.union_listview, "field 'centerListView'");
    target.centerListView = finder.castView(view, R.id.union_listview, "field 'centerListView'");
    view = finder.findRequiredView(source, R.id.related_read_lv, "field 'relatedReadLv'");
    target.relatedReadLv = finder.castView(view, R.id.related_read_lv, "field 'relatedReadLv'");
    view = finder.findRequiredView(source, R.id.hh_center_empty_view, "field 'hh_center_empty_view'");
    target.hh_center_empty_view = finder.castView(view, R.id.hh_center_empty_view, "field 'hh_center_empty_view'");
    view = finder.findRequiredView(source, R.id.load_more_center_layout, "field 'load_more_center_layout'");
    target.load_more_center_layout = finder.castView(view, R.id.load_more_center_layout, "field 'load_more_center_layout'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsMoreLayout'");
    target.newsMoreLayout = finder.castView(view, R.id.news_layout, "field 'newsMoreLayout'");
    view = finder.findRequiredView(source, R.id.look_for_kang, "field 'lookForKang'");
    target.lookForKang = finder.castView(view, R.id.look_for_kang, "field 'lookForKang'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftImage = null;
    target.mTitleText = null;
    target.contentDescribLayout = null;
    target.diseaseTitle = null;
    target.diseaseContent = null;
    target.tvRecommondDoctor = null;
    target.tvRecommondHospital = null;
    target.tvRelatedDrugs = null;
    target.tvLookForDoctor = null;
    target.rlRecommondDoctor = null;
    target.rlRecommondHospital = null;
    target.rlRelatedDrugs = null;
    target.rlLookForDoctor = null;
    target.view_concern1 = null;
    target.view_concern2 = null;
    target.view_concern3 = null;
    target.view_concern4 = null;
    target.centerListView = null;
    target.relatedReadLv = null;
    target.hh_center_empty_view = null;
    target.load_more_center_layout = null;
    target.newsMoreLayout = null;
    target.lookForKang = null;
  }
}
