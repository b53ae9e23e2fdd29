/*
 * Holds typed references to the views of the actionbar layout, whose root is a COActionBar, and
 * creates them either by inflating that layout or by attaching to a view already inflated from it.
 * The static ID table tells mapBindings which slot of its result array each view goes into, and
 * the constructor casts each slot into a public field, clears the root's layout tag and marks the
 * binding dirty. Every inflate and bind path ends in the constructor, and bind runs it only after
 * checking the root's tag. No variables are kept, so a rebind only clears the dirty flag.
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
import android.widget.ImageView;

import com.melsalin.tubazy.R;
import com.melsalin.tubazy.components.COActionBar;

public class ActionbarBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final COActionBar ActionBar;
    @NonNull
    public final ImageButton buttonDownloads;
    @NonNull
    public final ImageButton buttonGoBack;
    @NonNull
    public final ImageButton buttonRefresh;
    @NonNull
    public final ImageButton buttonToggle;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView logo;

    static {
        // Slot 0 is left for the root, which mapBindings finds by its tag rather than an ID, so
        // the IDs take slots 1 to 5; for example R.id.logo goes to slot 3, which the constructor
        // casts into logo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonToggle, 1);
        sViewsWithIds.put(R.id.buttonGoBack, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.buttonRefresh, 4);
        sViewsWithIds.put(R.id.buttonDownloads, 5);
    }

    public ActionbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts nonzero so the binding counts as pending until invalidateAll replaces the value
        // with 1 a few steps later.
        this.mDirtyFlags = -1;
        // The count 6 is the root slot plus the five IDs in sViewsWithIds, so adding an ID there
        // also means raising this number.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ActionBar = (COActionBar) bindings[0];
        // With the tag cleared, a later bind call on the same root view fails its tag check and
        // throws.
        this.ActionBar.setTag(null);
        this.buttonDownloads = (ImageButton) bindings[5];
        this.buttonGoBack = (ImageButton) bindings[2];
        this.buttonRefresh = (ImageButton) bindings[4];
        this.buttonToggle = (ImageButton) bindings[1];
        this.logo = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so scheduling never runs while this
        // object's monitor is held.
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
     * Returns true for any variableId and value without storing either, as this class keeps no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and cleared in one locked step; no view is updated, so the only
            // effect is that hasPendingBindings becomes false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and DataBindingUtil builds this class from
        // R.layout.actionbar with the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActionbarBinding) DataBindingUtil.inflate(inflater, R.layout.actionbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which accepts it only if it carries
        // the actionbar layout tag.
        return bind(inflater.inflate(R.layout.actionbar, null, false), bindingComponent);
    }

    @NonNull
    public static ActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound and so with a null tag, fails this test
        // and ends in a RuntimeException that reports the tag it has.
        if ("layout/actionbar_0".equals(view.getTag())) {
            return new ActionbarBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
