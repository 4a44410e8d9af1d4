/*
 * Defines telemetry event names as string constants; as interface fields they are implicitly
 * public static final and are reached as Telemetry.NAME. Each value is a lowercase snake_case
 * string. For several constants the value differs from the identifier, so any code that matches
 * event names as text must use the value, not the constant name. The constants fall loosely into
 * prefix groups such as ai_, transfer_, invite_, call_, register_, profile_, task_, filter_,
 * rate_, phrase_, push_ and refresh_token_.
 */
package com.fensanix.agentapp.app.analytics;

public interface Telemetry {

    String AI_MENU_INIT = "ai_menu_init";

    String AI_LONG_PHRASE = "ai_long_phrase";

    /**
     * Value is "ai_enable", without the trailing "d" of the constant name.
     */
    String AI_ENABLED = "ai_enable";

    /**
     * Value "ai_sign_terms" does not contain the word "signed".
     */
    String AI_SIGNED = "ai_sign_terms";

    String AI_REPHRASE_ERROR = "ai_rephrase_error";

    String AI_REPHRASE_UNDO = "ai_rephrase_undo";

    String AI_REPHRASE_USE = "ai_rephrase_use";

    String AI_REPHRASE_SEND = "ai_rephrase_send";

    /**
     * The constant is named just API but its value is "api_error"; it is a different string from
     * TelemetryData.Category.API, whose value is "api".
     */
    String API = "api_error";

    String ASSIGNEE_CHANGE = "assignee_change";

    String ASSIGNEE_SET = "assignee_set";

    String ASSIGNEE_UNSET = "assignee_unset";

    String EDIT_COMMENT = "edit_comment";

    String EDIT_EMAIL = "edit_email";

    String EDIT_NAME = "edit_name";

    String EDIT_PHONE = "edit_phone";

    String LEAVE = "leave";

    String PICK = "pick";

    String TRANSFER_INIT = "transfer_init";

    String TRANSFER_COMMIT = "transfer_commit";

    String TRANSFER_COMMENT = "transfer_comment";

    String TRANSFER_CANCEL = "transfer_cancel";

    String TRANSFER_PERFORM = "transfer_perform";

    String INVITE_INIT = "invite_init";

    String INVITE_AGENT = "invite_agent";
    String INVITE_COMMENT = "invite_comment";

    String INVITE_CANCEL = "invite_cancel";

    String INVITE_PERFORM = "invite_perform";

    /**
     * Constant name is singular, value is plural: "change_notifications".
     */
    String CHANGE_NOTIFICATION = "change_notifications";

    String COMMENT_INIT = "comment_init";

    String COMMENT_SENT = "comment_sent";

    String FEEDBACK_INIT = "feedback_init";
    /**
     * Same string "auth" as TelemetryData.Category.AUTH, so the bare text does not say which role
     * it plays.
     */
    String AUTH = "auth";

    /**
     * The RESTORE_ constants use the "recovery_" prefix; RESTORE_INIT maps to "recovery_auth" and
     * RESTORE_PASSWORD to "recovery_change", so searching values for "restore" finds none of them.
     */
    String RESTORE_INIT = "recovery_auth";
    String RESTORE_PASSWORD = "recovery_change";
    String RESTORE_SUCCESS = "recovery_done";

    /**
     * CALL_ values use the "call_" prefix and are separate from the MEDIA_CALL_ values further
     * down, which use "mediacall_".
     */
    String CALL_EVENT = "call_event";
    String CALL_FAILURE = "call_failure";
    String CALL_ACCEPT = "call_accept";
    String CALL_DECLINE = "call_decline";
    String CALL_MUTE = "call_mute";
    String CALL_SPEAKER = "call_speaker";
    String CALL_DTMF = "call_dtmf";
    String CALL_TRANSFER = "call_transfer";
    String CALL_FINISH = "call_finish";
    String AGENT_STATUS_SET = "agent_status_set";
    String AGENT_STATUS_REMOVE = "agent_status_remove";
    String AGENT_STATUS_INIT = "agent_status_init";
    String AGENT_TAP = "agent_tap";

    String KICK = "kick";

    String JOIN = "join";

    String MESSAGE_EDIT = "message_edit";

    String MESSAGE_DELETE = "message_delete";

    String INPUT_CAMERA_INIT = "input_camera_init";
    String INPUT_VOICE_INIT = "input_voice_init";
    String INPUT_MENU_PLUS = "input_menu_plus";

    String INPUT_MESSAGE_SEND = "input_message_send";

    String RESUME_CRED_MISS = "resume_cred_miss";

    String TIME_SINCE_LAST_USE = "time_since_last_use";

