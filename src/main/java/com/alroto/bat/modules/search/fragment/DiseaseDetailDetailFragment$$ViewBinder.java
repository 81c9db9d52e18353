/*
 * Connects DiseaseDetailDetailFragment to its layout. bind looks up twelve views by id in the
 * source, casts each one to its field type and stores it in the target's package-visible fields.
 * It then attaches four click listeners that call the target's close, back, return and drawer
 * methods. unbind clears the same twelve fields so the fragment stops holding the views. bind must
 * run after the layout exists and before any code in the target reads these fields.
 */
package com.alroto.bat.modules.search.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DiseaseDetailDetailFragment$$ViewBinder<T extends DiseaseDetailDetailFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, and castView fails the same way when the view is not a TextView; every lookup below
    // follows the same pattern.
    target.mTitleText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'"), R.id.tv_titleBar_title, "field 'mTitleText'"));
    target.tv_content = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_symptom_content, "field 'tv_content'"), R.id.tv_symptom_content, "field 'tv_content'"));
    target.illness_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.illness_name, "field 'illness_name'"), R.id.illness_name, "field 'illness_name'"));
    target.symptom_relates = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.related_symptom, "field 'symptom_relates'"), R.id.related_symptom, "field 'symptom_relates'"));
    target.symptom_intercurrent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.intercurrent_symptom, "field 'symptom_intercurrent'"), R.id.intercurrent_symptom, "field 'symptom_intercurrent'"));
    target.symptom_impressionable_people = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.impressionable_people, "field 'symptom_impressionable_people'"), R.id.impressionable_people, "field 'symptom_impressionable_people'"));
    target.symptom_cure_probability = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.cure_probability, "field 'symptom_cure_probability'"), R.id.cure_probability, "field 'symptom_cure_probability'"));
    target.way_check = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.check_way, "field 'way_check'"), R.id.check_way, "field 'way_check'"));
    target.way_treat = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.treat_way, "field 'way_treat'"), R.id.treat_way, "field 'way_treat'"));
    target.way_prevent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.prevent_way, "field 'way_prevent'"), R.id.prevent_way, "field 'way_prevent'"));
    target.scorollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scorollView, "field 'scorollView'"), R.id.scorollView, "field 'scorollView'"));
    target.drawerLayout = ((DrawerLayout)finder.castView((View)finder.findRequiredView(source, R.id.symptom_drawerLayout, "field 'drawerLayout'"), R.id.symptom_drawerLayout, "field 'drawerLayout'"));
    ((View)finder.findRequiredView(source, R.id.btn_symptom_close, "method 'symptomClose'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.symptomClose();
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'titleBarLeft'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.titleBarLeft();
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_symptom_return, "method 'symptomReturn'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.symptomReturn();
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_symptom_drawer_right, "method 'drawerRight'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.drawerRight();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the click listeners set in bind stay on their views, and the
    // eight item rows get their listeners from the fragment itself, not from this binder.
    target.mTitleText = null;
    target.tv_content = null;
    target.illness_name = null;
    target.symptom_relates = null;
    target.symptom_intercurrent = null;
    target.symptom_impressionable_people = null;
    target.symptom_cure_probability = null;
    target.way_check = null;
    target.way_treat = null;
    target.way_prevent = null;
    target.scorollView = null;
    target.drawerLayout = null;
  }
}
