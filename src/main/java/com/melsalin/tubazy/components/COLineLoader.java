/*
 * Thin horizontal progress bar drawn by hand. setProgress stores a percentage and asks for a
 * redraw, and onDraw paints a dark track with a lighter fill whose width follows that percentage.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class COLineLoader extends View {
    private int progress = 0;
    Paint paint;

    public COLineLoader(Context context) {
        super(context);
        initialize();
    }

    public COLineLoader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public COLineLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COLineLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A value of 100 is stored as 0, so the bar empties when loading completes; other values are
     * kept as given, with no clamping. postInvalidate lets this be called off the UI thread.
     */
    public void setProgress(int progress) {
        if (progress == 100) this.progress = 0;
        else this.progress = progress;
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#023951"));
        canvas.drawRect(0, 0, this.getMeasuredWidth(), 10, paint);
        paint.setColor(Color.parseColor("#159cd7"));
        // The fill width is progress percent of the measured width; for example, 40 on a 1080 px
        // view gives 432 px. Unlike the 10 px track, the fill spans the full view height.
        canvas.drawRect(
                0,
                0,
                progress / 100.0f * (this.getMeasuredWidth()),
                this.getMeasuredHeight(),
                paint
        );
    }
}
