/*
 * Maps numeric push types to the string resources that name, describe and key their notification
 * settings, and turns those keys into notification channel ids and sound URIs. A subclass supplies
 * only a version number per type. getBuilderForType joins that version to the key from
 * getKeyForType through getChannelId, so changing either the key mapping or the version changes
 * the channel a notification is posted to. getSoundUri works from a key resource rather than a
 * push type: it reads the ringtone chosen for that key and resolves it to a raw resource URI.
 */
package com.fensanix.agentapp.app.push.formater;

import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.preference.SoundSettingsProvider;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;
import com.fensanix.agentapp.app.util.JivoSoundUtils;

import timber.log.Timber;

public abstract class BaseNotificationFormatter {
    /**
     * Number appended to the channel key text, so raising it for a type moves that type to a new
     * channel id while the key string stays the same.
     */
    abstract protected int getVersionForType(int notificationType);

    /**
     * Получение id канала для типа уведомлений
     * @return id канала
     */
    protected String getChannelId(Context context, int notificationType) {
        // The key resource's text is joined to the version, so key text K and version 3 give the
        // id "K3". A type with no mapping yields resource id 0, which getString cannot resolve, so
        // only mapped types may be passed here.
        return context.getString(getKeyForType(notificationType)) + getVersionForType(notificationType);
    }

    /**
     * Получение Builder для операции со всплывающим уведомлением
     * @param context контекст
     * @param notificationType уведомлений для которого выполняется операция
     * @return Builder для операции со всплывающим уведомлением
     */
    protected NotificationCompat.Builder getBuilderForType(Context context, int notificationType) {
        // The builder is bound to the channel at creation, so the channel id must already exist on
        // the system for the notification to show on Android O and later.
        String channelId = getChannelId(context, notificationType);
        return new NotificationCompat.Builder(context, channelId);
    }

    protected Uri getSoundUri(Context context, int pushType) {
        ISoundSettingsProvider soundSettingsProvider = new SoundSettingsProvider();
        // Despite its name, pushType is used as a string resource id, such as a key from
        // getSoundPrefFromType, and that string is the key the ringtone is stored under.
        String channelId = context.getResources().getString(pushType);
        String sound = JivoApplication.get().getRingtone(channelId);
        // The stored value may be a marker for the default sound or for silence. The default
        // marker is replaced by the concrete default ringtone name, and the silence marker by an
        // empty string.
        if (JivoSoundUtils.isEqualDefault(soundSettingsProvider, channelId, sound)) {
            sound = soundSettingsProvider.getDefaultRingtoneForKey(channelId);
        } else if (JivoSoundUtils.isEqualNone(soundSettingsProvider, channelId, sound)) {
            sound = "";
        }
        String msg = " sound " + channelId + " " + sound;
        Timber.i(msg);
        // An empty name means no sound and returns null. Any other name is resolved to a raw
        // resource id and returned as that resource's URI.
        if (!sound.isEmpty()) {
            int soundId = JivoSoundUtils.getRawIdentifierForName(sound);
            return JivoSoundUtils.getRawUri(soundId);
        } else {
            return null;
        }
    }


    /**
     * Types 1, 7 and 11 share one title resource, and 5 and 6 share another. Any other type
     * returns 0, meaning no title.
     */
    protected static int getNameFromType(int pushType) {
        switch (pushType) {
            case 1: {
                return R.string.Preferences_Sounds_ChatNew;
            }

            case 7:
            case 11: {
                return R.string.Preferences_Sounds_ChatNew;
            }

            case 2: {
                return R.string.Preferences_Sounds_ChatMessage;
            }

            case 5:
            case 6: {
                return R.string.Preferences_Sounds_ChatLost;
            }

            case 10: {
                return R.string.Preferences_Sounds_WorkTime;
            }

            case 4: {
                return R.string.Preferences_Sounds_SessionBreak;
            }

            case 12: {
                return R.string.Preferences_Sounds_GroupMessage;
            }

            default: {
                return 0;
            }
        }
    }

    /**
     * Groups the types exactly as getNameFromType does and returns 0 for unmapped types.
     */
    protected static int getDescriptionFromType(int pushType){
        switch (pushType) {
            case 1:
            case 7:
            case 11: {
                return R.string.Preferences_Sounds_ChatNew_Description;
            }

            case 2: {
                return R.string.Preferences_Sounds_ChatMessage_Description;
            }

            case 5:
            case 6: {
                return R.string.Preferences_Sounds_ChatLost_Description;
            }

            case 10: {
                return R.string.Preferences_Sounds_WorkTime_Description;
            }

            case 4: {
                return R.string.Preferences_Sounds_SessionBreak_Description;
            }

            case 12: {
                return R.string.Preferences_Sounds_GroupMessage_Description;
            }

            default: {
                return 0;
            }
        }
    }

    /**
     * Key used for settings and, through getChannelId, for the channel id. Types 1, 7 and 11 share
     * the new-chat key and so post to one channel.
     */
    protected int getKeyForType(int pushType) {
        switch (pushType) {
            // уведомление о новом чате
            case 1:
            case 7:
            case 11:{
                return R.string.prefs_key_newchat;
            }
            case 12:{
                return R.string.prefs_key_group;
            }

            // уведомление о новом сообщении (добавленном к уже принятому чату)
            case 2: {
                return R.string.prefs_key_newmsgs;
            }

            // уведомление о разрыве соединения с клиентом
            case 4: {
                return R.string.prefs_key_session;
            }

            // уведомление об откате приглашения приглашения в очередь
            case 5:
            case 6: {
                return R.string.prefs_key_accepts;
            }

            case 10: {
                return R.string.prefs_key_worktime;
            }

            default: return 0;
        }
    }

    /**
     * Получение идентификатора звукового уведомления для типа сообщения
     * @param pushType тип сообщения
     * @return идентификатор звукового уведомления для типа сообщения
     */
    protected int getSoundPrefFromType(int pushType) {
        // The mapping is identical to getKeyForType, so a type's sound preference key and its
        // channel key are the same resource, and unmapped types give 0 in both.
        switch (pushType) {
            // уведомление о новом чате
            case 1:
            case 7:
            case 11:{
                return R.string.prefs_key_newchat;
            }
            case 12:{
                return R.string.prefs_key_group;
            }

            // уведомление о новом сообщении (добавленном к уже принятому чату)
            case 2: {
                return R.string.prefs_key_newmsgs;
            }

            // уведомление о разрыве соединения с клиентом
            case 4: {
                return R.string.prefs_key_session;
            }

            // уведомление об откате приглашения приглашения в очередь
            case 5:
            case 6: {
                return R.string.prefs_key_accepts;
            }

            case 10: {
                return R.string.prefs_key_worktime;
            }

            default: return 0;
        }
    }
}
