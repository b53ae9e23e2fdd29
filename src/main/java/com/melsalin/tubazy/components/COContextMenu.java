/*
 * Builds and immediately shows a dimmed, title-less dialog for the main activity, showing a data
 * string with buttons chosen by a type code. For a non-zero type the string is treated as a link
 * that can be opened in the web view, copied to the clipboard or sent through a share intent; type
 * 0 leaves only the text and Cancel. Also holds helpers that save a bitmap as a JPEG in
 * app-private storage or the shared image store, and a background task that downloads an image
 * from a URL and shares it through those helpers.
 */
package com.melsalin.tubazy.components;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.tubazy.MainActivity;
import com.melsalin.tubazy.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class COContextMenu extends Dialog {
    MainActivity activity;
    Button buttonShare;
    ProgressDialog mProgressDialog;

    /**
     * The dialog is shown at the end of this constructor, so callers only construct it; the
     * activity is kept because the image helpers and share task use its storage, content resolver
     * and startActivity.
     */
    public COContextMenu(@NonNull MainActivity a, int type, String data) {
        super(a);
        activity = a;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_context_menu);
        // FLAG_DIM_BEHIND must be set for dimAmount to take effect; 0.9 darkens the screen behind
        // almost fully.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.9f;
        getWindow().setAttributes(lp);

        Button buttonDownload = findViewById(R.id.buttonDownload);
        Button buttonOpen = findViewById(R.id.buttonOpen);
        Button buttonCopy = findViewById(R.id.buttonCopy);
        buttonShare = findViewById(R.id.buttonShare);
        Button buttonCancel = findViewById(R.id.buttonCancel);

        TextView textView = findViewById(R.id.dialogText);
        textView.setText(data);

        // Type 0 shows only the text and Cancel; any other value shows Open, Copy and Share, while
        // Download stays hidden in both cases.
        if(type == 0) {
            buttonOpen.setVisibility(View.GONE);
            buttonDownload.setVisibility(View.GONE);
            buttonShare.setVisibility(View.GONE);
            buttonCopy.setVisibility(View.GONE);
        }
        else {
            buttonDownload.setVisibility(View.GONE);
            buttonOpen.setOnClickListener(view -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
                a.binding.WebView.load(data);
            });

            buttonCopy.setOnClickListener(view -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Tubazy", data);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Link kopyalandı", Toast.LENGTH_SHORT).show();
            });

            buttonShare.setOnClickListener(view -> {
                dismiss();

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Tubazy");
                intent.putExtra(Intent.EXTRA_TEXT, data);

                // The same string goes out both as text and, parsed as a URI, as a stream extra,
                // so a receiver reading either extra gets the link.
                Uri uri = Uri.parse(data);

                intent.putExtra(Intent.EXTRA_STREAM, uri);

                activity.startActivity(intent);
            });
        }

        buttonCancel.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            dismiss();
        });

        show();
    }

    public COContextMenu(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected COContextMenu(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns true on Gingerbread and later, false only below it.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return true;
        }
        return false;
    }

    public Uri getImageUriForAPI20andHIGHER(Bitmap inImage) {
        Uri uri = null;

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage writes the bitmap into the shared image store with fixed title and
            // description strings and returns the new entry's URI as a string; any exception is
            // printed and the method returns null.
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), inImage, "LOAD_URL", "Selamlar");

            uri = Uri.parse(path);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return uri;
    }
    public Uri getImageUriForAPI19andBELOW(Bitmap inImage) {
        Uri uri = null;

        try {
            // A random int forms the file name, e.g. Image-123456.jpeg when nextInt is negative; a
            // repeated number reuses the name and overwrites that file.
            File file = new File(activity.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            FileOutputStream out = activity.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                // A failed write leaves no partial file behind.
                out.close();
                file.delete();
                throw e;
            }
            out.close();

            //Get absolute path
            String realPath = file.getAbsolutePath();
            File f = new File(realPath);
            // Returns a file URI into the app's files directory; on any failure the error is
            // logged and null is returned.
            uri = Uri.fromFile(f);
        } catch(Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }

        return uri;
    }

    /**
     * Downloads the image at src on a background thread, then on the main thread saves it as a
     * JPEG and opens a share chooser for it.
     */
    private class LOAD_BITMAP extends AsyncTask {
        private String src;

        public LOAD_BITMAP(String url) {
            src = url;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(src);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // Any IOException while connecting or reading leaves bitmap null; the connection
                // is disconnected in every case.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Object o) {
            Uri bitmapUri = null;

            try {
                // Tries the private-file route first and falls back to the shared image store only
                // when that yields null; both calls are wrapped so a failure in either just falls
                // through.
                bitmapUri = getImageUriForAPI19andBELOW((Bitmap)o);
            }
            catch(Exception ignored) {

            }

            if(bitmapUri == null) {
                try {
                    bitmapUri = getImageUriForAPI20andHIGHER((Bitmap)o);
                } catch(Exception ignored) {

                }
            }

            if(bitmapUri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                activity.startActivity(Intent.createChooser(intent, "Share"));
            }
            else {
                // With no URI from either route the user gets a long error toast instead of a
                // chooser.
                Toast.makeText(activity.getApplicationContext(), "Bir şeyler yanlış oldu. Lütfen tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            }
            // Re-enables the share button and closes the dialog whether or not sharing started.
            buttonShare.setEnabled(true);

            dismiss();
        }
    }

}
