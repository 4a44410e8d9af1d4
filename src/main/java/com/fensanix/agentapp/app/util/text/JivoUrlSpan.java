package com.fensanix.agentapp.app.util.text;

import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import com.fensanix.agentapp.app.util.JivoIntentUtils;

import java.util.regex.Matcher;

/**
 * Opens phone numbers in the dialer and email addresses in a mail app. Other links keep the
 * default behaviour.
 */
public class JivoUrlSpan extends URLSpan {

    public JivoUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // A url that is a whole email address opens in a mail app. Otherwise the web check comes
        // first, and find matches anywhere in the url. Any web-like substring therefore wins over
        // the phone and email checks.
        if (Patterns.EMAIL_ADDRESS.matcher(getURL()).matches()) {
            JivoIntentUtils.openEmailApplication(widget.getContext(), getURL());
        } else if (isWeb()) {
            super.onClick(widget);
        } else {
            String tel = getTel();
            if (tel != null) {
                JivoIntentUtils.openDial(widget.getContext(), tel);
            } else {
                String email = getEmail();
                if (email != null) {
                    JivoIntentUtils.openEmailApplication(widget.getContext(), email);
                } else {
                    // Neither a number nor an address was found, so default URLSpan handling
                    // applies.
                    super.onClick(widget);
                }
            }
        }
    }

    private boolean isWeb() {
        String url = getURL();
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        return matcher.find();
    }

    /**
     * Returns only the matched number, so a prefix such as "tel:" is dropped. Returns null when no
     * number is found.
     */
    private String getTel() {
        String url = getURL();
        Matcher matcher = Patterns.PHONE.matcher(url);
        if (matcher.find()) {
            return url.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }

    /**
     * Returns only the matched address, so a prefix such as "mailto:" is dropped. Returns null
     * when none is found.
     */
    private String getEmail() {
        String url = getURL();
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(url);
        if (matcher.find()) {
            return url.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }
}
