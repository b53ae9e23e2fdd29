/*
 * Feeds a list of media entries into a RecyclerView, one row per entry showing the title, a
 * formatted duration and a music or video icon. Row taps and the per-row menu button are forwarded
 * to the listener field with the row's position; the menu's remove and share choices go back
 * through the same listener. The listener and activity fields must be set before any row is
 * tapped.
 */
package com.melsalin.tubazy;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.tubazy.components.COMediaMenu;

import java.util.List;
import java.util.Locale;

public class MediaItemAdapter extends RecyclerView.Adapter<MediaItemAdapter.MyViewHolder> {
    public MediaRowClickListener mediaRowClickListener;
    public Drawable musicIcon;
    public Drawable videoIcon;
    public MusicActivity activity;
    /**
     * Held by reference, so getItemCount always reports the caller's list's current size.
     */
    private List<MediaItem> mediaItems;
    public MediaItemAdapter(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_music_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MediaItem mediaItem = mediaItems.get(position);
        holder.song.setText(mediaItem.song);
        // Duration in milliseconds is split into parts: 3725000 gives seconds 5, minutes 2, hours
        // 1 and shows "1:02:05", while 185000 has zero hours and shows "3:05".
        long millSeconds = Long.parseLong(mediaItem.duration);
        int seconds = (int) (millSeconds / 1000) % 60;
        int minutes = (int) ((millSeconds / (1000 * 60)) % 60);
        // Hours are not wrapped, so a day-long item shows 24 or more hours.
        int hours = (int) (millSeconds / (1000 * 60 * 60));


        // An entry of neither type keeps whatever icon the recycled holder showed last.
        if (mediaItem.type == MediaItem.MEDIA_TYPE.VIDEO) {
            holder.icon.setImageDrawable(videoIcon);
        } else if (mediaItem.type == MediaItem.MEDIA_TYPE.MUSIC) {
            holder.icon.setImageDrawable(musicIcon);
        }

        holder.duration.setText(hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds));
        // Listeners are set again on every bind, so a recycled holder reports the position of the
        // item it currently shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                mediaRowClickListener.onClick(position);
            }
        });
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);


                // The menu object is not kept; its remove and share callbacks are passed on to the
                // row listener with this row's position.
                new COMediaMenu(activity, mediaItem, new ContextMenuClickListener() {
                    @Override
                    public void onRemove() {
                        mediaRowClickListener.onRemove(position);

                    }

                    @Override
                    public void onShare() {
                        mediaRowClickListener.onShare(position);

                    }
                });
            }


        });
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }


    /**
     * Looks up the row's child views once, when the holder is created, so each bind only sets
     * their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView song;
        public TextView duration;
        public ImageView icon;
        public ImageButton btn;
        RelativeLayout root;

        public MyViewHolder(View view) {
            super(view);
            song = view.findViewById(R.id.song);
            duration = view.findViewById(R.id.duration);


            icon = view.findViewById(R.id.icon);

            btn = view.findViewById(R.id.btnModal);
            root = view.findViewById(R.id.mediaItemRoot);
        }
    }

    /**
     * Receives row actions by adapter position: a plain tap, or the remove or share choice from
     * the row menu.
     */
    public interface MediaRowClickListener {
        void onClick(int position);

        void onRemove(int position);

        void onShare(int position);
    }

    public interface ContextMenuClickListener {
        void onRemove();

        void onShare();
    }
}
