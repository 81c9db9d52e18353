/*
 * Builds a RelativeLayout row by inflating a two-text layout into itself, then exposes setters
 * that write each text.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alroto.bat.R;

public class OtherPatientInfoItemLayout extends RelativeLayout {
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_name)
    TextView tv_name;

    public OtherPatientInfoItemLayout(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_info_symptom_drug, this, true);
        // With attachToRoot true, inflate returns this layout itself. bind therefore uses it as
        // both target and source, filling both fields before either setter can use them.
        ButterKnife.bind(view);
    }

    public void setTv_other(String tv_other) {
        this.tv_other.setText(tv_other);
    }

    public void setTv_name(String tv_name) {
        this.tv_name.setText(tv_name);
    }
}
