/*
 * Custom view that draws a horizontal row of six filled dots, centred across the measured width,
 * in the inactive colour except the dot whose index equals activeDot. Every constructor runs init,
 * which sets both paints and then posts the animator runnable on the view's handler. onMeasure
 * stores the width and fixes the height, and onDraw uses those stored sizes to place the dots.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.selleria.englishtomarathitranslator.R;

public class DotsProgressBar extends View {
    Handler handler = new Handler();
    int dotCount = 6;
    int stepSize = 1;
    int activeDot = 0;
    private int dotSpacing = 7;
    private float dotRadius;
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewWidth;
    private int viewHeight;

    Runnable animator = new DotsAnimator(this);

    public DotsProgressBar(Context context) {
        super(context);
        init();
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // The radius is in pixels, not dp, so the dots look smaller on denser screens.
        dotRadius = 8;

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.dotactive));

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(getResources().getColor(R.color.dotinactive));

        startAnimation();
    }

    private void startAnimation() {
        // -1 matches no index in onDraw, so every dot draws inactive until activeDot changes.
        activeDot = -1;
        // Removing first keeps at most one copy of the animator queued if startAnimation runs
        // again.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Left offset for the dot row: with 6 dots, radius 8 and spacing 7 on a 300 px wide view,
        // (300 - 96 - 35) / 2 = 84.5.
        float startPadding = (viewWidth
                - dotCount * dotRadius * 2
                - (dotCount - 1) * dotSpacing) / 2;
        // Integer division, so an odd height of 17 gives 8.
        float cy = viewHeight / 2;

        for (int i = 0; i < dotCount; i++) {
            // Each centre moves one diameter plus one spacing, 23 px with the defaults, so the
            // sixth dot sits at 84.5 + 5 * 23 = 199.5.
            float cx = startPadding
                    + (dotRadius * 2 + dotSpacing) * i;

            float radius = dotRadius;
            Paint paint = inactivePaint;

            if (i == activeDot) {
                radius = dotRadius;
                paint = activePaint;
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: with radius 8 and no padding the view is 16 px tall.
        viewHeight = (int) dotRadius * 2
                + getPaddingBottom() + getPaddingTop();

        this.setMeasuredDimension(viewWidth, viewHeight);
    }
}
