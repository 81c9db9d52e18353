/*
 * A placeholder shown in place of list content, built in code from a progress bar, an image, a
 * text and a button that all start hidden. loading, empty and every nullData variant go through
 * show, which makes the whole view visible and sets each child's visibility. success hides the
 * whole view. The button always calls OnBtnClickListener, whichever state showed it, and
 * setBtnInvisiable keeps it hidden in later show calls.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alroto.bat.R;

/**
 * 列表的占位视图：loading() 加载中；success() 隐藏；empty() 加载失败（带“重新加载”按钮）；
 * nullData() 没有数据（图片 + 文字，可带按钮）
 */
public class HHEmptyView extends LinearLayout {

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private final Button button;
    private OnBtnClickListener onBtnClickListener;
    private boolean btnInvisible;

    public HHEmptyView(Context context) {
        this(context, null);
    }

    public HHEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        button = new Button(context);
        button.setText(R.string.empty_view_retry);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick();
                }
            }
        });
        addView(progressBar);
        addView(imageView);
        addView(textView);
        addView(button);
        // Nothing appears until one of the state methods runs.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    /**
     * true 时不显示按钮
     */
    public void setBtnInvisiable(boolean invisible) {
        btnInvisible = invisible;
        // Passing false only clears the flag; the button reappears at the next show that supplies
        // button text.
        if (invisible) {
            button.setVisibility(GONE);
        }
    }

    /**
     * Only the spinner shows, because the null image, text and button text hide the other
     * children.
     */
    public void loading() {
        show(true, null, null, null);
    }

    public void success() {
        setVisibility(GONE);
    }

    public void empty() {
        empty(R.mipmap.bg_empty_data, getContext().getString(R.string.empty_view_error));
    }

    public void empty(String text) {
        empty(R.mipmap.bg_empty_data, text);
    }

    public void empty(int imageRes, String text) {
        // A load failure shows an image, a text and the button labelled with the retry string.
        show(false, getResources().getDrawable(imageRes), text, getContext().getString(R.string.empty_view_retry));
    }

    /**
     * These three forms show the default no-data text and, when no drawable is given, the default
     * image, but never the button.
     */
    public void nullData() {
        nullData(null, null, true);
    }

    public void nullData(String text) {
        nullData(null, text, true);
    }

    public void nullData(Drawable drawable, String text) {
        nullData(drawable, text, true);
    }

    /**
     * btnText 不为空时显示按钮
     */
    public void nullData(Drawable drawable, CharSequence text, String btnText) {
        // A null text falls back to the no-data string, but an empty string hides the text view.
        // The button shows only for non-empty btnText.
        show(false, drawable == null ? getResources().getDrawable(R.mipmap.bg_empty_data) : drawable,
                text == null ? getContext().getString(R.string.empty_view_no_data) : text, btnText);
    }

    /**
     * showImage 为 true 时无图片用默认图片
     */
    public void nullData(Drawable drawable, CharSequence text, boolean showImage) {
        // With showImage false and no drawable the image is hidden, e.g. nullData(null, "x",
        // false) shows only the text.
        show(false, drawable == null && showImage ? getResources().getDrawable(R.mipmap.bg_empty_data) : drawable,
                text == null ? getContext().getString(R.string.empty_view_no_data) : text, null);
    }

    private void show(boolean loading, Drawable drawable, CharSequence text, String btnText) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
        textView.setText(text);
        // Null or empty text hides the text view.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The btnInvisible flag overrides any button text.
        if (!TextUtils.isEmpty(btnText) && !btnInvisible) {
            button.setText(btnText);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }
}
