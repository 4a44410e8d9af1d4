/*
 * Declares the catalog of analytics events as shared constants, each built once through a fluent
 * builder that sets name, category, tag and sender. The constants are single shared instances, so
 * per-send values such as numValue1 or strValue1 belong on a copy() of the constant; set on the
 * constant itself, they would stay there for every later use. Herald.announce passes an event
 * through a TelemetryBinder, and ApiTelemetry reads the package-private fields directly to build
 * the query it sends. Fields left null here are replaced by fixed defaults at that mapping step,
 * so most events omit the value setters entirely.
 */
package com.fensanix.agentapp.app.analytics;

public interface Announcement {

    /**
     * Interface fields are implicitly public static final, so this one builder is shared by every
     * constant below. It holds no state, and each event() call returns a separate TelemetryEvent,
     * so no two constants share fields.
     */
    public static final TelemetryBuilder builder = new TelemetryBuilder();

    /**
     * Value1 is set to 0 here, which is sent the same as leaving it null, because eventToMap
     * writes "0" for a null value1.
     */
    public static final TelemetryEvent PUSH_DELIVER = builder.event().name("push_delivery").category("push").by("server").numValue1(0);
    /**
     * The push events differ in sender: delivery is reported by "server", opening and the help
     * link by "user", and the help dialog appearing by "system".
     */
    public static final TelemetryEvent PUSH_OPEN = builder.event().name("push_open").category("push").by("user");
    public static final TelemetryEvent PUSH_DIALOG_OPEN = builder.event().name("push_help_init").category("push").by("system");
    public static final TelemetryEvent PUSH_DIALOG_LINK = builder.event().name("push_help_link").category("push").by("user");
    /**
     * Shares the name "join" with ARCHIVE_JOIN. The two are told apart only by category
     * ("visitors" versus "chat") and by the "archive" tag, which this one lacks, so its tag is
     * sent as "no-tag".
     */
    public static final TelemetryEvent VISITOR_INVITE = builder.event().name("join").category("visitors").by("user");
    public static final TelemetryEvent ARCHIVE_JOIN = builder.event().name("join").category("chat").tag("archive").by("user");
    /**
     * All six transfer steps use category "info_panel" and tag "my", so only the event name
     * separates them in the sent data.
     */
    public static final TelemetryEvent TRANSFER_INIT = builder.event().name("transfer_init").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent TRANSFER_GO_TO_AGENT = builder.event().name("transfer_agent").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent TRANSFER_GO_TO_COMMENT = builder.event().name("transfer_comment").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent TRANSFER_END = builder.event().name("transfer_perform").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent TRANSFER_CANCEL = builder.event().name("transfer_cancel").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent TRANSFER_COMMIT = builder.event().name("transfer_commit").category("info_panel").tag("my").by("user");
    /**
     * Unlike the other invite steps, this one sets no category or tag, so category stays null
     * while tag goes out as "no-tag".
     */
    public static final TelemetryEvent INVITE_INIT = builder.event().name("invite_init").by("user");
    public static final TelemetryEvent INVITE_GO_TO_AGENT = builder.event().name("invite_agent").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent INVITE_GO_TO_COMMENT = builder.event().name("invite_comment").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent INVITE_END = builder.event().name("invite_perform").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent INVITE_CANCEL = builder.event().name("invite_cancel").category("info_panel").tag("my").by("user");
    /**
     * Setter order does not matter, because each builder call assigns a single field; ACCEPT and
     * IGNORE end up shaped like the constants written name-first.
     */
    public static final TelemetryEvent ACCEPT = builder.event().by("user").category("chat").tag("inbox").name("accept");
    public static final TelemetryEvent IGNORE = builder.event().by("user").category("chat").tag("inbox").name("ignore");
    /**
     * The two "spam" events share name and category and differ only by tag, "inbox" here and "my"
     * for SPAM_MY.
     */
    public static final TelemetryEvent SPAM_INBOX = builder.event().name("spam").tag("inbox").category("chat").by("user");
    /**
     * The three chat "open_info" events differ only by tag ("inbox", "my", "archive"), while
     * INFO_VISITOR uses "visitors" for both tag and category.
     */
    public static final TelemetryEvent INFO_INBOX = builder.event().name("open_info").tag("inbox").category("chat").by("user");
    public static final TelemetryEvent INFO_MY_CHATS = builder.event().name("open_info").tag("my").category("chat").by("user");
    public static final TelemetryEvent INFO_ARCHIVE = builder.event().name("open_info").tag("archive").category("chat").by("user");
    public static final TelemetryEvent INFO_VISITOR = builder.event().name("open_info").tag("visitors").category("visitors").by("user");
    public static final TelemetryEvent SPAM_MY = builder.event().name("spam").tag("my").category("chat").by("user");
    /**
     * LEAVE and LEAVE_FROM_GROUP share the name "leave"; the group variant has category "groups"
     * and no tag.
     */
    public static final TelemetryEvent LEAVE = builder.event().name("leave").tag("my").category("chat").by("user");
    public static final TelemetryEvent LEAVE_FROM_GROUP = builder.event().name("leave").category("groups").by("user");
    /**
     * The contact edit events reuse the "info_panel"/"my" pair of the transfer flow, so the name
     * is again the only field that tells them apart.
     */
    public static final TelemetryEvent EDIT_CONTACT_NAME = builder.event().name("edit_name").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent EDIT_CONTACT_PHONE = builder.event().name("edit_phone").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent EDIT_CONTACT_EMAIL = builder.event().name("edit_email").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent EDIT_CONTACT_COMMENT = builder.event().name("edit_comment").category("info_panel").tag("my").by("user");
    /**
     * PHRASE_OPEN and PHRASE_USE sit under category "chat" with tag "my", unlike the later phrase
     * compose, edit and delete events, which use category "quick_phrases" and no tag.
     */
    public static final TelemetryEvent PHRASE_OPEN = builder.event().name("phrase_open").category("chat").tag("my").by("user");
    public static final TelemetryEvent PHRASE_USE = builder.event().name("phrase_use").category("chat").tag("my").by("user");
    /**
     * The archive filter events carry no tag, so each is sent with tag "no-tag" and is
     * distinguished by name only.
     */
    public static final TelemetryEvent FILTER_TYPE = builder.event().name("filter_types_apply").category("archive").by("user");
    public static final TelemetryEvent FILTER_AGENTS = builder.event().name("filter_agents_apply").category("archive").by("user");
    public static final TelemetryEvent FILTER_PERIOD = builder.event().name("filter_period_apply").category("archive").by("user");
    public static final TelemetryEvent FILTER_CHANNELS = builder.event().name("filter_channels_apply").category("archive").by("user");
    public static final TelemetryEvent FILTER_REMINDERS = builder.event().name("filter_reminders_apply").category("archive").by("user");
    public static final TelemetryEvent FILTER_OPEN = builder.event().name("filter_open").category("archive").by("user");
    public static final TelemetryEvent FILE_SEND = builder.event().name("file_send").category("chat").tag("my").by("user");
    public static final TelemetryEvent IMAGE_SEND = builder.event().name("photo_send").category("chat").tag("my").by("user");
    /**
     * The recovery and welcome events that follow have no tag and are all reported by "user".
     */
    public static final TelemetryEvent RESTORE_INIT = builder.event().name("recovery_auth").category("recovery").by("user");
    public static final TelemetryEvent RESTORE_CHANGE = builder.event().name("recovery_change").category("recovery").by("user");
    public static final TelemetryEvent RESTORE_SUCCESS = builder.event().name("recovery_done").category("recovery").by("user");
    public static final TelemetryEvent WELCOME_LOGIN = builder.event().name("welcome_login").category("welcome").by("user");
    public static final TelemetryEvent WELCOME_REGISTER = builder.event().name("welcome_register").category("welcome").by("user");
    public static final TelemetryEvent REGISTER_INIT = builder.event().name("register_init").category("register").by("user");
    public static final TelemetryEvent REGISTER_EMAIL = builder.event().name("register_email").category("register").by("user");
    public static final TelemetryEvent REGISTER_INFO = builder.event().name("register_personal").category("register").by("user");
    public static final TelemetryEvent REGISTER_PROMO = builder.event().name("register_promo").category("register").by("user");
    public static final TelemetryEvent REGISTER_EULA = builder.event().name("register_agreement").category("register").by("user");
    public static final TelemetryEvent REGISTER_DONE = builder.event().name("register_done").category("register").by("user");
    /**
     * Reported by "server" and sets no values, so unless a copy sets them, both numeric values go
     * out as "0" and the first text value as "-".
     */
    public static final TelemetryEvent API = builder.event().name("api_error").category("api").by("server");
    public static final TelemetryEvent TEST_CHAT = builder.event().name("test_chat_pressed").category("tutorial").tag("inbox").by("user");
    @Deprecated
    public static final TelemetryEvent REVIEW_SEND = builder.event().name("review_sent").category("tutorial").by("user");

