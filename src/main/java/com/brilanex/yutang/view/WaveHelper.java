/*
 * Drives WaveView's phase with one linear ValueAnimator from 0 to 1 that lasts 2 seconds and
 * repeats, so the wave moves one wavelength per cycle. start and cancel act on that same animator.
 */
package com.brilanex.yutang.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 WaveView 的波浪一直流动，start 开始，cancel 停止
 */
public class WaveHelper {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public WaveHelper(final WaveView waveView) {
        animator.setDuration(2000);
        // With an infinite repeat count the animation stops only through cancel.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setShift((Float) animation.getAnimatedValue());
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
