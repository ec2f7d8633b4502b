/*
 * Wraps a SnowdropView whose AnimatorSet is built once, then started, hidden and queried through
 * the AnimationInterface methods. makeAnimation creates the view and set on the first supported
 * call. startAnimation shows the view and starts the set only if it is not already started, and
 * stopAnimation cancels the set and hides the view. On unsupported platforms no view is made and
 * the other methods only log.
 */
package com.jalveza.CustomerView;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.jalveza.CustomerView.RainDrop.SnowdropView;
import com.jalveza.interfaces.AnimationInterface;
import com.jalveza.util.Platform;
import com.umeng.socialize.utils.Log;

/**
 *
 * Description：下雪动画
 */
public class SnowAnimation implements AnimationInterface {
    private AnimatorSet animatorSet;
    private SnowdropView snowdropView;
    private Context mContext;
    private int width;
    private int height;
    private int numberx;
    private int numbery;
    private int ImageRes;
    /**
     * width, height, numberx, numbery, ImageRes and speed are stored only to be passed on to
     * SnowdropView.makeAnimation.
     */
    private int speed;

    public SnowAnimation(Context mContext, int width, int height, int numberx, int numbery, int ImageRes, int speed) {
        this.mContext = mContext;
        this.width = width;
        this.height = height;
        this.numberx = numberx;
        this.numbery = numbery;
        this.ImageRes = ImageRes;
        this.speed = speed;
    }

    @Override
    public View makeAnimation() {
        if (Platform.isSupportAnimation()) {
            // Later calls return the same view and keep the existing set, so the animation is
            // built only once.
            if (snowdropView == null) {
                snowdropView = new SnowdropView(mContext);
                animatorSet = snowdropView.makeAnimation(width, height, numberx, numbery, ImageRes, speed);
            }
        }
        return snowdropView;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startAnimation() {

        Log.v("animotion", " getAnimationState():" + getAnimationState());
        // getAnimationState also returns false when the set is null, so this null check is what
        // keeps a start from running before makeAnimation.
        if (getAnimationState() == false && animatorSet != null && Platform.isSupportAnimation()) {
            snowdropView.setVisibility(View.VISIBLE);
            animatorSet.start();
            Log.v("animotion", "SnowAnimation startAnimation");
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean getAnimationState() {
        boolean stateofanimation = false;
        if (null != animatorSet && Platform.isSupportAnimation()) {
            // isStarted stays true from start until cancel, so a running set counts as active.
            stateofanimation = animatorSet.isStarted();
        }
        return stateofanimation;
    }

    @Override
    public AnimatorSet getAnimatorset() {
        // Null until makeAnimation has run on a supported platform.
        return animatorSet;
    }
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void stopAnimation() {
        if (Platform.isSupportAnimation()) {
            if (animatorSet != null) {

                // Cancels and hides the view until startAnimation.
                animatorSet.cancel();
                snowdropView.setVisibility(View.GONE);
            }
        }
        Log.v("animotion", "SnowAnimation stopAnimation");
    }
}