    /**
     * Shares category "reviews" with the rate events further down, and is reported by "user".
     */
    public static final TelemetryEvent FEEDBACK_INIT = builder.event().name("feedback_init").by("user").category("reviews");

    /**
     * Both call events use the name "call_event". Direction is carried by the tag ("incoming" or
     * "outgoing"), and the sender differs too: "server" for incoming, "user" for outgoing.
     */
    public static final TelemetryEvent TELEPHONY_INCOMING_CALL = builder.event().name("call_event").by("server").category("phone").tag("incoming");
    public static final TelemetryEvent TELEPHONY_OUTGOING_CALL = builder.event().name("call_event").by("user").category("phone").tag("outgoing");
    /**
     * The decline, accept, finish and failure call events set no sender, so by stays null unless
     * it is set on a copy before sending.
     */
    public static final TelemetryEvent TELEPHONY_CALL_DECLINE = builder.event().name("call_decline").category("phone");
    public static final TelemetryEvent TELEPHONY_CALL_ACCEPT = builder.event().name("call_accept").category("phone");
    public static final TelemetryEvent TELEPHONY_CALL_FINISH = builder.event().name("call_finish").category("phone");
    public static final TelemetryEvent TELEPHONY_DTMF = builder.event().name("call_dtmf").by("user").category("phone");
    public static final TelemetryEvent TELEPHONY_TRANSFER = builder.event().name("call_transfer").by("user").category("phone");
    public static final TelemetryEvent TELEPHONY_MUTE = builder.event().name("call_mute").by("user").category("phone");
    public static final TelemetryEvent TELEPHONY_SPEAKER = builder.event().name("call_speaker").by("user").category("phone");
    public static final TelemetryEvent TELEPHONY_CALL_FAILURE = builder.event().name("call_failure").category("phone");

