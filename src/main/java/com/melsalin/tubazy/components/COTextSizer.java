/*
 * A LinearLayout subclass that adds nothing beyond the standard view constructors, so a layout can
 * inflate it by class name.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Text size control of the menu_top layout.
 */
public class COTextSizer extends LinearLayout {

    public COTextSizer(Context context) {
        super(context);
    }

    public COTextSizer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COTextSizer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marked for API 21 because it calls the four-argument LinearLayout constructor, which first
     * appears there; XML inflation uses the two-argument one instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COTextSizer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
