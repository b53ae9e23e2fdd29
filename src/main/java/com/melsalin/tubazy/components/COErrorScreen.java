/*
 * Full-screen overlay with two modes, each driven by the ActivityMainBinding passed in on that
 * call. handleError shows a connection-error message and turns a tap anywhere on the overlay into
 * a timed retry that asks the caller's listener whether loading worked. handleOtherErrors shows a
 * different message with a back button and a home button that act on the web view. Both calls
 * replace the overlay's own click handler, so whichever mode ran last decides what a tap on the
 * overlay does.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class COErrorScreen extends RelativeLayout {
    private ActivityMainBinding binding;

    /**
     * Return true when the retry succeeded, which hides the overlay; false puts the error message
     * back in place of the loader.
     */
    public interface COErrorListener {
        public boolean onRetry();
    }

    public COErrorScreen(@NonNull Context context) {
        super(context);
    }

    public COErrorScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COErrorScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COErrorScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void handleError(ActivityMainBinding mBinding, final COErrorListener listener) {
        this.setVisibility(VISIBLE);
        this.binding = mBinding;
        // Sets the message and the button caption. The caption view is getChildAt(0), which must
        // be a TextView or the cast throws ClassCastException; handleOtherErrors relies on the
        // same child.
        binding.ErrorScreen.textView.setText("İnternet bağlantınızda bir sorun var. Lütfen internete bağlandığınızdan emin olup tekrar deneyin.");
        ((TextView) binding.ErrorScreen.backOrRetryButton.getChildAt(0)).setText("Tekrar denemek için ekrana dokunun");
        // The home button belongs to the other-error mode, so it is hidden here in case that mode
        // ran before.
        binding.ErrorScreen.homePageButton.setVisibility(View.GONE);
        binding.ErrorScreen.ErrorMessage.setVisibility(View.VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(View.GONE);
        // A back listener left by handleOtherErrors would take the tap meant for the retry.
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(null);
        binding.ErrorScreen.backOrRetryButton.setClickable(false);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled view still takes the touch but does not run its click listener, so
                // further taps are ignored until the wait below ends.
                COErrorScreen.this.setEnabled(false);


                // An alpha of 1.0 to 1.0 changes nothing on screen. The animation only acts as a
                // 4000 ms timer whose end triggers the retry while the loader is showing.
                AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
                animation.setDuration(4000);
                COErrorScreen.this.startAnimation(animation);
                binding.ErrorScreen.ErrorMessage.setVisibility(View.GONE);
                binding.ErrorScreen.Loader.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // listener must be non-null. It is first called here, four seconds after
                        // the tap, not when handleError runs. Both branches re-enable the overlay
                        // so a later tap can retry again.
                        if (listener.onRetry()) {
                            COErrorScreen.this.setVisibility(View.GONE);
                            COErrorScreen.this.setEnabled(true);
                        } else {
                            COErrorScreen.this.setEnabled(true);
                            binding.ErrorScreen.ErrorMessage.setVisibility(View.VISIBLE);
                            binding.ErrorScreen.Loader.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    public void handleOtherErrors(ActivityMainBinding mBinding) {
        this.setVisibility(VISIBLE);
        this.binding = mBinding;
        binding.ErrorScreen.homePageButton.setVisibility(View.VISIBLE);
        binding.ErrorScreen.ErrorMessage.setVisibility(View.VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(View.GONE);

        // The empty listener replaces the retry handler from handleError, so in this mode a tap on
        // the overlay does nothing instead of starting a retry.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        binding.ErrorScreen.textView.setText("Uygulama geliştirme çalışması yapılmaktadır. Merak etmeyin. En kısa sürede tekrar sizinle olacağız.");
        ((TextView) binding.ErrorScreen.backOrRetryButton.getChildAt(0)).setText("Geri Dön");
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                COErrorScreen.this.setVisibility(View.GONE);
                binding.WebView.goCOBackTwice();
            }
        });
        binding.ErrorScreen.homePageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                COErrorScreen.this.setVisibility(GONE);
                binding.WebView.loadHomepage();
            }
        });
    }
}
