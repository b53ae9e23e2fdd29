/*
 * Mutable record for one media entry: id, title, artist, duration, data string and a music or
 * video type. The adapter parses duration as a whole number of milliseconds, so it must contain
 * digits only.
 */
package com.melsalin.tubazy;

public class MediaItem {
    public long id;
    public String song;
    public String artist;
    public String duration;
    public String data;
    public MEDIA_TYPE type;

    public MediaItem(long id, String song, String artist, String duration, String data, MEDIA_TYPE type) {
        this.song = song;
        this.artist = artist;
        this.duration = duration;
        this.data = data;
        this.type = type;
        this.id = id;
    }

    public enum MEDIA_TYPE {
        MUSIC,
        VIDEO;
    }

}
