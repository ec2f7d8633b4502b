/*
 * Draws falling, fading snowflakes with the same Raindrop drawing and grid layout as RaindropView,
 * but with slower tiers, longer random durations and a fall that ends below the bottom edge.
 * makeAnimation builds and returns an unstarted AnimatorSet of per-flake groups. Only the y
 * animators report frames. Each frame, and the end or cancel of any group, calls invalidate so
 * onDraw repaints.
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
public class SnowdropView extends View implements ValueAnimator.AnimatorUpdateListener{


    /**
     * Flakes painted by onDraw; each makeAnimation call appends a new grid to this list.
     */
    private final List<Raindrop> raindropList = new ArrayList<>();
    /**
     * Millisecond step used for the row duration tiers.
     */
    private int defaultspeed = 100;
    private ObjectAnimator objectAnimator;
    private ObjectAnimator alphaAnimator;
    private AnimatorSet animatorSet;
    private Paint paint;

    private Context context;

    public SnowdropView(Context context) {
        super(context);
        this.context=context;
        paint = new Paint();
    }

    public SnowdropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Only this constructor creates an empty group up front; makeAnimation replaces it.
        animatorSet = new AnimatorSet();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Raindrop raindrop : raindropList) {
            canvas.save();
            float x = raindrop.getX();
            float y = raindrop.getY();
            canvas.translate(x, y);
            // Scales the 0 to 1 alpha to 0 to 255, so a flake at 0.5 is drawn with 127.
            paint.setAlpha((int) (raindrop.getAlpha() * 255));
            canvas.drawBitmap(raindrop.getBitmap(), 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * Needs width > 0 and numbery > 0; rows are height / numbery apart, and the first row sits one
     * spacing above the top.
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
                // With height 800 and numbery 4, the rows at -200, -400, -600 and -800 get speed +
                // 1000, + 3000, + 6000 and + 6000 ms. This is because -200 fails the first test
                // and -600 fails the third.
                if (tempy>-height/4){
                    tempspeed=speed;
                }else if (tempy>-height/2&&tempy<=-height/4){
                    tempspeed=speed+(defaultspeed*10);
                }else if (tempy>-height*3/4&&tempy<=-height/2){
                    tempspeed=speed+(defaultspeed*30);
                }else{
                    tempspeed=speed+(defaultspeed*60);
                }
                // Ends below the bottom by a quarter of the start's distance above the top, since
                // tempy is negative: a start of -400 with height 800 ends at 900. The duration is
                // tempspeed plus a random 0 to 4999 ms.
                objectAnimator = ObjectAnimator.ofFloat(raindrop, "y", tempy, height-tempy/4)
                        .setDuration(durationRandom.nextInt(5000)+tempspeed);
                if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT)
                    objectAnimator.setAutoCancel(true);
                else if (objectAnimator!=null)
                    objectAnimator.cancel();
                // Only the y animator invalidates per frame; the alpha animator relies on these
                // redraws.
                objectAnimator.addUpdateListener(this);

                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // Fades from opaque to fully transparent in a fixed 2000 ms with no repeat count,
                // while the fall repeats forever.
                alphaAnimator = ObjectAnimator.ofFloat(raindrop, "alpha", 1.0f, 0f).setDuration(2000);
                if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT)
                    alphaAnimator.setAutoCancel(true);
                else
                    alphaAnimator.cancel();

                //把两个动画同时执行，即让雪花一边变透明一边向下移动
               AnimatorSet animatorSet = new AnimatorSet();
               // Redraws once more when this group ends or is cancelled, so the final state is
               // painted.
               animatorSet.addListener(new Animator.AnimatorListener() {
                   @Override
                   public void onAnimationStart(Animator animator) {

                   }

                   @Override
                   public void onAnimationEnd(Animator animator) {
                    invalidate();
                   }

                   @Override
                   public void onAnimationCancel(Animator animator) {
                       invalidate();
                   }

                   @Override
                   public void onAnimationRepeat(Animator animator) {

                   }
               });
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.play(objectAnimator).with(alphaAnimator);
                animatorSetList.add(animatorSet);
            }
            // The next row starts one spacing higher.
            tempy = tempy + (-distance);

        }
        // Becomes the view's current group and is returned unstarted; its end and cancel also
        // trigger a redraw.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.playTogether(animatorSetList);
        return animatorSet;
    }

    /**
     * Called for each frame of a y animator; schedules onDraw.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidate();
    }


}