    /**
     * Group events share category "groups" with LEAVE_FROM_GROUP and KICK; PICK uses its own
     * category "mentions".
     */
    public static final TelemetryEvent CHANGE_NOTIFICATION = builder.event().name("change_notifications").category("groups").by("user");
    public static final TelemetryEvent PICK = builder.event().name("pick").category("mentions").by("user");
    public static final TelemetryEvent AGENT_TAP = builder.event().name("agent_tap").category("groups").by("user");

    public static final TelemetryEvent WORKTIME_POSTPONE = builder.event().name("worktime_postpone").category("worktime").by("user");
    /**
     * WORKTIME_STATUS is reported by "server", while WORKTIME_POSTPONE is reported by "user" under
     * the same category.
     */
    public static final TelemetryEvent WORKTIME_STATUS = builder.event().name("worktime_status").category("worktime").by("server");

    /**
     * Category "login" differs from the "auth" category used by the token-refresh events below.
     */
    public static final TelemetryEvent AUTH = builder.event().name("auth").category("login").by("user");

    public static final TelemetryEvent PHRASE_COMPOSE = builder.event().name("phrase_compose").category("quick_phrases").by("user");
    public static final TelemetryEvent PHRASE_EDIT = builder.event().name("phrase_edit").category("quick_phrases").by("user");
    public static final TelemetryEvent PHRASE_DELETE = builder.event().name("phrase_delete").category("quick_phrases").by("user");

