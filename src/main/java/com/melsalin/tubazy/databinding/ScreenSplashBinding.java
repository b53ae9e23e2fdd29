/*
 * Binds screen_splash. mapBindings, called in the constructor, puts the root COSplashScreen in
 * slot 0 by its tag and the logo in slot 1 by its id. There are no variables, observed fields or
 * includes, so the dirty flag is the only state and executeBindings just clears it. bind and the
 * inflate overloads are the ways in, and bind rejects any view without this layout's root tag.
 */
package com.melsalin.tubazy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.components.COSplashScreen;

/**
 * Binding for R.layout.screen_splash with no variables; it holds the splash root and its logo.
 */
public class ScreenSplashBinding extends ViewDataBinding {
    /**
     * The layout has no includes, so mapBindings gets null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final COSplashScreen SplashScreen;
    private long mDirtyFlags;
    @NonNull
    public final ImageView logo;

    static {
        sViewsWithIds = new SparseIntArray();
        // The logo is located by its id and stored in slot 1.
        sViewsWithIds.put(R.id.logo, 1);
    }

    public ScreenSplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll below lowers the flag to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.SplashScreen = (COSplashScreen) bindings[0];
        // Clears the root's binding tag once it has been mapped.
        this.SplashScreen.setTag(null);
        this.logo = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks for a pass even though there is nothing to update; the pass clears the flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // There are no included bindings to ask, unlike in the activity binding.
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing to apply; the flag is reset so hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ScreenSplashBinding) DataBindingUtil.inflate(inflater, R.layout.screen_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_splash, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The same tag check as the activity binding uses; a view with any other tag fails with a
        // RuntimeException.
        if ("layout/screen_splash_0".equals(view.getTag())) {
            return new ScreenSplashBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
