/*
 * Wires DocOfficeDocDetailFragment to its inflated layout. bind looks up each view the fragment
 * uses by resource id, casts it to the field's declared type and stores it on the fragment, and
 * attaches click listeners that forward to the fragment's handler methods. A ButterKnife.Finder
 * does the lookups against the source object that the caller passes in. unbind undoes only the
 * field assignments, so bind must run before any field or handler is used, and unbind once the
 * views are no longer needed.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

/**
 * Generic over T so the binder also serves subclasses of the fragment; it writes the
 * package-private fields directly, which is why it shares the fragment's package.
 */
public class DocOfficeDocDetailFragment$$ViewBinder<T extends DocOfficeDocDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws with the quoted description when the id is
   * absent, so a layout missing any of these ids stops binding at that view and the fields after
   * it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup
    // and before the next assignment overwrites view, so moving a setOnClickListener call below a
    // later lookup would put it on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    // castView converts to the field's declared type, TextView here, so a view of another class
    // under this id fails during binding rather than later inside the fragment.
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_doc_head, "field 'iv_doc_head'");
    target.iv_doc_head = finder.castView(view, R.id.iv_doc_head, "field 'iv_doc_head'");
    view = finder.findRequiredView(source, R.id.tv_office_docname, "field 'tv_office_docname'");
    target.tv_office_docname = finder.castView(view, R.id.tv_office_docname, "field 'tv_office_docname'");
    view = finder.findRequiredView(source, R.id.tv_office_hospital, "field 'tv_office_hospital'");
    target.tv_office_hospital = finder.castView(view, R.id.tv_office_hospital, "field 'tv_office_hospital'");
    view = finder.findRequiredView(source, R.id.tv_office_depart, "field 'tv_office_depart'");
    target.tv_office_depart = finder.castView(view, R.id.tv_office_depart, "field 'tv_office_depart'");
    view = finder.findRequiredView(source, R.id.tv_consult_num, "field 'tv_consult_num'");
    target.tv_consult_num = finder.castView(view, R.id.tv_consult_num, "field 'tv_consult_num'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_goodat_content, "field 'tv_goodat_content'");
    target.tv_goodat_content = finder.castView(view, R.id.tv_goodat_content, "field 'tv_goodat_content'");
    view = finder.findRequiredView(source, R.id.tv_desc_content, "field 'tv_desc_content'");
    target.tv_desc_content = finder.castView(view, R.id.tv_desc_content, "field 'tv_desc_content'");
    view = finder.findRequiredView(source, R.id.iv_office_tuwen, "field 'iv_office_tuwen'");
    target.iv_office_tuwen = finder.castView(view, R.id.iv_office_tuwen, "field 'iv_office_tuwen'");
    view = finder.findRequiredView(source, R.id.tv_tuwen_price, "field 'tv_tuwen_price'");
    target.tv_tuwen_price = finder.castView(view, R.id.tv_tuwen_price, "field 'tv_tuwen_price'");
    view = finder.findRequiredView(source, R.id.iv_office_voice, "field 'iv_office_voice'");
    target.iv_office_voice = finder.castView(view, R.id.iv_office_voice, "field 'iv_office_voice'");
    view = finder.findRequiredView(source, R.id.tv_voice_price, "field 'tv_voice_price'");
    target.tv_voice_price = finder.castView(view, R.id.tv_voice_price, "field 'tv_voice_price'");
    view = finder.findRequiredView(source, R.id.iv_office_video, "field 'iv_office_video'");
    target.iv_office_video = finder.castView(view, R.id.iv_office_video, "field 'iv_office_video'");
    view = finder.findRequiredView(source, R.id.tv_video_price, "field 'tv_video_price'");
    target.tv_video_price = finder.castView(view, R.id.tv_video_price, "field 'tv_video_price'");
    // This id feeds both a field and a click handler, so its description names both and an error
    // message points at either use.
    view = finder.findRequiredView(source, R.id.tv_office_docprice, "field 'tv_office_docprice' and method 'toAskDoc'");
    target.tv_office_docprice = finder.castView(view, R.id.tv_office_docprice, "field 'tv_office_docprice'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // being handled, so a fast double tap on the price button leads to a single toAskDoc call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAskDoc();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'tv_reply_count'");
    target.tv_reply_count = finder.castView(view, R.id.tv_reply_count, "field 'tv_reply_count'");
    view = finder.findRequiredView(source, R.id.iv_reply_head, "field 'iv_reply_head'");
    target.iv_reply_head = finder.castView(view, R.id.iv_reply_head, "field 'iv_reply_head'");
    view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'tv_reply_name'");
    target.tv_reply_name = finder.castView(view, R.id.tv_reply_name, "field 'tv_reply_name'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tv_reply_content'");
    target.tv_reply_content = finder.castView(view, R.id.tv_reply_content, "field 'tv_reply_content'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tv_reply_time'");
    target.tv_reply_time = finder.castView(view, R.id.tv_reply_time, "field 'tv_reply_time'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
    target.ll_reply = finder.castView(view, R.id.ll_reply, "field 'll_reply'");
    view = finder.findRequiredView(source, R.id.tv_tous, "field 'tv_tous'");
    target.tv_tous = finder.castView(view, R.id.tv_tous, "field 'tv_tous'");
    view = finder.findRequiredView(source, R.id.ll_tuwen_layout, "field 'll_tuwen_layout' and method 'tuwenLayout'");
    target.ll_tuwen_layout = finder.castView(view, R.id.ll_tuwen_layout, "field 'll_tuwen_layout'");
    // Each of the three service rows forwards to its own selector method, and the fragment decides
    // there whether that service is open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuwenLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voice_layout, "field 'll_voice_layout' and method 'voiceLayout'");
    target.ll_voice_layout = finder.castView(view, R.id.ll_voice_layout, "field 'll_voice_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_layout, "field 'll_video_layout' and method 'videoLayout'");
    target.ll_video_layout = finder.castView(view, R.id.ll_video_layout, "field 'll_video_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuwen_describe, "field 'tv_tuwen_describe'");
    target.tv_tuwen_describe = finder.castView(view, R.id.tv_tuwen_describe, "field 'tv_tuwen_describe'");
    view = finder.findRequiredView(source, R.id.tv_voice_describe, "field 'tv_voice_describe'");
    target.tv_voice_describe = finder.castView(view, R.id.tv_voice_describe, "field 'tv_voice_describe'");
    view = finder.findRequiredView(source, R.id.tv_video_describe, "field 'tv_video_describe'");
    target.tv_video_describe = finder.castView(view, R.id.tv_video_describe, "field 'tv_video_describe'");
    // The back arrow and the reply-list entry are bound for clicks only; no field keeps them,
    // which is why unbind has nothing to clear for these two ids.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.reply_list, "method 'replyList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyList();
      }
    });
  }

  /**
   * Only the fields are cleared here, so the fragment stops holding its views; the click listeners
   * set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.iv_doc_head = null;
    target.tv_office_docname = null;
    target.tv_office_hospital = null;
    target.tv_office_depart = null;
    target.tv_consult_num = null;
    target.tv_evaluate = null;
    target.tv_goodat_content = null;
    target.tv_desc_content = null;
    target.iv_office_tuwen = null;
    target.tv_tuwen_price = null;
    target.iv_office_voice = null;
    target.tv_voice_price = null;
    target.iv_office_video = null;
    target.tv_video_price = null;
    target.tv_office_docprice = null;
    target.tv_reply_count = null;
    target.iv_reply_head = null;
    target.tv_reply_name = null;
    target.tv_reply_content = null;
    target.tv_reply_time = null;
    target.ll_reply = null;
    target.tv_tous = null;
    target.ll_tuwen_layout = null;
    target.ll_voice_layout = null;
    target.ll_video_layout = null;
    target.tv_tuwen_describe = null;
    target.tv_voice_describe = null;
    target.tv_video_describe = null;
  }
}
