/*
 * Snapshot of the device and app sent to the server, filled entirely in the constructor from Build
 * constants, the application object and Lib helpers. Values are read once, so a later change such
 * as a new push token needs a new instance.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import android.os.Build;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.Lib;

/**
 * Contains client device info:
 * <pre>
 *     - token for push notifications
 *     - OS name,OS version,device model,etc
 * </pre>
 */
public class device {
    String uuid;
    String manufacturer;
    String model;//name
    String modelid;
    String platform;
    String version;
    String bundle_id;
    String app_version;
    String readable_ver;//Version name
    String locale;
    String country;
    String lang;
    String app_tag;
    String token;
    soundTune soundTune;
    boolean repeat_unread_notifications;

    /**
     * Every value is read at construction time. For example, token holds whatever getPushToken
     * returns at that moment.
     */
    public device() {
        uuid = JivoApplication.get().getUuid();
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        modelid = Build.BOARD;
        platform = Lib.get().getPushTokenPlatform();
        version = Build.VERSION.RELEASE;//not SDK
        bundle_id = "com.fensanix.mobile";
        // Fixed numeric build code, kept separate from the readable version strings below.
        app_version = String.valueOf(492502061);
        readable_ver = "4.25.1";
        // locale and lang both take the language code of the default language. Only country uses
        // the country part.
        locale = JivoApplication.get().getDefaultLanguage().getLanguage();
        country = JivoApplication.get().getDefaultLanguage().getCountry();
        lang = JivoApplication.get().getDefaultLanguage().getLanguage();
        app_tag = "4.25.1";
        token = Lib.get().getPushToken();
        // A fresh soundTune with all fields null.
        soundTune = new soundTune();
        repeat_unread_notifications = Lib.get().getPref(R.string.prefs_key_repeat_notification);
    }

    /**
     * Nested tone settings. All fields start null and are not set here.
     */
    public static class soundTune {
        Integer TN_SYS_SND;
        Integer TN_INVITE;
        Integer TN_MESSAGE;
        Integer TN_RESTART;
        Integer TN_CANCEL;
        Integer TN_VIBRO;
    }
}
