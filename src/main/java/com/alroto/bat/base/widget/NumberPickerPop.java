/*
 * Builds a full-width popup with a confirm button above a NumberPicker whose entries are text
 * labels. The numeric constructor turns min..max into labels and maps the default to its index.
 * The private constructor builds the views and clamps the starting index. The button dismisses the
 * popup and reports the chosen label and its index to the listener set with setSelectListener.
 */
package com.alroto.bat.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

/**
 * 底部弹出的选择器：数字范围 (max, min, 默认值) 或文字列表；确定后回调 selected(文字, 序号)
 */
public class NumberPickerPop extends PopupWindow {

    /**
     * Receives the displayed label and its zero-based index.
     */
    public interface selectListener {
        void selected(String text, int position);
    }

    private final NumberPicker picker;
    private final String[] values;
    private selectListener listener;

    public NumberPickerPop(Activity activity, int max, int min, int def) {
        // The arguments are max first, then min. With max 10, min 5 and def 7, the labels are "5"
        // to "10" and index 2 is preselected.
        this(activity, range(min, max), def - min);
    }

    public NumberPickerPop(Activity activity, String[] values) {
        this(activity, values, 0);
    }

    private NumberPickerPop(Activity activity, String[] values, int selected) {
        super(activity);
        this.values = values;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button ok = new Button(activity);
        ok.setText("确定");
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ((LinearLayout.LayoutParams) ok.getLayoutParams()).gravity = Gravity.END;
        picker = new NumberPicker(activity);
        // Keeps the picker's text field from taking focus, so a value can't be typed in.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        // An empty list still gets a 0..0 range, and no labels are set for it.
        picker.setMaxValue(Math.max(0, values.length - 1));
        if (values.length > 0) {
            picker.setDisplayedValues(values);
        }
        picker.setWrapSelectorWheel(false);
        // Clamps the start. A default below min gives a negative index and becomes 0; one past max
        // becomes the last index.
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        layout.addView(picker);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty list gives no callback, since there is no label to report.
                if (listener != null && NumberPickerPop.this.values.length > 0) {
                    int position = picker.getValue();
                    listener.selected(NumberPickerPop.this.values[position], position);
                }
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static String[] range(int min, int max) {
        // The size is max - min + 1, or 0 when max is below min. For example, min 3 and max 5 give
        // "3", "4", "5".
        String[] values = new String[Math.max(0, max - min + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(min + i);
        }
        return values;
    }

    public void setSelectListener(selectListener listener) {
        this.listener = listener;
    }
}
