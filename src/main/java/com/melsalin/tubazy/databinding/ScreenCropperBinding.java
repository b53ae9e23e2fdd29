/*
 * Binds the screen_cropper layout to typed fields through the Android data binding library. The
 * root COCropperLayout holds a COCropperView, two RelativeLayout menus and four ImageButtons. Each
 * inflate overload ends up in DataBindingUtil or in bind, and both routes construct the binding,
 * which resolves the eight views once. Nothing is bound from data, so the dirty-flag methods only
 * keep the library's rebind bookkeeping, and executeBindings touches no view.
 */
package com.melsalin.tubazy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScreenCropperBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The value is the view's slot in the mapped array. The root always occupies slot 0, so
        // the seven ids here fill slots 1 through 7 of the 8-slot array.
        sViewsWithIds.put(com.melsalin.tubazy.R.id.CropperView, 1);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.CroppingMenu, 2);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonDisappear, 3);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonCrop, 4);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.CroppedMenu, 5);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonCancel, 6);
        sViewsWithIds.put(com.melsalin.tubazy.R.id.buttonShare, 7);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout CroppedMenu;
    @NonNull
    public final com.melsalin.tubazy.components.COCropperLayout CropperLayout;
    @NonNull
    public final com.melsalin.tubazy.components.COCropperView CropperView;
    @NonNull
    public final android.widget.RelativeLayout CroppingMenu;
    @NonNull
    public final android.widget.ImageButton buttonCancel;
    @NonNull
    public final android.widget.ImageButton buttonCrop;
    @NonNull
    public final android.widget.ImageButton buttonDisappear;
    @NonNull
    public final android.widget.ImageButton buttonShare;

    public ScreenCropperBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Resolves every view in a single walk of the hierarchy rather than one lookup per field.
        // The casts that follow depend on screen_cropper declaring each id with the matching view
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.CroppedMenu = (android.widget.RelativeLayout) bindings[5];
        this.CropperLayout = (com.melsalin.tubazy.components.COCropperLayout) bindings[0];
        // The layout tag on the root is only needed to identify the layout, so it is dropped after
        // mapping; setRootTag then stores the binding on that view.
        this.CropperLayout.setTag(null);
        this.CropperView = (com.melsalin.tubazy.components.COCropperView) bindings[1];
        this.CroppingMenu = (android.widget.RelativeLayout) bindings[2];
        this.buttonCancel = (android.widget.ImageButton) bindings[6];
        this.buttonCrop = (android.widget.ImageButton) bindings[4];
        this.buttonDisappear = (android.widget.ImageButton) bindings[3];
        this.buttonShare = (android.widget.ImageButton) bindings[7];
        setRootTag(root);
        // Sets the dirty bit and asks the library to schedule executeBindings, so a first binding
        // pass is pending from the moment construction ends.
        invalidateAll();
    }

    /**
     * Initialized to -1L, all bits set, so hasPendingBindings would report true even if it ran
     * before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Synchronizing on the binding keeps the flag writes consistent with the locked read in
        // hasPendingBindings and the read-and-clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending. For example, 0x1 after invalidateAll gives true,
            // and 0 after a rebind gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so the method accepts whatever it is given, keeps
        // nothing and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change callbacks always report that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them under one lock means an invalidateAll arriving
            // later sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ScreenCropperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenCropperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated from screen_cropper and attached to root only when attachToRoot is
        // true. DataBindingUtil then creates the matching binding.
        return android.databinding.DataBindingUtil.<ScreenCropperBinding>inflate(inflater, com.melsalin.tubazy.R.layout.screen_cropper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScreenCropperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenCropperBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root unattached, then bind verifies the tag before
        // constructing.
        return bind(inflater.inflate(com.melsalin.tubazy.R.layout.screen_cropper, null, false), bindingComponent);
    }
    @NonNull
    public static ScreenCropperBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenCropperBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is exactly the screen_cropper layout tag; a null tag also
        // fails, since equals is called on the string literal.
        if (!"layout/screen_cropper_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenCropperBinding(bindingComponent, view);
    }
}
