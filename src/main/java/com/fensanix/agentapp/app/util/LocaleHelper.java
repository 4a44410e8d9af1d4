/*
 * Reads, stores and applies the app language, keeping the choice in default shared preferences and
 * pushing it into the JVM default locale and resource configurations. initLanguage is the startup
 * path: it records the launch locale, then either applies the saved language or saves the system
 * language if it is listed in settings, falling back to "en". The setNew methods persist first and
 * then update resources. setLocale only reapplies a language that was already saved.
 */
package com.fensanix.agentapp.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.fensanix.agentapp.app.R;

import java.util.Locale;

public class LocaleHelper {
    public static final String RU = "ru";
    /**
     * Filled from a string resource on first use, so the first caller must pass a usable context.
     */
    private static String LANGUAGE_KEY;

    /**
     * Set only by initLanguage, as the default locale's language plus "-" and the country when one
     * exists.
     */
    public static String launchLang;


    private static String getKey(Context context) {
        if (LANGUAGE_KEY == null) {
            LANGUAGE_KEY = context.getString(R.string.prefs_key_language);
        }
        return LANGUAGE_KEY;
    }

    /**
     * If nothing was ever saved, the context comes back unchanged.
     */
    public static Context setLocale(Context context) {
        String language = getLanguageFromPref(context);

        if (language != null) {
            return updateResources(context, language);
        }

        return context;
    }

    /**
     * Changes the application-wide resources in place without saving anything, and returns the
     * same context it was given.
     */
    public static Context setProgrammatically(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context.getApplicationContext().getResources().getConfiguration();
        config.locale = locale;

        Resources res = context.getApplicationContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }

    /**
     * Same resource update as setProgrammatically, but the language is saved first and nothing is
     * returned.
     */
    public static void setNewFromSettings(Context context, String language) {
        persistLanguage(context, language);

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context.getApplicationContext().getResources().getConfiguration();
        config.locale = locale;

        Resources res = context.getApplicationContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static Context setNewLocale(Context c, String language) {
        persistLanguage(c, language);
        return updateResources(c, language);
    }

    public static Context setNewLocale(Context c, Locale locale) {
        // Saved as the plain language code, e.g. "en", like the String overload.
        persistLanguage(c, locale.getLanguage());
        return updateResources(c, locale);
    }

    /**
     * Returns null when no language key exists, so the configuration locale passed to getString is
     * only a fallback for that call.
     */
    public static String getLanguageFromPref(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Locale locale = LocaleHelper.getLocaleFromConfiguration(context.getResources());

        if (!preferences.contains(getKey(context))) {
            return null;
        }
        return preferences.getString(getKey(context), locale.toString());
    }

    @SuppressLint("ApplySharedPref")
    private static void persistLanguage(Context c, String language) {
        PreferenceManager.getDefaultSharedPreferences(c).
                edit().
                putString(getKey(c), language).
                commit();
    }


    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        return updateResources(context, locale);
    }

    /**
     * From API 17 a new configuration context is built and returned, and the original resources
     * are also updated; earlier versions only update in place and return the same context.
     */
    private static Context updateResources(Context context, Locale locale) {

        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
            context = context.createConfigurationContext(conf);
            res.updateConfiguration(conf, res.getDisplayMetrics());
        } else {
            conf.locale = locale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return context;
    }

    public static Locale getLocaleFromConfiguration(Resources resources) {
        Configuration conf = resources.getConfiguration();
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the first entry of the configured locale list is taken.
            locale = conf.getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = conf.locale;
        }

        return locale;
    }

    public static Locale getLocaleFromPrefs(Context context) {

        // The preference is read twice, once to test for null and once to build the locale.
        if (LocaleHelper.getLanguageFromPref(context) == null) {
            return LocaleHelper.getLocaleFromConfiguration(context.getResources());
        } else {
            return new Locale(LocaleHelper.getLanguageFromPref(context));
        }
    }


    public static Context initLanguage(Context c) {
        Locale l = Locale.getDefault();

        String country = l.getCountry();
        launchLang = l.getLanguage();
        if (!JivoStringUtils.isEmpty(country)) {
            launchLang += "-" + country;
        }
        // Strips any literal "null" text from the composed tag.
        launchLang = launchLang.replaceAll("null", "");

        Resources res = c.getResources();

        String pref = getLanguageFromPref(c);
        if (pref == null) {
            Locale locale = getLocaleFromConfiguration(res);

            boolean inLocales = false;

            String[] locales = res.getStringArray(R.array.settings_languages);

            // Case-insensitive match of the system language against each settings entry; for
            // example, a system language "de" missing from the list makes the app save and apply
            // "en".
            for (String currentLocale : locales) {
                if (locale.getLanguage().equalsIgnoreCase(currentLocale)) {
                    inLocales = true;
                }
            }

            String lang = inLocales ? locale.getLanguage() : "en";
            c = LocaleHelper.setNewLocale(c, lang);
        } else {
            // A saved language only updates the application resources, so the context given is
            // returned unchanged.
            c = setProgrammatically(c, pref);
        }
        return c;
    }


}
