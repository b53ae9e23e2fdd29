/*
 * Wires the views of activity_main into typed public fields once, at construction, and drives the
 * rebind cycle for the six included layouts. Static tables say where each view and each include
 * sits in the 13-slot array that mapBindings fills. The constructor casts those slots into fields
 * and registers each include with setContainedBinding. The layout has no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only forward to the included
 * bindings. The static inflate and bind methods are the entry points, and bind accepts only a view
 * carrying this layout's root tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.components.CODrawerLayout;
import com.melsalin.tubazy.components.COLineLoader;
import com.melsalin.tubazy.components.COSwipeToRefreshView;
import com.melsalin.tubazy.components.COWebview;

/**
 * Binding for R.layout.activity_main with no variables; the included layouts are bound through
 * their parents' tags (root, binding_1 and binding_2) and exposed as their own bindings.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ActionbarBinding ActionBar;
    @NonNull
    public final ScreenCropperBinding CropperScreen;
    @NonNull
    public final CODrawerLayout DrawerLayout;
    @NonNull
    public final ScreenErrorBinding ErrorScreen;
    @NonNull
    public final COLineLoader LineLoader;
    @NonNull
    public final MenuDrawerBinding MenuDrawer;
    @NonNull
    public final ScreenSplashBinding SplashScreen;
    @NonNull
    public final COSwipeToRefreshView SwipeToRefreshView;
    @NonNull
    public final MenuTopBinding TopMenu;
    @NonNull
    public final COWebview WebView;
    @NonNull
    public final FrameLayout WebviewCustomView;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    static {
        // Slots follow the document order; each include is listed under the slot of its parent.
        sIncludes = new IncludedLayouts(13);
        // Slot 0, the root, holds three includes, stored at slots 10, 11 and 12 in the same order
        // as the names and layout ids.
        sIncludes.setIncludes(0,
                new String[]{"screen_cropper", "screen_error", "screen_splash"},
                new int[]{10, 11, 12},
                new int[]{R.layout.screen_cropper, R.layout.screen_error, R.layout.screen_splash});
        // Slot 1 is the drawer layout, whose one include, menu_drawer, lands in slot 8.
        sIncludes.setIncludes(1,
                new String[]{"menu_drawer"},
                new int[]{8},
                new int[]{R.layout.menu_drawer});
        // Slot 2 is the inner LinearLayout; its includes take slots 3 and 5, with slot 4 for the
        // line loader between them.
        sIncludes.setIncludes(2,
                new String[]{"actionbar", "menu_top"},
                new int[]{3, 5},
                new int[]{R.layout.actionbar, R.layout.menu_top});
        // Views found by id rather than by tag; each R.id maps to the slot that its field is read
        // from below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LineLoader, 4);
        sViewsWithIds.put(R.id.SwipeToRefreshView, 6);
        sViewsWithIds.put(R.id.WebView, 7);
        sViewsWithIds.put(R.id.WebviewCustomView, 9);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so everything counts as changed until invalidateAll below sets the
        // flag to 1.
        this.mDirtyFlags = -1;
        // Fills one entry per slot, 13 in all, by walking the tree under root with the two tables
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ActionBar = (ActionbarBinding) bindings[3];
        // Registers the include as a child, so its pending bindings are run and reported together
        // with this one; each included binding below gets the same call.
        setContainedBinding(this.ActionBar);
        this.CropperScreen = (ScreenCropperBinding) bindings[10];
        setContainedBinding(this.CropperScreen);
        this.DrawerLayout = (CODrawerLayout) bindings[1];
        // Views found through their binding tags get the tag cleared once mapped; the views found
        // by id keep theirs.
        this.DrawerLayout.setTag(null);
        this.ErrorScreen = (ScreenErrorBinding) bindings[11];
        setContainedBinding(this.ErrorScreen);
        this.LineLoader = (COLineLoader) bindings[4];
        this.MenuDrawer = (MenuDrawerBinding) bindings[8];
        setContainedBinding(this.MenuDrawer);
        this.SplashScreen = (ScreenSplashBinding) bindings[12];
        setContainedBinding(this.SplashScreen);
        this.SwipeToRefreshView = (COSwipeToRefreshView) bindings[6];
        this.TopMenu = (MenuTopBinding) bindings[5];
        setContainedBinding(this.TopMenu);
        this.WebView = (COWebview) bindings[7];
        this.WebviewCustomView = (FrameLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass right away instead of waiting for a change.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and clear it.
            this.mDirtyFlags = 1;
        }
        ActionBar.invalidateAll();
        TopMenu.invalidateAll();
        MenuDrawer.invalidateAll();
        CropperScreen.invalidateAll();
        ErrorScreen.invalidateAll();
        SplashScreen.invalidateAll();
        // Invalidates every include first, then asks for one rebind of the whole tree.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first included binding that still has work.
        return ActionBar.hasPendingBindings() || TopMenu.hasPendingBindings()
                || MenuDrawer.hasPendingBindings() || CropperScreen.hasPendingBindings()
                || ErrorScreen.hasPendingBindings() || SplashScreen.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    /**
     * Clears the flags, then lets each included binding run its own pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the includes in the same order that invalidateAll uses.
        executeBindingsOn(ActionBar);
        executeBindingsOn(TopMenu);
        executeBindingsOn(MenuDrawer);
        executeBindingsOn(CropperScreen);
        executeBindingsOn(ErrorScreen);
        executeBindingsOn(SplashScreen);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil so the new view can be attached to root, using the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then handed to bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's root tag; any other tag, null included, ends
        // in a RuntimeException that names it.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
