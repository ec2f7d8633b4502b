/*
 * Paints one white anti-aliased circle in the centre of the view, sized from the view's current
 * width and height each time it draws.
 */
package com.jalveza.CustomerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh header's first-step mark: a solid circle that fills the view.
 */
public class MeiTuanRefreshFirstStepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MeiTuanRefreshFirstStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 100x60 view gets a 30px circle that touches
        // its top and bottom edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
