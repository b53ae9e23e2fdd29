/*
 * Draws a circular progress indicator: a background disc, a pie wedge whose sweep grows with the
 * progress value, a lighter inner disc that hides the wedge's center so only a 15-pixel ring
 * shows, and the number drawn in the middle. initialize must run before the view is measured or
 * drawn, because onMeasure and onDraw both use the Paint and Rect it creates. setProgress stores
 * the value and schedules a redraw, and disappear fades the view out.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class COCircularLoader extends View {
    private int progress = 0;
    private Paint backgroundPaint;
    private Rect progressTextRectangle;

    public COCircularLoader(Context context) {
        super(context);
    }

    public COCircularLoader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COCircularLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COCircularLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(parentWidth, parentHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text size follows the height, e.g. a 300-pixel-tall view draws digits 50 pixels high.
        backgroundPaint.setTextSize(getMeasuredHeight() / 6);


    }

    public void initialize() {
        this.progressTextRectangle = new Rect();

        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(Color.CYAN);
        this.backgroundPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.backgroundPaint.setColor(Color.parseColor("#eaeaea"));
        canvas.drawCircle(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2, this.getMeasuredWidth() / 2, this.backgroundPaint);

        //Draw loading arc
        this.backgroundPaint.setColor(Color.parseColor("#d0d0d0"));
        // The wedge starts at -90 degrees (twelve o'clock) and sweeps clockwise by the progress as
        // a percent of a full turn; progress 25 gives 360 * 0.25 = 90 degrees, ending at three
        // o'clock. The value is used as given, without clamping.
        canvas.drawArc(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), -90, 360 * (this.progress / 100f), true, this.backgroundPaint);
        this.backgroundPaint.setColor(Color.parseColor("#f5f5f5"));
        canvas.drawCircle(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2, this.getMeasuredWidth() / 2 - 15, this.backgroundPaint);

        //Draw progress text
        this.backgroundPaint.setColor(Color.parseColor("#d0d0d0"));

        // Measures the digits so the baseline can be shifted down by half their height, which puts
        // the text's visual middle on the view's center instead of its baseline.
        this.backgroundPaint.getTextBounds(this.progress + "", 0, (this.progress + "").length(), progressTextRectangle);

        canvas.drawText(this.progress + "", this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2 + Math.abs(progressTextRectangle.height()) / 2, this.backgroundPaint);
    }

    public void setProgress(int progressAmount) {
        this.progress = progressAmount;
        // postInvalidate queues the redraw through the view's message loop, so progress can be
        // reported from a background thread.
        postInvalidate();
    }

    public void disappear() {
        Animation anim = new AlphaAnimation(1f, 0f);
        // fillAfter keeps the view at zero alpha after the 500 ms fade; its visibility is
        // unchanged, so it still takes up layout space.
        anim.setDuration(500);
        anim.setFillAfter(true);
        startAnimation(anim);
    }
}
