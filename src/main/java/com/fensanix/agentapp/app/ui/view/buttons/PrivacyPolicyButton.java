/*
 * A text view that shows the privacy policy title, styled and colored from resources, and opens
 * the privacy policy link resource in response to its own clicks. It hides itself after inflation
 * when the device's default language is Russian, and updateVisibility applies the same rule to a
 * language code given later.
 */
package com.fensanix.agentapp.app.ui.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoIntentUtils;

import java.util.Locale;

@Deprecated
public class PrivacyPolicyButton extends AppCompatTextView implements View.OnClickListener {

    public PrivacyPolicyButton(Context context) {
        this(context, null, 0);
    }

    public PrivacyPolicyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyPolicyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initialization
        setTextAppearance(context, R.style.TextLight_Big);
        setText(R.string.Signup_PrivacyPolicy_Title);
        // A color state list rather than one color, so the text color can follow the view's state,
        // such as pressed.
        setTextColor(ContextCompat.getColorStateList(context, R.color.privacy_policy_color));
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view comes from XML inflation; a view built in code keeps the default
        // visibility until updateVisibility is called.
        final boolean is_russian = "ru".equals(Locale.getDefault().getLanguage().toLowerCase());
        setVisibility(is_russian ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        String link_url = v.getContext().getString(R.string.Signup_PrivacyPolicy_Link);
        JivoIntentUtils.openUrl(v.getContext(), link_url);
    }

    /**
     * lang must not be null; "ru" in any letter case hides the button, and any other code shows
     * it.
     */
    public void updateVisibility(final String lang) {
        final boolean is_russian = "ru".equals(lang.toLowerCase());
        setVisibility(is_russian ? GONE : VISIBLE);
    }
}
