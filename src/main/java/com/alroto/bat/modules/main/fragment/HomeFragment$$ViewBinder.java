/*
 * Wires a HomeFragment to the views of its layout and to its click handlers. bind looks up each
 * view by resource id through the ButterKnife Finder, casts it to the type of the matching field
 * and stores it on the target. Where a handler is tied to the id, it also installs a
 * DebouncingOnClickListener that forwards the tap to a target method. Views bound only for clicks
 * get no field. unbind sets back to null exactly the 22 fields that bind assigned, so both lists
 * must be kept in step when a binding is added or removed.
 */
package com.alroto.bat.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.HomeNewsListView;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.views.CartoonView;
import com.alroto.bat.views.CustomLabelView;
import com.alroto.bat.views.HomeScrollView;
import com.alroto.bat.views.refreshloadview.RefreshSwipeRefreshLayout;

/**
 * T is bounded by HomeFragment so the binder also serves subclasses. It writes the target's fields
 * directly, which works because those fields have package access and this class sits in the same
 * package.
 */
public class HomeFragment$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when an id is absent from source. The
   * description string passed with it names the field and/or method, so the error says which
   * binding failed. Bindings run in order, so the first absent id stops all the ones after it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast or listener call must follow directly
    // after the lookup that filled it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_healthtest, "field 'll_healthtest'");
    // castView checks the view against the field's declared type, so a layout element of another
    // class fails here at bind time instead of at first use.
    target.ll_healthtest = finder.castView(view, R.id.ll_healthtest, "field 'll_healthtest'");
    view = finder.findRequiredView(source, R.id.vp_home_banner, "field 'vp_home_banner'");
    target.vp_home_banner = finder.castView(view, R.id.vp_home_banner, "field 'vp_home_banner'");
    view = finder.findRequiredView(source, R.id.ll_home_banner_point, "field 'll_home_banner_point'");
    target.ll_home_banner_point = finder.castView(view, R.id.ll_home_banner_point, "field 'll_home_banner_point'");
    view = finder.findRequiredView(source, R.id.home_news_list, "field 'home_news_list'");
    target.home_news_list = finder.castView(view, R.id.home_news_list, "field 'home_news_list'");
    view = finder.findRequiredView(source, R.id.ll_health_mall, "field 'll_health_mall'");
    target.ll_health_mall = finder.castView(view, R.id.ll_health_mall, "field 'll_health_mall'");
    view = finder.findRequiredView(source, R.id.cv_home_study, "field 'cv_home_study'");
    target.cv_home_study = finder.castView(view, R.id.cv_home_study, "field 'cv_home_study'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_home_title, "field 'll_home_title'");
    target.ll_home_title = finder.castView(view, R.id.ll_home_title, "field 'll_home_title'");
    view = finder.findRequiredView(source, R.id.tv_red_point, "field 'tv_red_point'");
    target.tv_red_point = finder.castView(view, R.id.tv_red_point, "field 'tv_red_point'");
    // This id carries both a field and a handler, so one lookup feeds the field and the listener,
    // and the description names both.
    view = finder.findRequiredView(source, R.id.rl_home_yybj, "field 'rl_home_yybj' and method 'toMall'");
    target.rl_home_yybj = finder.castView(view, R.id.rl_home_yybj, "field 'rl_home_yybj'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the view. A second tap, even on another bound view, is ignored until that post
    // has run.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The tapped view is passed on because toMall picks the mall page from its id.
          target.toMall(p0);
        }
      });
    // Second of the seven ids routed to toMall; it also has a field, unlike the five bound further
    // down.
    view = finder.findRequiredView(source, R.id.rl_home_jkcs, "field 'rl_home_jkcs' and method 'toMall'");
    target.rl_home_jkcs = finder.castView(view, R.id.rl_home_jkcs, "field 'rl_home_jkcs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_anf_shans, "field 'll_anf_shans'");
    target.ll_anf_shans = finder.castView(view, R.id.ll_anf_shans, "field 'll_anf_shans'");
    view = finder.findRequiredView(source, R.id.cartoonView, "field 'cartoonView'");
    target.cartoonView = finder.castView(view, R.id.cartoonView, "field 'cartoonView'");
    view = finder.findRequiredView(source, R.id.ll_online_course, "field 'll_online_course'");
    target.ll_online_course = finder.castView(view, R.id.ll_online_course, "field 'll_online_course'");
    view = finder.findRequiredView(source, R.id.ll_hot_posts, "field 'll_hot_posts'");
    target.ll_hot_posts = finder.castView(view, R.id.ll_hot_posts, "field 'll_hot_posts'");
    view = finder.findRequiredView(source, R.id.tv_step_count, "field 'tv_step_count'");
    target.tv_step_count = finder.castView(view, R.id.tv_step_count, "field 'tv_step_count'");
    view = finder.findRequiredView(source, R.id.tv_step_energy, "field 'tv_step_energy'");
    target.tv_step_energy = finder.castView(view, R.id.tv_step_energy, "field 'tv_step_energy'");
    view = finder.findRequiredView(source, R.id.tv_step_fat, "field 'tv_step_fat'");
    target.tv_step_fat = finder.castView(view, R.id.tv_step_fat, "field 'tv_step_fat'");
    // lay_discover is both a field and an onClick source; onClick tells it apart from lay_likeMe
    // by id.
    view = finder.findRequiredView(source, R.id.lay_discover, "field 'lay_discover' and method 'onClick'");
    target.lay_discover = finder.castView(view, R.id.lay_discover, "field 'lay_discover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_health_community, "field 'll_health_community'");
    target.ll_health_community = finder.castView(view, R.id.ll_health_community, "field 'll_health_community'");
    // The field name differs from the id here, so the description uses the field name mWebview for
    // error messages.
    view = finder.findRequiredView(source, R.id.web_home, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.web_home, "field 'mWebview'");
    // From here on, views are bound only for their handlers and kept in no field. These handlers
    // take no argument, so p0 is dropped.
    view = finder.findRequiredView(source, R.id.et_search, "method 'jumpSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_home_register, "method 'jumpBook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpBook();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_home_guide, "method 'jumpManagement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpManagement();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_home_consult, "method 'jumpAdvice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpAdvice();
        }
      });
    // Each tap runs clickNewsHot, which moves the hot-news request on to the next page.
    view = finder.findRequiredView(source, R.id.news_home, "method 'clickNewsHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickNewsHot();
        }
      });
    // jumpLookDoctor takes no view; it switches the host activity's pager instead of starting an
    // activity.
    view = finder.findRequiredView(source, R.id.ll_home_look_doctor, "method 'jumpLookDoctor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpLookDoctor();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_healthTest_more, "method 'jumpHealth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpHealth();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home_message, "method 'jumpMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpMessage();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_doc_office, "method 'toDocOffice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toDocOffice();
        }
      });
    view = finder.findRequiredView(source, R.id.lay_foods, "method 'toDiet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toDiet();
        }
      });
    // The next five ids all reach toMall with the tapped view, which tells them apart by id; none
    // of them has a field.
    view = finder.findRequiredView(source, R.id.rl_home_dyf, "method 'toMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_home_ylqx, "method 'toMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_afzy, "method 'toMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_sshf, "method 'toMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_home_99tm, "method 'toMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMall(p0);
        }
      });
    // toFindDoc checks the account and the location permission before opening, so a tap here may
    // do nothing visible.
    view = finder.findRequiredView(source, R.id.ll_fd_fdoc, "method 'toFindDoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toFindDoc();
        }
      });
    view = finder.findRequiredView(source, R.id.train_studio, "method 'toTrainStudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toTrainStudio();
        }
      });
    // Tapping the step-count block reaches toHealthThreeSeconds, which opens the step info page.
    view = finder.findRequiredView(source, R.id.linearlayout_stepcount, "method 'toHealthThreeSeconds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toHealthThreeSeconds();
        }
      });
    // lay_likeMe shares onClick with lay_discover; its branch opens only for a logged-in user.
    view = finder.findRequiredView(source, R.id.lay_likeMe, "method 'onClick'");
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

  /**
   * Clears the fields in the order bind set them, so the fragment drops its references to the
   * views. The click listeners installed by bind are not removed here and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_healthtest = null;
    target.vp_home_banner = null;
    target.ll_home_banner_point = null;
    target.home_news_list = null;
    target.ll_health_mall = null;
    target.cv_home_study = null;
    target.scrollview = null;
    target.swipeRefreshLayout = null;
    target.ll_home_title = null;
    target.tv_red_point = null;
    target.rl_home_yybj = null;
    target.rl_home_jkcs = null;
    target.ll_anf_shans = null;
    target.cartoonView = null;
    target.ll_online_course = null;
    target.ll_hot_posts = null;
    target.tv_step_count = null;
    target.tv_step_energy = null;
    target.tv_step_fat = null;
    target.lay_discover = null;
    target.ll_health_community = null;
    target.mWebview = null;
  }
}
