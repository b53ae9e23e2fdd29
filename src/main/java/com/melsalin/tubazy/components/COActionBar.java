/*
 * Connects the main screen's action bar buttons to the drawer, the web view and the music screen
 * once initialize receives the generated layout binding. Nothing responds to taps before
 * initialize runs, and it first hands the same binding to the top menu so both work on one view
 * tree. Every listener gives haptic feedback first and then performs its single action.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;

import com.melsalin.tubazy.MusicActivity;
import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class COActionBar extends LinearLayout {

    public boolean isToggled = false;

    public COActionBar(Context context) {
        super(context);
    }
    public COActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COActionBar(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ActivityMainBinding binding;

    /**
     * Call once after the layout is inflated; the binding is kept in a field and captured by each
     * listener, and calling it again replaces the listeners rather than stacking them.
     */
    public void initialize(ActivityMainBinding binding) {
        this.binding = binding;

        binding.TopMenu.TopMenu.initialize(binding);

        binding.ActionBar.buttonToggle.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            binding.DrawerLayout.toggle();
        });

        binding.ActionBar.buttonGoBack.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            binding.WebView.goCOBack();
        });

        binding.ActionBar.buttonRefresh.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            binding.WebView.refresh();

        });
        binding.ActionBar.logo.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            binding.WebView.loadHomepage();
        });

        binding.ActionBar.buttonDownloads.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Opens the music screen as a new activity, started from this bar's own context.
            Intent i = new Intent(getContext(), MusicActivity.class);
            getContext().startActivity(i);

        });
    }
}
