/*
 * Builds a fog image view that drifts sideways across the screen without end, and starts, stops
 * and reports on that drift for the weather background. makeAnimation must run before
 * startAnimation, because it creates the view and the AnimatorSet that the other methods use;
 * later calls return the same view. Each public method checks Platform.isSupportAnimation, so on
 * unsupported platforms no view is made.
 */
package com.jalveza.CustomerView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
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
public class CloudAnimation implements AnimationInterface {
	private AnimatorSet animatorSet;
	private ImageView imageView1;
	private Context mContext;
	/**
	 * Distance in pixels used for both ends of the drift, which runs from -width to +width.
	 */
	private int width;



	public CloudAnimation(Context mContext,int width) {
		this.mContext=mContext;
		this.width=width;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public View makeAnimation(){
		if (imageView1 == null) {
			if (Platform.isSupportAnimation()) {
				imageView1 = new ImageView(mContext);
				imageView1.setBackgroundResource(R.mipmap.fog_day_fog3);//如果ImageView是content，需要使用ImageView的setImageResource()方法，而不是setBackground()。

				animatorSet = new AnimatorSet();
				// One pass takes 50 seconds and covers 2 × width pixels; with width 1080 that is
				// 2160 px, about 43 px per second.
				ObjectAnimator translationXanimator1 = ObjectAnimator
						.ofFloat(imageView1,"translationX",-width,width)
						.setDuration(50000);
				if(translationXanimator1.isStarted()){
					translationXanimator1.cancel();
				}
				// With the default restart mode, each repeat begins again at -width, so the fog
				// jumps back to the left instead of reversing.
				translationXanimator1.setRepeatCount(ValueAnimator.INFINITE);

				animatorSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});

				animatorSet.play(translationXanimator1);

			}
		}
		return imageView1;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAnimation(){
		// Skips the start when the set is already started, so repeated calls do not restart the
		// drift from the left.
		if(!getAnimationState()&& Platform.isSupportAnimation()){
         	animatorSet.start();
			Log.v("animotion", "CloudAnimation startAnimation");

		}
	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void stopAnimation(){
		Log.v("animotion", "CloudAnimation stopAnimation");
		if (Platform.isSupportAnimation()&&animatorSet != null) {
			// cancel halts the set, and the view keeps its current offset and stays visible.
			animatorSet.cancel();
		}
	}
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public boolean getAnimationState(){
		boolean stateofanimation=false;
		// isStarted stays true from start until cancel; the result is false when no set has been
		// built.
		if(null!=animatorSet&&Platform.isSupportAnimation()){
			stateofanimation=animatorSet.isStarted();
		}
		return stateofanimation;
	}
	@Override
	public AnimatorSet getAnimatorset(){
    	return animatorSet;
	}
}
