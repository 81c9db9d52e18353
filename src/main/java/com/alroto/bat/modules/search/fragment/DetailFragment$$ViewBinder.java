/*
 * Wires DetailFragment's ten annotated fields, nine text views and one progress bar, to views in
 * its inflated layout and releases them again. bind finds each view by resource id in the source
 * and casts it to the field type, reporting the quoted field name on failure. unbind nulls the
 * same ten fields, after which the fragment must not touch them.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single local view variable; every id must exist in the layout, or
    // findRequiredView fails before the later fields are set.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_fanying, "field 'mTv_fanying'");
    target.mTv_fanying = finder.<TextView>castView(view, R.id.tv_fanying, "field 'mTv_fanying'");
    view = finder.findRequiredView(source, R.id.tv_jinji, "field 'mTv_jinji'");
    target.mTv_jinji = finder.<TextView>castView(view, R.id.tv_jinji, "field 'mTv_jinji'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi, "field 'mTv_zhuyi'");
    target.mTv_zhuyi = finder.<TextView>castView(view, R.id.tv_zhuyi, "field 'mTv_zhuyi'");
    view = finder.findRequiredView(source, R.id.tv_chengfen, "field 'mTv_chengfen'");
    target.mTv_chengfen = finder.<TextView>castView(view, R.id.tv_chengfen, "field 'mTv_chengfen'");
    view = finder.findRequiredView(source, R.id.tv_yunfu, "field 'mTv_yunfu'");
    target.mTv_yunfu = finder.<TextView>castView(view, R.id.tv_yunfu, "field 'mTv_yunfu'");
    view = finder.findRequiredView(source, R.id.tv_ertong, "field 'mTv_ertong'");
    target.mTv_ertong = finder.<TextView>castView(view, R.id.tv_ertong, "field 'mTv_ertong'");
    view = finder.findRequiredView(source, R.id.tv_ln, "field 'mTv_ln'");
    target.mTv_ln = finder.<TextView>castView(view, R.id.tv_ln, "field 'mTv_ln'");
    view = finder.findRequiredView(source, R.id.tv_huxiang, "field 'mTv_huxiang'");
    target.mTv_huxiang = finder.<TextView>castView(view, R.id.tv_huxiang, "field 'mTv_huxiang'");
    view = finder.findRequiredView(source, R.id.progressbar_gooddetail, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progressbar_gooddetail, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set, including mTv_huxiang, which is declared
    // apart from the others in the fragment.
    target.mTv_name = null;
    target.mTv_fanying = null;
    target.mTv_jinji = null;
    target.mTv_zhuyi = null;
    target.mTv_chengfen = null;
    target.mTv_yunfu = null;
    target.mTv_ertong = null;
    target.mTv_ln = null;
    target.mTv_huxiang = null;
    target.progressBar = null;
  }
}
