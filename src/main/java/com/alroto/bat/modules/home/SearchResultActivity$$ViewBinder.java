/*
 * Connects SearchResultActivity's title bar back button to the activity. bind finds the required
 * view, stores it in the target's field and attaches a debouncing click listener that calls
 * backPress. unbind clears the field so the view is no longer referenced.
 */
package com.alroto.bat.modules.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SearchResultActivity$$ViewBinder<T extends com.alroto.bat.modules.home.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titlebar_left' and method 'backPress'");
		target.iv_titlebar_left = (ImageView) finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titlebar_left'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.backPress();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.iv_titlebar_left = null;
	}
}
