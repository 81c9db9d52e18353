/*
 * Binds the fragment's five views from a view source through the ButterKnife finder, then clears
 * them again on unbind. bind looks up each id as a required view, which fails if the layout lacks
 * that id, and casts the view to the type of its field. unbind sets the same five fields to null,
 * so the fragment no longer holds the views after teardown.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class OtherLikeTooFragment$$ViewBinder<T extends OtherLikeTooFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_topics, "field 'lvTopics'");
    target.lvTopics = finder.castView(view, R.id.lv_topics, "field 'lvTopics'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.lv_peoples, "field 'lvPeoples'");
    target.lvPeoples = finder.castView(view, R.id.lv_peoples, "field 'lvPeoples'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order; any newly bound field needs a
    // line in both methods.
    target.lvTopics = null;
    target.rl_empty = null;
    target.tv_empty = null;
    target.lvPeoples = null;
    target.ptrClassicFrameLayout = null;
  }
}
