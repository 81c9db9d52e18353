/*
 * Connects each view field of IllnessDetailFragment to its view in the fragment's layout by
 * resource id, and later drops those references. ButterKnife calls bind with a Finder and a source
 * holding the inflated views. bind looks up each required id, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fifteen fields back to null.
 * bind must run before the fragment reads any of these fields, and the fragment must not use them
 * after unbind.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

/**
 * T is bounded by IllnessDetailFragment so the fields it writes can be reached on the target
 * directly. They are package-private, which is why this binder lives in the same package.
 */
public class IllnessDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.IllnessDetailFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
		target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
		view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
		target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
		// top_bar is declared as a plain View, so it is assigned without a cast.
		// DiseaseDetailFragment.showPop later uses it as the popup anchor.
		view = finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
		target.top_bar = view;
		view = finder.findRequiredView(source, R.id.illness_name, "field 'illness_name'");
		target.illness_name = finder.castView(view, R.id.illness_name, "field 'illness_name'");
		view = finder.findRequiredView(source, R.id.illness_detail, "field 'illness_detail'");
		target.illness_detail = finder.castView(view, R.id.illness_detail, "field 'illness_detail'");
		view = finder.findRequiredView(source, R.id.related_symptom, "field 'related_symptom'");
		target.related_symptom = finder.castView(view, R.id.related_symptom, "field 'related_symptom'");
		view = finder.findRequiredView(source, R.id.related_symptom_detail, "field 'related_symptom_detail'");
		target.related_symptom_detail = finder.castView(view, R.id.related_symptom_detail, "field 'related_symptom_detail'");
		view = finder.findRequiredView(source, R.id.check_way, "field 'check_way'");
		target.check_way = finder.castView(view, R.id.check_way, "field 'check_way'");
		view = finder.findRequiredView(source, R.id.check_way_details, "field 'check_way_details'");
		target.check_way_details = finder.castView(view, R.id.check_way_details, "field 'check_way_details'");
		view = finder.findRequiredView(source, R.id.treat_way, "field 'treat_way'");
		target.treat_way = finder.castView(view, R.id.treat_way, "field 'treat_way'");
		view = finder.findRequiredView(source, R.id.treat_way_details, "field 'treat_way_details'");
		target.treat_way_details = finder.castView(view, R.id.treat_way_details, "field 'treat_way_details'");
		view = finder.findRequiredView(source, R.id.prevent_way, "field 'prevent_way'");
		target.prevent_way = finder.castView(view, R.id.prevent_way, "field 'prevent_way'");
		view = finder.findRequiredView(source, R.id.prevent_way_details, "field 'prevent_way_details'");
		target.prevent_way_details = finder.castView(view, R.id.prevent_way_details, "field 'prevent_way_details'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.scorollView, "field 'scorollView'");
		target.scorollView = finder.castView(view, R.id.scorollView, "field 'scorollView'");
	}

	@Override
	public void unbind(T target) {
		target.mTitleText = null;
		target.mLeftImage = null;
		target.top_bar = null;
		target.illness_name = null;
		target.illness_detail = null;
		target.related_symptom = null;
		target.related_symptom_detail = null;
		target.check_way = null;
		target.check_way_details = null;
		target.treat_way = null;
		target.treat_way_details = null;
		target.prevent_way = null;
		target.prevent_way_details = null;
		target.progressBar = null;
		target.scorollView = null;
	}
}
