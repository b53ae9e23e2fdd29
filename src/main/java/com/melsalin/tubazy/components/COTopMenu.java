/*
 * A LinearLayout subclass with the standard view constructors plus initialize, which stores the
 * activity binding in a field.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

/**
 * Top menu of the menu_top layout; it only keeps the binding, since no screen shows it.
 */
public class COTopMenu extends LinearLayout {
    private ActivityMainBinding binding;

    public COTopMenu(Context context) {
        super(context);
    }

    public COTopMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COTopMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marked for API 21 because the four-argument LinearLayout constructor it calls first appears
     * there.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COTopMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The binding field stays null until this runs after inflation; a later call overwrites it.
     */
    public void initialize(ActivityMainBinding binding) {
        this.binding = binding;
    }
}
