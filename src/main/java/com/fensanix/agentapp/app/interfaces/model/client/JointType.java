/*
 * Maps each chat channel code to one icon and two string resources, so that a code received as
 * text becomes one constant and then its visuals. Lookup goes through forStringValue, which falls
 * back to NONE. is() tests one constant against a raw code. Both compare ignoring case. Several
 * codes share the same visuals, for example the three WhatsApp codes and the two phone codes.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import com.fensanix.agentapp.app.R;

public enum JointType {
    /**
     * NONE carries the empty code, so an empty string resolves here through an ordinary match,
     * while null or unknown codes reach it through the fallbacks.
     */
    NONE("", R.drawable.chat, R.string.Channel_Title_Site, R.string.Client_Integration_Site),
    EMAIL("email", R.drawable.email, R.string.Channel_Title_Email, R.string.Client_Integration_Email),
    TELEGRAM("tg", R.drawable.vic_telegram_16dp, R.string.Channel_Title_Telegram, R.string.Client_Integration_TG),
    /**
     * TELEPHONE and TELEPHONE_2 differ only in code, and matching uses the whole string, so "tel"
     * never matches "tele" as a prefix.
     */
    TELEPHONE("tele", R.drawable.vic_channel_phone, R.string.Channel_Title_Phone, R.string.Channel_Title_Phone),
    TELEPHONE_2("tel", R.drawable.vic_channel_phone, R.string.Channel_Title_Phone, R.string.Channel_Title_Phone),
    FACEBOOK("fb", R.drawable.fb, R.string.Channel_Title_Fb, R.string.Client_Integration_FB),
    SBERBANK("sb", R.drawable.vic_salut, R.string.Channel_Title_Sberbank, R.string.Channel_Title_Sberbank),
    ODNOKLASSNIKI("ok", R.drawable.ok, R.string.Channel_Title_Ok, R.string.Client_Integration_OK),
    VIBER("vb", R.drawable.vib, R.string.Channel_Title_Viber, R.string.Client_Integration_VB),
    SDK("sdk", R.drawable.mobile_2, R.string.Channel_Title_SDK, R.string.Client_Integration_SDK),
    BOT("bot", R.drawable.mobile_2, R.string.Channel_Title_Bot, R.string.Client_Integration_Bot),
    WHATSAPP("wa", R.drawable.vic_whatsapp_16dp, R.string.Channel_Title_WhatsApp, R.string.Channel_Title_WhatsApp),
    WHATSAPP_TW("tw", R.drawable.vic_whatsapp_16dp, R.string.Channel_Title_WhatsApp, R.string.Channel_Title_WhatsApp),
    WHATSAPP_API("wb", R.drawable.vic_whatsapp_16dp, R.string.Channel_Title_WhatsApp, R.string.Channel_Title_WhatsApp),
    VKONTAKTE("vk", R.drawable.vk, R.string.Channel_Title_VK, R.string.Client_Integration_VK),
    YANDEX("ya", R.drawable.ya_1, R.string.Channel_Title_Yandex, R.string.Client_Integration_YA),
    IMESSAGE("im", R.drawable.vic_apple_16dp, R.string.Channel_Title_iMessage, R.string.Client_Integration_IM),
    ORDER("order", R.drawable.chat, R.string.Channel_Title_Site, R.string.Client_Integration_Site),
    AVITO("av", R.drawable.vic_avito_16dp, R.string.Channel_Title_Avito, R.string.Client_Integration_Avito),
    INSTAGRAM("ig", R.drawable.ic_archive_instagram, R.string.Channel_Title_Instagram, R.string.Client_Integration_Instagram),
    DROM("drom", R.drawable.jv_ic_joint_drom, R.string.Channel_Title_Drom, R.string.Client_Integration_Drom),
    ALIEXPRESS("ali", R.drawable.jv_ic_joint_aliexpress, R.string.Channel_Title_Aliexpress, R.string.Client_Integration_Aliexpress);

    private String type;
    private int drawable;
    /**
     * resDesc receives the third constructor argument and resShortDesc the fourth, which for some
     * constants is the same resource as the third.
     */
    private int resDesc;
    private int resShortDesc;

    JointType(String type, int drawable, int desc, int short_desc) {
        this.type = type;
        this.drawable = drawable;
        this.resDesc = desc;
        this.resShortDesc = short_desc;
    }

    public String getType() {
        return type;
    }
    public int getDrawable() {
        return drawable;
    }

    public int getResDesc() {
        return resDesc;
    }

    public int getResShortDesc() {
        return resShortDesc;
    }


    /**
     * A null code counts as a match only for NONE, which agrees with forStringValue:
     * equalsIgnoreCase(null) is false for every constant, so null also falls through to NONE
     * there.
     */
    public boolean is(String type) {
        return type == null ? this == NONE : this.type.equalsIgnoreCase(type);
    }

    /**
     * Scans the constants in declaration order and returns the first case-insensitive match, e.g.
     * "TG" gives TELEGRAM; the codes are distinct, so the order never changes the result.
     */
    public static JointType forStringValue(String type) {
        for (JointType at : values())
            if (at.type.equalsIgnoreCase(type))
                return at;
        return NONE;
    }
}
