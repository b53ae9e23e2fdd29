/*
 * Holds typed references to the views of the menu_drawer layout: the root pane, a menu list, a
 * TextView and six LinearLayouts used as buttons. mapBindings fills a 9-slot array from the static
 * ID table, and the constructor casts each slot into its public field, clears the root's layout
 * tag and marks the binding dirty. The static inflate overloads pass a parent to DataBindingUtil
 * or inflate without one and go through bind, which refuses views lacking the menu_drawer layout
 * tag. As no variables exist, executing bindings just resets the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalin.tubazy.R;

public class MenuDrawerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContact;
    @NonNull
    public final LinearLayout buttonGoForward;
    @NonNull
    public final LinearLayout buttonGoHome;
    @NonNull
    public final LinearLayout buttonRateUs;
    @NonNull
    public final LinearLayout buttonShare;
    @NonNull
    public final LinearLayout buttonStartCropping;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout mainDrawerPane;
    @NonNull
    public final LinearLayout mainMenuList;
    @NonNull
    public final TextView textView2;

    static {
        // The root takes slot 0, so IDs fill slots 1 to 8; for example R.id.main_menuList goes to
        // slot 1, cast into mainMenuList, and R.id.buttonStartCropping to slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_menuList, 1);
        sViewsWithIds.put(R.id.buttonGoForward, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.buttonGoHome, 4);
        sViewsWithIds.put(R.id.buttonContact, 5);
        sViewsWithIds.put(R.id.buttonShare, 6);
        sViewsWithIds.put(R.id.buttonRateUs, 7);
        sViewsWithIds.put(R.id.buttonStartCropping, 8);
    }

    public MenuDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nonzero at once, so the binding reports pending work until invalidateAll sets the value
        // to 1.
        this.mDirtyFlags = -1;
        // 9 is one root slot plus the eight IDs registered above; both must change together.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonContact = (LinearLayout) bindings[5];
        this.buttonGoForward = (LinearLayout) bindings[2];
        this.buttonGoHome = (LinearLayout) bindings[4];
        this.buttonRateUs = (LinearLayout) bindings[7];
        this.buttonShare = (LinearLayout) bindings[6];
        this.buttonStartCropping = (LinearLayout) bindings[8];
        this.mainDrawerPane = (LinearLayout) bindings[0];
        // After the tag is cleared, bind on this pane fails its tag check, so a view can receive
        // only one binding this way.
        this.mainDrawerPane.setTag(null);
        this.mainMenuList = (LinearLayout) bindings[1];
        this.textView2 = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The lock is released before the rebind is requested, keeping scheduling out of the
        // synchronized block.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Both -1 and 1 count as pending; only executeBindings brings the flag to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reports true for every variableId while keeping neither the ID nor the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and reset together under the lock; nothing is written to the views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.menu_drawer into the optional parent and returns this
        // binding type, hence the cast.
        return (MenuDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.menu_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so bind's tag check decides whether it becomes a
        // binding.
        return bind(inflater.inflate(R.layout.menu_drawer, null, false), bindingComponent);
    }

    @NonNull
    public static MenuDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // On a mismatch, including the null tag of a root already bound, the tag is put into the
        // RuntimeException message.
        if ("layout/menu_drawer_0".equals(view.getTag())) {
            return new MenuDrawerBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
