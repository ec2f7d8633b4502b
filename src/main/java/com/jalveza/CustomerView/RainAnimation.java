/*
 * Wraps a RaindropView whose AnimatorSet is built once by makeAnimation, then started, stopped and
 * queried through the AnimationInterface methods. makeAnimation must come first, since
 * startAnimation and stopAnimation work on the view and set it creates. stopAnimation hides the
 * view and startAnimation shows it again, so a stopped rain layer does not stay on screen.
 */
package com.jalveza.CustomerView;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.jalveza.CustomerView.RainDrop.RaindropView;
import com.jalveza.interfaces.AnimationInterface;
import com.jalveza.util.Platform;
import com.umeng.socialize.utils.Log;

/** 
 * Description：
 *  功能描述：
 * <p/>
 *  在专属天气背景中添加动画。
 *  <p/>
 */
public class RainAnimation implements AnimationInterface{
	private AnimatorSet animatorSet;
	private RaindropView raindropView;
	private Context mContext;
	private int width;
	private int height;
	/**
	 * numberx, numbery, ImageRes and speed are handed unchanged to RaindropView.makeAnimation
	 * together with width and height.
	 */
	private int numberx;
	private int numbery;
	private int ImageRes;
	private int speed;
	private boolean flagruning=false;
	private boolean flagstarted=false;
	public RainAnimation(Context mContext,int width,int height,int numberx,int numbery,int ImageRes,int speed) {
		this.mContext=mContext;
        this.width=width;
        this.height=height;
        this.numberx=numberx;
        this.numbery=numbery;
        this.ImageRes=ImageRes;
        this.speed=speed;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public View makeAnimation() {

		if (Platform.isSupportAnimation()) {
		    // Only the first supported call builds the view; later calls return the same view, and
		    // unsupported platforms get null.
		    if(raindropView==null){
		        raindropView = new RaindropView(mContext);
		        animatorSet = raindropView.makeAnimation(width, height, numberx, numbery, ImageRes, speed);

				Log.v("animotion", "RainAnimation  hashCode:"+raindropView.hashCode() );
				flagruning=animatorSet.isRunning();
		        flagstarted=animatorSet.isStarted();
            }
        }
		return raindropView;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void startAnimation() {
		// The outer test passes when animation is unsupported or a set exists; the inner test
		// limits starting to the supported case, so on unsupported platforms only the log line
		// runs.
		if (!Platform.isSupportAnimation() || animatorSet != null) {
			if (Platform.isSupportAnimation()) {
				// The isStarted check keeps a running set from restarting. The view hidden by
				// stopAnimation is shown again.
				if (!animatorSet.isStarted()) {
					raindropView.setVisibility(View.VISIBLE);
					animatorSet.start();
				}

			}
			Log.v("animotion", "RainAnimation startAnimation");
		}

	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void stopAnimation(){
		if (Platform.isSupportAnimation()) {
			if(animatorSet != null){
				// Also removes listeners and hides the view until startAnimation.
				animatorSet.cancel();
				animatorSet.end();
				animatorSet.removeAllListeners();
				raindropView.setVisibility(View.GONE);

				Log.v("animotion", "RainAnimation stopAnimation");
			}
		}
    }
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public boolean getAnimationState(){
		boolean state=false;
	  if(Platform.isSupportAnimation()&&animatorSet!=null){
		  
		  // True from start until cancel or end; false before makeAnimation or on unsupported
		  // platforms.
		  state=animatorSet.isStarted();
	  }
	  return state;
   }
	@Override
	public AnimatorSet getAnimatorset(){
    	// Null until makeAnimation has run on a supported platform.
    	return animatorSet;
	}
}
