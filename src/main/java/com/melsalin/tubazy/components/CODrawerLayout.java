/*
 * Drawer layout that wires up the main side drawer once initialize receives the activity's
 * data-binding object. initialize leaves the pane closed and keeps the action-bar toggle icon in
 * step with the drawer as it opens and closes. It also gives each drawer button a handler that
 * plays haptic feedback, mostly closes the drawer through toggle, and then acts on the web view,
 * the cropper screen or another app. toggle reads the stored binding, so initialize must run
 * before it.
 */
package com.melsalin.tubazy.components;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class CODrawerLayout extends DrawerLayout {
    private ActivityMainBinding binding;

    public CODrawerLayout(@NonNull Context context) {
        super(context);
    }

    public CODrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CODrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(final ActivityMainBinding binding) {
        this.binding = binding;

        // An open followed at once by a close leaves the pane in the closed state when initialize
        // returns.
        binding.DrawerLayout.openDrawer(binding.MenuDrawer.mainDrawerPane);
        binding.DrawerLayout.closeDrawer(binding.MenuDrawer.mainDrawerPane);

        // Returning true consumes every touch that lands on the pane, so taps on blank parts of it
        // do not fall through to the views beneath the drawer.
        binding.MenuDrawer.mainDrawerPane.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // setDrawerListener replaces any listener set earlier. This one keeps the toggle icon in
        // step with the drawer even when it is dragged open or shut by hand instead of through
        // toggle.
        binding.DrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                binding.ActionBar.buttonToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_pressed));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                binding.ActionBar.buttonToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu));
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        binding.MenuDrawer.buttonGoForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Each menu button except rate-us calls toggle first. Since the pane is open while
                // its buttons are tapped, this closes it and resets the icon before the action
                // runs.
                CODrawerLayout.this.toggle();
                binding.WebView.goCOForward();
            }
        });
        binding.MenuDrawer.buttonGoHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CODrawerLayout.this.toggle();
                binding.WebView.loadHomepage();
            }
        });
        binding.MenuDrawer.buttonStartCropping.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CODrawerLayout.this.toggle();
                binding.CropperScreen.CropperLayout.setVisibility(VISIBLE);
            }
        });
        binding.MenuDrawer.buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CODrawerLayout.this.toggle();

                // The plain-text send intent carries a subject, a store link as its text and, once
                // a page has loaded, the web view's current address as EXTRA_STREAM.
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the receiving activity if the task is
                // later reset.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Tubazy");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.melsalin.tubazy");

                Uri uri;

                // getUrl is null before any page loads; the share then goes without a stream.
                String url = binding.WebView.getUrl();
                uri = url == null ? null : Uri.parse(url);


                intent.putExtra(Intent.EXTRA_STREAM, uri);
                getContext().startActivity(intent);
            }
        });
        binding.MenuDrawer.buttonContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CODrawerLayout.this.toggle();
                binding.WebView.loadUrl("https://www.songportal.example/app/bize-ulasin");

            }
        });
        binding.MenuDrawer.buttonRateUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // This button leaves the drawer as it is. It first tries a market: scheme link
                // built from the package name. If no installed app handles that scheme,
                // startActivity throws ActivityNotFoundException and the same page is opened as a
                // web link instead.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    getContext().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }

            }
        });
    }

    /**
     * Sets the icon before moving the pane so the icon changes at once; the drawer listener sets
     * the same icon again when the movement finishes. Calling this before initialize fails because
     * binding is still null.
     */
    public void toggle() {
        if (isDrawerOpen(binding.MenuDrawer.mainDrawerPane)) {
            binding.ActionBar.buttonToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu));
            closeDrawer(binding.MenuDrawer.mainDrawerPane);
        } else {
            binding.ActionBar.buttonToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_pressed));
            openDrawer(binding.MenuDrawer.mainDrawerPane);
        }
    }

    /**
     * Bundles an icon resource id, a label and a link as plain public fields.
     */
    private class MenuDrawerItem{
        public int icon;
        public String text;
        public String link;

        public MenuDrawerItem(int icon, String text, String link) {
            this.icon = icon;
            this.text = text;
            this.link = link;
        }
    }
}
