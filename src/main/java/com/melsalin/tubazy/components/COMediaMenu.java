/*
 * Dimmed dialog offering share, remove and cancel for one media item on the music screen. The
 * constructor fills in the item's title and type label, wires the three buttons and shows itself,
 * so creating it is enough to open it. Share and remove close the dialog and then pass the choice
 * to the listener supplied by the adapter; cancel only closes it.
 */
package com.melsalin.tubazy.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melsalin.tubazy.MediaItem;
import com.melsalin.tubazy.MediaItemAdapter;
import com.melsalin.tubazy.MusicActivity;
import com.melsalin.tubazy.R;

public class COMediaMenu extends Dialog {
    MusicActivity activity;
    Button buttonShare;
    /**
     * listener must be non-null; it is called only from the share and remove buttons, after the
     * dialog has been dismissed.
     */
    public COMediaMenu(final MusicActivity activity, MediaItem mediaItem, final MediaItemAdapter.ContextMenuClickListener listener) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_media_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);

        buttonShare = findViewById(R.id.buttonShare);
        Button buttonRemove = findViewById(R.id.buttonRemove);
        Button buttonCancel = findViewById(R.id.buttonCancel);

        TextView textView = findViewById(R.id.dialogText);
        TextView typeview = findViewById(R.id.dialogType);


        textView.setText(mediaItem.song);
        // Any type other than MUSIC is labelled MP4.
        typeview.setText(mediaItem.type == MediaItem.MEDIA_TYPE.MUSIC ? "MP3" : "MP4");

        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Dismissing before calling the listener means the dialog is already gone when the
                // removal is carried out; share follows the same order.
                dismiss();
                listener.onRemove();

            }
        });

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
                listener.onShare();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
            }
        });

        show();
    }
}
