/*
 * Lists the audio or video files that the media index records under one folder of the shared Music
 * directory, and lets the user open, share or delete each one. onCreate wires the two tab buttons
 * and the list adapter, then loads audio. fetchMusics and fetchVideos each empty and refill the
 * shared mediaList, then notify the adapter; the row callbacks read that list by position. Both
 * fetch methods first check the storage permissions and, if either is missing, only request them;
 * onRequestPermissionsResult then reloads whichever tab is selected. Deleting a row always ends
 * with a reload of the same media kind.
 */
package com.melsalin.tubazy;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import com.melsalin.tubazy.databinding.ActivityMusicBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends Activity {

    /**
     * Set in onCreate and also read by the fetch methods and the permission callback, which use
     * the tab buttons' selected state to decide and record which list is shown.
     */
    ActivityMusicBinding binding;
    File rootFolder;

    private RecyclerView recyclerView;
    /**
     * The same instance is handed to the adapter at construction; the fetch methods only clear and
     * add to it, and the row callbacks index into it with the position the adapter reports.
     */
    private List<MediaItem> mediaList = new ArrayList<>();
    private MediaItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music);
        // All listing and deletion is scoped to this folder. mkdir creates only the last
        // directory, so if the Music directory itself is missing, the folder stays absent and both
        // fetch methods show the "nothing to show" message. Without storage permission it is made
        // once the permission is granted.
        rootFolder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC + "/Tubazy Müzik/");
        if (!rootFolder.exists()) {
            rootFolder.mkdir();
        }
        binding.buttonGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.this.finish();
            }
        });

        binding.btnMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is set before fetching because onRequestPermissionsResult reads
                // btnMp4's selected state to pick the tab to reload when this tap only triggered a
                // permission request.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                binding.btnMp4.setSelected(false);
                binding.btnMp3.setSelected(true);
                fetchMusics();
            }
        });

        binding.btnMp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                binding.btnMp3.setSelected(false);
                binding.btnMp4.setSelected(true);
                fetchVideos();
            }
        });

        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new MediaItemAdapter(mediaList);
        // Each callback receives an adapter position and looks the item up in mediaList, so
        // positions must refer to the list as last refilled.
        mAdapter.mediaRowClickListener = new MediaItemAdapter.MediaRowClickListener() {
            @Override
            public void onClick(int position) {

                MediaItem item = mediaList.get(position);
                // The media index id is appended to the table that matches the item's type; for
                // example, id 42 on an audio item gives the audio table URI ending in /42.
                Uri contentUri = ContentUris.withAppendedId(item.type == MediaItem.MEDIA_TYPE.VIDEO ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI : android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.id);
                Intent theIntent = new Intent();
                theIntent.setAction(Intent.ACTION_VIEW);
                // Lets the app that receives the intent read the content URI without holding
                // storage permission itself.
                theIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (mediaList.get(position).type == MediaItem.MEDIA_TYPE.VIDEO) {
                    theIntent.setDataAndType(contentUri, "video/*");
                } else if (mediaList.get(position).type == MediaItem.MEDIA_TYPE.MUSIC) {
                    theIntent.setDataAndType(contentUri, "audio/*");
                } else {
                    Toast.makeText(getApplicationContext(), "Bilinmeyen bir hata oluştu!", Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(theIntent);

            }

            @Override
            public void onRemove(int position) {
                // The index row is removed first, matched by file path. The file itself is deleted
                // only when exactly one row went away; with zero or several matching rows, the
                // file stays and no toast appears.
                MediaItem item = mediaList.get(position);
                File file = new File(item.data);
                if (file.exists()) {
                    // Grants write access to everyone, not just the owner, before attempting the
                    // delete.
                    file.setWritable(true, false);
                    ContentResolver contentResolver = getContentResolver();
                    Uri uri = (item.type == MediaItem.MEDIA_TYPE.MUSIC ? android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    String where = MediaStore.MediaColumns.DATA + "=?";
                    int rowsDeleted = contentResolver.delete(uri, where, new String[]{item.data});
                    if (rowsDeleted == 1) {
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            // Asks the media scanner to rescan the now-missing path so that other
                            // apps' views of the index catch up.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            if (deleted) {
                                Toast.makeText(getApplicationContext(), "Silme işlemi başarılı!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Silme işlemi başarısız!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                // Runs whatever the outcome, so the list always reflects the index after an
                // attempt.
                if (item.type == MediaItem.MEDIA_TYPE.MUSIC) {
                    fetchMusics();
                } else if (item.type == MediaItem.MEDIA_TYPE.VIDEO) {
                    fetchVideos();
                }
            }

            @Override
            public void onShare(int position) {
                MediaItem item = mediaList.get(position);
                // Stays null only for a type that is neither music nor video, and that case
                // returns at the else branch before the URI is used.
                Uri contentUri = null;
                if (item.type == MediaItem.MEDIA_TYPE.MUSIC) {
                    contentUri = ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.id);
                } else if (item.type == MediaItem.MEDIA_TYPE.VIDEO) {
                    contentUri = ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id);
                }
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (item.type == MediaItem.MEDIA_TYPE.VIDEO) {
                    share.setDataAndType(contentUri, "video/*");
                } else if (item.type == MediaItem.MEDIA_TYPE.MUSIC) {
                    share.setDataAndType(contentUri, "audio/*");
                } else {
                    Toast.makeText(getApplicationContext(), "Bilinmeyen bir hata oluştu!", Toast.LENGTH_LONG).show();
                    return;
                }
                // ACTION_SEND receivers read the file from EXTRA_STREAM; setDataAndType above
                // supplies the MIME type they filter on.
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Text and subject carry the app's store page address, built from the running
                // package name.
                share.putExtra(Intent.EXTRA_TEXT, "Tubazy Müzik Müzik uygulaması - http://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_SUBJECT, "Tubazy Müzik Müzik uygulaması - http://play.google.com/store/apps/details?id=" + getPackageName());

                startActivity(share);
            }
        };
        // Icons and the activity reference are assigned to adapter fields after construction but
        // before setAdapter, so they are in place before the list is attached.
        mAdapter.videoIcon = getResources().getDrawable(R.drawable.ic_video);
        mAdapter.musicIcon = getResources().getDrawable(R.drawable.ic_music);
        mAdapter.activity = this;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // The first load is audio; without permissions, this call only raises the request.
        fetchMusics();
    }

    /**
     * Loads audio rows from the media index that lie under the app's music folder and replaces the
     * list contents. Without both storage permissions on API 23 and up, it only asks for them with
     * request code 1, and the list keeps its previous contents until they are granted.
     */
    public void fetchMusics() {
        // Below API 23, storage permissions are granted at install, so the runtime check is
        // skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            // Request code 1 is the value onRequestPermissionsResult checks before reloading.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            // The list is emptied before the folder check, so a missing folder leaves mediaList
            // empty.
            mediaList.clear();
            if (rootFolder.exists()) {
                ContentResolver musicResolver = getContentResolver();
                Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String folderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC;
                // IS_MUSIC must be nonzero, and the path must start with the folder path; the
                // trailing % also matches files in subfolders, e.g. ".../Music/Tubazy
                // Müzik/a/b.mp3".
                String where = MediaStore.Audio.Media.IS_MUSIC + " !=0" + " AND " + MediaStore.Audio.Media.DATA + " LIKE '" + folderPath + "/Tubazy Müzik/%'";
                // A null projection returns every column; rows come newest-modified first.
                Cursor musicCursor = musicResolver.query(musicUri, null, where, null, MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC");
                // moveToFirst returns false on an empty result, which skips the loop entirely.
                if (musicCursor != null && musicCursor.moveToFirst()) {
                    do {
                        // Column indices are looked up again for each row, but they do not change
                        // between rows.
                        int titleColumn = musicCursor.getColumnIndex
                                (android.provider.MediaStore.Audio.Media.TITLE);
                        int idColumn = musicCursor.getColumnIndex
                                (android.provider.MediaStore.Audio.Media._ID);
                        int artistColumn = musicCursor.getColumnIndex
                                (android.provider.MediaStore.Audio.Media.ARTIST);
                        int durationColumn = musicCursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DURATION);
                        int dataColumn = musicCursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DATA);

                        long thisId = musicCursor.getLong(idColumn);
                        String thisTitle = musicCursor.getString(titleColumn);
                        String thisArtist = musicCursor.getString(artistColumn);
                        // Duration is read as text and passed to MediaItem unchanged.
                        String thisDuration = musicCursor.getString(durationColumn);
                        String thisData = musicCursor.getString(dataColumn);
                        mediaList.add(new MediaItem(thisId, thisTitle, thisArtist, thisDuration, thisData, MediaItem.MEDIA_TYPE.MUSIC));
                    } while (musicCursor.moveToNext());
                }
                if (musicCursor != null) {
                    musicCursor.close();
                }
                // Marks the audio tab selected even when no button was tapped, as on the first
                // load from onCreate.
                binding.btnMp3.setSelected(true);
                mAdapter.notifyDataSetChanged();
                // An empty result after a successful query tells the user that nothing has been
                // downloaded yet.
                if (mediaList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Henüz bir müzik indirmediniz!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when the folder does not exist, e.g. when the Music directory itself is
                // absent.
                Toast.makeText(getApplicationContext(), "Gösterilecek bir şey mevcut değil.", Toast.LENGTH_SHORT).show();
                System.out.println("FILEXXX: " + rootFolder.getPath() + " - " + rootFolder.getAbsolutePath() + " doesnt exist");
            }
        }
    }

    /**
     * Once both storage permissions are granted, the folder is made and the selected tab loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission ends the method with no reload; an empty grantResults array
        // (a cancelled request) passes this loop but fails the length check below.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == 1 && grantResults.length > 0) {
            // Creates the folder here because the attempt in onCreate cannot succeed before write
            // permission exists.
            rootFolder.mkdir();
            // Only btnMp4's state is checked, so audio is the default whenever the video tab is
            // not selected.
            if (binding.btnMp4.isSelected()) {
                fetchVideos();
            } else {
                fetchMusics();
            }
        }
    }

    /**
     * Mirrors fetchMusics for the video table, with the same permission request and request code,
     * and it shares mediaList with the audio list.
     */
    public void fetchVideos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            mediaList.clear();
            if (rootFolder.exists()) {
                ContentResolver videoResolver = getContentResolver();
                Uri videoUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String folderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC;
                // Filters only by path prefix; unlike the audio query, there is no IS_MUSIC
                // condition.
                String where = MediaStore.Video.Media.DATA + " LIKE '" + folderPath + "/Tubazy Müzik/%'";
                // The audio DATE_MODIFIED constant is inherited from MediaColumns, so it names the
                // same column in the video table.
                Cursor videoCursor = videoResolver.query(videoUri, null, where, null, MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC");
                if (videoCursor != null && videoCursor.moveToFirst()) {
                    do {
                        int titleColumn = videoCursor.getColumnIndex
                                (android.provider.MediaStore.Video.Media.TITLE);
                        int idColumn = videoCursor.getColumnIndex
                                (android.provider.MediaStore.Video.Media._ID);
                        int artistColumn = videoCursor.getColumnIndex
                                (android.provider.MediaStore.Video.Media.ARTIST);
                        int durationColumn = videoCursor.getColumnIndex(android.provider.MediaStore.Video.VideoColumns.DURATION);
                        int dataColumn = videoCursor.getColumnIndex(android.provider.MediaStore.Video.VideoColumns.DATA);

                        long thisId = videoCursor.getLong(idColumn);
                        String thisTitle = videoCursor.getString(titleColumn);
                        String thisArtist = videoCursor.getString(artistColumn);
                        String thisDuration = videoCursor.getString(durationColumn);
                        String thisData = videoCursor.getString(dataColumn);
                        mediaList.add(new MediaItem(thisId, thisTitle, thisArtist, thisDuration, thisData, MediaItem.MEDIA_TYPE.VIDEO));
                    } while (videoCursor.moveToNext());
                }
                if (videoCursor != null) {
                    videoCursor.close();
                }
                // Marks the video tab selected; it does not clear btnMp3, because the click
                // handler already did.
                binding.btnMp4.setSelected(true);
                mAdapter.notifyDataSetChanged();
                // An empty video result gets its own message, distinct from the audio one.
                if (mediaList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Henüz bir video indirmediniz!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Same missing-folder message as the audio list, and it also prints both forms of
                // the folder path to standard output.
                Toast.makeText(getApplicationContext(), "Gösterilecek bir şey mevcut değil.", Toast.LENGTH_SHORT).show();
                System.out.println("FILEXXX: " + rootFolder.getPath() + " - " + rootFolder.getAbsolutePath() + " doesnt exist");
            }
        }
    }
}
