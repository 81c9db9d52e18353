/*
 * Connects each view that NativeMediStepFourthFragment declares for its twenty question rows to
 * that fragment, and routes two buttons to its methods. Each row has a title TextView, a
 * RadioGroup of answers and a divider View. bind() looks up every view by resource id inside the
 * given source, casts it where the field type needs it, and stores it on the target. It then
 * attaches debounced click listeners to btn_next_step and tv_jump, which call goToNext() and
 * pastTo(). unbind() sets the sixty view fields back to null but leaves the click listeners in
 * place.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Implements ButterKnife's ViewBinder for any subtype T of the fragment, so the fragment's fields
 * and handler methods must stay visible to this package (they are package-private there).
 */
public class NativeMediStepFourthFragment$$ViewBinder<T extends com.alroto.bat.modules.home.Fragment.NativeMediStepFourthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, before the fragment reads any bound field. Lookups happen in a
   * fixed order: the twenty TextView/RadioGroup pairs, then the twenty dividers, then the two
   * click targets. The first id missing from the layout stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup; only the target's fields keep the views.
    View view;
    // findRequiredView throws if the id is absent under source. The quoted text names the field in
    // the error message, so it must stay in step with the field name when either is renamed.
    view = finder.findRequiredView(source, R.id.tv_item_museum_1, "field 'tv_item_museum_1'");
    // castView converts the found View to the field's declared type, here TextView. A layout that
    // puts a different widget under this id fails here rather than at first use.
    target.tv_item_museum_1 = finder.castView(view, R.id.tv_item_museum_1, "field 'tv_item_museum_1'");
    // Each question row follows the same two-step pattern: its title text at tv_item_museum_N,
    // then its answer group at item_rg_N with the same N, from 1 to 20.
    view = finder.findRequiredView(source, R.id.item_rg_1, "field 'item_rg_1'");
    // The RadioGroup stored here is the one the fragment later hands to setRadioListener with
    // index N-1, so the id numbering fixes which answer slot each group writes.
    target.item_rg_1 = finder.castView(view, R.id.item_rg_1, "field 'item_rg_1'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_2, "field 'tv_item_museum_2'");
    target.tv_item_museum_2 = finder.castView(view, R.id.tv_item_museum_2, "field 'tv_item_museum_2'");
    view = finder.findRequiredView(source, R.id.item_rg_2, "field 'item_rg_2'");
    target.item_rg_2 = finder.castView(view, R.id.item_rg_2, "field 'item_rg_2'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_3, "field 'tv_item_museum_3'");
    target.tv_item_museum_3 = finder.castView(view, R.id.tv_item_museum_3, "field 'tv_item_museum_3'");
    view = finder.findRequiredView(source, R.id.item_rg_3, "field 'item_rg_3'");
    target.item_rg_3 = finder.castView(view, R.id.item_rg_3, "field 'item_rg_3'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_4, "field 'tv_item_museum_4'");
    target.tv_item_museum_4 = finder.castView(view, R.id.tv_item_museum_4, "field 'tv_item_museum_4'");
    view = finder.findRequiredView(source, R.id.item_rg_4, "field 'item_rg_4'");
    target.item_rg_4 = finder.castView(view, R.id.item_rg_4, "field 'item_rg_4'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_5, "field 'tv_item_museum_5'");
    target.tv_item_museum_5 = finder.castView(view, R.id.tv_item_museum_5, "field 'tv_item_museum_5'");
    view = finder.findRequiredView(source, R.id.item_rg_5, "field 'item_rg_5'");
    target.item_rg_5 = finder.castView(view, R.id.item_rg_5, "field 'item_rg_5'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_6, "field 'tv_item_museum_6'");
    target.tv_item_museum_6 = finder.castView(view, R.id.tv_item_museum_6, "field 'tv_item_museum_6'");
    view = finder.findRequiredView(source, R.id.item_rg_6, "field 'item_rg_6'");
    target.item_rg_6 = finder.castView(view, R.id.item_rg_6, "field 'item_rg_6'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_7, "field 'tv_item_museum_7'");
    target.tv_item_museum_7 = finder.castView(view, R.id.tv_item_museum_7, "field 'tv_item_museum_7'");
    view = finder.findRequiredView(source, R.id.item_rg_7, "field 'item_rg_7'");
    target.item_rg_7 = finder.castView(view, R.id.item_rg_7, "field 'item_rg_7'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_8, "field 'tv_item_museum_8'");
    target.tv_item_museum_8 = finder.castView(view, R.id.tv_item_museum_8, "field 'tv_item_museum_8'");
    view = finder.findRequiredView(source, R.id.item_rg_8, "field 'item_rg_8'");
    target.item_rg_8 = finder.castView(view, R.id.item_rg_8, "field 'item_rg_8'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_9, "field 'tv_item_museum_9'");
    target.tv_item_museum_9 = finder.castView(view, R.id.tv_item_museum_9, "field 'tv_item_museum_9'");
    view = finder.findRequiredView(source, R.id.item_rg_9, "field 'item_rg_9'");
    target.item_rg_9 = finder.castView(view, R.id.item_rg_9, "field 'item_rg_9'");
    // Row numbers continue past 9 without padding, so R.id.tv_item_museum_10 is a separate id and
    // has nothing to do with tv_item_museum_1.
    view = finder.findRequiredView(source, R.id.tv_item_museum_10, "field 'tv_item_museum_10'");
    target.tv_item_museum_10 = finder.castView(view, R.id.tv_item_museum_10, "field 'tv_item_museum_10'");
    view = finder.findRequiredView(source, R.id.item_rg_10, "field 'item_rg_10'");
    target.item_rg_10 = finder.castView(view, R.id.item_rg_10, "field 'item_rg_10'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_11, "field 'tv_item_museum_11'");
    target.tv_item_museum_11 = finder.castView(view, R.id.tv_item_museum_11, "field 'tv_item_museum_11'");
    view = finder.findRequiredView(source, R.id.item_rg_11, "field 'item_rg_11'");
    target.item_rg_11 = finder.castView(view, R.id.item_rg_11, "field 'item_rg_11'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_12, "field 'tv_item_museum_12'");
    target.tv_item_museum_12 = finder.castView(view, R.id.tv_item_museum_12, "field 'tv_item_museum_12'");
    view = finder.findRequiredView(source, R.id.item_rg_12, "field 'item_rg_12'");
    target.item_rg_12 = finder.castView(view, R.id.item_rg_12, "field 'item_rg_12'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_13, "field 'tv_item_museum_13'");
    target.tv_item_museum_13 = finder.castView(view, R.id.tv_item_museum_13, "field 'tv_item_museum_13'");
    view = finder.findRequiredView(source, R.id.item_rg_13, "field 'item_rg_13'");
    target.item_rg_13 = finder.castView(view, R.id.item_rg_13, "field 'item_rg_13'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_14, "field 'tv_item_museum_14'");
    target.tv_item_museum_14 = finder.castView(view, R.id.tv_item_museum_14, "field 'tv_item_museum_14'");
    view = finder.findRequiredView(source, R.id.item_rg_14, "field 'item_rg_14'");
    target.item_rg_14 = finder.castView(view, R.id.item_rg_14, "field 'item_rg_14'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_15, "field 'tv_item_museum_15'");
    target.tv_item_museum_15 = finder.castView(view, R.id.tv_item_museum_15, "field 'tv_item_museum_15'");
    view = finder.findRequiredView(source, R.id.item_rg_15, "field 'item_rg_15'");
    target.item_rg_15 = finder.castView(view, R.id.item_rg_15, "field 'item_rg_15'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_16, "field 'tv_item_museum_16'");
    target.tv_item_museum_16 = finder.castView(view, R.id.tv_item_museum_16, "field 'tv_item_museum_16'");
    view = finder.findRequiredView(source, R.id.item_rg_16, "field 'item_rg_16'");
    target.item_rg_16 = finder.castView(view, R.id.item_rg_16, "field 'item_rg_16'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_17, "field 'tv_item_museum_17'");
    target.tv_item_museum_17 = finder.castView(view, R.id.tv_item_museum_17, "field 'tv_item_museum_17'");
    view = finder.findRequiredView(source, R.id.item_rg_17, "field 'item_rg_17'");
    target.item_rg_17 = finder.castView(view, R.id.item_rg_17, "field 'item_rg_17'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_18, "field 'tv_item_museum_18'");
    target.tv_item_museum_18 = finder.castView(view, R.id.tv_item_museum_18, "field 'tv_item_museum_18'");
    view = finder.findRequiredView(source, R.id.item_rg_18, "field 'item_rg_18'");
    target.item_rg_18 = finder.castView(view, R.id.item_rg_18, "field 'item_rg_18'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_19, "field 'tv_item_museum_19'");
    target.tv_item_museum_19 = finder.castView(view, R.id.tv_item_museum_19, "field 'tv_item_museum_19'");
    view = finder.findRequiredView(source, R.id.item_rg_19, "field 'item_rg_19'");
    target.item_rg_19 = finder.castView(view, R.id.item_rg_19, "field 'item_rg_19'");
    view = finder.findRequiredView(source, R.id.tv_item_museum_20, "field 'tv_item_museum_20'");
    target.tv_item_museum_20 = finder.castView(view, R.id.tv_item_museum_20, "field 'tv_item_museum_20'");
    view = finder.findRequiredView(source, R.id.item_rg_20, "field 'item_rg_20'");
    target.item_rg_20 = finder.castView(view, R.id.item_rg_20, "field 'item_rg_20'");
    // Dividers are declared as plain View, so the found view is stored without castView. Any
    // widget type under these ids is accepted.
    view = finder.findRequiredView(source, R.id.item_divider_view_1, "field 'item_divider_view_1'");
    // The fragment shows and hides this divider together with item_rg_1 when the first title is
    // tapped.
    target.item_divider_view_1 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_2, "field 'item_divider_view_2'");
    target.item_divider_view_2 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_3, "field 'item_divider_view_3'");
    target.item_divider_view_3 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_4, "field 'item_divider_view_4'");
    target.item_divider_view_4 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_5, "field 'item_divider_view_5'");
    target.item_divider_view_5 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_6, "field 'item_divider_view_6'");
    target.item_divider_view_6 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_7, "field 'item_divider_view_7'");
    target.item_divider_view_7 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_8, "field 'item_divider_view_8'");
    target.item_divider_view_8 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_9, "field 'item_divider_view_9'");
    target.item_divider_view_9 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_10, "field 'item_divider_view_10'");
    target.item_divider_view_10 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_11, "field 'item_divider_view_11'");
    target.item_divider_view_11 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_12, "field 'item_divider_view_12'");
    target.item_divider_view_12 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_13, "field 'item_divider_view_13'");
    target.item_divider_view_13 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_14, "field 'item_divider_view_14'");
    target.item_divider_view_14 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_15, "field 'item_divider_view_15'");
    target.item_divider_view_15 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_16, "field 'item_divider_view_16'");
    target.item_divider_view_16 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_17, "field 'item_divider_view_17'");
    target.item_divider_view_17 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_18, "field 'item_divider_view_18'");
    target.item_divider_view_18 = view;
    view = finder.findRequiredView(source, R.id.item_divider_view_19, "field 'item_divider_view_19'");
    target.item_divider_view_19 = view;
    // Last of the twenty dividers; after this line all sixty row fields on the target are
    // non-null.
    view = finder.findRequiredView(source, R.id.item_divider_view_20, "field 'item_divider_view_20'");
    target.item_divider_view_20 = view;
    // The button is only looked up to hang a listener on it and is never stored on the target. The
    // error text names the handler method instead of a field.
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'goToNext'");
    // DebouncingOnClickListener ignores extra taps until the main thread has re-enabled it, so a
    // quick double tap on this button triggers goToNext only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Calls the fragment's package-private handler directly, so renaming goToNext or
          // changing its parameters must be matched here.
          target.goToNext();
        }
      });
    // Second click target, handled the same way as btn_next_step but routed to pastTo. It is also
    // not kept as a field.
    view = finder.findRequiredView(source, R.id.tv_jump, "method 'pastTo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // pastTo receives no view argument; the clicked View p0 is dropped.
          target.pastTo();
        }
      });
  }

  /**
   * Clears every field that bind() assigned, in the same order, so the fragment holds no view
   * references after its views are gone. The listeners set in bind() stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any fragment code that touches these fields will throw NullPointerException
    // until bind() runs again.
    target.tv_item_museum_1 = null;
    target.item_rg_1 = null;
    target.tv_item_museum_2 = null;
    target.item_rg_2 = null;
    target.tv_item_museum_3 = null;
    target.item_rg_3 = null;
    target.tv_item_museum_4 = null;
    target.item_rg_4 = null;
    target.tv_item_museum_5 = null;
    target.item_rg_5 = null;
    target.tv_item_museum_6 = null;
    target.item_rg_6 = null;
    target.tv_item_museum_7 = null;
    target.item_rg_7 = null;
    target.tv_item_museum_8 = null;
    target.item_rg_8 = null;
    target.tv_item_museum_9 = null;
    target.item_rg_9 = null;
    target.tv_item_museum_10 = null;
    target.item_rg_10 = null;
    target.tv_item_museum_11 = null;
    target.item_rg_11 = null;
    target.tv_item_museum_12 = null;
    target.item_rg_12 = null;
    target.tv_item_museum_13 = null;
    target.item_rg_13 = null;
    target.tv_item_museum_14 = null;
    target.item_rg_14 = null;
    target.tv_item_museum_15 = null;
    target.item_rg_15 = null;
    target.tv_item_museum_16 = null;
    target.item_rg_16 = null;
    target.tv_item_museum_17 = null;
    target.item_rg_17 = null;
    target.tv_item_museum_18 = null;
    target.item_rg_18 = null;
    target.tv_item_museum_19 = null;
    target.item_rg_19 = null;
    target.tv_item_museum_20 = null;
    target.item_rg_20 = null;
    // Dividers are cleared last, matching the order in which bind() set them.
    target.item_divider_view_1 = null;
    target.item_divider_view_2 = null;
    target.item_divider_view_3 = null;
    target.item_divider_view_4 = null;
    target.item_divider_view_5 = null;
    target.item_divider_view_6 = null;
    target.item_divider_view_7 = null;
    target.item_divider_view_8 = null;
    target.item_divider_view_9 = null;
    target.item_divider_view_10 = null;
    target.item_divider_view_11 = null;
    target.item_divider_view_12 = null;
    target.item_divider_view_13 = null;
    target.item_divider_view_14 = null;
    target.item_divider_view_15 = null;
    target.item_divider_view_16 = null;
    target.item_divider_view_17 = null;
    target.item_divider_view_18 = null;
    target.item_divider_view_19 = null;
    target.item_divider_view_20 = null;
  }
}
