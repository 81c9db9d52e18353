/*
 * Feeds a grid of emoticon images loaded from assets, each enlarged before display; tapping one
 * appends it to the given EditText as an image span. getView reuses cells through a ViewHolder
 * stored in the view tag, decodes the asset for the position, scales it, and binds a click
 * listener that inserts the scaled bitmap over the position's digits.
 */
package com.zallaro.imchat.adapter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

/**
 * 表情gridview适配器
 */
@NBSInstrumented
public class EmoticonAdapter extends BaseAdapter {

    /**
     * Fixed count of emoticon cells; positions 0 to 66 map to assets 1.gif to 67.gif.
     */
    private final int size = 67;
    /**
     * Scratch references overwritten on each getView call and used only within that call.
     */
    private View view;
    private ViewHolder viewHolder;

    private EditText editText;

    public EmoticonAdapter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled cell already carries its ViewHolder in the tag, set when it was first created
        // in the branch below.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            ImageView imageView = new ImageView(parent.getContext());
            convertView = imageView;
            viewHolder = new ViewHolder();
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            viewHolder.imageView = imageView;
            imageView.setTag(viewHolder);
        }
        try {
            AssetManager am = parent.getContext().getAssets();
            // Positions are zero-based but asset names start at 1, e.g. position 0 loads
            // emoticon/1.gif.
            final String name = String.format("emoticon/%d.gif", position + 1);
            InputStream is = am.open(name);

            Bitmap bitmap;
            // The stream is closed even if decoding throws.
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
            } finally {
                is.close();
            }
            // 实例化矩阵对象
            Matrix mtx = new Matrix();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            //设置所要放大的比例
            final float proportion = 3.5f;
            // Scales both axes by 3.5, e.g. a 20x20 gif becomes a 70x70 bitmap.
            mtx.postScale(proportion, proportion);
            final Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
            // createBitmap may return the source itself; the original is recycled only when a new
            // bitmap was made, so the displayed bitmap is not freed.
            if (resizedBitmap != bitmap) {
                bitmap.recycle();
            }

            viewHolder.imageView.setImageBitmap(resizedBitmap);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The span covers the position's digits, e.g. position 12 inserts the text
                    // "12" drawn as the image, so the underlying text records which emoticon was
                    // chosen.
                    String content = String.valueOf(position);
                    SpannableString spannable = new SpannableString(String.valueOf(position));
                    ImageSpan span = new ImageSpan(parent.getContext(), resizedBitmap, ImageSpan.ALIGN_BASELINE);
                    spannable.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editText.append(spannable);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (IOException ignored) {
        }
        // If the asset fails to open, the cell is returned without a new image or click listener.
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
