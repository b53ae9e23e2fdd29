/*
 * Binds the views of the screen_error layout to typed fields through the Android data binding
 * library. The root is a COErrorScreen that holds a logo ImageView, a RelativeLayout container, a
 * SpinKitView loader, a LinearLayout message, a TextView and two LinearLayout buttons. Callers
 * inflate the layout through a static method or pass an inflated view to bind. Either way the
 * constructor maps the eight views once. With no bound variables, the flag handling only drives
 * the library's pending-rebind checks.
 */
package com.melsalin.tubazy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScreenErrorBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 7 go to these ids and slot 0 to the root, matching the 8-slot array requested
        // in the constructor.
        sViewsWithIds.put(com.melsalin.tubazy.R.id.logo, 1);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.Container, 2);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.Loader, 3);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.ErrorMessage, 4);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.textView, 5);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.homePageButton, 6);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.backOrRetryButton, 7);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout Container;
    @NonNull
    public final android.widget.LinearLayout ErrorMessage;
    @NonNull
    public final com.melsalin.tubazy.components.COErrorScreen ErrorScreen;
    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView Loader;
    @NonNull
    public final android.widget.LinearLayout backOrRetryButton;
    @NonNull
    public final android.widget.LinearLayout homePageButton;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.TextView textView;

    public ScreenErrorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and every listed id in one pass over the hierarchy. A view whose type
        // differs from its field makes the corresponding cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.Container = (android.widget.RelativeLayout) bindings[2];
        this.ErrorMessage = (android.widget.LinearLayout) bindings[4];
        this.ErrorScreen = (com.melsalin.tubazy.components.COErrorScreen) bindings[0];
        // Removes the root's layout tag after mapping, since only bind needs it to recognize the
        // screen_error layout.
        this.ErrorScreen.setTag(null);
        this.Loader = (com.github.ybq.android.spinkit.SpinKitView) bindings[3];
        this.backOrRetryButton = (android.widget.LinearLayout) bindings[7];
        this.homePageButton = (android.widget.LinearLayout) bindings[6];
        this.logo = (android.widget.ImageView) bindings[1];
        this.textView = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root view so the library can look it up from that view
        // again.
        setRootTag(root);
        // Leaves the binding dirty and schedules executeBindings for its first run.
        invalidateAll();
    }

    /**
     * All bits start set, so the binding already counts as pending before invalidateAll reduces
     * the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags with the same monitor used by hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero value. It gives true right after construction (0x1) and
            // false after executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is answered with true and the object is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always answers false and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Consumes the pending flags atomically; no expression depends on them, so no view
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates screen_error, attaching it to root only if attachToRoot is
        // true, and builds the binding for the new view.
        return android.databinding.DataBindingUtil.<ScreenErrorBinding>inflate(inflater, com.melsalin.tubazy.R.layout.screen_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and handed to bind, which checks its tag before
        // building the binding.
        return bind(inflater.inflate(com.melsalin.tubazy.R.layout.screen_error, null, false), bindingComponent);
    }
    @NonNull
    public static ScreenErrorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException for any view not tagged as the screen_error root, null tag
        // included.
        if (!"layout/screen_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenErrorBinding(bindingComponent, view);
    }
}
