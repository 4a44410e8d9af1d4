/*
 * Copies a raw audio resource into the app's external ringtones folder and registers it in
 * MediaStore as a ringtone, notification and alarm sound under the given title. It returns the
 * content URI from the insert. The file must exist before the copy, and the copy must finish
 * before registration, because the recorded size is the file's length at that point. External
 * audio entries with the same title are deleted first.
 */
package com.fensanix.agentapp.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class media {

    public static Uri createSound(Context context, int id, String title) throws IOException {
        File soundFile = createEmptyFile(context);
        copyRawToFile(context, id, soundFile.getPath());
        return saveFileAsRingtone(context, soundFile, title);
    }

    private static File createEmptyFile(Context context) throws IOException {
        // The random number is only a prefix; createTempFile adds its own unique part, so names do
        // not clash.
        String soundNumber = "sound_" + new Random().nextInt(1000);
        // If getExternalFilesDir returns null, createTempFile falls back to the system temp
        // directory.
        return File.createTempFile(soundNumber, ".mp3", context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES));
    }

    private static void copyRawToFile(Context context, int id, String target) throws IOException {
        InputStream in = context.getResources().openRawResource(id);

        FileOutputStream out = new FileOutputStream(target);
        byte[] buff = new byte[1024*100];
        int read;

        try {
            // Copies in 100 KB chunks until read returns 0 or -1.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static Uri saveFileAsRingtone(Context context, File soundFile, String title) {
        ContentResolver contentResolver = context.getContentResolver();
        // Removes older external audio entries with this title, so repeated calls do not pile up
        // duplicates.
        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.TITLE + "=?", new String[]{title});

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, "FensaNix");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Picks the MediaStore audio table for the storage volume the file's path is on.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        // insert can return null when the row cannot be added.
        return context.getContentResolver().insert(uri, values);
    }
}
