/*
 * Maps short channel codes such as "tg" or "wa" to an enum constant and its display string
 * resource. Both static lookups scan values() in declaration order, compare the code
 * case-insensitively, and fall back to UNKNOWN when nothing matches.
 */
package com.fensanix.agentapp.app.chat.clientinfo;

import com.fensanix.agentapp.app.R;

public enum SocialIntegration {
    /**
     * Declared first with an empty code, so an empty input resolves here before any other
     * constant; it is also the fallback for codes that are unknown or null.
     */
    UNKNOWN("", R.string.Client_Integration_Site),
    FACEBOOK("fb", R.string.Client_Integration_FB),
    ODNOKLASSNIKI("ok", R.string.Client_Integration_OK),
    TELEGRAM("tg", R.string.Client_Integration_TG),
    VIBER("vb", R.string.Client_Integration_VB),
    SDK("sdk", R.string.Client_Integration_SDK),
    EMAIL("email", R.string.Client_Integration_Email),
    VKONTAKTE("vk", R.string.Client_Integration_VK),
    BOT("bot", R.string.Client_Integration_Bot),
    WHATSAPP("wa", R.string.Channel_Title_WhatsApp),
    IMESSAGE("im", R.string.Channel_Title_iMessage),
    AVITO("av", R.string.Channel_Title_Avito),
    INSTAGRAM("ig", R.string.Channel_Title_Instagram),
    DROM("drom", R.string.Channel_Title_Drom),
    ALIEXPRESS("ali", R.string.Channel_Title_Aliexpress);

    private final int textResource;
    private final String name;

    /**
     * The field is called name and holds the channel code; it hides Enum.name() only inside this
     * class.
     */
    SocialIntegration(String name, int textResource) {
        this.name = name;
        this.textResource = textResource;
    }

    public int getTextResource() {
        return textResource;
    }

    /**
     * Example: "TG" equals "tg" ignoring case, so this returns TELEGRAM's resource; "xyz" and null
     * match nothing and yield UNKNOWN's resource.
     */
    public static int getTextResource(String type) {
        for (SocialIntegration integration : SocialIntegration.values()) {
            if (integration.name.equalsIgnoreCase(type)) {
                return integration.textResource;
            }
        }
        return UNKNOWN.textResource;
    }

    /**
     * Same scan as getTextResource but returns the constant, so callers can use both its resource
     * and its identity.
     */
    public static SocialIntegration getIntegration(String name) {
        for (SocialIntegration integration : SocialIntegration.values()) {
            if (integration.name.equalsIgnoreCase(name)) {
                return integration;
            }
        }
        return UNKNOWN;
    }
}
