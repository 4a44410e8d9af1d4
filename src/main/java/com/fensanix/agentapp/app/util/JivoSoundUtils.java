/*
 * Notification sound helpers: checks for the reserved "default" and "none" sound ids, lookup of a
 * raw resource id by name in the settings_sound_raw array, and an android.resource Uri for a raw
 * id. getRawIdentifierForName and getRawUri can be chained from name to Uri.
 */
package com.fensanix.agentapp.app.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;

public class JivoSoundUtils {

    /**
     * Only idSound decides the result, compared with "default" ignoring case, so "DEFAULT" also
     * returns true.
     */
    public static boolean isEqualDefault(final ISoundSettingsProvider provider, final String ringtoneName, String idSound) {
        provider.getRingtones();
        if ("default".equalsIgnoreCase(idSound)) {
            return true;
        }

        return false;
    }

    public static boolean isEqualNone(final ISoundSettingsProvider provider, final String ringtoneName, String idSound) {
        provider.getRingtones();
        if ("none".equalsIgnoreCase(idSound)) {
            return true;
        }

        return false;
    }

    /**
     * Picks the first entry that contains the lowercased name, or the first entry when none does;
     * an empty name also matches the first entry, and an empty array throws.
     */
    public static int getRawIdentifierForName(final String name) {
        JivoApplication context = JivoApplication.get();

        String[] rawRingtones = context.getResources().getStringArray(R.array.settings_sound_raw);

        String stringName = name.toLowerCase();
        String foundRawElement = rawRingtones[0];

        for (String rawResName : rawRingtones) {
            if (rawResName.contains(stringName)) {
                foundRawElement = rawResName;
                break;
            }
        }

        return context.getResources().getIdentifier(foundRawElement, "raw", context.getPackageName());
    }

    public static Uri getRawUri(int rawId) {
        Uri uriNotification = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + JivoApplication.get().getPackageName() + "/" + rawId);
        return uriNotification;
    }
}
