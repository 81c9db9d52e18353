/*
 * Binds five views by id from the given source into the calendar activity's package-visible
 * fields, casting each to its field's declared type, and clears the same fields in unbind.
 * findRequiredView fails with an error naming the quoted field when an id is missing from the
 * layout, so each id must be present. The title-bar ids map to fields with other names, for
 * example tv_titleBar_title to title.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarSelectActivity$$ViewBinder<T extends com.alroto.bat.modules.health3s.CalendarSelectActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_titleBar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
        target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
        // rightText is cast to LinearGradientTextView, so the view with this id must be of that
        // type or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.tv_titleBar_right, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'layoutRight'");
        target.layoutRight = finder.castView(view, R.id.ll_titleBar_right, "field 'layoutRight'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all five fields lets the views be released once the activity is unbound.
        target.title = null;
        target.titleBarLeft = null;
        target.calendarView = null;
        target.rightText = null;
        target.layoutRight = null;
    }
}
