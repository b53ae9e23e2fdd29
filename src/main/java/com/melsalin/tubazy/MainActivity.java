/*
 * Runs the app's main web screen: it inflates the data-bound layout, hands one shared binding to
 * every custom component, and loads either the URL from the launching intent or the home page,
 * showing the error screen when offline. A WebChromeClient keeps the loader and navigation buttons
 * in step with page progress, grants page permission requests only to the home origin, and swaps
 * the web view for a full-screen custom view during video playback. Back and menu keys go to the
 * cropper while it is visible, otherwise to the web view and drawer. Lifecycle callbacks report to
 * analytics and pause or resume the web view.
 */
package com.melsalin.tubazy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melsalin.tubazy.components.COCropperLayout;
import com.melsalin.tubazy.components.COCropperView;
import com.melsalin.tubazy.components.COErrorScreen;
import com.melsalin.tubazy.components.COSwipeToRefreshView;
import com.melsalin.tubazy.components.COWebview;
import com.melsalin.tubazy.databinding.ActivityMainBinding;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class MainActivity extends Activity {

    /**
     * Reloaded each time it is closed, so a fresh ad is ready; onCreate starts the first load.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so all instances share the tracker set in onCreate; onResume and the page listener
     * use it, so onCreate must have run first.
     */
    private static Tracker mTracker;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a full-screen video view is shown; inCustomView and the chrome
     * client's show and hide methods depend on this.
     */
    private View mCustomView;
    /**
     * Data URL of the launching intent, or null to load the home page instead.
     */
    private String INTENT_URL = null;

    // the Binding object, from which all views are accessed
    // via the 'binding.*' syntax
    public ActivityMainBinding binding;
    public boolean inCustomView() {return (mCustomView != null); }

    /**
     * Only asks the chrome client to hide the custom view on Android O and later; on earlier
     * versions the call does nothing.
     */
    public void hideCustomView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            binding.WebView.getWebChromeClient().onHideCustomView();
        }
    }

    private static final int FCR=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must be an AnalyticsApplication, or this cast throws
        // ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Inflates the layout and creates the binding; every binding.* access below depends on
        // this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.LineLoader.initialize();
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Both cropper parts receive the shared binding; the layout's listener gets the finished
        // bitmap to share.
        binding.CropperScreen.CropperView.initialize(binding);
        binding.CropperScreen.CropperLayout.initialize(binding, new COCropperLayout.COCropperListener() {
            @Override
            public void onShare(Bitmap bitmap) {
                // Writes the bitmap as a full-quality PNG to one fixed cache file, replacing the
                // previous one, then turns that file into a content URI through the app's
                // FileProvider so a receiving app can read it.
                try {
                    File cachePath = new File(getCacheDir(), "images");
                    cachePath.mkdirs(); // don't forget to make the directory
                    FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");// overwrites this image every time
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();

                    File imagePath = new File(getCacheDir(), "images");
                    File newFile = new File(imagePath, "image.png");
                    // The authority string must match the provider declared for this app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.melsalin.tubazy.fileprovider", newFile);

                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);

                        // The read grant lets the chosen app open the content URI without any
                        // storage permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                } catch (IOException e) {
                    // A failed write is only logged; nothing is shared and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        });
        // Notifications arriving while the app is in the foreground are shown as system
        // notifications; opening one starts this activity with the launch URL as intent data,
        // which onCreate then reads into INTENT_URL.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).setNotificationOpenedHandler(
                new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        // Open the notification's launch URL in this activity
                        try {
                            String launchURL = result.notification.payload.launchURL;
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            Uri data = Uri.parse(launchURL);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).init();
        // Only the data of the intent that created this activity is read here.
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            INTENT_URL = intentData.toString();
        }
        // Each finished page resets the action bar toggle, sends the URL as an analytics event,
        // stops the pull-to-refresh spinner once the splash is done and hides the line loader.
        binding.WebView.initialize(new COWebview.COPageListener() {
                                       @Override
                                       public void onPageLoaded(WebView view, String url) {
                                           binding.ActionBar.ActionBar.isToggled = false;

                                           // The event category is a fixed string and the action
                                           // is the current page URL.
                                           mTracker.send(new HitBuilders.EventBuilder().setCategory("Adres açıldı").setAction(binding.WebView.getUrl()).build());

                                           // While the splash is still running, the refresh
                                           // indicator is left untouched.
                                           if (binding.SplashScreen.SplashScreen.isFinished) {
                                               binding.SwipeToRefreshView.setRefreshing(false);
                                           }

                                           binding.LineLoader.setVisibility(View.GONE);
                                       }
                                   }, binding
        );

        binding.WebView.setWebChromeClient(new WebChromeClient() {
            private Bitmap mDefaultVideoPoster;
            private View mVideoProgressView;

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Log.d("ContentValues", "onPermissionRequest");
                // Posted to the UI thread; resources are granted only when scheme and host match
                // the home page, and any other origin, including a null one, is denied.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void run() {
                        if (isHomeOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress values are shown only after the splash finishes, though the loader is
                // made visible on every change below.
                if (binding.SplashScreen.SplashScreen.isFinished) {
                    binding.LineLoader.setProgress(progress);

                }

                // The back button becomes INVISIBLE and keeps its space, while the forward button
                // becomes GONE and frees its space.
                if (binding.WebView.canGoBack()) {
                    binding.ActionBar.buttonGoBack.setVisibility(View.VISIBLE);
                } else {
                    binding.ActionBar.buttonGoBack.setVisibility(View.INVISIBLE);

                }
                if (binding.WebView.canGoForward()) {
                    binding.MenuDrawer.buttonGoForward.setVisibility(View.VISIBLE);
                } else {
                    binding.MenuDrawer.buttonGoForward.setVisibility(View.GONE);
                }
                binding.LineLoader.setVisibility(View.VISIBLE);

                // Both styling scripts run on every progress update, so they are applied again as
                // each page loads and after every navigation.
                binding.WebView.runJS(COConfig.JS);
                binding.WebView.runJS(COConfig.JS2);
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The requested orientation is ignored; both overloads share one path.
                onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view at a time: a second request is dismissed at once through
                // its own callback, and the current view stays.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                MainActivity.this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Apply the new custom view and hide the main content view
                mCustomView = view;
                binding.WebView.setVisibility(View.GONE);
                binding.WebviewCustomView.setVisibility(View.VISIBLE);
                binding.WebviewCustomView.addView(view, 0);

                // Kept so onHideCustomView can tell the WebView that the view has been dismissed.
                customViewCallback = callback;
            }

            @Override
            public View getVideoLoadingProgressView() {

                // Inflated once on first use and reused for every later video.
                if (mVideoProgressView == null) {
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
                }
                return mVideoProgressView;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Returns early when no custom view is shown, so a repeated hide call has no
                // further effect.
                if (mCustomView == null) return;

                // Undoes onShowCustomView: restore the web view, leave full screen, detach the
                // view, notify the callback, then clear mCustomView so a new video can be shown.
                binding.WebView.setVisibility(View.VISIBLE);
                binding.WebviewCustomView.setVisibility(View.GONE);

                mCustomView.setVisibility(View.GONE);
                MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                binding.WebviewCustomView.removeView(mCustomView);
                customViewCallback.onCustomViewHidden();

                mCustomView = null;

            }

        });
        // Every component gets the same binding so it can reach the others' views through it.
        binding.ActionBar.ActionBar.initialize(binding);
        binding.DrawerLayout.initialize(binding);
        // Set the pull to refresh layout.
        binding.SwipeToRefreshView.initialize(binding, new COSwipeToRefreshView.COSwipeToRefreshListener() {
            @Override
            public void onRefresh() {
                binding.WebView.refresh();
            }
        });
        // The home page must be set before loadHomepage is called, here or from the error screen's
        // retry.
        binding.WebView.setHomePage(COConfig.HOME_PAGE);
        if (this.isNetworkConnected()) {
            if (INTENT_URL != null) {
                binding.WebView.load(INTENT_URL);
            } else {
                binding.WebView.loadHomepage();
            }
        } else {
            // When offline, the error screen handles retries; onRetry loads the same target as
            // above and returns true only if a connection is now available.
            binding.ErrorScreen.ErrorScreen.handleError(binding, new COErrorScreen.COErrorListener() {
                @Override
                public boolean onRetry() {
                    boolean hasNetwork = false;
                    if (isNetworkConnected()) {
                        if (INTENT_URL != null) {
                            binding.WebView.load(INTENT_URL);
                        } else {
                            binding.WebView.loadHomepage();
                        }
                        hasNetwork = true;
                    }
                    return hasNetwork;
                }
            });
        }
        // First ad load; later loads come from onAdClosed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The splash starts last; until it sets isFinished, the listeners above skip progress and
        // refresh-indicator updates.
        binding.SplashScreen.SplashScreen.initialize(binding);
    }

    /**
     * Compares scheme and host case-insensitively and ignores port and path: an origin that
     * differs only in letter case or path matches, one with another scheme or subdomain does not,
     * and a null origin gives false.
     */
    private static boolean isHomeOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        Uri home = Uri.parse(COConfig.HOME_PAGE);
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(origin.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(origin.getHost());
    }

    /**
     * Checks only the active network and returns false when there is none; getActiveNetworkInfo
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    /**
     * Returns true for back and menu, consuming them, and passes any other key to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the cropper visible, back clicks buttonCancel in the CROPPED state or
            // buttonDisappear in the CROPPING state; in any other state it is consumed with no
            // action.
            if (binding.CropperScreen.CropperLayout.getVisibility() != View.VISIBLE) {
                binding.WebView.goCOBack();
            } else if (binding.CropperScreen.CropperView.mainState == COCropperView.MainState.CROPPED) {
                binding.CropperScreen.buttonCancel.performClick();
            } else if (binding.CropperScreen.CropperView.mainState == COCropperView.MainState.CROPPING) {
                binding.CropperScreen.buttonDisappear.performClick();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu toggles the drawer only when the cropper is hidden; otherwise it is consumed
            // with no action.
            if (binding.CropperScreen.CropperLayout.getVisibility() != View.VISIBLE) {
                binding.DrawerLayout.toggle();
            }
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    protected void onStart() {
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        // WebView.onPause is called through reflection; any lookup or invocation failure is only
        // logged, and the activity still pauses.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(binding.WebView, (Object[]) null);

        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("ContentValues", "Setting screen name: " + "Webview");
        // Each resume sends one screen-view hit under the screen name set here.
        mTracker.setScreenName("Home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Resumes the WebView by reflection, in the same way onPause pauses it.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume", (Class[]) null)
                    .invoke(binding.WebView, (Object[]) null);

        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        }
        super.onResume();
    }

}
