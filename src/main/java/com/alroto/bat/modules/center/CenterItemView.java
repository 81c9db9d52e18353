/*
 * Compound row that inflates an icon-and-label layout into itself and fills both from the
 * CenterItemView styleable attributes; it has no setters, so the icon and text are fixed at
 * construction.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;

/**
 * Descrip:有图标和文字的条目
 */
public class CenterItemView extends RelativeLayout {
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

    /**
     * Both constructors call this. With null attrs the styled array holds no values, so the icon
     * is cleared and the label is left empty.
     */
    private void init(Context context , AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_center_centeritemview,this);
        icon = (ImageView) findViewById(R.id.iv_item_center);
        lable = (TextView) findViewById(R.id.tv_item_center);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CenterItemView);
        // The indexes follow the attribute order of the styleable: the first entry is read as the
        // icon drawable and the second as the label text.
        Drawable d = typedArray.getDrawable(0);
        String name = typedArray.getString(1);
        typedArray.recycle();

        icon.setImageDrawable(d);
        lable.setText(name);
    }
}
