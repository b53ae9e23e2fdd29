/*
 * Wraps SwipeRefreshLayout so that a pull-down gesture reaches the app's own
 * COSwipeToRefreshListener, given to initialize, instead of the support library's listener type.
 */
package com.melsalin.tubazy.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

/**
 * Pull-to-refresh host of the WebView; a pull calls the listener given to initialize.
 */
public class COSwipeToRefreshView extends SwipeRefreshLayout {
    private ActivityMainBinding binding;

    public interface COSwipeToRefreshListener {
        void onRefresh();
    }

    public COSwipeToRefreshView(@NonNull Context context) {
        super(context);
    }

    public COSwipeToRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ActivityMainBinding binding, final COSwipeToRefreshListener listener) {
        this.binding = binding;
        // Each call installs a new library listener in place of any earlier one. The app listener
        // is only used when a pull happens, so a null one fails then rather than here.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
