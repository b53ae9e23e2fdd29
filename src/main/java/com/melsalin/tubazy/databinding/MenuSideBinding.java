/*
 * Holds typed references to the views of the menu_side layout: a COSideMenu root and six image
 * buttons. The constructor asks mapBindings for a 7-slot array laid out by the static ID table,
 * casts each slot into a public field, clears the root's layout tag and marks the binding dirty.
 * Each inflate overload either goes through DataBindingUtil or inflates directly and calls bind,
 * which checks the root's layout tag before calling the constructor. With no variables, a rebind
 * does nothing beyond resetting the dirty flag.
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
import android.widget.ImageButton;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.components.COSideMenu;

public class MenuSideBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final COSideMenu SideMenu;
    @NonNull
    public final ImageButton buttonGoBack;
    @NonNull
    public final ImageButton buttonGoHome;
    @NonNull
    public final ImageButton buttonRefresh;
    @NonNull
    public final ImageButton buttonShare;
    @NonNull
    public final ImageButton buttonStartCropping;
    @NonNull
    public final ImageButton buttonToggle;
    /**
     * Pending-rebind flag read and written only inside synchronized blocks.
     */
    private long mDirtyFlags;

    static {
        // Slots start at 1 because slot 0 is the root; for example R.id.buttonRefresh goes to slot
        // 3, cast into buttonRefresh, and R.id.buttonShare to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonToggle, 1);
        sViewsWithIds.put(R.id.buttonGoBack, 2);
        sViewsWithIds.put(R.id.buttonRefresh, 3);
        sViewsWithIds.put(R.id.buttonGoHome, 4);
        sViewsWithIds.put(R.id.buttonStartCropping, 5);
        sViewsWithIds.put(R.id.buttonShare, 6);
    }

    public MenuSideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A nonzero start value keeps hasPendingBindings true until invalidateAll sets the value
        // to 1.
        this.mDirtyFlags = -1;
        // 7 is the root slot plus the six IDs in sViewsWithIds; a slot beyond this count would be
        // out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.SideMenu = (COSideMenu) bindings[0];
        // Clearing the root's layout tag makes any further bind call on this view throw.
        this.SideMenu.setTag(null);
        this.buttonGoBack = (ImageButton) bindings[2];
        this.buttonGoHome = (ImageButton) bindings[4];
        this.buttonRefresh = (ImageButton) bindings[3];
        this.buttonShare = (ImageButton) bindings[6];
        this.buttonStartCropping = (ImageButton) bindings[5];
        this.buttonToggle = (ImageButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after the lock is dropped, so the rebind request never runs under this
        // object's monitor.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any variableId and value are accepted and true is returned; nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag under the lock and leaves every view unchanged.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MenuSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.menu_side into the optional parent and returns this
        // binding type, hence the cast.
        return (MenuSideBinding) DataBindingUtil.inflate(inflater, R.layout.menu_side, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MenuSideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind through its layout tag.
        return bind(inflater.inflate(R.layout.menu_side, null, false), bindingComponent);
    }

    @NonNull
    public static MenuSideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuSideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still tagged from menu_side passes; anything else, including an already
        // bound root with a null tag, throws a RuntimeException that shows the tag.
        if ("layout/menu_side_0".equals(view.getTag())) {
            return new MenuSideBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
