/*
 * Side panel that slides in and out at the right edge by animating its own right margin, with its
 * first child acting as the toggle button. initialize wires that button to toggle. toggle measures
 * how far to move, builds a 300 ms animation that rewrites the layout params on each frame, and
 * swaps the button icon when the slide ends. Two flags track whether the panel is open and whether
 * a slide is running, and calls during a slide are ignored.
 */
package com.melsalin.tubazy.components;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class COSideMenu extends RelativeLayout {
    private ActivityMainBinding binding;

    public COSideMenu(@NonNull Context context) {
        super(context);
    }

    public COSideMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COSideMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public COSideMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding) {
        this.binding = binding;

        // getChildAt(0) must exist, and for the icon swap in toggle it must be an ImageButton.
        this.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                COSideMenu.this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
               toggle();
            }
        });
    }

    /**
     * isOpened flips as soon as a slide starts, while isInProgress stays true until the slide
     * ends. Together they pick the branch in toggle and block overlapping slides.
     */
    private boolean isOpened = false;
    private boolean isInProgress = false;
    private Animation closeAnimation;
    private Animation openAnimation;
    /**
     * These fields are shared by both animations. Only one slide runs at a time, so they are not
     * overwritten mid-slide.
     */
    private int marginChangeAmount;
    private RelativeLayout.LayoutParams params;
    private int oldMargin;

    public void toggle() {
        if (isOpened && !isInProgress) {
            isInProgress = true;

            // The panel moves by its width minus the button's width, which leaves the button on
            // screen. For example, a 300 px panel with a 60 px button gives -240 when closing, so
            // a right margin of 0 ends at -240; opening adds the 240 back.
            marginChangeAmount = -this.getMeasuredWidth() + this.getChildAt(0).getMeasuredWidth();
            oldMargin = ((LayoutParams) this.getLayoutParams()).rightMargin;
            closeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    params = (LayoutParams) COSideMenu.this.getLayoutParams();
                    // Each frame rebuilds the margin from the saved start value instead of adding
                    // to the current one, so (int) truncation does not pile up. At
                    // interpolatedTime 1 it lands on oldMargin plus the full change.
                    params.rightMargin = oldMargin + (int) (marginChangeAmount * interpolatedTime);
                    COSideMenu.this.setLayoutParams(params);
                }
            };
            closeAnimation.setDuration(300);
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // New calls to toggle are accepted again only from this point, and the icon is
                    // switched to the one for opening.
                    isInProgress = false;
                    ((ImageButton) COSideMenu.this.getChildAt(0)).setImageDrawable(COSideMenu.this.getResources().getDrawable(R.drawable.ic_side_menu_open));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(closeAnimation);

            isOpened = false;
        } else if (!isOpened && !isInProgress) {
            isInProgress = true;

            marginChangeAmount = this.getMeasuredWidth() - this.getChildAt(0).getMeasuredWidth();
            oldMargin = ((LayoutParams) this.getLayoutParams()).rightMargin;
            openAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    params = (LayoutParams) COSideMenu.this.getLayoutParams();
                    params.rightMargin = oldMargin + (int) (marginChangeAmount * interpolatedTime);
                    COSideMenu.this.setLayoutParams(params);
                }
            };
            openAnimation.setDuration(300);
            openAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isInProgress = false;
                    ((ImageButton) COSideMenu.this.getChildAt(0)).setImageDrawable(COSideMenu.this.getResources().getDrawable(R.drawable.ic_side_menu_close));

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(openAnimation);

            isOpened = true;
        }
    }
}
