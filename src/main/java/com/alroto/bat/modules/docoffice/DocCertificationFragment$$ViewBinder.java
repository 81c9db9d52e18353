/*
 * Connects DocCertificationFragment's layout to its view fields and click handlers. bind looks up
 * each view by resource id in source through the finder and casts it into the matching field on
 * target. It also attaches click listeners that forward to the target's handler methods. Every
 * lookup is required, so a layout missing any of these ids fails inside bind, and the quoted
 * string names the field or method in that error. bind must run before the fragment touches its
 * views, and unbind later clears the fields.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DocCertificationFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.DocCertificationFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
		target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
		view = finder.findRequiredView(source, R.id.et_docname, "field 'et_docname'");
		target.et_docname = finder.castView(view, R.id.et_docname, "field 'et_docname'");
		view = finder.findRequiredView(source, R.id.et_doccad, "field 'et_doccad'");
		target.et_doccad = finder.castView(view, R.id.et_doccad, "field 'et_doccad'");
		view = finder.findRequiredView(source, R.id.et_dochospital, "field 'et_dochospital'");
		target.et_dochospital = finder.castView(view, R.id.et_dochospital, "field 'et_dochospital'");
		// The department view is both stored in a field and made clickable, so this one lookup
		// feeds the cast below and the listener after it.
		view = finder.findRequiredView(source, R.id.et_docdepart, "field 'et_docdepart' and method 'selectDepartment'");
		target.et_docdepart = finder.castView(view, R.id.et_docdepart, "field 'et_docdepart'");
		// DebouncingOnClickListener ignores a click that follows too soon after the previous one,
		// so a quick double tap calls selectDepartment only once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.selectDepartment();
			}
		});
		view = finder.findRequiredView(source, R.id.et_doccity, "field 'et_doccity'");
		target.et_doccity = finder.castView(view, R.id.et_doccity, "field 'et_doccity'");
		view = finder.findRequiredView(source, R.id.iv_doc_cert, "field 'iv_doc_cert'");
		target.iv_doc_cert = finder.castView(view, R.id.iv_doc_cert, "field 'iv_doc_cert'");
		view = finder.findRequiredView(source, R.id.tv_doctitle, "field 'tv_doctitle'");
		target.tv_doctitle = finder.castView(view, R.id.tv_doctitle, "field 'tv_doctitle'");
		view = finder.findRequiredView(source, R.id.rl_certification, "field 'rl_certification'");
		target.rl_certification = finder.castView(view, R.id.rl_certification, "field 'rl_certification'");
		// The back, title-row, add-icon, remove-icon and submit views are bound to handlers only,
		// with no field, so unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_doc_title, "method 'jobTitle'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.jobTitle();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_add_icon, "method 'clickIcon'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.clickIcon();
			}
		});
		view = finder.findRequiredView(source, R.id.dropicon, "method 'clickXicon'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.clickXicon();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_doc_sub, "method 'sumit'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.sumit();
			}
		});
	}

	/**
	 * Nulls exactly the nine fields set in bind, so the fragment stops holding those views; the
	 * listeners stay on the views and still reference target.
	 */
	@Override public void unbind(T target) {
		target.mTitleText = null;
		target.et_docname = null;
		target.et_doccad = null;
		target.et_dochospital = null;
		target.et_docdepart = null;
		target.et_doccity = null;
		target.iv_doc_cert = null;
		target.tv_doctitle = null;
		target.rl_certification = null;
	}
}
