/*
 * Groups string constants that label telemetry events: Category gives the initial category, By
 * gives the origin, and Tag gives a tag or action. Nested interfaces make each constant implicitly
 * public static final, reached as TelemetryData.Category.CHAT and similar.
 */
package com.fensanix.agentapp.app.analytics;

public interface TelemetryData {

    /**
     * describe who/what initial category
     */
    interface Category {
        String ARCHIVE = "archive";
        String CHAT = "chat";
        String TEAM = "team";
        String INBOX = "inbox";
        String MY = "my";
        String GROUPS = "groups";
        String VISITORS = "visitors";
        String PUSH = "push";
        String ACTIVITY = "activity";
        String NETWORK = "network";
        String AGENT_STATUS = "agent_status";
        String AUTH = "auth";
        String LOGIN = "login";
        /**
         * Value is "recovery", not "recover".
         */
        String RECOVER = "recovery";
        String INFO_PANEL = "info_panel";
        String MENTIONS = "mentions";
        String PROFILE = "profile";
        /**
         * Plural value "preferences", the same string as Tag.PREFERENCE.
         */
        String PREFERENCE = "preferences";
        String API = "api";
        String REGISTER = "register";
        String UPDATE = "update";
        String WELCOME = "welcome";
        String TASKS = "tasks";
        String REMINDERS = "reminders";
        String EXPERIMENT = "experiment";
        String QUICK_PHRASES = "quick_phrases";
        String REVIEWS = "reviews";
        String PHONE = "phone";
        String TUTORIAL = "tutorial";
        String WORKTIME = "worktime";
    }
    /**
     * Origin values; only system, user and server are defined.
     */
    interface By {
        String SYSTEM = "system";
        String USER = "user";
        String SERVER = "server";
    }
    /**
     * describe tag/action
     */
    interface Tag {
        /**
         * Nine Tag values equal Category values ("archive", "chat", "team", "my", "groups",
         * "inbox", "visitors", "push", "preferences"), so a bare string does not tell which group
         * it came from.
         */
        String JIVO = "jivo";
        String SBER = "sber";
        String VK = "vk";
        String GOOGLE = "google";
        String FLEXIBLE = "flexible";
        String IMMEDIATE = "immediate";
        String FORMAL = "formal";
        String FRIENDLY = "friendly";
        String VISITORS = "visitors";
        String INCOMING = "incoming";
        String OUTGOING = "outgoing";
        String AUDIO_AND_VIDEO = "audio_and_video";
        String AUDIO_ONLY = "audio_only";
        String PUSH = "push";
        String KEYBOARD = "keyboard";
        String EMAIL = "email";
        String SMS = "sms";
        String WHATSAPP = "whatsapp";
        String REJECT = "reject";
        String CANCEL = "cancel";
        String BUTTON = "button";
        String BANNER = "banner";
        String NEW = "new";
        String EDIT = "edit";
        String ARCHIVE = "archive";
        String LIST = "list";
        String FINISH = "finish";
        String CHAT = "chat";
        String INSERT = "insert";
        String REPHRASE = "rephrase";
        String TAP_MENTION = "tap_mention";
        String COMMENT = "comment";
        String TAP_AVATAR = "tap_avatar";
        String TEAM = "team";
        String MY = "my";
        String GROUPS = "groups";
        String PREFERENCE = "preferences";
        String PANEL = "panel";
        String INBOX = "inbox";
        String EXPAND = "expand";
    }
}
