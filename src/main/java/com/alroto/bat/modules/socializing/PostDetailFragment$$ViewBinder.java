/*
 * Connects a PostDetailFragment to its layout: bind finds the title text, the list and the reply
 * box by id, casts each to its field's type and stores it, then gives the back button a debouncing
 * click listener that forwards taps to the fragment's onClick. Lookups are required, so binding
 * fails, quoting the field name, when a view is missing. unbind clears only the three fields.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PostDetailFragment$$ViewBinder<T extends PostDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    // The back button is only looked up, not stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.tvTitleBarTitle = null;
    target.listView = null;
    target.et_reply = null;
  }
}
