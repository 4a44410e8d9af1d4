// Stands in for com.akexorcist:localization's LocalizationActivity (not served here): an activity shown
// in the language chosen in the app; changing it recreates the activity, and an activity created under
// another language recreates itself when it resumes.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {

    private Locale mCreatedLanguage;

    public LocalizationActivity() {
        super();
    }

    public LocalizationActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageSetting.wrap(newBase, LanguageSetting.getLanguage(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCreatedLanguage = getCurrentLanguage();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!getCurrentLanguage().equals(mCreatedLanguage)) {
            recreate();
        }
    }

    public Locale getCurrentLanguage() {
        return LanguageSetting.getLanguage(this);
    }

    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        if (!locale.equals(getCurrentLanguage())) {
            LanguageSetting.setLanguage(this, locale);
            recreate();
        }
    }
}
