/*
 * Builds a sunshine image that spins and pulses in opacity without end, and starts, stops and
 * reports on that animation. makeAnimation creates the view and AnimatorSet once; startAnimation
 * then shows the view and starts the set, and stopAnimation cancels the set and hides the view.
 * Calls must follow that order, since startAnimation uses the view and set that makeAnimation
 * creates.
 */
package com.jalveza.CustomerView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.jalveza.interfaces.AnimationInterface;
import com.jalveza.util.Platform;
import com.jalveza.weather.R;
import com.umeng.socialize.utils.Log;

/** 
 * Description：
 *  功能描述：
 * <p/>
 *  在专属天气背景中添加动画。
 *  <p/>
 */
public class SunnyAnimation implements AnimationInterface{
	private AnimatorSet animatorSet;
	private Animation animation1;
	private Animation animation2;
	private ImageView imageView;
	private Context context;
	private AnimationSet set;

    public SunnyAnimation(Context context) {
		this.context=context;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View makeAnimation(){
		if (Platform.isSupportAnimation()) {
		// Built only on the first call. startAnimation shows a view hidden by stopAnimation.
		if(imageView==null){
           imageView=new ImageView(context);
           imageView.setBackgroundResource(R.mipmap.sunshine);
			Log.v("animotion", "SunnyAnimation sunshine hashCode:"+imageView.hashCode() );
		   imageView.setVisibility(View.VISIBLE);
           animatorSet=new AnimatorSet();
           // One full turn per cycle; with the 30-second duration set below, that is 12 degrees
           // per second.
           ObjectAnimator rotationanimator1 = ObjectAnimator.ofFloat(imageView, "rotation", 0,360);
		   // Alpha goes from 1.0 to 0.2 and back within each cycle, so the image fades to one
		   // fifth opacity halfway through.
		   ObjectAnimator alphaanimator1=ObjectAnimator.ofFloat(imageView,"alpha",1.0f,0.2f,1.0f);

           rotationanimator1.setRepeatCount(ValueAnimator.INFINITE);
		   alphaanimator1.setRepeatCount(ValueAnimator.INFINITE);
           // play(...).with(...) runs the rotation and the fade together from the same start.
           animatorSet.play(rotationanimator1).with(alphaanimator1);
           // The set's duration overrides both children's durations, so both cycles last 30
           // seconds and stay in step.
           animatorSet.setDuration(30000);
		}
		}
		return imageView;
	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAnimation() {
		if (Platform.isSupportAnimation()) {
			// Skips start when the set is already started, so a running animation is not started
			// again.
			if (getAnimationState()==false) {
				imageView.setVisibility(View.VISIBLE);
				animatorSet.start();
				Log.v("animotion", "SunnyAnimation startAnimation");
			}
		}

	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void stopAnimation() {
		if (Platform.isSupportAnimation()) {
			if (animatorSet != null) {

				animatorSet.cancel();
				// Hidden on stop, until startAnimation.
				imageView.setVisibility(View.GONE);
				Log.v("animotion", "SunnyAnimation stopAnimation");
			}

		}

	}
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public boolean getAnimationState() {
		boolean stateofanimation = false;
		if (null != animatorSet && Platform.isSupportAnimation()) {
			// isStarted is true from start until cancel; false before makeAnimation or on
			// unsupported platforms.
			stateofanimation = animatorSet.isStarted();
		}
		return stateofanimation;
	}

	@Override
	public AnimatorSet getAnimatorset() {
		return animatorSet;
	}
}
