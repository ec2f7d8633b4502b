/*
 * Contract for an animation that builds its own view and is started and stopped.
 */
package com.jalveza.interfaces;

import android.animation.AnimatorSet;
import android.view.View;

public interface AnimationInterface {

	public AnimatorSet getAnimatorset();

	public boolean getAnimationState();

	public View makeAnimation();

	public void startAnimation();// 开始动画

	public void stopAnimation();// 结束动画
}
