/*
 * Binds EmptyDocOfficeFragment's title view and its two click handlers. Each id must exist in the
 * layout. The title view is stored in its field, and clicks on the back and open views are
 * debounced and forwarded to back and openOffice. unbind clears only the title field, since the
 * other two views are not kept.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class EmptyDocOfficeFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.EmptyDocOfficeFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
		target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
		view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_open_office, "method 'openOffice'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.openOffice();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTitleText = null;
	}
}
