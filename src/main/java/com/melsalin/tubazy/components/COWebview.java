/*
 * initialize sets up the WebView. It turns JavaScript on and forwards finished pages to a
 * COPageListener. It sends main-frame load errors to the error screen, opens COContextMenu on long
 * presses over links or images, and queues downloads with DownloadManager. The navigation helpers
 * wrap WebView's history calls. goCOBack first asks MainActivity whether a full-screen video is
 * showing, and opens COExitDialog when no history is left. Both the long-press path and the back
 * path cast getContext() to MainActivity, so the view must live in that activity.
 */
package com.melsalin.tubazy.components;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsalin.tubazy.MainActivity;
import com.melsalin.tubazy.databinding.ActivityMainBinding;

/**
 * The app's WebView: reports finished pages, shows the error screen for a failed page, opens the
 * context menu on a long press and hands downloads to DownloadManager.
 */
public class COWebview extends WebView {
    private ActivityMainBinding binding;
    /**
     * Written by setHomePage and read by loadHomepage; it is null until set.
     */
    private String homePage;

    public interface COPageListener {
        void onPageLoaded(WebView view, String url);
    }

    public COWebview(@NonNull Context context) {
        super(context);
    }

    public COWebview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(final COPageListener listener, final ActivityMainBinding binding) {
        this.binding = binding;
        // runJS relies on scripts being enabled.
        getSettings().setJavaScriptEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Passed on as is: the listener gets the view and the URL of each finished load.
                listener.onPageLoaded(view, url);
            }

            // Called for the main frame only.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This is the four-argument WebViewClient overload. The error code and description
                // are not passed on, and every such failure goes to handleOtherErrors.
                binding.ErrorScreen.ErrorScreen.handleOtherErrors(binding);
            }
        });

        // Only a hit with an extra (a link or an image address) opens the menu.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                HitTestResult result = getHitTestResult();
                // Returning false when there is nothing to act on lets the default long-press
                // handling run.
                if (result == null || result.getExtra() == null) {
                    return false;
                }
                // The menu gets the hit type and its extra, the address under the finger; the cast
                // fails if the context is not MainActivity.
                new COContextMenu((MainActivity) getContext(), result.getType(), result.getExtra());
                return true;
            }
        });

        // Downloads go to the folder that MusicActivity lists.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // When DownloadManager is not available, the download is not queued anywhere.
                if (COContextMenu.isDownloadManagerAvailable(getContext())) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    // Lets the media scanner index the file, and shows a notification while the
                    // download runs and after it completes.
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The file name is guessed from the URL, the Content-Disposition and the MIME
                    // type. The tests get song.mp3 from a URL ending in /get/song.mp3 with no
                    // Content-Disposition.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,
                            "Tubazy Müzik/" + URLUtil.guessFileName(url, contentDisposition, mimeType));
                    DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(request);
                }
            }
        });
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void loadHomepage() {
        // Loads whatever setHomePage stored last, so setHomePage must be called first.
        loadUrl(homePage);
    }

    public void load(String url) {
        loadUrl(url);
    }

    public void refresh() {
        reload();
    }

    /**
     * Leaves a full-screen video first; else goes back, and with no history asks whether to exit.
     */
    public void goCOBack() {
        MainActivity activity = (MainActivity) getContext();
        // A full-screen video counts as the top step: back closes it before history is touched.
        if (activity.inCustomView()) {
            activity.hideCustomView();
        } else if (canGoBack()) {
            goBack();
        } else {
            new COExitDialog(activity);
        }
    }

    public void goCOForward() {
        if (canGoForward()) {
            goForward();
        }
    }

    public void goCOBackTwice() {
        // Steps two entries back in one move.
        goBackOrForward(-2);
    }

    public void runJS(String script) {
        // evaluateJavascript exists from API 19 (KitKat), and older versions run the script as a
        // javascript: URL. Both branches discard any result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }
}
