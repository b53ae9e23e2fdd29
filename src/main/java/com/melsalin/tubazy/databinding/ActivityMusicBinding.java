/*
 * Holds typed references to the views of the activity_music layout: a row of image buttons and a
 * logo inside a RelativeLayout, a RecyclerView, and a tab strip with two RelativeLayout buttons.
 * The constructor has mapBindings fill an 11-slot array from the static ID table, casts each slot
 * into a field and marks the binding dirty. The root LinearLayout is the one view kept private.
 * The inflate overloads either go through DataBindingUtil or inflate the layout themselves and
 * pass the view to bind, which checks the root's layout tag before calling the constructor. No
 * variables are kept, so a rebind only clears the dirty flag.
 */
package com.melsalin.tubazy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsalin.tubazy.R;

public class ActivityMusicBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout ActionBar;
    @NonNull
    public final LinearLayout Tabs;
    @NonNull
    public final RelativeLayout btnMp3;
    @NonNull
    public final RelativeLayout btnMp4;
    @NonNull
    public final ImageButton buttonGoBack;
    @NonNull
    public final ImageButton buttonRefresh;
    @NonNull
    public final ImageButton buttonShare;
    @NonNull
    public final ImageButton buttonToggle;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flag guarded by this object's lock: 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView logo;
    /**
     * The layout's root, held in slot 0; it has no public field, so callers reach it through
     * getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        // IDs take slots 1 to 10 because slot 0 is the root; for example R.id.recycler_view maps
        // to slot 7, which becomes recyclerView, and R.id.btnMp4 to slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ActionBar, 1);
        sViewsWithIds.put(R.id.buttonGoBack, 2);
        sViewsWithIds.put(R.id.buttonToggle, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.buttonRefresh, 5);
        sViewsWithIds.put(R.id.buttonShare, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.Tabs, 8);
        sViewsWithIds.put(R.id.btnMp3, 9);
        sViewsWithIds.put(R.id.btnMp4, 10);
    }

    public ActivityMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nonzero from the outset so hasPendingBindings is true until invalidateAll sets the value
        // to 1.
        this.mDirtyFlags = -1;
        // 11 slots cover the root plus the ten IDs in sViewsWithIds, and the casts below index
        // into exactly this range.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Unlike the actionbar layout's binding, ActionBar here is a plain RelativeLayout in slot
        // 1, not the root.
        this.ActionBar = (RelativeLayout) bindings[1];
        this.Tabs = (LinearLayout) bindings[8];
        this.btnMp3 = (RelativeLayout) bindings[9];
        this.btnMp4 = (RelativeLayout) bindings[10];
        this.buttonGoBack = (ImageButton) bindings[2];
        this.buttonRefresh = (ImageButton) bindings[5];
        this.buttonShare = (ImageButton) bindings[6];
        this.buttonToggle = (ImageButton) bindings[3];
        this.logo = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared so that bind on this view now throws rather than
        // building a second binding.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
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
     * Accepts any variableId and value and reports true, storing nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock and updates no views, leaving hasPendingBindings
            // false afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_music into the optional parent and returns
        // this binding type, hence the cast.
        return (ActivityMusicBinding) DataBindingUtil.inflate(inflater, R.layout.activity_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind's tag check to confirm the view
        // came from activity_music.
        return bind(inflater.inflate(R.layout.activity_music, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null on a root already bound, leads to a RuntimeException
        // naming that tag.
        if ("layout/activity_music_0".equals(view.getTag())) {
            return new ActivityMusicBinding(bindingComponent, view);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = view.getTag();
        throw new RuntimeException(String.format("view tag isn't correct on view:%s", formatArgs));
    }
}
