/*
 * Checks MainActivity's navigation controls under Robolectric: the action bar, the drawer, the
 * back and menu keys, the long-press menu on the page, the error screen and pull to refresh. Each
 * test instance builds its own activity with start() in a field initialiser and takes binding and
 * the ShadowWebView web from it. History is faked with pushEntryToHistory, and page events are
 * triggered by calling the web view's clients directly. Clicks are judged by their effects: the
 * goBack, goForward and reload counts, the last loaded URL, the next started intent, and dialogs
 * and toasts.
 */
package com.melsalin.tubazy;

import static com.melsalin.tubazy.MainActivityTest.idle;
import static com.melsalin.tubazy.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melsalin.tubazy.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The rate action starts this URI first.
     */
    private static final String MARKET = "market://details?id=com.melsalin.tubazy";
    /**
     * The web store page, used for rating when no app resolves MARKET.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.melsalin.tubazy";

    /**
     * JUnit makes a new instance for each test, so these fields give every test a fresh activity.
     */
    private final MainActivity activity = start();
    private final ActivityMainBinding binding = activity.binding;
    private final ShadowWebView web = shadowOf(binding.WebView);

    /**
     * Drawer moves are animated; 60 frames of idle(16), about 960 ms, with computeScroll on each
     * frame let the drawer settle before its state is read.
     */
    private boolean drawerOpen() {
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            binding.DrawerLayout.computeScroll();
        }
        return binding.DrawerLayout.isDrawerOpen(binding.MenuDrawer.mainDrawerPane);
    }

    private int toggleIcon() {
        return shadowOf(binding.ActionBar.buttonToggle.getDrawable()).getCreatedFromResId();
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so a missing intent fails the equality check
        // rather than throwing.
        return intent == null ? null : intent.getDataString();
    }

    private void pressKey(int keyCode) {
        // Calls onKeyDown directly, so the key reaches the activity without going through view
        // dispatch.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private void progress() {
        // The progress callback is where the activity updates the back and forward buttons, so
        // tests call it after changing history.
        web.getWebChromeClient().onProgressChanged(binding.WebView, 50);
    }

    /** Rate opens the market; with no market app, the store's web page. */
    private void assertRates(View rate) {
        // checkActivities is off at first, so the market intent starts whether or not anything
        // handles it.
        rate.performClick();
        assertEquals(MARKET, nextStarted());
        // From now on only intents that resolve can start; only the store page is registered, so
        // the second click must fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        rate.performClick();
        assertEquals(STORE, nextStarted());
    }

    @Test
    public void actionBarButtons() {
        binding.ActionBar.buttonToggle.performClick();
        assertEquals(R.drawable.ic_menu_pressed, toggleIcon());
        assertTrue(drawerOpen());
        binding.ActionBar.buttonToggle.performClick();
        assertEquals(R.drawable.ic_menu, toggleIcon());
        assertFalse(drawerOpen());

        progress();
        // With no history, back is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, binding.ActionBar.buttonGoBack.getVisibility());
        web.pushEntryToHistory("https://www.streamsite.example/a");
        web.pushEntryToHistory("https://www.streamsite.example/b");
        progress();
        assertEquals(View.VISIBLE, binding.ActionBar.buttonGoBack.getVisibility());
        binding.ActionBar.buttonGoBack.performClick();
        assertEquals(1, web.getGoBackInvocations());

        binding.ActionBar.buttonRefresh.performClick();
        assertEquals(1, web.getReloadInvocations());

        // Loading another page first makes the logo's home load visible in getLastLoadedUrl.
        binding.WebView.loadUrl("https://www.streamsite.example/c");
        binding.ActionBar.logo.performClick();
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());

        binding.ActionBar.buttonDownloads.performClick();
        assertEquals(MusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItems() {
        progress();
        // Forward is GONE rather than INVISIBLE when there is no forward history; going back from
        // b gives it one step.
        assertEquals(View.GONE, binding.MenuDrawer.buttonGoForward.getVisibility());
        web.pushEntryToHistory("https://www.streamsite.example/a");
        web.pushEntryToHistory("https://www.streamsite.example/b");
        binding.WebView.goBack();
        progress();
        assertEquals(View.VISIBLE, binding.MenuDrawer.buttonGoForward.getVisibility());
        binding.DrawerLayout.toggle();
        assertTrue(drawerOpen());
        binding.MenuDrawer.buttonGoForward.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        // Going forward from the drawer also closes it.
        assertFalse(drawerOpen());

        binding.WebView.loadUrl("https://www.streamsite.example/c");
        binding.MenuDrawer.buttonGoHome.performClick();
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());

        binding.MenuDrawer.buttonShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.melsalin.tubazy", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share carries the store link as text and the current page URL as its stream.
        assertEquals(Uri.parse(binding.WebView.getUrl()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        binding.MenuDrawer.buttonContact.performClick();
        assertEquals("https://www.songportal.example/app/bize-ulasin", web.getLastLoadedUrl());

        assertRates(binding.MenuDrawer.buttonRateUs);
    }

    @Test
    public void backKeyGoesBackOrAsksToExit() {
        web.pushEntryToHistory("https://www.streamsite.example/a");
        web.pushEntryToHistory("https://www.streamsite.example/b");
        // With back history the key goes back and shows no dialog.
        pressKey(KeyEvent.KEYCODE_BACK);
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the one step back is used, the next press asks to exit instead.
        pressKey(KeyEvent.KEYCODE_BACK);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.BDialogAppExitCANCEL).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        pressKey(KeyEvent.KEYCODE_BACK);
        // The exit dialog offers the same rating fallback, and its OK button finishes the
        // activity.
        assertRates(ShadowDialog.getLatestDialog().findViewById(R.id.BDialogAppExitRATE));
        ShadowDialog.getLatestDialog().findViewById(R.id.BDialogAppExitOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuKeyTogglesTheDrawerUnlessCropping() {
        pressKey(KeyEvent.KEYCODE_MENU);
        assertTrue(drawerOpen());
        pressKey(KeyEvent.KEYCODE_MENU);
        assertFalse(drawerOpen());
        // While the cropper is visible, the menu key must not open the drawer.
        binding.CropperScreen.CropperLayout.setVisibility(View.VISIBLE);
        pressKey(KeyEvent.KEYCODE_MENU);
        assertFalse(drawerOpen());
    }

    private Dialog longPress(int type, String extra) {
        web.setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // The listener must return true, which consumes the long press, whenever it shows a menu.
        assertTrue(shadowOf(binding.WebView).getOnLongClickListener().onLongClick(binding.WebView));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressOnALinkOpensItsMenu() {
        String link = "https://www.streamsite.example/song/2";
        Dialog menu = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        // Links offer no download button.
        assertEquals(View.GONE, menu.findViewById(R.id.buttonDownload).getVisibility());
        menu.findViewById(R.id.buttonOpen).performClick();
        assertFalse(menu.isShowing());
        assertEquals(link, web.getLastLoadedUrl());

        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link).findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link kopyalandı", ShadowToast.getTextOfLatestToast());

        // For an image hit the share text is the hit's extra.
        longPress(WebView.HitTestResult.IMAGE_TYPE, link).findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        menu = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        menu.findViewById(R.id.buttonCancel).performClick();
        assertFalse(menu.isShowing());

        // With an unknown hit and no extra, the listener returns false and no menu is shown.
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(shadowOf(binding.WebView).getOnLongClickListener().onLongClick(binding.WebView));
    }

    @Test
    public void typeZeroShowsTheTextAndCancelOnly() {
        // Type 0 is the value of UNKNOWN_TYPE, yet with a non-null extra a menu shows the text
        // with Cancel as its only action.
        Dialog menu = longPress(0, "just text");
        assertEquals("just text", ((TextView) menu.findViewById(R.id.dialogText)).getText().toString());
        for (int id : new int[]{R.id.buttonDownload, R.id.buttonOpen, R.id.buttonCopy, R.id.buttonShare}) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonCancel).getVisibility());
    }

    @Test
    public void pageErrorShowsBackAndHome() {
        web.pushEntryToHistory("https://www.streamsite.example/a");
        web.pushEntryToHistory("https://www.streamsite.example/b");
        web.pushEntryToHistory("https://www.streamsite.example/broken");
        // The failing URL is the last of three history entries.
        web.getWebViewClient().onReceivedError(binding.WebView, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://www.streamsite.example/broken");
        View errorScreen = binding.ErrorScreen.ErrorScreen;
        assertEquals(View.VISIBLE, errorScreen.getVisibility());
        assertTrue(binding.ErrorScreen.textView.getText().toString().startsWith("Uygulama geliştirme çalışması"));
        assertEquals(View.VISIBLE, binding.ErrorScreen.homePageButton.getVisibility());

        // From history a, b, broken, the button hides the error screen and ends on a, as getUrl
        // shows.
        binding.ErrorScreen.backOrRetryButton.performClick();
        assertEquals(View.GONE, errorScreen.getVisibility());
        assertEquals("https://www.streamsite.example/a", binding.WebView.getUrl());

        web.getWebViewClient().onReceivedError(binding.WebView, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://www.streamsite.example/broken");
        binding.ErrorScreen.homePageButton.performClick();
        assertEquals(View.GONE, errorScreen.getVisibility());
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsUntilThePageHasLoaded() {
        // A pull shows the spinner and calls the layout's listener; the gesture itself is the
        // support library's.
        binding.SwipeToRefreshView.setRefreshing(true);
        // mListener is the refresh listener the activity set on the layout; calling it through
        // reflection stands for a pull without a touch gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(binding.SwipeToRefreshView, "mListener").onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // A finished page load must stop the spinner started by the pull.
        web.getWebViewClient().onPageFinished(binding.WebView, COConfig.HOME_PAGE);
        assertFalse(binding.SwipeToRefreshView.isRefreshing());
    }
}
