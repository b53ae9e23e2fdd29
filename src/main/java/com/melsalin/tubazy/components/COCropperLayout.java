/*
 * Drives the crop screen's two button bars around the cropper view: Crop cuts the image and
 * switches to the cropped bar, Cancel steps the cropper back and returns to the cropping bar, and
 * Share hands the cropped bitmap to a listener. initialize stores the binding that
 * changeStateCropping and changeStateCropped read, so it must run before either is called. The
 * close button hides this layout and shows the drawer's main pane again.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

public class COCropperLayout extends RelativeLayout {

    public COCropperLayout(Context context) {
        super(context);
    }
    public COCropperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COCropperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COCropperLayout(Context context, AttributeSet attrs, int defStyleAttr,
                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ActivityMainBinding binding;
    public void initialize(ActivityMainBinding binding, COCropperListener listener) {
        this.binding = binding;
        // Empty listeners make both bars clickable, so taps on their background are consumed
        // instead of reaching views below.
        binding.CropperScreen.CroppedMenu.setOnClickListener(view -> {
        });
        binding.CropperScreen.CroppingMenu.setOnClickListener(view -> {
        });

        binding.CropperScreen.buttonDisappear.setOnClickListener(view -> {
            // Haptic feedback is requested on this layout, not on the tapped button.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            setVisibility(View.GONE);
            binding.MenuDrawer.mainDrawerPane.setVisibility(View.VISIBLE);
        });


        binding.CropperScreen.buttonCrop.setOnClickListener(view -> {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            binding.CropperScreen.CropperView.crop();
            changeStateCropped();
        });

        binding.CropperScreen.buttonCancel.setOnClickListener(view -> {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            binding.CropperScreen.CropperView.goBack();
            changeStateCropping();
        });


        binding.CropperScreen.buttonShare.setOnClickListener(view -> {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The listener receives whatever getCroppedBitmap returns at tap time; this layout
            // keeps no reference to it.
            listener.onShare(binding.CropperScreen.CropperView.getCroppedBitmap());
        });
    }

    /**
     * After either state change exactly one of the two bars is visible; both methods only toggle
     * visibility.
     */
    public void changeStateCropping() {
        binding.CropperScreen.CroppedMenu.setVisibility(View.GONE);
        binding.CropperScreen.CroppingMenu.setVisibility(View.VISIBLE);

    }
    public void changeStateCropped() {
        binding.CropperScreen.CroppedMenu.setVisibility(View.VISIBLE);
        binding.CropperScreen.CroppingMenu.setVisibility(View.GONE);
    }

    public interface COCropperListener {
        void onShare(Bitmap image);

    }
}
