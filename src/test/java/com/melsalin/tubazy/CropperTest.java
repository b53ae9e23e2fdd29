/*
 * Robolectric tests of the cropper screen, run with native graphics so the page snapshot and the
 * cut are real bitmaps whose sizes can be checked. Each test gets a fresh activity from
 * MainActivityTest.start and opens the cropper from the drawer. It then feeds touches through drag
 * and presses buttons or the back key, checking the view's state and which menus show. The first
 * test follows a cut through to the share intent and the PNG file written for it. The second walks
 * cancel, back and close out of each state.
 */
package com.melsalin.tubazy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melsalin.tubazy.components.COCropperView;
import com.melsalin.tubazy.databinding.ActivityMainBinding;
import com.melsalin.tubazy.databinding.ScreenCropperBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropperTest {
    private final MainActivity activity = MainActivityTest.start();
    private final ActivityMainBinding binding = activity.binding;
    private final ScreenCropperBinding cropper = binding.CropperScreen;

    /**
     * Sends DOWN, one MOVE at the midpoint and then UP, all with the same time stamp. The
     * selection follows each event, so it ends up spanning from the first point to the last.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        cropper.CropperView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        cropper.CropperView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        cropper.CropperView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void back() {
        // Sends only the key-down event, which is what onKeyDown acts on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void dragCropAndShareTheSelection() throws Exception {
        binding.MenuDrawer.buttonStartCropping.performClick();
        assertEquals(View.VISIBLE, cropper.CropperLayout.getVisibility());
        assertEquals(View.GONE, binding.MenuDrawer.mainDrawerPane.getVisibility());
        assertEquals(COCropperView.MainState.CROPPING, cropper.CropperView.mainState);

        // Drags up and to the left; the selection normalizes to (10,20)-(110,70), so the cut must
        // be 100 by 50.
        drag(110, 70, 10, 20);
        cropper.buttonCrop.performClick();
        assertEquals(COCropperView.MainState.CROPPED, cropper.CropperView.mainState);
        assertEquals(View.VISIBLE, cropper.CroppedMenu.getVisibility());
        assertEquals(View.GONE, cropper.CroppingMenu.getVisibility());
        Bitmap cut = cropper.CropperView.getCroppedBitmap();
        assertEquals(100, cut.getWidth());
        assertEquals(50, cut.getHeight());

        cropper.buttonShare.performClick();
        // The share button starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The image goes out as a content URI from the app's file provider. It is set as both the
        // data and the stream, with read permission granted.
        assertEquals(Uri.parse("content://com.melsalin.tubazy.fileprovider/images/image.png"), share.getData());
        assertEquals(share.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(new File(activity.getCacheDir(), "images/image.png"))) {
            assertEquals(4, in.read(header));
        }
        // The file behind that URI must begin with the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, header);
    }

    @Test
    public void cancelAndBackStepOutOfEachState() {
        binding.MenuDrawer.buttonStartCropping.performClick();
        drag(10, 10, 60, 60);
        cropper.buttonCrop.performClick();
        // Cancel from CROPPED goes back to selecting and drops the cut.
        cropper.buttonCancel.performClick();
        assertEquals(COCropperView.MainState.CROPPING, cropper.CropperView.mainState);
        assertNull(cropper.CropperView.getCroppedBitmap());
        assertEquals(View.VISIBLE, cropper.CroppingMenu.getVisibility());

        // Nothing selected after cancel: crop takes the whole picture of the page.
        cropper.buttonCrop.performClick();
        // The snapshot was taken from SwipeToRefreshView, so a whole-picture crop has the
        // container's size.
        assertEquals(binding.SwipeToRefreshView.getWidth(), cropper.CropperView.getCroppedBitmap().getWidth());
        assertEquals(binding.SwipeToRefreshView.getHeight(), cropper.CropperView.getCroppedBitmap().getHeight());
        // The first back only leaves CROPPED; the cropper stays open.
        back();
        assertEquals(COCropperView.MainState.CROPPING, cropper.CropperView.mainState);
        assertEquals(View.VISIBLE, cropper.CropperLayout.getVisibility());
        // A second back, now in CROPPING, closes the cropper and brings the drawer pane back.
        back();
        assertEquals(View.GONE, cropper.CropperLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.MenuDrawer.mainDrawerPane.getVisibility());

        binding.MenuDrawer.buttonStartCropping.performClick();
        // The disappear button closes the cropper straight from CROPPING.
        cropper.buttonDisappear.performClick();
        assertEquals(View.GONE, cropper.CropperLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.MenuDrawer.mainDrawerPane.getVisibility());
    }
}
