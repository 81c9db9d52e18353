/*
 * Binds the doctor detail screen's views into the fragment's fields and detaches them again. In
 * bind, each layout id is looked up with findRequiredView and then cast to the field's type; the
 * quoted string names the field in the error ButterKnife raises when a view is missing. The back
 * button also gets its click handler here. unbind clears the same fields so that the fragment no
 * longer refers to the old view tree.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.consult.view.ExpandTextView;
import com.alroto.bat.modules.home.view.MyListView;

public class DocDetailFor160Fragment$$ViewBinder<T extends DocDetailFor160Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each cast and listener acts on the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // DebouncingOnClickListener ignores clicks that follow too soon after an accepted one, so a
    // quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mFaceImage'");
    target.mFaceImage = finder.castView(view, R.id.iv_photo, "field 'mFaceImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.tv_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTypeText'");
    target.mTypeText = finder.castView(view, R.id.tv_type, "field 'mTypeText'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'mDeptText'");
    target.mDeptText = finder.castView(view, R.id.tv_dept, "field 'mDeptText'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mInfoText'");
    target.mInfoText = finder.castView(view, R.id.tv_info, "field 'mInfoText'");
    view = finder.findRequiredView(source, R.id.tv_collected_txt, "field 'tv_collected_txt'");
    target.tv_collected_txt = finder.castView(view, R.id.tv_collected_txt, "field 'tv_collected_txt'");
    view = finder.findRequiredView(source, R.id.iv_doc_iscollected, "field 'mIv_Collect_Doctor'");
    target.mIv_Collect_Doctor = finder.castView(view, R.id.iv_doc_iscollected, "field 'mIv_Collect_Doctor'");
    view = finder.findRequiredView(source, R.id.etv_doc_detail, "field 'etv_doc_detail'");
    target.etv_doc_detail = finder.castView(view, R.id.etv_doc_detail, "field 'etv_doc_detail'");
    view = finder.findRequiredView(source, R.id.ll_jiankangquan, "field 'll_jiankangquan'");
    target.ll_jiankangquan = finder.castView(view, R.id.ll_jiankangquan, "field 'll_jiankangquan'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    // The mView field is declared as plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.vv, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.lv_doc_detail_fro160, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.lv_doc_detail_fro160, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.rl_no_paiban, "field 'rl_no_paiban'");
    target.rl_no_paiban = finder.castView(view, R.id.rl_no_paiban, "field 'rl_no_paiban'");

  }

  @Override
  public void unbind(T target) {
    // All fifteen fields assigned in bind are cleared here. The back button's click listener stays
    // set on the view itself.
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mFaceImage = null;
    target.mNameText = null;
    target.mTypeText = null;
    target.mDeptText = null;
    target.mInfoText = null;
    target.tv_collected_txt = null;
    target.mIv_Collect_Doctor = null;
    target.etv_doc_detail = null;
    target.ll_jiankangquan = null;
    target.tv_hospital = null;
    target.mView = null;
    target.myListView = null;
    target.rl_no_paiban = null;
  }
}
