/*
 * Drives MusicActivity under Robolectric against an in-memory media index and checks how it lists,
 * opens, shares and deletes the files in its folder. setUp registers MediaIndex under the "media"
 * authority, grants both storage permissions and makes the Music directory. Each test then seeds
 * rows with add, which also creates the matching empty files, before open or a click in
 * MainActivity builds the activity. The list, text and icon helpers read the RecyclerView's
 * laid-out children by position, so rows are checked in the order shown. Because MediaIndex.db is
 * static, a test can inspect the tables after the activity deletes through the resolver.
 */
package com.melsalin.tubazy;

import static com.melsalin.tubazy.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /** The media index that Robolectric lacks: the audio and video tables, queried with SQL. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static so that add and the assertions reach the same database the provider uses;
         * onCreate replaces it, so each test starts with empty tables.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so no rows outlive the test.
            db = SQLiteDatabase.create(null);
            // Audio and video get the same columns, so add can fill either table with one row
            // shape.
            for (String table : new String[]{"audio", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
                        + " duration TEXT, _data TEXT, is_music INTEGER, date_modified INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes are routed the same way, which lets the activity's removal reach the table
            // that add filled.
            return db.delete(uri.getPathSegments().get(1), selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert and update do nothing, because tests write rows straight into db.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Only rows whose _data lies in this folder are expected in the list; a file one level up, in
     * Music, is left out.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Music/Tubazy Müzik");

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        // Registering under "media" sends MediaStore content URIs to MediaIndex, and create runs
        // onCreate, which resets db.
        Robolectric.buildContentProvider(MediaIndex.class).create(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // mkdirs returns true only when Music did not exist yet. The Tubazy folder itself is not
        // made here.
        assertTrue(folder.getParentFile().mkdirs());
    }

    /**
     * Seeds one index row and creates the empty file its _data names, returning the file so a test
     * can check it is deleted. isMusic 0 marks an entry the audio list leaves out. The row with
     * the larger modified value is listed first.
     */
    private File add(String table, long id, String title, String duration, String path, int isMusic, long modified) throws Exception {
        File file = new File(path);
        // On first use this makes the Tubazy folder, so it exists before the activity opens in
        // tests that add rows.
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("title", title);
        row.put("duration", duration);
        row.put("_data", path);
        row.put("is_music", isMusic);
        row.put("date_modified", modified);
        // Writes directly to the database, because the provider's insert returns null and stores
        // nothing.
        MediaIndex.db.insert(table, null, row);
        return file;
    }

    private MusicActivity open() {
        // setup takes the activity through create, start and resume; idle(100) then runs before
        // any list is read.
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        idle(100);
        return activity;
    }

    private static RecyclerView list(MusicActivity activity) {
        return activity.binding.recyclerView;
    }

    /**
     * Rows are read by laid-out child index, so row 0 is the first visible row.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int icon(RecyclerView list, int row) {
        // Returns the drawable resource id the icon was made from, which tells ic_music apart from
        // ic_video.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void downloadsButtonListsTheFolderMusicNewestFirst() throws Exception {
        // Of these four rows only the first two should be listed: ring.mp3 has is_music 0 and
        // other.mp3 lies outside the folder. New song, modified at 200, comes before Old song at
        // 100.
        add("audio", 1, "Old song", "185000", folder + "/old.mp3", 1, 100);
        add("audio", 2, "New song", "61000", folder + "/new.mp3", 1, 200);
        add("audio", 3, "Ringtone", "5000", folder + "/ring.mp3", 0, 300);
        add("audio", 4, "Elsewhere", "5000", folder.getParent() + "/other.mp3", 1, 400);
        MainActivity main = MainActivityTest.start();
        main.binding.ActionBar.buttonDownloads.performClick();
        // Builds MusicActivity from the intent MainActivity started, so the test covers the
        // button's target as well as the list.
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(100);

        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New song", text(list, 0, R.id.song));
        // Durations are milliseconds: 61000 is 61 s, shown as 1:01, and 185000 is 185 s, shown as
        // 3:05.
        assertEquals("1:01", text(list, 0, R.id.duration));
        assertEquals("Old song", text(list, 1, R.id.song));
        assertEquals("3:05", text(list, 1, R.id.duration));
        assertEquals(R.drawable.ic_music, icon(list, 0));
        assertTrue(activity.binding.btnMp3.isSelected());

        activity.binding.buttonGoBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mp4TabListsTheVideos() throws Exception {
        add("audio", 1, "Song", "1000", folder + "/a.mp3", 1, 100);
        // Video rows carry is_music 0 yet are listed, so the mp4 tab does not filter on that
        // column.
        add("video", 7, "Clip", "125000", folder + "/clip.mp4", 0, 100);
        add("video", 8, "Concert", "3725000", folder + "/concert.mp4", 0, 50);
        MusicActivity activity = open();
        activity.binding.btnMp4.performClick();
        idle(100);
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clip", text(list, 0, R.id.song));
        assertEquals("2:05", text(list, 0, R.id.duration));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so an hour field is added: 1:02:05. The
        // 125000 ms clip has no hour field and shows 2:05.
        assertEquals("1:02:05", text(list, 1, R.id.duration));
        assertEquals(R.drawable.ic_video, icon(list, 0));
        assertTrue(activity.binding.btnMp4.isSelected());
        assertFalse(activity.binding.btnMp3.isSelected());
    }

    @Test
    public void rowTapOpensTheFileAndItsMenuSharesOrRemovesIt() throws Exception {
        File file = add("audio", 5, "Song", "1000", folder + "/a.mp3", 1, 100);
        add("audio", 6, "Other", "1000", folder + "/b.mp3", 1, 50);
        MusicActivity activity = open();
        RecyclerView list = list(activity);
        // The content URI of audio row 5 is what the activity opens and shares, not the file path.
        Uri uri = Uri.parse("content://media/external/audio/media/5");

        list.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        assertEquals("audio/*", view.getType());
        // The read grant lets the app that receives the intent read the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Each press of the row's menu button shows a new dialog, so getLatestDialog is read again
        // before each button is clicked.
        list.getChildAt(0).findViewById(R.id.btnModal).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Song", ((TextView) menu.findViewById(R.id.dialogText)).getText().toString());
        assertEquals("MP3", ((TextView) menu.findViewById(R.id.dialogType)).getText().toString());
        menu.findViewById(R.id.buttonCancel).performClick();
        assertFalse(menu.isShowing());

        list.getChildAt(0).findViewById(R.id.btnModal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.btnModal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRemove).performClick();
        // Removal must delete the file, drop its index row and refresh the list, leaving only
        // Other.
        idle(100);
        assertFalse(file.exists());
        assertEquals("Silme işlemi başarılı!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Other", text(list, 0, R.id.song));
        // An empty result shows that the activity's delete reached MediaIndex.delete.
        Cursor rows = MediaIndex.db.query("audio", null, "_data=?", new String[]{file.getPath()}, null, null, null);
        assertEquals(0, rows.getCount());
    }

    @Test
    public void withoutStoragePermissionItAsks() {
        // Only write access is denied; read access stays granted from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MusicActivity activity = open();
        // No toast yet, because the list is not loaded while the permission request is open.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Granted in the dialog: the folder is made and the list loads.
        assertTrue(folder.delete());
        // The folder existed before this deletion, so the isDirectory check below proves the
        // permission result creates it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One granted result is passed for each requested permission, as the system would return
        // after the dialog.
        activity.onRequestPermissionsResult(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());
        assertEquals("Henüz bir müzik indirmediniz!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyIndexAndMissingFolderSayWhy() {
        open();
        // The folder exists but the index is empty, which gives the first message.
        assertEquals("Henüz bir müzik indirmediniz!", ShadowToast.getTextOfLatestToast());

        // Both deletions succeed only on empty directories; with Music gone, opening again gives
        // the missing-folder message.
        assertTrue(folder.delete() && folder.getParentFile().delete());
        open();
        assertEquals("Gösterilecek bir şey mevcut değil.", ShadowToast.getTextOfLatestToast());
    }
}
