/*
 * Draws a horizontal gradient bar whose filled width is progress (0 to 1) times the view's width,
 * animating toward targets given by setWebProgress. Each call cancels the running animator and
 * starts a new one from the current progress, so progress and animator are the state shared by the
 * setter, the animations and onDraw. A target of 100 plays a final fill with a fade, after which
 * the bar resets to 0 and hides.
 */
package com.ld.web.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class WebProgress extends FrameLayout {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Fraction of the width to fill, written by animation updates and read by onDraw.
     */
    public float progress;
    /**
     * Kept so the next call can cancel it before starting another.
     */
    public Animator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WebProgress(Context context, AttributeSet attribute) {
        super(context, attribute, 0);
        // FrameLayout skips onDraw by default as a ViewGroup, and this makes onDraw run.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setWebProgress(int target) {
        if (target <= 0) {
            if (getVisibility() != VISIBLE) {
                setAlpha(1f);
                setVisibility(VISIBLE);
            }
            // Zero or less begins a load: the bar shows and creeps to 8% over 400 ms.
            animateProgress(0.08f, 400L, false);
            return;
        }

        if (target >= 100) {
            animateProgress(1f, 220L, true);
            return;
        }

        // The bar never moves back: at 0.6 with target 40, normalized stays 0.6.
        float normalized = Math.max(progress, target / 100f);
        if (getVisibility() != VISIBLE) {
            setAlpha(1f);
            setVisibility(VISIBLE);
        }
        animateProgress(normalized, 400L, false);
    }

    public final void animateProgress(float target, long duration, boolean complete) {
        Animator current = animator;
        if (current != null) {
            current.cancel();
        }

        // Starting from the current progress keeps motion continuous when a new target interrupts
        // an animation.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(progress, target);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(complete ? new DecelerateInterpolator() : new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });

        // Partial progress leaves the bar visible at the target.
        if (!complete) {
            animator = progressAnimator;
            progressAnimator.start();
            return;
        }

        ObjectAnimator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        // The fade starts 60 ms in and lasts 160 ms, so it ends with the 220 ms fill.
        fade.setStartDelay(60L);
        fade.setDuration(160L);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(progressAnimator, fade);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = INITIAL_STATE;
                invalidate();
                setVisibility(GONE);
                // Alpha is restored so the next show starts opaque.
                setAlpha(1f);
            }
        });
        animator = set;
        set.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) return;

        float progressWidth = getWidth() * progress;

        // The gradient spans only the filled width, so the whole two-color ramp appears at any
        // progress.
        LinearGradient gradient = new LinearGradient(
                0f,
                0f,                   // start x,y
                progressWidth,        // end x
                0f,                   // end y
                new int[]{
                        Color.parseColor("#FF6B35"),
                        Color.parseColor("#FFD166")
                },
                null,
                Shader.TileMode.CLAMP
        );

        paint.setShader(gradient);

        canvas.drawRect(
                0f,
                0f,
                progressWidth,
                getHeight(),
                paint
        );
    }
}
