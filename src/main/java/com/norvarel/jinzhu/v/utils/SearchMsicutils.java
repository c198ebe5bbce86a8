/*
 * Reads the MediaStore audio table in two ways. One lists every row flagged as music as a Song.
 * The other finds the content Uri of a file path. Both close their cursor with try-with-resources.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norvarel.jinzhu.m.bean.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Audio files on the device, from MediaStore.
 */
public class SearchMsicutils {

    /**
     * Every music file MediaStore knows: title, artist, duration (ms), path and size (bytes).
     */
    public static List<Song> getMusicData(Context context) {
        List<Song> list = new ArrayList<>();
        // A null projection returns every column; rows come back sorted by title.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE)) {
            // A null cursor ends the loop at once, so the caller gets an empty list rather than an
            // exception.
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song();
                // getColumnIndexOrThrow throws if a column is missing, instead of reading index
                // -1.
                song.song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                // Duration is in milliseconds, read as an int.
                song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                list.add(song);
            }
        }
        return list;
    }

    /**
     * The MediaStore Uri of the audio file at path, or a file Uri when MediaStore does not list it.
     */
    public static Uri getMediaUriFromPath(Activity activity, String path) {
        Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Looks for a row whose DATA column equals the path exactly; only _ID is fetched.
        try (Cursor cursor = activity.getContentResolver().query(mediaUri, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Adds the row id to the table Uri, giving for example .../audio/media/42.
                return ContentUris.withAppendedId(mediaUri, cursor.getLong(0));
            }
        }
        // A file Uri is also the result when the query returns a null cursor.
        return Uri.fromFile(new File(path));
    }
}