    public static final TelemetryEvent KICK = builder.event().name("kick").category("groups").by("user");
    public static final TelemetryEvent TIME_SINCE_LAST_USE = builder.event().name("time_since_last_use").category("activity").by("user");

    public static final TelemetryEvent MESSAGE_EDIT = builder.event().name("message_edit").category("chat").by("user");
    public static final TelemetryEvent MESSAGE_DELETE = builder.event().name("message_delete").category("chat").by("user");

    public static final TelemetryEvent REACTION_SET = builder.event().name("reaction_set").category("chat").by("user");
    public static final TelemetryEvent REACTION_UNSET = builder.event().name("reaction_unset").category("chat").by("user");

    /**
     * Sets neither category nor tag, so category stays null and tag goes out as "no-tag".
     */
    public static final TelemetryEvent SEND_WIDGET_HOWTO = builder.event().name("send_widget_howto").by("user");

    /**
     * The profile events share category "profile", have no tag, and differ only by name.
     */
    public static final TelemetryEvent PROFILE_EDITOR_OPEN = builder.event().name("profile_editor_open").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_USERPIC = builder.event().name("profile_change_userpic").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_NAME = builder.event().name("profile_change_name").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_EMAIL = builder.event().name("profile_change_email").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_TITLE = builder.event().name("profile_change_title").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_PHONE = builder.event().name("profile_change_phone").category("profile").by("user");
    public static final TelemetryEvent PROFILE_CHANGE_PASSWORD = builder.event().name("profile_change_password").category("profile").by("user");

    /**
     * The assignee events reuse category "info_panel" with tag "my", like the transfer and invite
     * steps.
     */
    public static final TelemetryEvent ASSIGNEE_SET = builder.event().name("assignee_set").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent ASSIGNEE_CHANGE = builder.event().name("assignee_change").category("info_panel").tag("my").by("user");
    public static final TelemetryEvent ASSIGNEE_UNSET = builder.event().name("assignee_unset").category("info_panel").tag("my").by("user");

    /**
     * Unlike the refresh-token events in the same "auth" category, this one carries a tag and is
     * reported by "server".
     */
    public static final TelemetryEvent RESUME_CRED_MISS = builder.event().name("resume_cred_miss").category("auth").tag("google").by("server");
    /**
     * RATE_INIT is reported by "system", while the three rate_action events after it are "user"
     * choices in the same "reviews" category.
     */
    public static final TelemetryEvent RATE_INIT = builder.event().name("rate_init").category("reviews").by("system");
    public static final TelemetryEvent RATE_ACTION_MARKET = builder.event().name("rate_action_market").category("reviews").by("user");
    public static final TelemetryEvent RATE_ACTION_FEEDBACK = builder.event().name("rate_action_feedback").category("reviews").by("user");
    public static final TelemetryEvent RATE_ACTION_DISMISS = builder.event().name("rate_action_dismiss").category("reviews").by("user");

    /**
     * The task events all use category "tasks", have no tag, and are reported by "user".
     */
    public static final TelemetryEvent TASKS_INIT = builder.event().name("tasks_init").category("tasks").by("user");
    public static final TelemetryEvent TASK_CREATE = builder.event().name("task_create").category("tasks").by("user");
    public static final TelemetryEvent TASK_EDIT = builder.event().name("task_edit").category("tasks").by("user");
    public static final TelemetryEvent TASK_OPEN_CHAT = builder.event().name("task_open_chat").category("tasks").by("user");
    public static final TelemetryEvent TASK_COMPLETE = builder.event().name("task_complete").category("tasks").by("user");
    public static final TelemetryEvent TASK_COMPLETE_UNDO = builder.event().name("task_complete_undo").category("tasks").by("user");

    public static final TelemetryEvent TASK_DELETE = builder.event().name("task_delete").category("tasks").by("user");

    public static final TelemetryEvent TASK_SAVE = builder.event().name("task_save").category("tasks").by("user");

    /**
     * The comment events use category "chat" with no tag, unlike the "my"-tagged chat events
     * above.
     */
    public static final TelemetryEvent COMMENT_INIT = builder.event().name("comment_init").category("chat").by("user");
    public static final TelemetryEvent COMMENT_SENT = builder.event().name("comment_sent").category("chat").by("user");

