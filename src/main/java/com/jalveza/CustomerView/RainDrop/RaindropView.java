/*
 * Draws a field of falling, fading copies of one bitmap on a custom view. makeAnimation builds one
 * Raindrop per grid cell above the top edge. It gives each drop a y animator and an alpha
 * animator, and returns them grouped in one AnimatorSet that the caller must start. Every animator
 * update calls invalidate, so onDraw repaints all drops from their current x, y and alpha.
 * stopAnimation acts on the set built by the latest makeAnimation call and does nothing before the
 * first one.
 */
package com.jalveza.CustomerView.RainDrop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RaindropView extends View implements ValueAnimator.AnimatorUpdateListener{
    /**
     * Drops painted by onDraw; makeAnimation appends to this list without clearing it, so each
     * further call adds another grid of drops.
     */
    private final List<Raindrop> raindropList = new ArrayList<>();

    /**
     * Base step, in milliseconds, for the extra duration given to higher rows in makeAnimation.
     */
    private int defaultspeed = 100;

    //设置改变y坐标的动画
    private ObjectAnimator objectAnimator;
    //设置alpha值改变属性的动画
    private ObjectAnimator alphaAnimator;
    /**
     * Holds the group returned by the latest makeAnimation call; stopAnimation reads it.
     */
    private AnimatorSet animatorSet;
    private Paint paint;

    private Context context;

    public RaindropView(Context context) {
        super(context);
        this.context=context;
        paint = new Paint();
    }

    public RaindropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Raindrop raindrop : raindropList) {
            canvas.save();
            float x = raindrop.getX();
            float y = raindrop.getY();
            canvas.translate(x, y);
            // Alpha is a 0 to 1 fraction scaled to the Paint's 0 to 255 range, so 0.2 becomes 51;
            // the bitmap is drawn at its decoded size, and the drop's width and height are not
            // read here.
            paint.setAlpha((int) (raindrop.getAlpha() * 255));
            canvas.drawBitmap(raindrop.getBitmap(), 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * Requires width > 0, since Random.nextInt throws otherwise, and numbery > 0 for the integer
     * division. Rows are height / numbery apart, starting one spacing above the top, and each row
     * holds numberx drops at random x in [0, width).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public AnimatorSet makeAnimation(int width, int height, int numberx, int numbery, int ImageRes, final int speed) {


        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ImageRes);
        List<Animator> animatorSetList = new ArrayList<>();

        int tempy = -(height / numbery);
        Random xRandom = new Random();
        Random durationRandom = new Random();
        int tempspeed=speed;

        final int distance = height / numbery;
        for (int i = 0; i < numbery; i++) {

            for (int j=0;j<numberx;j++){
                Raindrop raindrop = new Raindrop(bitmap);
                raindrop.setX(xRandom.nextInt(width));
                raindrop.setY(tempy);
                raindrop.setWidth(24);
                raindrop.setHeight(24);
                raindropList.add(raindrop);
                // Higher rows get longer falls. With height 800 and numbery 4 the rows sit at
                // -200, -400, -600 and -800. The first row takes the second branch (speed + 1000),
                // because -200 is not above -200. The second gets speed + 2000 and the last two
                // get speed + 3000.
                if (tempy>-height/4){
                    tempspeed=speed;
                }else if (tempy>-height/2&&tempy<=-height/4){
                    tempspeed=speed+(defaultspeed*10);
                }else if (tempy>-height*3/4&&tempy<=-height/2){
                    tempspeed=speed+(defaultspeed*20);
                }else{
                    tempspeed=speed+(defaultspeed*30);
                }
                // Animates the drop's y through its setter, from its row to the bottom edge. It
                // lasts tempspeed plus a random 0 to 999 ms, repeats forever and requests a redraw
                // on each frame.
                objectAnimator = ObjectAnimator.ofFloat(raindrop, "y", tempy, height)
                        .setDuration(durationRandom.nextInt(1000)+tempspeed);
                // On SDK above JELLY_BEAN_MR2, setAutoCancel lets a later animator on the same
                // target and property cancel this one; otherwise cancel is called before the
                // animator has started.
                if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT)
                    objectAnimator.setAutoCancel(true);
                else
                    objectAnimator.cancel();
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);

                objectAnimator.addUpdateListener(this);
                // Fades from 1.0 to 0.2 and back over speed plus a random 0 to 999 ms; unlike the
                // y animator, no repeat count is set.
                alphaAnimator = ObjectAnimator.ofFloat(raindrop, "alpha", 1.0f, 0.2f,1.0f)
                        .setDuration(durationRandom.nextInt(1000)+speed);
                if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT)
                    alphaAnimator.setAutoCancel(true);
                else
                    alphaAnimator.cancel();
                alphaAnimator.addUpdateListener(this);

                //把两个动画同时执行，即让雨滴一边改变透明度一边向下移动
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The interpolator applies to both child animators, easing each fall and fade in
                // and out.
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.play(objectAnimator).with(alphaAnimator);
                animatorSetList.add(animatorSet);

            }
            // Moves the next row one spacing further above the view.
            tempy = tempy + (-distance);

        }
        // Replaces the field, so stopAnimation only reaches the newest group; the set is returned
        // unstarted.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.playTogether(animatorSetList);
        return animatorSet;
    }

    /**
     * Cancels and then ends the latest group; does nothing when makeAnimation has not run yet.
     */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.end();
        }
    }

    /**
     * Every frame of any y or alpha animator triggers a full redraw through onDraw.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidate();
    }
}
