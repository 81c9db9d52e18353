/*
 * Page transformer that shrinks and fades pages as they move off center, down to 85% scale and 50%
 * alpha, and hides any page more than one page away.
 */
package com.alroto.bat.modules.consult.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时两侧的页缩小并变淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // Scale falls with distance but stops at MIN_SCALE: position 0.1 gives 0.9, while 0.5
        // gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vMargin = view.getHeight() * (1 - scale) / 2;
        float hMargin = view.getWidth() * (1 - scale) / 2;
        view.setTranslationX(position < 0 ? hMargin - vMargin / 2 : -hMargin + vMargin / 2);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Alpha maps scale 0.85 to 1 linearly onto 0.5 to 1; scale 0.9 gives 0.5 + (0.05 / 0.15) *
        // 0.5, about 0.67.
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
