// Stands in for com.akexorcist:localization's LocalizationApplicationDelegate (not served here): gives
// the application the language chosen in the app instead of the device's.
package com.akexorcist.localizationactivity.core;

import android.content.Context;

import java.util.Locale;

public class LocalizationApplicationDelegate {

    public void setDefaultLanguage(Context context, Locale locale) {
        LanguageSetting.setDefaultLanguage(locale);
    }

    public Context attachBaseContext(Context context) {
        return LanguageSetting.wrap(context, LanguageSetting.getLanguage(context));
    }

    /**
     * Returns the same application context, with its resources switched to the chosen language.
     */
    public Context getApplicationContext(Context applicationContext) {
        LanguageSetting.apply(applicationContext, LanguageSetting.getLanguage(applicationContext));
        return applicationContext;
    }

    public void onConfigurationChanged(Context context) {
        LanguageSetting.apply(context, LanguageSetting.getLanguage(context));
    }
}
