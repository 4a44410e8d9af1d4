// Stands in for part of com.akexorcist:localization (not served here): keeps the language the user chose
// and applies it to a context's configuration.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguageSetting {

    private static final String PREFERENCES_NAME = "localization_language";

    private static final String KEY_LANGUAGE = "language";

    private static Locale sDefaultLanguage;

    private LanguageSetting() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static void setDefaultLanguage(Locale locale) {
        sDefaultLanguage = locale;
    }

    /**
     * The language the user chose, or else the default given by the application, or else the
     * device's.
     */
    public static Locale getLanguage(Context context) {
        String tag = preferences(context).getString(KEY_LANGUAGE, null);
        if (tag != null) {
            return Locale.forLanguageTag(tag);
        }
        return sDefaultLanguage != null ? sDefaultLanguage : Locale.getDefault();
    }

    public static void setLanguage(Context context, Locale locale) {
        preferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /**
     * Returns a context whose resources use the locale.
     */
    public static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(config);
    }

    /**
     * Updates the context's own resources to the locale, when they use another.
     */
    @SuppressWarnings("deprecation")
    static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        if (!locale.equals(config.getLocales().get(0))) {
            Configuration newConfig = new Configuration(config);
            newConfig.setLocale(locale);
            newConfig.setLocales(new LocaleList(locale));
            context.getResources().updateConfiguration(newConfig, context.getResources().getDisplayMetrics());
        }
    }
}
