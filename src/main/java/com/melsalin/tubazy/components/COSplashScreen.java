/*
 * Splash overlay that takes itself off the screen shortly after start-up. initialize schedules
 * disappear 1500 ms later. disappear grows and fades the logo, fades the whole splash view out,
 * and removes that view from the binding's root layout once the fade ends.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class COSplashScreen extends RelativeLayout {
    private ActivityMainBinding binding;
    /**
     * Set to true when the fade-out starts, not when it ends, so it is already true while the
     * splash is still on screen.
     */
    public boolean isFinished = false;

    public COSplashScreen(@NonNull Context context) {
        super(context);
    }

    public COSplashScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COSplashScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COSplashScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding) {
        this.binding = binding;
        // new Handler() binds to the calling thread's Looper, so initialize has to run on a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disappear();
            }
        }, 1500);
    }

    public void disappear() {
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);
        // setFillAfter keeps the logo at its last frame, scaled and faded, instead of snapping
        // back.
        animSet.setStartOffset(500);

        Animation logoScale = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        logoScale.setDuration(300);
        animSet.addAnimation(logoScale);

        Animation logoFade = new AlphaAnimation(1.0F, 0.0F);
        logoFade.setDuration(300);
        logoFade.setFillAfter(true);
        logoFade.setStartOffset(1000);
        animSet.addAnimation(logoFade);

        // The splash fade waits 1500 ms after disappear runs and then lasts 800 ms. The view is
        // therefore gone about 2300 ms after disappear and about 3800 ms after initialize.
        Animation splashFade = new AlphaAnimation(1.0F, 0.0F);
        splashFade.setDuration(800);
        splashFade.setFillAfter(true);
        splashFade.setStartOffset(1500);

        binding.SplashScreen.logo.startAnimation(animSet);
        binding.SplashScreen.SplashScreen.startAnimation(splashFade);
        isFinished = true;

        splashFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The binding's root must be a RelativeLayout for the cast here. Removing the splash
            // view keeps a fully transparent view from staying on top of the screen.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) binding.getRoot()).removeView(binding.SplashScreen.SplashScreen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(splashFade);
    }
}
