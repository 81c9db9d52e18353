/*
 * Builds a dialog docked at the bottom of the screen, entirely in code: an optional title, one
 * button per addMenu call in call order, and a cancel button. The Builder keeps names and
 * listeners in two lists matched by index. create turns them into views and sizes the window to
 * full width.
 */
package com.alroto.bat.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：标题 + 若干菜单项 + 取消
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private final List<String> names = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The listener is set on the menu button as given and does not dismiss the dialog; a
         * listener that should close it has to do so itself.
         */
        public Builder addMenu(String name, View.OnClickListener listener) {
            names.add(name);
            listeners.add(listener);
            return this;
        }

        public BottomMenuDialog create() {
            final BottomMenuDialog dialog = new BottomMenuDialog(context);
            // Must run before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // With no title set, the menu buttons start at the top.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                layout.addView(titleView);
            }
            for (int i = 0; i < names.size(); i++) {
                Button item = new Button(context);
                item.setText(names.get(i));
                item.setOnClickListener(listeners.get(i));
                layout.addView(item);
            }
            Button cancel = new Button(context);
            cancel.setText("取消");
            // Only this button dismisses the dialog.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(cancel);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Applied after setContentView so the window spans the full width, is as tall as its
            // content and sits at the bottom.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
