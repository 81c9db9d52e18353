/*
 * Connects the views of a ListenDocVoiceFragment to its fields and routes the title-bar back
 * button to its onClick. Views are looked up by id in the source, cast to each field's type and
 * assigned in bind. unbind clears those fields.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

/**
 * T is the fragment instance being bound, so its package-private fields can be assigned directly.
 */
public class ListenDocVoiceFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.ListenDocVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the source
    // view tree, and castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.listView1, "field 'listView1'");
    target.listView1 = finder.castView(view, R.id.listView1, "field 'listView1'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    // This view is only given a listener and is not kept in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared here.
    target.tvTitleBarTitle = null;
    target.listView1 = null;
    target.listView2 = null;
    target.ptrClassicFrameLayout = null;
  }
}
