/*
 * Binds ScoialSearchFragment's title text, search field, delete icon and list view fields to their
 * layout ids. It also routes clicks on the title bar's left icon to the fragment's onClick. Each
 * id is looked up as required and cast to the field type. unbind nulls the four view fields but
 * leaves the click listener on the view.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ScoialSearchFragment$$ViewBinder<T extends ScoialSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_consult_search, "field 'etConsultSearch'");
    target.etConsultSearch = finder.castView(view, R.id.et_consult_search, "field 'etConsultSearch'");
    view = finder.findRequiredView(source, R.id.iv_consult_delete, "field 'ivConsultDelete'");
    target.ivConsultDelete = finder.castView(view, R.id.iv_consult_delete, "field 'ivConsultDelete'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The left icon has no field; it is looked up only to attach the listener, and
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etConsultSearch = null;
    target.ivConsultDelete = null;
    target.listView = null;
  }
}