    public static final TelemetryEvent MEDIA_CALL_INIT = builder.event().name("mediacall_init").category("chat").by("user");
    /**
     * MEDIA_CALL_END has no sender, unlike init ("user") and failure ("server"), so by stays null
     * unless set on a copy.
     */
    public static final TelemetryEvent MEDIA_CALL_END = builder.event().name("mediacall_end").category("chat");
    public static final TelemetryEvent MEDIA_CALL_FAILURE = builder.event().name("mediacall_failure").category("chat").by("server");

    /**
     * All three refresh-token events report by "user", including the success and failure outcomes.
     */
    public static final TelemetryEvent REFRESH_TOKEN_INIT = builder.event().name("refresh_token_init").category("auth").by("user");
    public static final TelemetryEvent REFRESH_TOKEN_SUCCESS = builder.event().name("refresh_token_success").category("auth").by("user");
    public static final TelemetryEvent REFRESH_TOKEN_FAILURE = builder.event().name("refresh_token_failure").category("auth").by("user");

    public static final TelemetryEvent INPUT_MESSAGE_SEND = builder.event().name("input_message_send").category("chat").by("user");
    public static final TelemetryEvent INPUT_MENU_PLUS = builder.event().name("input_menu_plus").category("chat").by("user");
    public static final TelemetryEvent INPUT_CAMERA_INIT = builder.event().name("input_camera_init").category("chat").by("user");
    public static final TelemetryEvent INPUT_VOICE_INIT = builder.event().name("input_voice_init").category("chat").by("user");

    /**
     * Only the "use" canned-phrase event carries the "my" tag; download, upload and upload_failed
     * go out as "no-tag".
     */
    public static final TelemetryEvent CANNED_PHRASE_USE = builder.event().name("canned_phrase_use").category("chat").tag("my").by("user");
    public static final TelemetryEvent CANNED_PHRASE_DOWNLOAD = builder.event().name("canned_phrase_download").category("chat").by("user");
    public static final TelemetryEvent CANNED_PHRASE_UPLOAD = builder.event().name("canned_phrase_upload").category("chat").by("user");
    public static final TelemetryEvent CANNED_PHRASE_UPLOAD_FAILED = builder.event().name("canned_phrase_upload_failed").category("chat").by("user");

    /**
     * The agent status events share category "agent_status" and are separated by name only.
     */
    public static final TelemetryEvent AGENT_STATUS_INIT = builder.event().name("agent_status_init").category("agent_status").by("user");
    public static final TelemetryEvent AGENT_STATUS_SET = builder.event().name("agent_status_set").category("agent_status").by("user");
    public static final TelemetryEvent AGENT_STATUS_REMOVE = builder.event().name("agent_status_remove").category("agent_status").by("user");

    /**
     * Reported by "system", like RATE_INIT and PUSH_DIALOG_OPEN.
     */
    public static final TelemetryEvent INAPP_UPDATE_INIT = builder.event().name("inapp_update_init").category("update").by("system");

    public static final TelemetryEvent AI_MENU_INIT = builder.event().name("ai_menu_init").category("chat").by("user");
    public static final TelemetryEvent AI_REPHRASE_USE = builder.event().name("ai_rephrase_use").category("chat").by("user");
    public static final TelemetryEvent AI_REPHRASE_SEND = builder.event().name("ai_rephrase_send").category("chat").by("user");
    public static final TelemetryEvent AI_REPHRASE_UNDO = builder.event().name("ai_rephrase_undo").category("chat").by("user");

    public static final TelemetryEvent AI_LONG_PHRASE = builder.event().name("ai_long_phrase").category("chat").by("user");

    /**
     * The AI preference events use category "preferences", while the rephrase events around them
     * use "chat".
     */
    public static final TelemetryEvent AI_ENABLED = builder.event().name("ai_enable").category("preferences").by("user");
    public static final TelemetryEvent AI_SIGNED = builder.event().name("ai_sign_terms").category("preferences").by("user");
    /**
     * The only AI event reported by "server"; the others are "user" actions.
     */
    public static final TelemetryEvent AI_REPHRASE_ERROR = builder.event().name("ai_rephrase_error").category("chat").by("server");

