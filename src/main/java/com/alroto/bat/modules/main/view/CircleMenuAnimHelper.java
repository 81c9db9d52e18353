/*
 * Runs an endless decorative animation loop on two views. A light view spins one full turn in 3000
 * ms at constant speed. The ripple view then grows from minRadius to maxRadius while fading over
 * 2000 ms, followed by a 3000 ms pause, so each pass lasts 8000 ms. The owner calls start(), may
 * stop the loop with cancel(), and must call onDestroy() last, because it releases the shared
 * AnimatorSet.
 */
package com.alroto.bat.modules.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 旋转动画
 */
public final class CircleMenuAnimHelper {
    private final View viLight;
    private final int minRadius;
    private final int maxRadius;
    /**
     * Takes the ripple's radius and alpha animation. ObjectAnimator drives them through its
     * setRadius(int) and setAlpha(float) setters.
     */
    private final Riffle2View riffleVi;

    private AnimatorSet animatorSet;
    /**
     * Set by cancel() so that the end listener does not restart the set. It is cleared again on
     * each start().
     */
    private boolean canceled;

    private CircleMenuAnimHelper(View viLight, Riffle2View riffleVi, int minRadius, int maxRadius) {
        this.viLight = viLight;
        this.riffleVi = riffleVi;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        // The ripple gets the lower bound up front, before any animation has run.
        this.riffleVi.setMinRadius(minRadius);

        this.animatorSet = new AnimatorSet();
    }

    /**
     * The only way to build the helper, since the constructor is private.
     */
    public static final CircleMenuAnimHelper newInstance(View light, Riffle2View riffleVi, int minRadius, int maxRadius) {

        return new CircleMenuAnimHelper(light, riffleVi, minRadius, maxRadius);
    }

    public void start() {
        ObjectAnimator mCircleAnimator = ObjectAnimator.ofFloat(viLight, "rotation", 0f, 360f);
        mCircleAnimator.setDuration(3000);
        // This interpolator returns its input unchanged, so the spin has no easing.
        mCircleAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        PropertyValuesHolder holderRadius = PropertyValuesHolder.ofInt("radius", minRadius, maxRadius);
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.7f, 0f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(riffleVi, holderRadius, holderAlpha);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After each ripple pass the view is reset, so the next loop begins from a fresh
                // state.
                riffleVi.reset();
            }
        });
        animator1.setDuration(2000);
        animator1.setInterpolator(new AccelerateInterpolator());
        // This animator has no target and only fills 3000 ms of idle time after the ripple before
        // the set ends.
        ValueAnimator delayAnim = ValueAnimator.ofFloat(0f, 1f);
        delayAnim.setDuration(3000);
        animatorSet.playSequentially(mCircleAnimator, animator1, delayAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting on end makes the sequence repeat until cancel() is called or
                // onDestroy removes this listener.
                if (!canceled) {
                    animatorSet.start();
                }
            }
        });
        canceled = false;
        animatorSet.start();
    }

    public void cancel() {
        // The flag must be set before cancel(), because AnimatorSet.cancel() also calls
        // onAnimationEnd, and that listener would start the set again.
        canceled = true;
        animatorSet.cancel();
    }

    public void onDestroy() {
        // Listeners are removed before end() so the restart listener cannot fire. The field is
        // then nulled, so start() and cancel() must not be called afterwards.
        animatorSet.removeAllListeners();
        animatorSet.end();
        animatorSet = null;
    }
}
