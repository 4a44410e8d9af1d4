/*
 * A RingtonePreference that captures its XML default value and, when the picker is set to show a
 * default entry, adds a default sound URI that the application resolves from that value.
 * onGetDefaultValue has to run before the picker intent is prepared. Otherwise defaultValue stays
 * null and no default URI is put into the intent.
 */
package com.fensanix.agentapp.app.preference;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

import com.fensanix.agentapp.app.JivoApplication;

@SuppressWarnings("DeprecatedIsStillUsed")
@Deprecated
public class ViewRingtone extends RingtonePreference {

    String defaultValue;

    public ViewRingtone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareRingtonePickerIntent(Intent ringtonePickerIntent) {
        super.onPrepareRingtonePickerIntent(ringtonePickerIntent);

        if (getShowDefault() && (defaultValue != null)) {
            // The URI comes from getDefaultUri, so it reflects whatever the application maps the
            // captured default value to.
            ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Uri.parse(getDefaultUri()));
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        Object defaultValue = super.onGetDefaultValue(a, index);
        this.defaultValue = defaultValue.toString();
        return defaultValue;
    }

    public String getDefaultUri() {
        return JivoApplication.get().getDefaultSound(defaultValue);
    }

}
