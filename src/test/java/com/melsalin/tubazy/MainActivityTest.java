/*
 * Robolectric tests of MainActivity as a whole. They cover start-up under the splash, notification
 * links, and the offline error screen and its retry. They also cover WebView permission requests,
 * full-screen video and downloads. Time moves forward only when a test calls idle, which runs the
 * main looper's queued tasks up to the given delay, so splash removal and retry waits happen on
 * the test's cue. Results are read back through Robolectric shadows: started intents, the last
 * loaded URL, log messages and queued downloads. start and idle are package-level helpers that
 * CropperTest uses too.
 */
package com.melsalin.tubazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the activity through its whole start-up, then waits five seconds so the splash has
     * removed itself before the test touches anything.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5000);
        return activity;
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean logged(String text) {
        // True when any captured log message contains the text.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void launchLoadsHomePageUnderSplashThenLogsHits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The home page is requested during setup, while the splash still sits on the root view.
        assertEquals(COConfig.HOME_PAGE, shadowOf(activity.binding.WebView).getLastLoadedUrl());
        assertSame(activity.binding.getRoot(), activity.binding.SplashScreen.SplashScreen.getParent());
        // Both entries are logged during start-up: an ad request that loaded nothing, and a screen
        // view.
        assertTrue(logged("nothing loaded for ca-app-pub-"));
        assertTrue(logged("screen=Home {type=screenview}"));

        idle(5000);
        // After five seconds the splash has detached itself.
        assertNull(activity.binding.SplashScreen.SplashScreen.getParent());
        // Progress below completion shows the line loader; the finished page hides it again and
        // logs an event with the URL as its action.
        shadowOf(activity.binding.WebView).getWebChromeClient().onProgressChanged(activity.binding.WebView, 40);
        assertEquals(View.VISIBLE, activity.binding.LineLoader.getVisibility());
        shadowOf(activity.binding.WebView).getWebViewClient().onPageFinished(activity.binding.WebView, COConfig.HOME_PAGE);
        assertEquals(View.GONE, activity.binding.LineLoader.getVisibility());
        assertTrue(logged("category=Adres açıldı, action=" + COConfig.HOME_PAGE));
    }

    @Test
    public void openedNotificationStartsMainActivityWithItsLink() {
        MainActivity activity = start();
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = "https://www.streamsite.example/song/1";
        // Opening a notification that has a launch URL starts MainActivity with an intent carrying
        // that link, and an activity built from that intent loads it.
        OneSignal.handleNotificationOpen(result);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("https://www.streamsite.example/song/1", shadowOf(opened.binding.WebView).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheErrorScreenRetriesAfterFourSeconds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Going offline before setup makes the first network check fail, so the error screen shows
        // and nothing is loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.setup();
        idle(5000);
        View errorScreen = activity.binding.ErrorScreen.ErrorScreen;
        assertEquals(View.VISIBLE, errorScreen.getVisibility());
        assertTrue(activity.binding.ErrorScreen.textView.getText().toString().startsWith("İnternet bağlantınızda bir sorun var"));
        assertNull(shadowOf(activity.binding.WebView).getLastLoadedUrl());

        // Sharing from the drawer with no page loaded sends the store link alone.
        activity.binding.MenuDrawer.buttonShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Still offline: the message comes back after the wait.
        errorScreen.performClick();
        // A tap shows the loader at once, and the network is checked only after the wait.
        assertEquals(View.VISIBLE, activity.binding.ErrorScreen.Loader.getVisibility());
        // 4100 ms is just past the four-second wait.
        idle(4100);
        assertEquals(View.VISIBLE, activity.binding.ErrorScreen.ErrorMessage.getVisibility());
        assertEquals(View.GONE, activity.binding.ErrorScreen.Loader.getVisibility());
        assertNull(shadowOf(activity.binding.WebView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        errorScreen.performClick();
        // With the network back, nothing loads until the wait has passed.
        assertNull(shadowOf(activity.binding.WebView).getLastLoadedUrl());
        idle(4100);
        assertEquals(View.GONE, errorScreen.getVisibility());
        assertEquals(COConfig.HOME_PAGE, shadowOf(activity.binding.WebView).getLastLoadedUrl());
    }

    /**
     * A PermissionRequest that asks for camera and microphone and records whether it was granted
     * or denied, so the chrome client's decision can be read back.
     */
    private static class Request extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    @Test
    public void cameraAndMicrophoneAreGrantedToTheHomeSiteOnly() {
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.binding.WebView).getWebChromeClient();
        // An upper-case host still counts as the home site, so the host match ignores case.
        Request home = new Request("https://WWW.streamsite.example");
        Request foreign = new Request("https://www.other.example");
        // Same host over http, which is denied, so the scheme is checked too.
        Request otherScheme = new Request("http://www.streamsite.example");
        chrome.onPermissionRequest(home);
        chrome.onPermissionRequest(foreign);
        chrome.onPermissionRequest(otherScheme);
        // Both requested resources are granted to the home site.
        assertEquals(2, home.granted.length);
        assertTrue(foreign.denied && otherScheme.denied);
        assertNull(foreign.granted);
    }

    @Test
    public void fullScreenVideoReplacesTheWebViewUntilBack() {
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.binding.WebView).getWebChromeClient();
        // The chrome client supplies a view to show while a video loads.
        assertNotNull(chrome.getVideoLoadingProgressView());
        View video = new View(activity);
        boolean[] hidden = {false};
        // The callback only records that it ran, so the test can see the video was closed through
        // it.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(activity.inCustomView());
        assertEquals(View.GONE, activity.binding.WebView.getVisibility());
        assertSame(activity.binding.WebviewCustomView, video.getParent());

        // Back in full-screen mode closes the video before any page history is touched.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.binding.WebView.getVisibility());
        // The video's holder is hidden again and the WebView is shown.
        assertEquals(View.GONE, activity.binding.WebviewCustomView.getVisibility());
    }

    @Test
    public void pageDownloadGoesToTheMusicFolder() {
        MainActivity activity = start();
        // Calls the WebView's download listener directly, with no Content-Disposition.
        shadowOf(activity.binding.WebView).getDownloadListener().onDownloadStart(
                "https://www.streamsite.example/get/song.mp3", "agent", null, "audio/mpeg", 1000);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("https://www.streamsite.example/get/song.mp3", shadowOf(request).getUri().toString());
        // The file name comes from the URL's last path segment, and the file lands in the app's
        // folder under the public Music directory.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Music/Tubazy Müzik/song.mp3"));
    }
}
