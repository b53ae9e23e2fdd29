/*
 * Binds the views of the menu_top layout to typed fields through the Android data binding library.
 * The root is a COTopMenu holding five LinearLayout buttons, a TextView and a COTextSizer. Every
 * static factory ends in the constructor, which looks up all eight views once and keeps them in
 * final fields. No variables are bound, so the dirty flag only records whether a rebind is
 * pending, and the rebind changes no view.
 */
package com.melsalin.tubazy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MenuTopBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is
        // reserved for the root, so these ids take slots 1 to 7, which is why the constructor asks
        // for 8 slots.
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonGoForward, 1);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.textView2, 2);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonGoHome, 3);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonStartCropping, 4);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonInfo, 5);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonRateUs, 6);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.TextSizer, 7);
    }

    // views
    @NonNull
    public final com.melsalin.tubazy.components.COTextSizer TextSizer;
    @NonNull
    public final com.melsalin.tubazy.components.COTopMenu TopMenu;
    @NonNull
    public final android.widget.LinearLayout buttonGoForward;
    @NonNull
    public final android.widget.LinearLayout buttonGoHome;
    @NonNull
    public final android.widget.LinearLayout buttonInfo;
    @NonNull
    public final android.widget.LinearLayout buttonRateUs;
    @NonNull
    public final android.widget.LinearLayout buttonStartCropping;
    @NonNull
    public final android.widget.TextView textView2;

    public MenuTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root, putting the root in slot 0 and each id from
        // sViewsWithIds in its mapped slot. A cast below throws ClassCastException if menu_top
        // declares a view of another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.TextSizer = (com.melsalin.tubazy.components.COTextSizer) bindings[7];
        this.TopMenu = (com.melsalin.tubazy.components.COTopMenu) bindings[0];
        // The root's layout tag has done its job once the views are mapped, so it is cleared here;
        // bind checked it before this constructor ran.
        this.TopMenu.setTag(null);
        this.buttonGoForward = (android.widget.LinearLayout) bindings[1];
        this.buttonGoHome = (android.widget.LinearLayout) bindings[3];
        this.buttonInfo = (android.widget.LinearLayout) bindings[5];
        this.buttonRateUs = (android.widget.LinearLayout) bindings[6];
        this.buttonStartCropping = (android.widget.LinearLayout) bindings[4];
        this.textView2 = (android.widget.TextView) bindings[2];
        // Records this binding on the root view so the library can hand back the same binding for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The lock makes the write visible to hasPendingBindings and executeBindings, which read
        // the same field under the same monitor.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags hold 0x1, so this returns true; after
            // executeBindings resets them to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every variableId is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step; there are no expressions, so
            // the copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MenuTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates menu_top under root, attaching it only when attachToRoot is
        // true, and returns the binding built for the result.
        return android.databinding.DataBindingUtil.<MenuTopBinding>inflate(inflater, com.melsalin.tubazy.R.layout.menu_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against one,
        // then passes the view to bind for the tag check.
        return bind(inflater.inflate(com.melsalin.tubazy.R.layout.menu_top, null, false), bindingComponent);
    }
    @NonNull
    public static MenuTopBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuTopBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry the menu_top layout tag, including a view with no
        // tag, where the message reads null.
        if (!"layout/menu_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuTopBinding(bindingComponent, view);
    }
}