    String INAPP_UPDATE_INIT = "inapp_update_init";
    /**
     * Value carries an extra "_pressed" suffix not present in the name.
     */
    String TEST_CHAT = "test_chat_pressed";
    String WELCOME_REGISTER = "welcome_register";
    String WELCOME_LOGIN = "welcome_login";
    String REGISTER_INIT = "register_init";
    String REGISTER_PERSONAL = "register_personal";
    String REGISTER_DONE = "register_done";
    /**
     * EULA in the name, "register_agreement" in the value.
     */
    String REGISTER_EULA = "register_agreement";
    String REGISTER_EMAIL = "register_email";
    String REGISTER_PROMO = "register_promo";
    String PROFILE_CHANGE_PASSWORD = "profile_change_password";
    String PROFILE_EDITOR_OPEN = "profile_editor_open";
    String PROFILE_CHANGE_NAME = "profile_change_name";
    String PROFILE_CHANGE_PHONE = "profile_change_phone";
    String PROFILE_CHANGE_EMAIL = "profile_change_email";
    String PROFILE_CHANGE_USERPIC = "profile_change_userpic";
    String PROFILE_CHANGE_TITLE = "profile_change_title";
    String TASKS_INIT = "tasks_init";
    String TASK_CREATE = "task_create";
    String TASK_EDIT = "task_edit";
    String TASK_SAVE = "task_save";
    String TASK_COMPLETE = "task_complete";
    String TASK_COMPLETE_UNDO = "task_complete_undo";
    String TASK_DELETE = "task_delete";
    String TASK_OPEN_CHAT = "task_open_chat";
    String REACTION_SET = "reaction_set";
    String REACTION_UNSET = "reaction_unset";
    String SEND_WIDGET_HOWTO = "send_widget_howto";
    String OPEN_WIDGET_PAGE = "open_widget_page";
    /**
     * CANNED_PHRASE_, PHRASE_ and AI_REPHRASE_ are three separate prefixes; a value under one
     * never matches the others.
     */
    String CANNED_PHRASE_DOWNLOAD = "canned_phrase_download";
    String CANNED_PHRASE_UPLOAD = "canned_phrase_upload";
    String CANNED_PHRASE_UPLOAD_FAILED = "canned_phrase_upload_failed";
    String CANNED_PHRASE_USE = "canned_phrase_use";

    String REMINDER_OPEN = "reminder_open";
    String REMINDER_COMPLETE = "reminder_complete";

    String FILE_SEND = "file_send";
    String PHOTO_SEND = "photo_send";
    String WORKTIME_POSTPONE = "worktime_postpone";
    String WORKTIME_STATUS = "worktime_status";
    String OPEN_INFO = "open_info";
    /**
     * ACCEPT, IGNORE and SPAM are bare words with no prefix, unlike most of their neighbours.
     */
    String ACCEPT = "accept";
    String IGNORE = "ignore";
    String SPAM = "spam";
    String FILTER_OPEN = "filter_open";
    String FILTER_TYPES_APPLY = "filter_types_apply";
    String FILTER_REMINDERS_APPLY = "filter_reminders_apply";
    String FILTER_CHANNELS_APPLY = "filter_channels_apply";
    String FILTER_PERIOD_APPLY = "filter_period_apply";
    String FILTER_AGENTS_APPLY = "filter_agents_apply";
    String RATE_INIT = "rate_init";
    String RATE_ACTION_MARKET = "rate_action_market";
    String RATE_ACTION_FEEDBACK = "rate_action_feedback";
    String RATE_ACTION_DISMISS = "rate_action_dismiss";
    String REVIEW_SENT = "review_sent";
    String CHAT_TOPIC_INIT = "chat_topic_init";
    String CHAT_TOPIC_ASSIGN = "chat_topic_assign";
    String PHRASE_COMPOSE = "phrase_compose";
    String PHRASE_EDIT = "phrase_edit";
    String PHRASE_DELETE = "phrase_delete";
    String PHRASE_OPEN = "phrase_open";
    String PHRASE_USE = "phrase_use";
    /**
     * No underscore between "media" and "call" in these values, unlike the constant names.
     */
    String MEDIA_CALL_INIT = "mediacall_init";
    String MEDIA_CALL_END = "mediacall_end";
    String MEDIA_CALL_FAILURE = "mediacall_failure";

    String PUSH_DELIVERY = "push_delivery";

    String PUSH_OPEN = "push_open";

    /**
     * Listed apart from the other TRANSFER_ constants but shares their "transfer_" prefix.
     */
    String TRANSFER_AGENT = "transfer_agent";

    String PUSH_HELP_INIT = "push_help_init";

    String PUSH_HELP_LINK = "push_help_link";

    /**
     * The three REFRESH_TOKEN_ values differ only in their init, success or failure suffix.
     */
    String REFRESH_TOKEN_INIT = "refresh_token_init";

    String REFRESH_TOKEN_SUCCESS = "refresh_token_success";

    String REFRESH_TOKEN_FAILURE = "refresh_token_failure";


}
