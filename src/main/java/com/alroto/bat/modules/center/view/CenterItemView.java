/*
 * A list-row view that inflates its layout into itself, finds an icon and a label, and fills them
 * from the CenterItemView attributes given in XML. setLable can change the label text afterwards.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;

public class CenterItemView extends RelativeLayout{

    private ImageView icon;
    private TextView lable;
    public CenterItemView(Context context) {
        super(context);
        init(context,null);
    }
    public CenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        // Because this view is passed as the root, the inflated children are attached to it, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_center_centeritemview,this);
        icon = (ImageView) findViewById(R.id.iv_item_center);
        lable = (TextView) findViewById(R.id.tv_item_center);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CenterItemView);
        // index 0: icon, index 1: label text
        Drawable iconDraw = attributes.getDrawable(0);
        String lableStr = attributes.getString(1);
        // The values are read before recycle, because the TypedArray must not be used once it is
        // recycled.
        attributes.recycle();
        icon.setImageDrawable(iconDraw);
        lable.setText(lableStr);
    }

    /**
     * Changes only the label text; the icon keeps whatever was set in init.
     */
    public void setLable(String label) {
        lable.setText(label);
    }
}
