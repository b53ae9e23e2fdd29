/*
 * Exit confirmation dialog built from a layout resource, with a transparent window background and
 * a heavy dim behind it. The constructor that takes the main activity sets everything up and shows
 * the dialog itself. The other two constructors only pass their arguments to Dialog and set up no
 * content. Its buttons quit the activity, close the dialog, or open the app's store page.
 */
package com.melsalin.tubazy.components;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melsalin.tubazy.MainActivity;
import com.melsalin.tubazy.R;

public class COExitDialog extends Dialog {
    public COExitDialog(@NonNull final MainActivity activity) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_app_exit);
        // FLAG_DIM_BEHIND has to be set for dimAmount to apply; 0.9 leaves little of the screen
        // behind the dialog visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);

        final Button bDialogExitOK = findViewById(R.id.BDialogAppExitOK);
        bDialogExitOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bDialogExitOK.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The dialog is dismissed before the activity finishes, so its window is not still
                // attached to a finishing activity.
                dismiss();
                activity.finish();
            }
        });
        final Button bDialogExitCANCEL = findViewById(R.id.BDialogAppExitCANCEL);
        bDialogExitCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bDialogExitCANCEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
            }
        });
        final Button bDialogExitRATE = findViewById(R.id.BDialogAppExitRATE);
        bDialogExitRATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bDialogExitCANCEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Tries the market: scheme first and falls back to the web address when no app
                // handles it. The dialog stays open either way.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }

            }
        });

        // Because show is called from the constructor, creating the object is enough to display
        // it.
        show();
    }

    public COExitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected COExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