    public static final TelemetryEvent CHAT_TOPIC_INIT = builder.event().name("chat_topic_init").category("chat").by("user");
    public static final TelemetryEvent CHAT_TOPIC_ASSIGN = builder.event().name("chat_topic_assign").category("chat").by("user");



    /**
     * Stateless factory: event() returns a blank TelemetryEvent with every field null, which the
     * fluent setters then fill in.
     */
    class TelemetryBuilder {
        public TelemetryEvent event() {
            return new TelemetryEvent();
        }
    }

    /**
     * Mutable event record whose fields are package-private so ApiTelemetry, in the same package,
     * can read them. Null in any field means unset, and the Integer (not int) fields let
     * eventToMap tell unset apart from an explicit zero.
     */
    class TelemetryEvent {
        String category;
        String tag;
        Integer value1;
        String value1str;
        Integer value2;
        String value2str;
        /**
         * siteId, agentId and userHasLicense are sent as-is only when userSession is non-null;
         * otherwise eventToMap sends "0" for each of them.
         */
        Integer siteId;
        Integer agentId;
        Integer userHasLicense;
        /**
         * Also controls the session branch in eventToMap: null here sends "%" as the session. No
         * setter in this class or copy() sets it or the fields around it.
         */
        String userSession;
        String appLang;
        String appVer;
        String appLaunch;
        String by;
        String name;
        String userCountry;

        /**
         * Sent as sys, sys_device, sys_ver and sys_locale; copy() does not carry them over.
         */
        String sys;
        String sysDevice;
        String sysVer;
        String sysLocale;

        /**
         * Each setter overwrites one field and returns this so calls can be chained. Calling one
         * on a shared constant changes that constant for every later sender.
         */
        public TelemetryEvent category(String name) {
            this.category = name;
            return this;
        }

        public TelemetryEvent tag(String tag) {
            this.tag = tag;
            return this;
        }

        public TelemetryEvent by(String by) {
            this.by = by;
            return this;
        }

        /**
         * Despite the parameter's name, the value goes into name, not into by.
         */
        public TelemetryEvent name(String by) {
            this.name = by;
            return this;
        }

        /**
         * Stores true as 1 and false as 0, so a flag is sent as event_value_num1 "1" or "0"; the
         * int overload below stores its number unchanged.
         */
        public TelemetryEvent numValue1(boolean value) {
            this.value1 = value ? 1 : 0;
            return this;
        }

        public TelemetryEvent numValue1(int value) {
            this.value1 = value;
            return this;
        }

        /**
         * Overloads mirror numValue1. A value2 left null is sent as "0", so setting 0 and not
         * setting it look the same on the wire.
         */
        public TelemetryEvent numValue2(int value) {
            this.value2 = value;
            return this;
        }

        public TelemetryEvent numValue2(boolean value) {
            this.value2 = value ? 1 : 0;
            return this;
        }

        /**
         * Free text; when left null it is sent as "-".
         */
        public TelemetryEvent strValue1(String value) {
            this.value1str = value;
            return this;
        }

        /**
         * Unlike value1str, a null value2str is left out of the query entirely rather than
         * replaced by a default.
         */
        public TelemetryEvent strValue2(String value) {
            this.value2str = value;
            return this;
        }

        /**
         * Returns a new event with this one's category, tag, values, sender and name; the session,
         * app, user and system fields are not copied and stay null until set on the result.
         * Calling it on a shared constant before adding per-send values, e.g.
         * PUSH_OPEN.copy().strValue1(x), leaves PUSH_OPEN itself unchanged.
         */
        public TelemetryEvent copy(){
            TelemetryEvent ev = new TelemetryEvent();
            ev.category = this.category;
            ev.tag = this.tag;
            ev.value1 = this.value1;
            ev.value2 = this.value2;
            ev.value1str = this.value1str;
            ev.value2str = this.value2str;
            ev.by = this.by;
            ev.name = this.name;
            return ev;
        }

    }
}
