// Stand-in for SVGAPlayer-Android's SVGAImageView: times a movie frame by frame and reports it to
// its SVGACallback; drawing the frames is left out (the view shows nothing of its own).
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private ValueAnimator mAnimator;
    private int mFrame;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    /**
     * Plays the movie over and over (onRepeat after each pass) until stopAnimation, which ends it
     * with one onFinished.
     */
    public void startAnimation() {
        cancelSilently();
        if (mVideoItem == null) return;
        int frames = mVideoItem.mFrames;
        ValueAnimator animator = ValueAnimator.ofInt(0, frames).setDuration(frames * 1000L / mVideoItem.mFps);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        mFrame = -1;
        animator.addUpdateListener(animation -> {
            // Frame k shows for the k-th 1/frames of the pass.
            int frame = Math.min(frames - 1, (int) animation.getAnimatedValue());
            if (frame != mFrame && mCallback != null) mCallback.onStep(frame, (frame + 1) / (double) frames);
            mFrame = frame;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mCallback != null) mCallback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (mCallback != null) mCallback.onFinished();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    public boolean isAnimating() {
        return mAnimator != null;
    }

    /** Ends the running movie (onFinished); clear also drops it from the view. */
    public void stopAnimation(boolean clear) {
        if (mAnimator != null) mAnimator.cancel();
        if (clear) {
            mVideoItem = null;
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSilently();
    }

    /** Stops a running movie without reporting it, when it is replaced or its screen is gone. */
    private void cancelSilently() {
        if (mAnimator == null) return;
        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
        mAnimator.cancel();
        mAnimator = null;
    }
}
