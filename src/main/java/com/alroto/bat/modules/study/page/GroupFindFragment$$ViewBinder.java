/*
 * Connects the fragment's layout to its fields and tap handlers: bind looks up the swipe layout
 * and five tappable views in the source, stores the swipe layout on the target, and routes each
 * tap to the fragment method of the same name; unbind clears the stored field.
 */
package com.alroto.bat.modules.study.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class GroupFindFragment$$ViewBinder<T extends com.alroto.bat.modules.study.page.GroupFindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this view, so a layout without
    // the id fails with a message pointing at it.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_friend_recommend, "method 'jumpToRecommendUserList'");
    // A debouncing listener ignores a tap that arrives right after one it has just handled, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRecommendUserList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_doctor_recommend, "method 'jumpToRecommendDoctorList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRecommendDoctorList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher_recommend, "method 'jumpToRecommendTeacherList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRecommendTeacherList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_friend, "method 'jumpToFriendList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFriendList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_fans, "method 'jumpToMyFansGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMyFansGroup();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the swipe layout reference is dropped; the click listeners stay attached to their
    // views.
    target.swipeRefreshLayout = null;
  }
}
