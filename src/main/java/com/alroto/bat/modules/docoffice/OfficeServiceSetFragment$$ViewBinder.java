/*
 * Binds the service-setting fragment to its layout. bind looks up each required view by resource
 * id, casts it into the matching fragment field, and gives clickable views a debounced listener
 * that forwards to a fragment handler method. Twenty views end up in fields. Two more, the title
 * bar's left area and the submit button, are looked up only to receive listeners. unbind sets
 * those twenty fields back to null and leaves the listeners on the views.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import com.alroto.bat.R;

/**
 * ButterKnife finds this binder by the fragment class name plus the $$ViewBinder suffix. T lets
 * the same binder serve subclasses of the fragment, because it only writes package-visible fields
 * and calls package-visible handlers in the same package.
 */
public class OfficeServiceSetFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.OfficeServiceSetFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener is attached before view is
    // reassigned to the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_video_offine, "field 'iv_video_offine' and method 'clickVideoOffline'");
    target.iv_video_offine = finder.castView(view, R.id.iv_video_offine, "field 'iv_video_offine'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // processed. A quick double tap therefore flips the switch once instead of twice back to where
    // it started.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickVideoOffline();
        }
      });
    // The cost panel gets no listener; the fragment shows or hides it when the matching switch
    // changes.
    view = finder.findRequiredView(source, R.id.ll_video_cost, "field 'll_video_cost'");
    target.ll_video_cost = finder.castView(view, R.id.ll_video_cost, "field 'll_video_cost'");
    view = finder.findRequiredView(source, R.id.iv_voice_off, "field 'iv_voice_off' and method 'clickVoiceOffline'");
    target.iv_voice_off = finder.castView(view, R.id.iv_voice_off, "field 'iv_voice_off'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickVoiceOffline();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_voice_cost, "field 'll_voice_cost'");
    target.ll_voice_cost = finder.castView(view, R.id.ll_voice_cost, "field 'll_voice_cost'");
    view = finder.findRequiredView(source, R.id.iv_tuwen_off, "field 'iv_tuwen_off' and method 'clickTuwenOffline'");
    target.iv_tuwen_off = finder.castView(view, R.id.iv_tuwen_off, "field 'iv_tuwen_off'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickTuwenOffline();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tuwen_cost, "field 'll_tuwen_cost'");
    target.ll_tuwen_cost = finder.castView(view, R.id.ll_tuwen_cost, "field 'll_tuwen_cost'");
    view = finder.findRequiredView(source, R.id.iv_family_off, "field 'iv_family_off' and method 'clickFamilyOffline'");
    target.iv_family_off = finder.castView(view, R.id.iv_family_off, "field 'iv_family_off'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickFamilyOffline();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family_cost, "field 'll_family_cost'");
    target.ll_family_cost = finder.castView(view, R.id.ll_family_cost, "field 'll_family_cost'");
    // These seven edit fields hold the prices that the fragment reads when submitting and refills
    // from loaded settings.
    view = finder.findRequiredView(source, R.id.et_video, "field 'et_video'");
    target.et_video = finder.castView(view, R.id.et_video, "field 'et_video'");
    view = finder.findRequiredView(source, R.id.et_voice, "field 'et_voice'");
    target.et_voice = finder.castView(view, R.id.et_voice, "field 'et_voice'");
    view = finder.findRequiredView(source, R.id.et_tuwen, "field 'et_tuwen'");
    target.et_tuwen = finder.castView(view, R.id.et_tuwen, "field 'et_tuwen'");
    view = finder.findRequiredView(source, R.id.et_family1, "field 'et_family1'");
    target.et_family1 = finder.castView(view, R.id.et_family1, "field 'et_family1'");
    view = finder.findRequiredView(source, R.id.et_family2, "field 'et_family2'");
    target.et_family2 = finder.castView(view, R.id.et_family2, "field 'et_family2'");
    view = finder.findRequiredView(source, R.id.et_family3, "field 'et_family3'");
    target.et_family3 = finder.castView(view, R.id.et_family3, "field 'et_family3'");
    view = finder.findRequiredView(source, R.id.et_family4, "field 'et_family4'");
    target.et_family4 = finder.castView(view, R.id.et_family4, "field 'et_family4'");
    // Each of the four offer labels flips a flag in the fragment when clicked and gets a new icon.
    view = finder.findRequiredView(source, R.id.tv_offer_video, "field 'tv_offer_video' and method 'clickOfferVideo'");
    target.tv_offer_video = finder.castView(view, R.id.tv_offer_video, "field 'tv_offer_video'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickOfferVideo();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_offer_voice, "field 'tv_offer_voice' and method 'clickOfferVoice'");
    target.tv_offer_voice = finder.castView(view, R.id.tv_offer_voice, "field 'tv_offer_voice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickOfferVoice();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_offer_tuwen, "field 'tv_offer_tuwen' and method 'clickOfferTuwen'");
    target.tv_offer_tuwen = finder.castView(view, R.id.tv_offer_tuwen, "field 'tv_offer_tuwen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickOfferTuwen();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_offer_family, "field 'tv_offer_family' and method 'clickOfferFamily'");
    target.tv_offer_family = finder.castView(view, R.id.tv_offer_family, "field 'tv_offer_family'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickOfferFamily();
        }
      });
    // Bound only for its listener, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // A second tap that lands before the first has been handled is dropped, so one double tap does
    // not start two validations and two posts.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned, releasing the view references. The listeners
   * stay on the views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.iv_video_offine = null;
    target.ll_video_cost = null;
    target.iv_voice_off = null;
    target.ll_voice_cost = null;
    target.iv_tuwen_off = null;
    target.ll_tuwen_cost = null;
    target.iv_family_off = null;
    target.ll_family_cost = null;
    target.et_video = null;
    target.et_voice = null;
    target.et_tuwen = null;
    target.et_family1 = null;
    target.et_family2 = null;
    target.et_family3 = null;
    target.et_family4 = null;
    target.tv_offer_video = null;
    target.tv_offer_voice = null;
    target.tv_offer_tuwen = null;
    target.tv_offer_family = null;
  }
}
