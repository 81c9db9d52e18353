/*
 * Finds each of the fragment's nine view fields in the source by resource ID, casts it to the
 * field's type and assigns it, and unbind clears the same fields again. bind must run on a source
 * that contains every listed ID, and unbind undoes exactly the fields that bind set.
 */
package com.alroto.bat.modules.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class DocDetailFragment$$ViewBinder<T extends DocDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the given field description when the ID
   * is absent from source, and castView uses the same description if the view has the wrong type.
   * The pairs follow the order in which the fields are declared in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mFaceImage'");
    target.mFaceImage = finder.castView(view, R.id.iv_face, "field 'mFaceImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.tv_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTypeText'");
    target.mTypeText = finder.castView(view, R.id.tv_type, "field 'mTypeText'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'mDeptText'");
    target.mDeptText = finder.castView(view, R.id.tv_dept, "field 'mDeptText'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mInfoText'");
    target.mInfoText = finder.castView(view, R.id.tv_info, "field 'mInfoText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mItemsView'");
    target.mItemsView = finder.castView(view, R.id.recyclerView, "field 'mItemsView'");
    view = finder.findRequiredView(source, R.id.iv_doctor_collect, "field 'mIv_Collect_Doctor'");
    target.mIv_Collect_Doctor = finder.castView(view, R.id.iv_doctor_collect, "field 'mIv_Collect_Doctor'");
  }

  /**
   * Drops the references to all nine views that bind assigned, so a field read after unbind sees
   * null rather than a view from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mFaceImage = null;
    target.mNameText = null;
    target.mTypeText = null;
    target.mDeptText = null;
    target.mInfoText = null;
    target.mItemsView = null;
    target.mIv_Collect_Doctor = null;
  }
}
