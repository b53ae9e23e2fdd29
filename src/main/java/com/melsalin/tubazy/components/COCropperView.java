/*
 * Snapshots the page container into a bitmap each time the cropper layout turns visible, then lets
 * a drag mark a rectangle over that snapshot and cut it out. Touches only count in CROPPING. crop
 * switches to CROPPED, and from then on the view draws the cut part instead of the snapshot.
 * goBack resets the selection and the state, and it also runs on every reopening, so a new session
 * never starts with an old selection. initialize must be called first, because the visibility hook
 * does nothing while the binding is null.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

/**
 * Shows a picture of the page, taken when the cropper screen turns visible. In CROPPING a drag
 * selects a rectangle of it; crop cuts that part out and shows it (CROPPED).
 */
public class COCropperView extends View {
    public enum MainState {
        CROPPING,
        CROPPED
    }

    /**
     * Public so callers and tests can read which of the two drawings onDraw will make; only crop
     * and goBack change it.
     */
    public MainState mainState = MainState.CROPPING;
    private ActivityMainBinding binding;
    private Bitmap pageBitmap;
    private Bitmap croppedBitmap;
    /**
     * Kept normalized (left <= right, top <= bottom) and clipped to the snapshot; an empty rect
     * means nothing is selected.
     */
    private final Rect selection = new Rect();
    /**
     * Where the current drag began; set on ACTION_DOWN and reused by every later event of the same
     * gesture.
     */
    private float startX, startY;
    private final Paint selectionPaint = new Paint();

    public COCropperView(@NonNull Context context) {
        super(context);
    }

    public COCropperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COCropperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COCropperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding) {
        this.binding = binding;
        // Outline only, so the snapshot stays visible inside the selection.
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(4);
        selectionPaint.setColor(Color.parseColor("#159cd7"));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This view also hears about visibility changes of its ancestors, and changedView tells
        // which one changed. Only the cropper layout turning VISIBLE takes a new snapshot.
        if (binding != null && visibility == VISIBLE && changedView == binding.CropperScreen.CropperLayout) {
            // The page as shown: the WebView, drawn through the container that it fills.
            View page = binding.SwipeToRefreshView;
            // Sized from the container's current layout, so the container must already have a
            // nonzero width and height.
            pageBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(pageBitmap));
            binding.MenuDrawer.mainDrawerPane.setVisibility(GONE);
            binding.CropperScreen.CropperLayout.changeStateCropping();
            // Starts each session from CROPPING with no selection and no cut left over.
            goBack();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside CROPPING, or before any snapshot exists, lets the touch go to
        // whatever handles it next.
        if (mainState != MainState.CROPPING || pageBitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        }
        // Rebuilt on every event from the start point to the current one, so a drag in any
        // direction works. For example, drag(110,70,10,20) ends as (10,20)-(110,70), which is 100
        // by 50.
        selection.set((int) Math.min(startX, event.getX()), (int) Math.min(startY, event.getY()),
                (int) Math.max(startX, event.getX()), (int) Math.max(startY, event.getY()));
        // Clips the selection to the snapshot; a drag lying wholly outside it leaves an empty
        // selection.
        if (!selection.intersect(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight())) {
            selection.setEmpty();
        }
        invalidate();
        return true;
    }

    /**
     * Cuts the selection out of the picture, or takes the whole picture when nothing is selected.
     */
    public void crop() {
        // An empty selection, for example after a mere tap or after goBack, crops the full
        // snapshot.
        Rect area = selection.isEmpty() ? new Rect(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight()) : selection;
        croppedBitmap = Bitmap.createBitmap(pageBitmap, area.left, area.top, area.width(), area.height());
        mainState = MainState.CROPPED;
        invalidate();
    }

    /**
     * Back to selecting, over the whole picture.
     */
    public void goBack() {
        croppedBitmap = null;
        selection.setEmpty();
        mainState = MainState.CROPPING;
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mainState == MainState.CROPPED) {
            // Drawn at the selection's top-left corner, so the cut part stays where it sat in the
            // picture.
            canvas.drawBitmap(croppedBitmap, selection.left, selection.top, null);
        } else if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            canvas.drawRect(selection, selectionPaint);
        }
    }
}
