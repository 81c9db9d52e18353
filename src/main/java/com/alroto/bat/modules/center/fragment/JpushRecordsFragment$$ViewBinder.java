/*
 * Binds JpushRecordsFragment's TextView with id tv to its tv field and clears it in unbind; bind
 * fails if the layout lacks that id.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class JpushRecordsFragment$$ViewBinder<T extends JpushRecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
