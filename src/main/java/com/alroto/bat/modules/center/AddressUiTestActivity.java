/*
 * Shows a plain list of three address screens, each labelled by its simple class name. Tapping a
 * row is handled by a ComponentItemClickListener built with this activity.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the address screens by name; ComponentItemClickListener opens the tapped one.
 */
public class AddressUiTestActivity extends Activity {

    final List<MyComponentName> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.add(new MyComponentName(AddressChooseActivity.class));
        list.add(new MyComponentName(AddressManagerActivity.class));
        list.add(new MyComponentName(AddressAddOrEditActivity.class));
        ListView listView = new ListView(this);
        // ArrayAdapter labels each row with toString, which MyComponentName returns as the class's
        // simple name.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(new ComponentItemClickListener(this));
        setContentView(listView);
    }

    /**
     * Wraps a screen class so the list shows its short name while the Class itself stays in cls.
     */
    static class MyComponentName {
        final Class<?> cls;

        MyComponentName(Class<?> cls) {
            this.cls = cls;
        }

        @Override
        public String toString() {
            return cls.getSimpleName();
        }
    }
}
