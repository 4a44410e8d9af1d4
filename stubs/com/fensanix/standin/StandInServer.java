// Stand-in for the chat service's own back end, which is not part of this project: the REST API under
// /api/1.0/, the socket host's REST calls (/agent/{site}/..., /jsonp/{site}) and the agent WebSocket at
// /cometan, on an okhttp MockWebServer. Every answer is computed from StandInState.
package com.fensanix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {

    private final MockWebServer server = new MockWebServer();
    private final StandInState state;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** The visitors feeds' sockets and their sites, closed with the server as the agents' sockets are. */
    private final Map<WebSocket, Long> feeds = new ConcurrentHashMap<>();

    public StandInServer() {
        this(StandInState.fromClassPath());
    }

    StandInServer(StandInState state) {
        this.state = state;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public void start() throws IOException {
        server.start();
    }

    public void start(int port) throws IOException {
        server.start(port);
    }

    public void shutdown() throws IOException {
        for (Conn c : conns) c.ws.close(1001, "server shutdown");
        for (WebSocket ws : feeds.keySet()) ws.close(1001, "server shutdown");
        server.shutdown();
    }

    public int getPort() {
        return server.getPort();
    }

    public String getHostName() {
        return server.getHostName();
    }

    /** The REST base URL, e.g. http://127.0.0.1:PORT/api/1.0/ */
    public String url() {
        return server.url("/api/1.0/").toString();
    }

    /** host:port, the form the app keeps as its socket host. */
    public String hostAndPort() {
        return server.getHostName() + ":" + server.getPort();
    }

    /** The code an e-mailed password reset would carry for this login, or null if none was asked. */
    public String restoreCode(String login) {
        synchronized (state) {
            return state.restoreCodes.get(login.toLowerCase());
        }
    }

    /** The code sent by e-mail verification / owner confirmation ("email" or "owner"), or null. */
    public String sentCode(long siteId, long agentId, String kind) {
        synchronized (state) {
            return state.sentCodes.get(siteId + ":" + agentId + ":" + kind);
        }
    }

    /** How many test pushes this agent asked for. */
    public int testPushes(long siteId, long agentId) {
        synchronized (state) {
            return state.testPushes.getOrDefault(siteId + ":" + agentId, 0);
        }
    }

    /** The texts of a client's reminders (tasks), oldest first. */
    public List<String> reminderTexts(long siteId, long clientId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject t : StandInState.ofSite(state.reminders, siteId)) {
                if (StandInState.num(t, "client_id") == clientId) out.add(StandInState.str(t, "text"));
            }
            return out;
        }
    }

    /**
     * A visitor writes into a chat, as the widget would: the message is stored and pushed to the agents.
     * Returns the new message id.
     */
    public long clientWrites(long siteId, long chatId, String text) {
        synchronized (state) {
            JsonObject chat = state.chat(siteId, chatId);
            if (chat == null || !chat.has("client_id")) throw new IllegalArgumentException("no client chat " + chatId);
            long clientId = StandInState.num(chat, "client_id");
            // A visitor writing into a chat that nobody attends or is offered: the chat is offered to the site's agents
            // (they are invited, as to chat 1002), and so reaches their inboxes as a chat they may open.
            boolean offered = chat.getAsJsonArray("attendees").size() == 0;
            if (offered) {
                for (JsonElement e : state.agents) {
                    JsonObject a = e.getAsJsonObject();
                    if (StandInState.num(a, "site_id") == siteId && !StandInState.bool(a, "deleted")) state.addAttendee(chat, StandInState.num(a, "agent_id"), "invited", 0);
                }
            }
            JsonObject m = state.addMessage(chat, "client", clientId, "message", text, null, null);
            // The offer reaches the agents as chat_updated alone, its last message and unread count with this message (the
            // app's message frames would read the chat model before chat_updated's posted one lands); in a chat they have,
            // the message comes as client_message alone, which the app counts once.
            if (offered) {
                chatChanged(chat);
                return StandInState.num(m, "msg_id");
            }
            JsonObject frame = new JsonObject();
            frame.addProperty("name", "client_message");
            frame.addProperty("chat_id", chatId);
            frame.addProperty("client_id", clientId);
            frame.addProperty("client_session_id", "cs" + clientId);
            frame.addProperty("created_ts", StandInState.num(m, "created_ts"));
            frame.addProperty("message", text);
            frame.addProperty("msg_id", StandInState.num(m, "msg_id"));
            frame.addProperty("msg_uuid", state.randomHex(8));
            JsonObject cl = state.client(siteId, clientId);
            frame.addProperty("widget_id", cl == null ? 0 : StandInState.num(cl, "widget_id"));
            broadcastChat(chat, frame, null);
            return StandInState.num(m, "msg_id");
        }
    }

    /** The push ids that the app reported as delivered, in order ("site:agent:push_id"). */
    public List<String> deliveredPushes() {
        synchronized (state) {
            return new ArrayList<>(state.deliveredPushes);
        }
    }

    /**
     * A phone call comes in for an agent, as the telephony service would start it: the call is stored,
     * its call_updated frame (number and kind) goes to the agent's sockets, and the call_invite payload
     * that the push service carries to the agent's device is returned.
     */
    public String incomingCall(long siteId, long agentId, String phone) {
        synchronized (state) {
            String callId = "call-" + state.newId();
            JsonObject call = new JsonObject();
            call.addProperty("call_id", callId);
            call.addProperty("site_id", siteId);
            call.addProperty("agent_id", agentId);
            call.addProperty("client_id", 0);
            call.addProperty("phone", phone);
            call.addProperty("type", "incoming");
            call.addProperty("status", "start");
            state.calls.put(callId, call);
            callUpdated(call);
            JsonObject push = new JsonObject();
            push.addProperty("message_type", "call_invite");
            push.addProperty("event", "call_invite");
            push.addProperty("call_id", callId);
            push.addProperty("agent_id", agentId);
            push.addProperty("site_id", siteId);
            push.addProperty("phone", phone);
            push.addProperty("token", state.sign(callId));
            push.addProperty("webhook_url", "http://" + hostAndPort() + "/telephony/webhook");
            return push.toString();
        }
    }

    /** A call's status as the app reads it ("start", "agent_connected", "client_connected", "end", ...), or null for an unknown call. */
    public String callStatus(String callId) {
        synchronized (state) {
            JsonObject call = state.calls.get(callId);
            return call == null ? null : StandInState.str(call, "status");
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        if (args.length > 0) s.start(Integer.parseInt(args[0]));
        else s.start();
        System.out.println("Stand-in server at " + s.url() + " (socket host " + s.hostAndPort() + ")");
        Thread.currentThread().join();
    }

    // =============================================================================================
    // HTTP
    // =============================================================================================

    /** Thrown by the route code to answer with an error. */
    private static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, String error) {
            super(error);
            this.code = code;
            body = new JsonObject();
            body.addProperty("ok", false);
            JsonArray list = new JsonArray();
            list.add(error);
            body.add("error_list", list);
        }

        Fail(int code, Map<String, String> violations) {
            super(violations.toString());
            this.code = code;
            body = new JsonObject();
            body.addProperty("ok", false);
            JsonObject v = new JsonObject();
            for (Map.Entry<String, String> e : violations.entrySet()) v.addProperty(e.getKey(), e.getValue());
            body.add("violation_list", v);
        }
    }

    /** One parsed request. */
    private final class Req {
        final RecordedRequest raw;
        final String method;
        final String[] seg;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        JsonObject json;
        final byte[] bodyBytes;
        final List<String> captured = new ArrayList<>();
        final boolean api;

        Req(RecordedRequest r) {
            raw = r;
            method = r.getMethod();
            HttpUrl url = r.getRequestUrl();
            String path = url.encodedPath();
            api = path.startsWith("/api/1.0/") || path.equals("/api/1.0");
            if (api) path = path.substring("/api/1.0".length());
            List<String> parts = new ArrayList<>();
            for (String p : path.split("/")) if (!p.isEmpty()) parts.add(decode(p));
            seg = parts.toArray(new String[0]);
            for (String name : url.queryParameterNames()) query.put(name, new ArrayList<>(url.queryParameterValues(name)));
            String type = r.getHeader("Content-Type");
            bodyBytes = r.getBody().readByteArray();
            String body = new String(bodyBytes, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = decode(i < 0 ? pair : pair.substring(0, i));
                    String v = i < 0 ? "" : decode(pair.substring(i + 1));
                    form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                json = JsonParser.parseString(body).getAsJsonObject();
            }
        }

        /** Matches e.g. "GET sites/{}/agents/{}/settings"; {} segments are captured. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.split("/");
            if (p.length != seg.length) return false;
            List<String> caps = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("{}")) caps.add(seg[i]);
                else if (!p[i].equals(seg[i])) return false;
            }
            captured.clear();
            captured.addAll(caps);
            return true;
        }

        long id(int i) {
            try {
                return Long.parseLong(captured.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "not_found");
            }
        }

        String f(String key) {
            List<String> v = form.get(key);
            if (v == null && json != null && json.has(key) && !json.get(key).isJsonNull()) return json.get(key).getAsString();
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String need(String key) {
            String v = f(key);
            if (v == null || v.isEmpty()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put(key, "is_required");
                throw new Fail(400, m);
            }
            return v;
        }

        List<String> fs(String key) {
            List<String> v = form.get(key);
            return v == null ? Collections.emptyList() : v;
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String key) {
            List<String> v = query.get(key);
            return v == null ? Collections.emptyList() : v;
        }

        /** The signed-in agent, or a 401 that sends the app to its token refresh. */
        JsonObject me() {
            JsonObject a = state.agentFromToken(raw.getHeader("Authorization"), false);
            if (a == null) throw new Fail(401, "invalid_token");
            return a;
        }

        /** The signed-in agent, who must belong to the site in path segment i. */
        JsonObject meOn(int i) {
            JsonObject a = me();
            if (StandInState.num(a, "site_id") != id(i)) throw new Fail(403, "access_denied");
            return a;
        }

        String host() {
            String h = raw.getHeader("Host");
            return h != null ? h : hostAndPort();
        }
    }

    private static String decode(String s) {
        try {
            // URLDecoder applies form decoding, so a '+' in a path segment turns into a space
            // here, while in a URL path '+' stands for itself; a malformed % escape leaves the
            // text as sent.
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        if (path.equals("/cometan")) return new MockResponse().withWebSocketUpgrade(new Conn());
        if (failing(request.getMethod(), path)) return json(503, new Fail(503, "service_unavailable").body);
        if (path.startsWith("/visitors/")) return visitorsFeed(path.substring("/visitors/".length()));
        if (path.startsWith("/media/") && ("GET".equals(request.getMethod()) || "HEAD".equals(request.getMethod()))) {
            synchronized (state) {
                String key = decode(path.substring("/media/".length()));
                byte[] data = state.media.get(key);
                // A HEAD answer has no body: the client would read one as the start of its next answer.
                boolean head = "HEAD".equals(request.getMethod());
                if (data == null) return head ? new MockResponse().setResponseCode(404) : json(404, new Fail(404, "not_found").body);
                MockResponse media = new MockResponse().setHeader("Content-Type", state.mediaTypes.get(key));
                return head ? media.setHeader("Content-Length", data.length) : media.setBody(new okio.Buffer().write(data));
            }
        }
        try {
            Req r = new Req(request);
            synchronized (state) {
                JsonElement body = r.api ? api(r) : socketHost(r);
                if (body == null) throw new Fail(404, "not_found");
                // A storage upload answers Location with the object's name under the signed address (the app appends it to that).
                if (!r.api && r.seg.length >= 1 && r.seg[0].equals("media") && body.isJsonObject() && body.getAsJsonObject().has("url"))
                    return json(200, body).setHeader("Location", path.substring(path.lastIndexOf('/')));
                return json(200, body);
            }
        } catch (Fail f) {
            return json(f.code, f.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(500, new Fail(500, "internal_server_error").body);
        }
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    private static JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static Map<String, String> violation(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private JsonObject tokens(JsonObject agent, String host) {
        JsonObject o = ok();
        o.addProperty("access_token", state.issueToken(agent));
        JsonObject endpoints = new JsonObject();
        endpoints.addProperty("chatserver", host);
        endpoints.addProperty("code_host", host);
        endpoints.addProperty("admin", host);
        endpoints.addProperty("shard", host);
        o.add("endpoint_list", endpoints);
        o.add("error_list", new JsonArray());
        o.add("warning_list", new JsonArray());
        return o;
    }

    // ---- /api/1.0/... -------------------------------------------------------------------------

    private JsonElement api(Req r) {
        // -- sign-in, refresh, two-factor, password recovery
        if (r.is("POST", "auth/agent/access")) {
            JsonObject a = state.agentByLogin(r.need("login"));
            if (a == null || !r.need("password").equals(StandInState.str(a, "password"))) {
                throw new Fail(400, violation("user_not_found_or_invalid_password", ""));
            }
            if (a.has("mfa_code")) {
                String sid = state.randomHex(12);
                state.mfaSessions.put(sid, a);
                Map<String, String> v = violation("mfa_required", "");
                v.put("sessionId", sid);
                throw new Fail(400, v);
            }
            return tokens(a, r.host());
        }
        if (r.is("POST", "auth/agent/access/mfa") || r.is("POST", "auth/agent/access/mfa/recovery")) {
            JsonObject a = state.mfaSessions.get(r.need("session_id"));
            if (a == null || !StandInState.str(a, "email").equalsIgnoreCase(r.need("login"))) throw new Fail(400, violation("invalid_token", ""));
            boolean recovery = r.seg.length == 5;
            if (recovery) {
                String code = r.need("recovery_code");
                JsonArray left = new JsonArray();
                boolean found = false;
                for (JsonElement c : a.getAsJsonArray("mfa_recovery_codes")) {
                    if (!found && c.getAsString().equals(code)) found = true;
                    else left.add(c);
                }
                if (!found) throw new Fail(400, violation("recovery_code", "invalid_value"));
                a.add("mfa_recovery_codes", left);
            } else if (!r.need("code").equals(StandInState.str(a, "mfa_code"))) {
                throw new Fail(400, violation("code", "invalid_value"));
            }
            state.mfaSessions.remove(r.f("session_id"));
            return tokens(a, r.host());
        }
        if (r.is("POST", "auth/access/refresh")) {
            JsonObject a = state.agentFromToken(r.need("token"), true);
            if (a == null) throw new Fail(400, violation("invalid_token", ""));
            return tokens(a, r.host());
        }
        if (r.is("POST", "auth/cloud/access/google")) {
            JsonObject a = state.agentByLogin(r.need("login"));
            r.need("token");
            if (a == null || !StandInState.bool(a, "google")) throw new Fail(400, violation("user_not_found_or_invalid_password", ""));
            return tokens(a, r.host());
        }
        if (r.is("POST", "auth/cloud/access/vk")) return vkAccess(r);
        if (r.is("POST", "auth/cloud/access/sber")) return vendorAccess(r);
        if (r.is("POST", "auth/cloud/access/sber/init")) return vendorInit(r);
        if (r.is("POST", "auth/agent/register")) return register(r);
        if (r.is("POST", "auth/widget/user/access")) {
            JsonObject a = state.agentFromToken(r.need("token"), false);
            if (a == null) throw new Fail(401, "invalid_token");
            JsonObject o = ok();
            o.addProperty("token", state.issueToken(a));
            return o;
        }
        if (r.is("POST", "auth/agent/password/reset")) {
            JsonObject a = state.agentByLogin(r.need("login"));
            if (a == null) {
                JsonObject o = new Fail(200, "email_not_found").body;
                return o;
            }
            state.restoreCodes.put(StandInState.str(a, "email").toLowerCase(), state.randomDigits(6));
            return ok();
        }
        if (r.is("POST", "auth/agent/password/restore")) {
            String login = r.need("login").toLowerCase();
            String code = state.restoreCodes.get(login);
            JsonObject a = state.agentByLogin(login);
            if (a == null || code == null || !code.equals(r.need("restore_code"))) return new Fail(200, "invalid_restore_code").body;
            state.setPassword(a, r.need("password"));
            state.restoreCodes.remove(login);
            return ok();
        }
        if (r.is("POST", "auth/agent/password/change")) {
            JsonObject a = state.agentFromToken(r.need("access_token"), false);
            if (a == null) throw new Fail(400, violation("access_token", "invalid_value"));
            if (!r.need("password").equals(StandInState.str(a, "password"))) throw new Fail(400, "access_denied");
            String np = r.need("new_password");
            if (np.length() < 8 || !StandInState.passwordViolations(np).isEmpty()) throw new Fail(400, violation("new_password", "weak_password"));
            state.setPassword(a, np);
            JsonObject o = ok();
            o.addProperty("access_token", state.issueToken(a));
            return o;
        }
        if (r.is("POST", "account/password/check")) {
            JsonArray v = new JsonArray();
            for (String s : StandInState.passwordViolations(r.need("password"))) v.add(s);
            return ok("violation_list", v);
        }
        if (r.is("GET", "auth/media/app/sign/get")) {
            r.me();
            String file = r.q("file");
            if (file == null) throw new Fail(400, violation("file", "is_required"));
            long ts = StandInState.now();
            JsonObject o = ok();
            o.addProperty("sign", state.sign(file + ":" + ts));
            o.addProperty("ts", ts);
            return o;
        }
        if (r.is("GET", "auth/media/app/sign/put")) {
            JsonObject me = r.me();
            String name = r.q("file_name");
            if (name == null) throw new Fail(400, violation("file_name", "is_required"));
            long ts = StandInState.now();
            String key = StandInState.num(me, "site_id") + "/" + r.q("chat_id") + "/" + state.randomHex(6) + "-" + name;
            JsonObject o = ok();
            o.addProperty("url", "http://" + r.host() + "/media/" + key);
            o.addProperty("sign", state.sign(key + ":" + ts));
            o.addProperty("metadata", state.sign("meta:" + key));
            o.addProperty("ts", ts);
            return o;
        }
        if (r.is("GET", "app-log/access-credentials")) {
            return ok("access_credential", credential(r, "logs/" + state.randomHex(8) + ".zip"));
        }
        if (r.is("POST", "app-log/notification")) {
            if (r.f("agent_mail") == null && r.f("agent_email") == null && r.json == null) throw new Fail(400, violation("agent_mail", "is_required"));
            state.logNotifications.add(r.json != null ? r.json : formObject(r));
            return ok();
        }
        if (r.is("GET", "sites/{}/rmo/media/transfer/access/gain")) {
            r.meOn(0);
            String ext = r.q("extension") == null ? "bin" : r.q("extension");
            JsonObject o = credential(r, "files/" + r.id(0) + "/" + state.randomHex(8) + "." + ext);
            o.addProperty("ok", true);
            return o;
        }
        if (r.is("GET", "timezones")) {
            return ok("timezones", state.timezones.deepCopy());
        }

        // -- agents, settings, status, avatar, canned phrases, account
        if (r.is("GET", "sites/{}/agents")) {
            r.meOn(0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : StandInState.ofSite(state.agents, r.id(0))) if (!StandInState.bool(a, "deleted")) out.add(state.agentView(a));
            return ok("agents", array(out));
        }
        if (r.is("GET", "sites/{}/agents/{}/settings")) {
            r.meOn(0);
            JsonObject a = state.agent(r.id(0), r.id(1));
            if (a == null) throw new Fail(404, "agent_not_found");
            return ok("agent", state.agentView(a));
        }
        if (r.is("POST", "sites/{}/agents/{}/settings")) {
            JsonObject me = r.meOn(0);
            JsonObject a = state.agent(r.id(0), r.id(1));
            if (a == null) throw new Fail(404, "agent_not_found");
            if (a != me && !StandInState.bool(me, "is_admin")) throw new Fail(403, "access_denied");
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) {
                String k = e.getKey(), v = e.getValue().get(0);
                switch (k) {
                    case "timezone_id":
                        if (StandInState.find(state.timezones, "timezone_id", Long.parseLong(v)) == null) throw new Fail(400, violation(k, "invalid_value"));
                        a.addProperty(k, Long.parseLong(v));
                        break;
                    case "calls_mobile": case "calls_away": case "calls_offline": case "work_time_enabled":
                        a.addProperty(k, "1".equals(v) || "true".equals(v));
                        break;
                    case "avatar_url":
                        // The app saves its upload's key less the leading "avatars/"; the agent answers the stored file's address.
                        a.addProperty(k, "http://" + r.host() + "/media/avatars/" + v);
                        break;
                    case "display_name":
                        if (v.trim().isEmpty()) throw new Fail(400, violation(k, "is_required"));
                        a.addProperty(k, v);
                        break;
                    case "email":
                        if (!v.contains("@")) throw new Fail(400, violation(k, "invalid_value"));
                        JsonObject other = state.agentByLogin(v);
                        if (other != null && other != a) throw new Fail(400, violation(k, "not_unique"));
                        if (!v.equalsIgnoreCase(StandInState.str(a, "email"))) a.addProperty("email_verified", false);
                        a.addProperty(k, v);
                        break;
                    default:
                        if (k.startsWith("work_time[")) {
                            // The week as the app reads it back: work_time {monday: 1, monday_start: "09:00", ...}.
                            if (!a.has("work_time")) a.add("work_time", new JsonObject());
                            String day = k.substring("work_time[".length(), k.length() - 1);
                            if (day.contains("_")) a.getAsJsonObject("work_time").addProperty(day, v);
                            else a.getAsJsonObject("work_time").addProperty(day, Long.parseLong(v));
                        } else a.addProperty(k, v);
                }
            }
            agentChanged(a);
            return ok();
        }
        if (r.is("POST", "sites/{}/agents/time/ext")) {
            JsonObject me = r.meOn(0);
            me.addProperty("work_state", 1);
            agentChanged(me);
            return ok();
        }
        if (r.is("POST", "sites/{}/agents/{}/avatar")) {
            JsonObject me = r.meOn(0);
            JsonObject a = state.agent(r.id(0), r.id(1));
            if (a == null) throw new Fail(404, "agent_not_found");
            if (a != me && !StandInState.bool(me, "is_admin")) throw new Fail(403, "access_denied");
            a.remove("avatar_url");
            agentChanged(a);
            return ok();
        }
        if (r.is("GET", "sites/{}/agents/{}/avatar/credentials")) {
            JsonObject me = r.meOn(0);
            if (StandInState.num(me, "agent_id") != r.id(1)) throw new Fail(403, "access_denied");
            return ok("access_credential", credential(r, "avatars/" + r.id(0) + "/" + r.id(1) + "/" + state.randomHex(6) + ".jpg"));
        }
        if (r.is("GET", "sites/{}/agents/status")) {
            r.meOn(0);
            return ok("agent_status_list", array(StandInState.ofSite(state.agentStatuses, r.id(0))));
        }
        if (r.is("PUT", "sites/{}/agents/{}/status")) {
            JsonObject me = r.meOn(0);
            if (StandInState.num(me, "agent_id") != r.id(1)) throw new Fail(403, "access_denied");
            // The app removes its status with no fields at all.
            long statusId = r.f("agent_status_id") == null ? 0 : Long.parseLong(r.f("agent_status_id"));
            if (statusId == 0) {
                me.remove("agent_status");
            } else {
                JsonObject s = StandInState.find(state.agentStatuses, "agent_status_id", statusId);
                if (s == null || StandInState.num(s, "site_id") != r.id(0)) throw new Fail(400, violation("agent_status_id", "invalid_value"));
                JsonObject as = new JsonObject();
                as.addProperty("agent_status_id", statusId);
                as.addProperty("comment", r.f("comment"));
                as.addProperty("emoji", StandInState.str(s, "emoji"));
                as.addProperty("title", StandInState.str(s, "title"));
                me.add("agent_status", as);
            }
            agentChanged(me);
            JsonObject data = new JsonObject();
            data.addProperty("agent_id", StandInState.num(me, "agent_id"));
            data.add("agent_status", me.has("agent_status") ? me.get("agent_status") : JsonNull.INSTANCE);
            apiRequest(r.id(0), "agent_status_updated", data);
            return ok("agent_status_list", array(StandInState.ofSite(state.agentStatuses, r.id(0))));
        }
        if (r.is("GET", "sites/{}/agents/{}/canned-phrases") || r.is("GET", "sites/{}/agents/{}/canned-phrases/version")) {
            JsonObject me = cannedOwner(r);
            JsonObject o = ok();
            o.addProperty("version", cannedVersion(me));
            if (r.seg.length == 5) o.add("canned_phrases", array(cannedOf(me)));
            return o;
        }
        if (r.is("PUT", "sites/{}/agents/{}/canned-phrases")) {
            JsonObject me = cannedOwner(r);
            // The app sends the phrases form-encoded as canned_phrases[i][message|message_hash_id|total_score].
            Map<String, JsonObject> sent = new LinkedHashMap<>();
            java.util.regex.Pattern key = java.util.regex.Pattern.compile("canned_phrases\\[(\\d+)]\\[(\\w+)]");
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) {
                java.util.regex.Matcher m = key.matcher(e.getKey());
                if (m.matches()) sent.computeIfAbsent(m.group(1), x -> new JsonObject()).addProperty(m.group(2), e.getValue().get(0));
            }
            for (JsonObject in : sent.values()) {
                String text = StandInState.str(in, "message");
                if (text == null || text.isEmpty()) continue;
                String hash = StandInState.str(in, "message_hash_id") != null ? StandInState.str(in, "message_hash_id") : StandInState.sha(text);
                long score = in.has("total_score") ? Long.parseLong(StandInState.str(in, "total_score")) : 1;
                JsonObject existing = null;
                for (JsonObject p : cannedOf(me)) if (hash.equals(StandInState.str(p, "message_hash_id"))) existing = p;
                if (existing == null) {
                    existing = new JsonObject();
                    existing.addProperty("site_id", StandInState.num(me, "site_id"));
                    existing.addProperty("agent_id", StandInState.num(me, "agent_id"));
                    existing.addProperty("message_hash_id", hash);
                    state.cannedPhrases.add(existing);
                }
                existing.addProperty("message", text);
                existing.addProperty("score", score);
                existing.addProperty("timestamp", StandInState.now());
            }
            me.addProperty("canned_version", cannedVersion(me) + 1);
            JsonObject o = ok("canned_phrases", array(cannedOf(me)));
            o.addProperty("version", cannedVersion(me));
            return o;
        }
        if (r.is("DELETE", "sites/{}/agents/{}/canned-phrases")) {
            JsonObject me = cannedOwner(r);
            String hash = r.q("message_hash_id");
            JsonObject victim = null;
            for (JsonObject p : cannedOf(me)) if (p.get("message_hash_id").getAsString().equals(hash)) victim = p;
            if (victim == null) throw new Fail(404, "not_found");
            state.cannedPhrases.remove(victim);
            me.addProperty("canned_version", cannedVersion(me) + 1);
            JsonObject o = ok("canned_phrases", array(cannedOf(me)));
            o.addProperty("version", cannedVersion(me));
            return o;
        }
        if (r.is("POST", "sites/{}/agents/{}/email-verification/send")) {
            JsonObject me = r.meOn(0);
            if (StandInState.num(me, "agent_id") != r.id(1)) throw new Fail(403, "access_denied");
            state.sentCodes.put(r.id(0) + ":" + r.id(1) + ":email", state.randomDigits(6));
            return ok();
        }
        if (r.is("POST", "sites/{}/agents/{}/email-verification/check")) {
            JsonObject me = r.meOn(0);
            String key = r.id(0) + ":" + r.id(1) + ":email";
            if (StandInState.num(me, "agent_id") != r.id(1)) throw new Fail(403, "access_denied");
            if (!r.need("tan").equals(state.sentCodes.get(key))) throw new Fail(400, violation("tan", "invalid_value"));
            state.sentCodes.remove(key);
            me.addProperty("email_verified", true);
            agentChanged(me);
            return ok();
        }
        if (r.is("POST", "sites/{}/owner/send-code")) {
            JsonObject me = r.meOn(0);
            if (!StandInState.bool(me, "is_owner")) throw new Fail(403, "access_denied");
            state.sentCodes.put(r.id(0) + ":" + StandInState.num(me, "agent_id") + ":owner", state.randomDigits(6));
            return ok();
        }
        if (r.is("DELETE", "sites/{}/owner")) {
            JsonObject me = r.meOn(0);
            String key = r.id(0) + ":" + StandInState.num(me, "agent_id") + ":owner";
            if (!StandInState.bool(me, "is_owner")) throw new Fail(403, "access_denied");
            if (r.q("tan") == null || !r.q("tan").equals(state.sentCodes.get(key))) throw new Fail(400, violation("tan", "invalid_value"));
            state.sentCodes.remove(key);
            for (JsonObject a : StandInState.ofSite(state.agents, r.id(0))) {
                a.addProperty("deleted", true);
                closeSockets(a, "agent_deleted");
            }
            return ok();
        }
        if (r.is("GET", "sites/{}/billing/license")) {
            r.meOn(0);
            JsonObject info = state.info(r.id(0));
            return ok("license", info.has("current") ? info.get("current") : JsonNull.INSTANCE);
        }
        if (r.is("POST", "sites/{}/agent/push/test")) {
            JsonObject me = r.meOn(0);
            // The push goes through the device's push service to the token of the agent's device (device_info), with
            // the payload the app reads from "u": the asked type, the summary as title and the message.
            JsonObject asked = JsonParser.parseString(r.q("payload")).getAsJsonObject();
            JsonObject u = new JsonObject();
            u.addProperty("message_type", r.q("type"));
            u.add("title", asked.get("summary"));
            u.add("message", asked.get("message"));
            u.addProperty("site_id", StandInState.num(me, "site_id"));
            u.addProperty("agent_id", StandInState.num(me, "agent_id"));
            JsonObject device = me.has("device") && me.get("device").isJsonObject() ? me.getAsJsonObject("device") : new JsonObject();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("u", u.toString());
            com.google.firebase.messaging.FirebaseMessaging.getInstance().send(StandInState.str(device, "token"), data);
            state.testPushes.merge(StandInState.num(me, "site_id") + ":" + StandInState.num(me, "agent_id"), 1, Integer::sum);
            return ok();
        }

        // -- chats, team chats, messages, groups, bots, widgets, site info
        if (r.is("GET", "sites/{}/chats/list") || r.is("GET", "sites/{}/teamchats/list")) {
            JsonObject me = r.meOn(0);
            boolean team = r.seg[2].equals("teamchats");
            String category = r.q("category") == null ? (team ? "team" : "my") : r.q("category");
            String search = r.q("search") == null ? "" : r.q("search").toLowerCase();
            long before = r.q("last_message_time") == null ? Long.MAX_VALUE : Long.parseLong(r.q("last_message_time"));
            int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
            boolean asc = "asc".equals(r.q("sort"));
            long meId = StandInState.num(me, "agent_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : StandInState.ofSite(state.chats, r.id(0))) {
                if (StandInState.bool(c, "closed")) continue;
                String kind = StandInState.str(c, "kind");
                boolean attends = StandInState.ids(c, "agent_ids").contains(meId);
                boolean match;
                switch (category) {
                    case "my": match = kind.equals("client") && attends; break;
                    case "inbox":
                        JsonObject at = state.attendeeOf(c, meId);
                        // What the service offers the agent: the chats it is invited to (the app closes any other chat it does not attend).
                        match = kind.equals("client") && at != null && "invited".equals(StandInState.str(at, "rel"));
                        break;
                    case "team": match = kind.equals("team") && attends; break;
                    case "group": match = kind.equals("group") && (attends || StandInState.bool(c, "is_default")); break;
                    default: match = false;
                }
                if (!match) continue;
                long latest = state.latestActivity(c);
                if (asc ? latest <= before && r.q("last_message_time") != null : latest >= before) continue;
                if (!search.isEmpty() && !chatText(c).contains(search)) continue;
                found.add(c);
            }
            found.sort((a, b) -> asc ? Long.compare(state.latestActivity(a), state.latestActivity(b))
                    : Long.compare(state.latestActivity(b), state.latestActivity(a)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : found.subList(0, Math.min(limit, found.size()))) out.add(state.chatView(c, meId));
            return ok("chats", array(out));
        }
        if (r.is("GET", "sites/{}/chats/{}") || r.is("GET", "sites/{}/teamchats/{}")) {
            JsonObject me = r.meOn(0);
            JsonObject c = state.chat(r.id(0), r.id(1));
            boolean team = r.seg[2].equals("teamchats");
            if (c == null || team && "client".equals(StandInState.str(c, "kind"))) throw new Fail(404, "chat_not_found");
            return ok("chat", state.chatView(c, StandInState.num(me, "agent_id")));
        }
        if (r.is("POST", "sites/{}/chats")) {
            JsonObject me = r.meOn(0);
            Set<Long> agentIds = new HashSet<>();
            for (String s : r.fs("agent_ids[]")) agentIds.add(Long.parseLong(s));
            agentIds.add(StandInState.num(me, "agent_id"));
            return ok("chat_id", new com.google.gson.JsonPrimitive(teamChatBetween(r.id(0), agentIds)));
        }
        if (r.is("GET", "sites/{}/chats/{}/messages") || r.is("GET", "sites/{}/teamchats/{}/messages")) {
            r.meOn(0);
            JsonObject c = state.chat(r.id(0), r.id(1));
            if (c == null) throw new Fail(404, "chat_not_found");
            int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
            String direction = r.q("direction");
            long offset = r.q("offset_msg_id") == null ? -1 : Long.parseLong(r.q("offset_msg_id"));
            List<JsonObject> all = state.chatMessages(r.id(1));
            List<JsonObject> page = new ArrayList<>();
            if ("latest".equals(direction) && offset >= 0) {
                for (JsonObject m : all) if (StandInState.num(m, "msg_id") > offset && page.size() < limit) page.add(m);
            } else {
                List<JsonObject> older = new ArrayList<>();
                // An older page starts at the anchor message itself (the app merges the page over it);
                // offset 0 (a group chat's first page) names no anchor.
                for (JsonObject m : all) if (offset <= 0 || StandInState.num(m, "msg_id") <= offset) older.add(m);
                page.addAll(older.subList(Math.max(0, older.size() - limit), older.size()));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page) out.add(state.messageView(m, c));
            return ok("messages", array(out));
        }
        if (r.is("PUT", "sites/{}/teamchat/{}/add")) {
            JsonObject me = r.meOn(0);
            JsonObject c = teamChatOf(r);
            for (String s : r.fs("attendees[]")) {
                long id = Long.parseLong(s);
                if (state.agent(r.id(0), id) == null) throw new Fail(400, violation("attendees", "invalid_value"));
                state.addAttendee(c, id, "attendee", StandInState.num(me, "agent_id"));
            }
            chatChanged(c);
            return ok("team_chat", state.chatView(c, StandInState.num(me, "agent_id")));
        }
        if (r.is("DELETE", "sites/{}/teamchat/{}/leave")) {
            JsonObject me = r.meOn(0);
            JsonObject c = teamChatOf(r);
            removeFromChat(c, StandInState.num(me, "agent_id"), "leave");
            return ok();
        }
        if (r.is("DELETE", "sites/{}/teamchat/{}/dismiss/{}")) {
            JsonObject me = r.meOn(0);
            JsonObject c = teamChatOf(r);
            if (StandInState.num(c, "agent_id") != StandInState.num(me, "agent_id") && !StandInState.bool(me, "is_admin")) throw new Fail(403, "access_denied");
            removeFromChat(c, r.id(2), "dismiss");
            return ok();
        }
        if (r.is("PUT", "sites/{}/teamchat/{}/notification")) {
            JsonObject me = r.meOn(0);
            JsonObject c = teamChatOf(r);
            JsonObject at = state.attendeeOf(c, StandInState.num(me, "agent_id"));
            if (at == null) throw new Fail(403, "access_denied");
            at.addProperty("notifications", Integer.parseInt(r.need("status")));
            return ok();
        }
        if (r.is("GET", "sites/{}/groups")) {
            r.meOn(0);
            return ok("groups", array(StandInState.ofSite(state.groups, r.id(0))));
        }
        if (r.is("GET", "sites/{}/bot/list")) {
            r.meOn(0);
            return ok("bots", array(StandInState.ofSite(state.bots, r.id(0))));
        }
        if (r.is("GET", "sites/{}/widgets")) {
            r.meOn(0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : StandInState.ofSite(state.widgets, r.id(0))) {
                JsonObject v = new JsonObject();
                v.add("agents", w.get("agents"));
                v.add("departments", w.has("departments") ? w.get("departments") : new JsonObject());
                JsonObject info = new JsonObject();
                for (String k : new String[]{"joint_type", "select_department", "site_url", "visitors_insight", "widget_id", "public_id", "widget_status_id", "joint_alias"}) {
                    info.add(k, w.has(k) ? w.get(k) : JsonNull.INSTANCE);
                }
                v.add("widget_info", info);
                out.add(v);
            }
            return ok("widgets", array(out));
        }
        if (r.is("GET", "sites/{}/fullInfo")) {
            r.meOn(0);
            JsonObject info = state.info(r.id(0));
            JsonObject o = ok();
            for (String k : new String[]{"modules", "features", "settings", "current", "plan", "pricelist"}) {
                o.add(k, info.has(k) ? info.get(k) : (k.equals("modules") ? new JsonObject() : JsonNull.INSTANCE));
            }
            JsonObject features = o.get("features").isJsonObject() ? o.getAsJsonObject("features").deepCopy() : new JsonObject();
            features.addProperty("enable_ai_assistant", StandInState.bool(info, "ai_assistant_enabled") ? 1 : 0);
            o.add("features", features);
            return o;
        }

        // -- reminders (tasks)
        if (r.is("GET", "sites/{}/reminders")) {
            r.meOn(0);
            List<String> agentIds = r.qs("agent_ids[]");
            List<String> types = r.qs("types[]");
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : StandInState.ofSite(state.reminders, r.id(0))) {
                JsonObject v = state.reminderView(t);
                if (!agentIds.isEmpty() && !agentIds.contains(String.valueOf(StandInState.num(t, "agent_id")))) continue;
                if (!types.isEmpty() && !types.contains(StandInState.str(v, "status"))) continue;
                found.add(v);
            }
            found.sort((a, b) -> Long.compare(StandInState.num(a, "notify_ts"), StandInState.num(b, "notify_ts")));
            List<JsonObject> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
            JsonObject o = ok("reminders", array(page));
            o.addProperty("total", found.size());
            return o;
        }
        if (r.is("GET", "sites/{}/reminders/count-fired")) {
            JsonObject me = r.meOn(0);
            int count = 0;
            for (JsonObject t : StandInState.ofSite(state.reminders, r.id(0))) {
                if (StandInState.num(t, "agent_id") == StandInState.num(me, "agent_id") && "fired".equals(StandInState.str(state.reminderView(t), "status"))) count++;
            }
            JsonObject o = ok();
            o.addProperty("count", count);
            return o;
        }
        if (r.is("POST", "sites/{}/clients/{}/reminder")) {
            JsonObject me = r.meOn(0);
            if (state.client(r.id(0), r.id(1)) == null) throw new Fail(404, "client_not_found");
            JsonObject t = newReminder(r.id(0), r.id(1), StandInState.num(me, "agent_id"));
            fillReminder(r, t);
            state.reminders.add(t);
            reminderChanged(t, me);
            return ok("reminder", state.reminderView(t));
        }
        if (r.is("PUT", "sites/{}/clients/{}/reminder/{}") || r.is("PATCH", "sites/{}/clients/{}/reminder/{}")
                || r.is("DELETE", "sites/{}/clients/{}/reminder/{}")) {
            JsonObject me = r.meOn(0);
            JsonObject t = StandInState.find(state.reminders, "reminder_id", r.id(2));
            if (t == null || StandInState.num(t, "site_id") != r.id(0) || StandInState.num(t, "client_id") != r.id(1)) throw new Fail(404, "reminder_not_found");
            if (r.method.equals("DELETE")) {
                state.reminders.remove(t);
                t.addProperty("status", "deleted");
            } else if (r.method.equals("PATCH")) {
                String status = r.f("status") != null ? r.f("status") : r.q("status");
                if (status == null) throw new Fail(400, violation("status", "is_required"));
                t.addProperty("status", status);
                t.addProperty("transition_ts", StandInState.now());
            } else {
                fillReminder(r, t);
                t.addProperty("status", "active");
            }
            t.addProperty("updated_ts", StandInState.now());
            reminderChanged(t, me);
            return ok();
        }

        // -- clients
        if (r.is("GET", "sites/{}/clients/{}")) {
            r.meOn(0);
            JsonObject c = state.client(r.id(0), r.id(1));
            if (c == null) throw new Fail(404, "client_not_found");
            return ok("client", state.clientView(c));
        }
        if (r.is("POST", "sites/{}/clients/{}/assign")) {
            JsonObject me = r.meOn(0);
            JsonObject c = state.client(r.id(0), r.id(1));
            if (c == null) throw new Fail(404, "client_not_found");
            // The app's chat screen sends the agent as assigned_agent_id.
            String agentId = r.f("assigned_agent_id") != null ? r.f("assigned_agent_id") : r.f("agent_id");
            if (agentId == null || agentId.isEmpty() || "0".equals(agentId)) {
                c.remove("assigned_agent_id");
            } else {
                if (state.agent(r.id(0), Long.parseLong(agentId)) == null) throw new Fail(400, violation("agent_id", "invalid_value"));
                c.addProperty("assigned_agent_id", Long.parseLong(agentId));
            }
            clientChanged(c, me);
            return ok();
        }
        if (r.is("POST", "sites/{}/clients/{}/blacklist") || r.is("DELETE", "sites/{}/clients/{}/blacklist")) {
            JsonObject me = r.meOn(0);
            JsonObject c = state.client(r.id(0), r.id(1));
            if (c == null) throw new Fail(404, "client_not_found");
            String key = r.id(0) + ":" + r.id(1);
            state.blacklist.remove(key);
            if (r.method.equals("POST")) state.blacklist.add(key);
            clientChanged(c, me);
            return ok();
        }

        // -- AI assistant and its settings, topics, EULA
        if (r.is("POST", "sites/{}/chats/{}/ai-assistant")) {
            r.meOn(0);
            if (state.chat(r.id(0), r.id(1)) == null) throw new Fail(404, "chat_not_found");
            if (!StandInState.bool(state.info(r.id(0)), "ai_assistant_enabled")) throw new Fail(403, "ai_assistant_disabled");
            JsonObject o = ok();
            o.addProperty("message", rephrase(r.need("message"), r.need("type")));
            return o;
        }
        if (r.is("GET", "sites/{}/ai-module-settings") || r.is("PUT", "sites/{}/ai-module-settings")) {
            JsonObject me = r.meOn(0);
            JsonObject info = state.info(r.id(0));
            if (r.method.equals("PUT")) {
                if (!StandInState.bool(me, "is_admin")) throw new Fail(403, "access_denied");
                info.addProperty("ai_assistant_enabled", "1".equals(r.need("enable_ai_assistant")) || "true".equals(r.f("enable_ai_assistant")));
                info.addProperty("ai_updated_ts", StandInState.now());
            }
            JsonObject s = new JsonObject();
            s.addProperty("enable_ai_assistant", StandInState.bool(info, "ai_assistant_enabled"));
            s.addProperty("site_id", r.id(0));
            s.addProperty("created_ts", 1700000000L);
            s.addProperty("updated_ts", info.has("ai_updated_ts") ? StandInState.num(info, "ai_updated_ts") : 1700000000L);
            return ok("ai_module_settings", s);
        }
        if (r.is("GET", "sites/{}/topic")) {
            r.meOn(0);
            return ok("topic_list", array(StandInState.ofSite(state.topics, r.id(0))));
        }
        if (r.is("POST", "sites/{}/chats/{}/assign-topic") || r.is("POST", "sites/{}/chats/{}/detach-topic")) {
            r.meOn(0);
            JsonObject c = state.chat(r.id(0), r.id(1));
            if (c == null) throw new Fail(404, "chat_not_found");
            JsonArray list = new JsonArray();
            if (r.seg[4].equals("assign-topic")) {
                JsonObject t = StandInState.find(state.topics, "topic_id", Long.parseLong(r.need("topic_id")));
                if (t == null || StandInState.num(t, "site_id") != r.id(0)) throw new Fail(400, violation("topic_id", "invalid_value"));
                c.addProperty("topic_id", StandInState.num(t, "topic_id"));
                list.add(t);
            } else {
                c.remove("topic_id");
            }
            JsonObject data = new JsonObject();
            data.addProperty("chat_id", r.id(1));
            data.addProperty("topic_id", c.has("topic_id") ? StandInState.num(c, "topic_id") : null);
            apiRequest(r.id(0), c.has("topic_id") ? "chat_topic_updated" : "chat_topic_deleted", data);
            chatChanged(c);
            return ok("topic_list", list);
        }
        if (r.is("GET", "sites/{}/module-eula")) {
            r.meOn(0);
            JsonArray list = new JsonArray();
            JsonObject info = state.info(r.id(0));
            if (info.has("eula_modules")) {
                for (JsonElement m : info.getAsJsonArray("eula_modules")) {
                    JsonObject e = new JsonObject();
                    e.addProperty("module", m.getAsString());
                    e.addProperty("agent_id", state.signedEulas.get(r.id(0) + ":" + m.getAsString()));
                    list.add(e);
                }
            }
            return ok("module_eula_list", list);
        }
        if (r.is("POST", "sites/{}/module-eula")) {
            r.meOn(0);
            String module = r.need("module");
            long agentId = Long.parseLong(r.need("agent_id"));
            r.need("page_url");
            state.signedEulas.put(r.id(0) + ":" + module, agentId);
            // The site's list holds its signed modules.
            JsonObject signedOn = state.info(r.id(0));
            if (!signedOn.has("eula_modules")) signedOn.add("eula_modules", new JsonArray());
            if (!signedOn.getAsJsonArray("eula_modules").contains(new com.google.gson.JsonPrimitive(module))) signedOn.getAsJsonArray("eula_modules").add(module);
            JsonObject e = new JsonObject();
            e.addProperty("module", module);
            e.addProperty("agent_id", agentId);
            return ok("module_eula", e);
        }

        // -- archive
        if (r.is("GET", "search/sites/{}/enabled")) {
            r.meOn(0);
            JsonObject o = ok();
            o.addProperty("archive_enabled", StandInState.bool(state.info(r.id(0)), "archive_enabled"));
            return o;
        }
        if (r.is("GET", "search/sites/{}/chats") || r.is("GET", "sites/{}/all-chats")) {
            return archive(r, r.meOn(0), r.id(0));
        }

        // -- telephony
        if (r.is("GET", "sites/{}/channels/telephony/status")) {
            r.meOn(0);
            JsonObject info = state.info(r.id(0));
            return ok("telephony_status", info.has("telephony") ? info.get("telephony") : JsonNull.INSTANCE);
        }
        if (r.is("POST", "sites/{}/channels/telephony/{}/agents/{}/call") || r.is("POST", "sites/{}/channels/telephony/{}/agents/{}/widget-call")) {
            JsonObject me = r.meOn(0);
            if (StandInState.num(me, "agent_id") != r.id(2)) throw new Fail(403, "access_denied");
            JsonObject info = state.info(r.id(0));
            if (!info.has("telephony") || !StandInState.bool(info.getAsJsonObject("telephony"), "is_active")) throw new Fail(400, "telephony_inactive");
            String callId = "call-" + state.newId();
            JsonObject call = new JsonObject();
            call.addProperty("call_id", callId);
            call.addProperty("site_id", r.id(0));
            call.addProperty("agent_id", r.id(2));
            call.addProperty("widget_id", r.id(1));
            call.addProperty("client_id", r.f("client_id") == null ? 0 : Long.parseLong(r.f("client_id")));
            call.addProperty("phone", r.f("to_phone"));
            call.addProperty("type", "outgoing");
            call.addProperty("status", "start");
            state.calls.put(callId, call);
            callUpdated(call);
            ringAgent(call);
            JsonObject o = ok();
            o.addProperty("call_id", callId);
            return o;
        }
        if (r.is("POST", "sites/{}/channels/telephony/setup/instructions")) {
            r.meOn(0);
            String email = r.f("email");
            if (email == null || !email.contains("@")) throw new Fail(400, violation("email", "invalid_value"));
            instructionMails.add(r.id(0) + ":" + email);
            return ok();
        }
        if (r.is("POST", "sites/{}/channels/telephony/{}/agents/{}/call/transfer")) {
            r.meOn(0);
            JsonObject call = state.calls.get(r.need("call_id"));
            if (call == null) throw new Fail(400, "current_call_not_found");
            JsonObject to = state.agent(r.id(0), Long.parseLong(r.need("to_agent_id")));
            if (to == null) throw new Fail(400, "transfer_call_error");
            call.addProperty("agent_id", StandInState.num(to, "agent_id"));
            call.addProperty("status", "transferred");
            com.melbevex.sdk.Melbevex.endFromPeer(StandInState.str(call, "call_id"));
            JsonObject push = new JsonObject();
            push.addProperty("event", "transfer");
            push.addProperty("call_id", StandInState.str(call, "call_id"));
            push.addProperty("agent_id", StandInState.num(to, "agent_id"));
            push.addProperty("site_id", r.id(0));
            push.addProperty("client_id", String.valueOf(StandInState.num(call, "client_id")));
            push.addProperty("phone", StandInState.str(call, "phone"));
            push.addProperty("token", state.sign(StandInState.str(call, "call_id")));
            push.addProperty("webhook_url", "http://" + r.host() + "/telephony/webhook");
            JsonObject frame = new JsonObject();
            frame.addProperty("name", "call_invite");
            frame.add("params", push);
            sendToAgent(to, frame, null);
            return ok();
        }
        if (r.is("GET", "rmo/monitoring/access/gain")) return visitorsAccess(r);
        return null;
    }

    // ---- the socket host's REST: /agent/{site}/..., /jsonp/{site}, and the media/webhook URLs it hands out

    private JsonElement socketHost(Req r) {
        if (r.is("GET", "mobile")) return telemetry(r);
        if (r.is("POST", "agent/{}/message")) {
            JsonObject me = r.meOn(0);
            JsonObject c = state.chat(r.id(0), r.json == null ? 0 : r.json.get("chat_id").getAsLong());
            if (c == null) throw new Fail(404, "chat_not_found");
            JsonArray result = new JsonArray();
            for (JsonElement e : r.json.getAsJsonArray("messages")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject m = state.addMessage(c, "agent", StandInState.num(me, "agent_id"), StandInState.str(in, "type"),
                        StandInState.str(in, "text"), in.get("media"), StandInState.str(in, "private_id"));
                messageSent(c, m, null);
                JsonObject item = new JsonObject();
                item.addProperty("msg_id", StandInState.num(m, "msg_id"));
                item.addProperty("chat_id", StandInState.num(c, "chat_id"));
                result.add(item);
            }
            return ok("result", result);
        }
        if (r.is("POST", "agent/{}/chat_join") || r.is("POST", "agent/{}/conference") || r.is("POST", "agent/{}/accept")) {
            JsonObject me = r.meOn(0);
            JsonObject c = clientChat(r);
            joinChat(c, StandInState.num(me, "agent_id"));
            chatChanged(c);
            if (r.seg[2].equals("accept")) acceptOk(me, c);
            return ok();
        }
        if (r.is("POST", "agent/{}/reject")) {
            JsonObject me = r.meOn(0);
            JsonObject c = clientChat(r);
            if (r.json.has("spam") && r.json.get("spam").getAsInt() == 1) state.blacklist.add(r.id(0) + ":" + StandInState.num(c, "client_id"));
            removeFromChat(c, StandInState.num(me, "agent_id"), "reject");
            return ok();
        }
        if (r.is("POST", "agent/{}/chat_resolved")) {
            // Resolving marks the chat; it stays open with its agents (the app closes it itself later).
            r.meOn(0);
            clientChat(r).addProperty("resolved", true);
            return ok();
        }
        if (r.is("POST", "agent/{}/transfer") || r.is("POST", "agent/{}/transfer_group")) {
            JsonObject me = r.meOn(0);
            JsonObject c = clientChat(r);
            List<Long> targets = new ArrayList<>();
            if (r.seg[2].equals("transfer")) {
                targets.add(r.json.get("agent_id").getAsLong());
            } else {
                JsonObject g = StandInState.find(state.groups, "group_id", r.json.get("group_id").getAsLong());
                if (g == null || StandInState.num(g, "site_id") != r.id(0)) throw new Fail(400, violation("group_id", "invalid_value"));
                targets.addAll(StandInState.ids(g, "agent_ids"));
            }
            String comment = r.json.has("transfer_message") ? r.json.get("transfer_message").getAsString() : "";
            for (long t : targets) {
                if (state.agent(r.id(0), t) == null) throw new Fail(400, violation("agent_id", "invalid_value"));
                if (t == StandInState.num(me, "agent_id")) continue;
                state.addAttendee(c, t, "invited", StandInState.num(me, "agent_id"));
                if (!comment.isEmpty()) state.attendeeOf(c, t).addProperty("comment", comment);
            }
            boolean assistant = r.json.has("assistant") && r.json.get("assistant").getAsBoolean();
            if (!assistant && r.seg[2].equals("transfer")) {
                // A plain transfer hands the chat over: the invited agent becomes its attendee.
                long to = targets.get(0);
                state.addAttendee(c, to, "attendee", StandInState.num(me, "agent_id"));
                removeFromChat(c, StandInState.num(me, "agent_id"), "transfer", to);
                transferNote(c, StandInState.num(me, "agent_id"), to, comment);
            }
            chatChanged(c);
            return ok();
        }
        if (r.is("POST", "agent/{}/logout")) {
            JsonObject me = r.meOn(0);
            closeSockets(me, null);
            return ok();
        }
        if (r.is("GET", "jsonp/{}")) {
            JsonObject me = r.meOn(0);
            String session = r.q("session_id");
            if (session != null) state.socketSessions.remove(session);
            if ("logout".equals(r.q("name"))) closeSockets(me, null);
            return ok();
        }
        if (r.seg.length >= 1 && r.seg[0].equals("media") && (r.method.equals("PUT") || r.method.equals("POST"))) {
            // Uploads to the URLs handed out by the sign/credential calls: a raw PUT body, or a multipart
            // POST whose "key" field names the object. An avatar upload also sets the agent's avatar.
            String key = String.join("/", java.util.Arrays.copyOfRange(r.seg, 1, r.seg.length));
            byte[] data = r.bodyBytes;
            String type = r.raw.getHeader("Content-Type");
            okhttp3.MediaType mt = type == null ? null : okhttp3.MediaType.parse(type);
            if (mt != null && "multipart".equals(mt.type()) && mt.parameter("boundary") != null) {
                try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(new okio.Buffer().write(r.bodyBytes), mt.parameter("boundary"))) {
                    okhttp3.MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = part.headers().get("Content-Disposition");
                        byte[] bytes = part.body().readByteArray();
                        if (disposition == null) continue;
                        if (disposition.contains("filename=")) {
                            data = bytes;
                            type = part.headers().get("Content-Type");
                        } else if (disposition.contains("name=\"key\"")) {
                            key = new String(bytes, StandardCharsets.UTF_8);
                        } else if (disposition.contains("name=\"Content-Type\"")) {
                            type = new String(bytes, StandardCharsets.UTF_8);
                        }
                    }
                } catch (IOException e) {
                    throw new Fail(400, "bad_multipart");
                }
            }
            if (key.isEmpty()) throw new Fail(400, violation("key", "is_required"));
            state.media.put(key, data);
            state.mediaTypes.put(key, type == null ? "application/octet-stream" : type);
            String[] k = key.split("/");
            if (k.length == 4 && k[0].equals("avatars")) {
                JsonObject a = state.agent(Long.parseLong(k[1]), Long.parseLong(k[2]));
                if (a != null) {
                    a.addProperty("avatar_url", "http://" + r.host() + "/media/" + key);
                    agentChanged(a);
                }
            }
            JsonObject o = ok();
            o.addProperty("key", key);
            o.addProperty("url", "http://" + r.host() + "/media/" + key);
            return o;
        }
        if (r.is("POST", "push/delivery/{}/{}/{}")) return pushDelivered(r);
        if (r.is("POST", "telephony/webhook")) {
            JsonObject call = state.calls.get(r.need("call_id"));
            if (call == null || !state.sign(StandInState.str(call, "call_id")).equals(r.f("token"))) throw new Fail(400, "current_call_not_found");
            String action = r.need("action");
            call.addProperty("status", "accept".equals(action) ? "agent_connected" : "end");
            if (!"accept".equals(action)) call.addProperty("reason", "rejected");
            call.addProperty("agent_id", Long.parseLong(r.need("agent_id")));
            callUpdated(call);
            if ("accept".equals(action)) ringAgent(call);
            JsonObject o = ok();
            o.addProperty("call_id", StandInState.str(call, "call_id"));
            return o;
        }
        return null;
    }

    // ---- route helpers ---------------------------------------------------------------------------

    private JsonObject credential(Req r, String key) {
        JsonObject c = new JsonObject();
        long ts = StandInState.now();
        c.addProperty("url", "http://" + r.host() + "/media");
        c.addProperty("date", String.valueOf(ts));
        c.addProperty("policy", state.sign("policy:" + key));
        c.addProperty("credential", "standin/" + ts);
        c.addProperty("algorithm", "HMAC-SHA256");
        c.addProperty("signature", state.sign(key + ":" + ts));
        c.addProperty("key", key);
        c.addProperty("acl", "public-read");
        c.addProperty("time", ts);
        return c;
    }

    private static JsonObject formObject(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : r.form.entrySet()) o.addProperty(e.getKey(), e.getValue().get(0));
        return o;
    }

    private JsonObject cannedOwner(Req r) {
        JsonObject me = r.meOn(0);
        if (StandInState.num(me, "agent_id") != r.id(1)) throw new Fail(403, "access_denied");
        return me;
    }

    private List<JsonObject> cannedOf(JsonObject agent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : StandInState.ofSite(state.cannedPhrases, StandInState.num(agent, "site_id"))) {
            if (StandInState.num(p, "agent_id") == StandInState.num(agent, "agent_id")) out.add(p);
        }
        out.sort((a, b) -> Long.compare(StandInState.num(b, "score"), StandInState.num(a, "score")));
        return out;
    }

    private static long cannedVersion(JsonObject agent) {
        return agent.has("canned_version") ? StandInState.num(agent, "canned_version") : 1;
    }

    private String chatText(JsonObject c) {
        StringBuilder sb = new StringBuilder();
        sb.append(StandInState.str(c, "title")).append(' ');
        JsonObject cl = c.has("client_id") ? state.client(StandInState.num(c, "site_id"), StandInState.num(c, "client_id")) : null;
        if (cl != null) sb.append(StandInState.str(cl, "name")).append(' ').append(StandInState.str(cl, "email")).append(' ').append(StandInState.str(cl, "phone"));
        for (JsonObject m : state.chatMessages(StandInState.num(c, "chat_id"))) sb.append(' ').append(StandInState.str(m, "text"));
        return sb.toString().toLowerCase();
    }

    private JsonObject teamChatOf(Req r) {
        JsonObject c = state.chat(r.id(0), r.id(1));
        if (c == null || "client".equals(StandInState.str(c, "kind"))) throw new Fail(404, "chat_not_found");
        return c;
    }

    private JsonObject clientChat(Req r) {
        if (r.json == null) throw new Fail(400, violation("chat_id", "is_required"));
        JsonObject c = null;
        if (r.json.has("chat_id")) c = state.chat(r.id(0), r.json.get("chat_id").getAsLong());
        if (c == null && r.json.has("client_id")) c = openChatOf(r.id(0), r.json.get("client_id").getAsLong());
        if (c == null || !"client".equals(StandInState.str(c, "kind"))) throw new Fail(404, "chat_not_found");
        return c;
    }

    /** The client's last chat that is not closed, or null. */
    private JsonObject openChatOf(long siteId, long clientId) {
        JsonObject c = null;
        for (JsonObject x : StandInState.ofSite(state.chats, siteId)) {
            if (StandInState.num(x, "client_id") == clientId && !StandInState.bool(x, "closed")) c = x;
        }
        return c;
    }

    /** A new active reminder on the client, set by the agent (its text and time still to fill). */
    private JsonObject newReminder(long siteId, long clientId, long agentId) {
        JsonObject t = new JsonObject();
        t.addProperty("reminder_id", state.newId());
        t.addProperty("site_id", siteId);
        t.addProperty("client_id", clientId);
        t.addProperty("created_ts", StandInState.now());
        t.addProperty("status", "active");
        t.addProperty("agent_id", agentId);
        t.addProperty("creator_agent_id", agentId);
        return t;
    }

    /** The one-to-one (or more) team chat between exactly these agents, created when missing. */
    private long teamChatBetween(long siteId, Set<Long> agentIds) {
        for (JsonObject c : StandInState.ofSite(state.chats, siteId)) {
            if ("team".equals(StandInState.str(c, "kind")) && new HashSet<>(StandInState.ids(c, "agent_ids")).equals(agentIds)) {
                return StandInState.num(c, "chat_id");
            }
        }
        for (long id : agentIds) if (state.agent(siteId, id) == null) throw new Fail(400, violation("agent_ids", "invalid_value"));
        JsonObject c = new JsonObject();
        c.addProperty("site_id", siteId);
        c.addProperty("chat_id", state.newId());
        c.addProperty("kind", "team");
        c.addProperty("created_ts", StandInState.now());
        c.add("agent_ids", new JsonArray());
        c.add("attendees", new JsonArray());
        for (long id : agentIds) state.addAttendee(c, id, "attendee", 0);
        state.chats.add(c);
        chatChanged(c);
        return StandInState.num(c, "chat_id");
    }

    private void removeFromChat(JsonObject c, long agentId, String reason) {
        removeFromChat(c, agentId, reason, 0);
    }

    /** agent_id of the chat_removed names the agent who took the chat (0: nobody), as the app reads it. */
    private void removeFromChat(JsonObject c, long agentId, String reason, long takenBy) {
        state.removeAttendee(c, agentId);
        JsonObject params = new JsonObject();
        params.addProperty("agent_id", takenBy);
        params.addProperty("chat_id", StandInState.num(c, "chat_id"));
        params.addProperty("created_ts", StandInState.now());
        params.addProperty("reason", reason);
        sendToAgentId(StandInState.num(c, "site_id"), agentId, method("chat_removed", params), null);
        if (reason.equals("close") || reason.equals("leave")) leftNote(c, agentId);
        chatChanged(c);
    }

    private void fillReminder(Req r, JsonObject t) {
        if (r.f("text") != null) t.addProperty("text", r.f("text"));
        if (r.f("notify_ts") != null) t.addProperty("notify_ts", Long.parseLong(r.f("notify_ts")));
        if (r.f("is_important") != null) t.addProperty("is_important", "1".equals(r.f("is_important")) || "true".equals(r.f("is_important")));
        if (r.f("agent_id") != null) {
            long a = Long.parseLong(r.f("agent_id"));
            if (state.agent(StandInState.num(t, "site_id"), a) == null) throw new Fail(400, violation("agent_id", "invalid_value"));
            t.addProperty("agent_id", a);
        }
        if (!t.has("text") || StandInState.str(t, "text").isEmpty()) throw new Fail(400, violation("text", "is_required"));
        if (!t.has("notify_ts")) throw new Fail(400, violation("notify_ts", "is_required"));
    }

    /** Rephrasing by the stand-in "assistant": plain text rules chosen by the requested type ("resume", the app's "Summarize the chat", gets the chat's messages). */
    private static String rephrase(String message, String type) {
        String text = message.trim().replaceAll("\\s+", " ");
        if (text.isEmpty()) return text;
        switch (type) {
            case "shorter": case "short": {
                String[] sentences = text.split("(?<=[.!?])\\s+");
                text = sentences[0];
                break;
            }
            case "formal": case "polite":
                if (!text.toLowerCase().startsWith("please")) text = "Please note: " + Character.toLowerCase(text.charAt(0)) + text.substring(1);
                break;
            case "friendly":
                text = "Hi! " + text;
                break;
            case "rephrase": // the same sense in other words
                text = swapWords(text, "want", "would like", "help", "assist", "get", "receive", "problem", "issue", "check", "look into", "soon", "shortly");
                break;
            case "simplify": // plain words for long ones, and a sentence split at ", and" or a semicolon
                text = swapWords(text, "purchase", "buy", "additional", "more", "immediately", "now", "in order to", "to", "receive", "get", "regarding", "about",
                        "approximately", "about", "require", "need", "assistance", "help", "however", "but", "therefore", "so").replaceAll("(, and|;) ", ". ");
                break;
            case "grammar": // doubled words, a lone "i", spaces before punctuation
                text = text.replaceAll("(?i)\\b(\\w+)( \\1\\b)+", "$1").replaceAll("\\bi\\b", "I").replaceAll(" +([,.!?;:])", "$1");
                break;
            case "explain": { // a plain sentence naming what the text is about: its two longest words
                List<String> words = new ArrayList<>();
                for (String w : text.toLowerCase().split("[^\\p{L}]+")) if (w.length() > 3 && !words.contains(w)) words.add(w);
                words.sort((a, b) -> b.length() - a.length());
                text = text.replaceAll("([^.!?])$", "$1.") + " This is about " + String.join(" and ", words.subList(0, Math.min(2, words.size()))) + ".";
                break;
            }
            case "resume": { // the chat's summary: its first and last sentences and how many it has
                String[] sentences = text.split("(?<=[.!?])\\s+");
                text = sentences.length < 3 ? sentences[0] : "Summary of " + sentences.length + " sentences: " + sentences[0] + " ... " + sentences[sentences.length - 1];
                break;
            }
            default:
                break;
        }
        text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
        text = java.util.regex.Pattern.compile("([.!?] )(\\p{Ll})").matcher(text).replaceAll(m -> m.group(1) + m.group(2).toUpperCase()); // each sentence's capital
        if (!text.matches(".*[.!?]$")) text = text + ".";
        return text;
    }

    private static String swapWords(String text, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) text = text.replaceAll("(?i)\\b" + pairs[i] + "\\b", pairs[i + 1]);
        return text;
    }

    private JsonObject archive(Req r, JsonObject me, long siteId) {
        String query = r.q("query") == null ? "" : r.q("query").toLowerCase();
        List<String> agentIds = r.qs("agent_ids[]");
        List<String> channelIds = r.qs("channel_ids[]");
        Long from = r.q("period_from") == null ? null : Long.parseLong(r.q("period_from"));
        Long to = r.q("period_to") == null ? null : Long.parseLong(r.q("period_to"));
        String topicFilter = r.qs("topic_ids[]").isEmpty() ? null : String.join(",", r.qs("topic_ids[]"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        String lastId = r.q("last_id");
        List<String> chatTypes = r.qs("chat_types[]");
        List<String> reminderTypes = r.qs("reminder_types[]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : StandInState.ofSite(state.chats, siteId)) {
            if (!"client".equals(StandInState.str(c, "kind"))) continue;
            if (!query.isEmpty() && !chatText(c).contains(query)) continue;
            if (!agentIds.isEmpty()) {
                boolean any = false;
                for (long a : StandInState.ids(c, "agent_ids")) any |= agentIds.contains(String.valueOf(a));
                if (!any) continue;
            }
            JsonObject cl = state.client(siteId, StandInState.num(c, "client_id"));
            if (!channelIds.isEmpty() && (cl == null || !channelIds.contains(String.valueOf(StandInState.num(cl, "widget_id"))))) continue;
            long latest = state.latestActivity(c);
            if (from != null && latest < from || to != null && latest > to) continue;
            if (r.q("chat-status") != null && "closed".equals(r.q("chat-status")) != StandInState.bool(c, "closed")) continue;
            // chat_types=none: calls only (the archive here holds chats only); chat_types[]: the kinds asked for.
            if ("none".equals(r.q("chat_types")) || !chatTypes.isEmpty() && !chatTypes.contains(archiveChatType(c))) continue;
            if (!reminderTypes.isEmpty() && Collections.disjoint(reminderTypes, archiveReminderKinds(c))) continue;
            if (topicFilter != null && (!c.has("topic_id") || !r.qs("topic_ids[]").contains(String.valueOf(StandInState.num(c, "topic_id"))))) continue;
            found.add(c);
        }
        found.sort((a, b) -> Long.compare(state.latestActivity(b), state.latestActivity(a)));
        int start = 0;
        if (lastId != null) {
            for (int i = 0; i < found.size(); i++) if (String.valueOf(StandInState.num(found.get(i), "chat_id")).equals(lastId)) start = i + 1;
        }
        List<JsonObject> page = found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size()));
        JsonArray hits = new JsonArray();
        for (JsonObject c : page) {
            JsonObject item = new JsonObject();
            item.addProperty("latest_chat_id", StandInState.num(c, "chat_id"));
            item.add("chat", state.chatView(c, StandInState.num(me, "agent_id")));
            item.addProperty("chat_type", archiveChatType(c));
            JsonObject hit = new JsonObject();
            hit.addProperty("id", String.valueOf(StandInState.num(c, "chat_id")));
            hit.addProperty("type", "chat");
            hit.add("item", item);
            hits.add(hit);
        }
        JsonObject o = ok("hits", hits);
        o.addProperty("total", found.size());
        o.addProperty("grand_total", found.size());
        o.addProperty("last_id", page.isEmpty() ? null : String.valueOf(StandInState.num(page.get(page.size() - 1), "chat_id")));
        o.addProperty("latest", (double) (page.isEmpty() ? 0 : state.latestActivity(page.get(0))));
        return o;
    }

    /** banned: the client is blocked; missed: no agent wrote; outgoing: an agent wrote first; else incoming. */
    private String archiveChatType(JsonObject c) {
        if (state.blacklist.contains(StandInState.num(c, "site_id") + ":" + StandInState.num(c, "client_id"))) return "banned";
        List<JsonObject> ms = state.chatMessages(StandInState.num(c, "chat_id"));
        boolean agentWrote = false;
        for (JsonObject m : ms) agentWrote |= "agent".equals(StandInState.str(m, "from"));
        if (!agentWrote) return "missed";
        return "agent".equals(StandInState.str(ms.get(0), "from")) ? "outgoing" : "incoming";
    }

    /** The reminder filters a client chat answers to: with/without reminders, and fired/completed ones. */
    private List<String> archiveReminderKinds(JsonObject c) {
        List<String> kinds = new ArrayList<>();
        for (JsonObject t : StandInState.ofSite(state.reminders, StandInState.num(c, "site_id"))) {
            if (StandInState.num(t, "client_id") != StandInState.num(c, "client_id")) continue;
            if (!kinds.contains("with-reminders")) kinds.add("with-reminders");
            if ("fired".equals(StandInState.str(t, "status"))) kinds.add("fired-reminders");
            if ("completed".equals(StandInState.str(t, "status"))) kinds.add("completed-reminders");
        }
        if (kinds.isEmpty()) kinds.add("without-reminders");
        return kinds;
    }

    // =============================================================================================
    // pushes to the sockets
    // =============================================================================================

    private static JsonObject method(String name, JsonObject params) {
        JsonObject o = new JsonObject();
        o.addProperty("method", name);
        o.add("params", params);
        return o;
    }

    private void sendToAgentId(long siteId, long agentId, JsonObject frame, Conn except) {
        for (Conn c : conns) {
            if (c != except && c.agent != null && StandInState.num(c.agent, "site_id") == siteId && StandInState.num(c.agent, "agent_id") == agentId) c.send(frame);
        }
    }

    private void sendToAgent(JsonObject agent, JsonObject frame, Conn except) {
        sendToAgentId(StandInState.num(agent, "site_id"), StandInState.num(agent, "agent_id"), frame, except);
    }

    private void sendToSite(long siteId, JsonObject frame, Conn except) {
        for (Conn c : conns) if (c != except && c.agent != null && StandInState.num(c.agent, "site_id") == siteId) c.send(frame);
    }

    /** A client chat's frames go to its agents, or to every agent of the site while nobody has taken it. */
    private void broadcastChat(JsonObject chat, JsonObject frame, Conn except) {
        long siteId = StandInState.num(chat, "site_id");
        Set<Long> to = new HashSet<>();
        for (JsonElement e : chat.getAsJsonArray("attendees")) to.add(StandInState.num(e.getAsJsonObject(), "agent_id"));
        // A chat that nobody attends goes to the whole site, unless it is closed.
        if (to.isEmpty() && !StandInState.bool(chat, "closed") || StandInState.bool(chat, "is_default")) {
            sendToSite(siteId, frame, except);
            return;
        }
        for (long a : to) sendToAgentId(siteId, a, frame, except);
    }

    private void chatChanged(JsonObject chat) {
        long siteId = StandInState.num(chat, "site_id");
        for (Conn c : conns) {
            if (c.agent == null || StandInState.num(c.agent, "site_id") != siteId) continue;
            long a = StandInState.num(c.agent, "agent_id");
            boolean concerned = StandInState.ids(chat, "agent_ids").contains(a) || state.attendeeOf(chat, a) != null
                    || StandInState.ids(chat, "agent_ids").isEmpty() && !StandInState.bool(chat, "closed");
            if (!concerned) continue;
            c.send(method("chat_updated", state.chatView(chat, a)));
        }
    }

    private void messageSent(JsonObject chat, JsonObject m, Conn from) {
        JsonObject view = state.messageView(m, chat);
        broadcastChat(chat, method("chat_message", view), from);
    }

    private void agentChanged(JsonObject agent) {
        long siteId = StandInState.num(agent, "site_id");
        JsonObject updated = new JsonObject();
        updated.addProperty("name", "agent_updated");
        updated.addProperty("agent_id", StandInState.num(agent, "agent_id"));
        sendToSite(siteId, updated, null);
        JsonObject params = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(state.agentView(agent));
        params.add("agents", list);
        sendToSite(siteId, method("agents_updated", params), null);
    }

    private void apiRequest(long siteId, String name, JsonObject data) {
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.add("data", data);
        sendToSite(siteId, method("api_request", params), null);
    }

    private void reminderChanged(JsonObject t, JsonObject by) {
        JsonObject v = state.reminderView(t);
        JsonObject frame = new JsonObject();
        frame.addProperty("name", "reminder_updated");
        for (String k : new String[]{"client_id", "reminder_id", "status", "text", "notify_ts", "agent_id", "is_important", "creator_agent_id"}) {
            frame.add(k, v.has(k) ? v.get(k) : JsonNull.INSTANCE);
        }
        frame.addProperty("by_agent_id", StandInState.num(by, "agent_id"));
        sendToSite(StandInState.num(t, "site_id"), frame, null);
        reminderNote(t, by);
    }

    private void clientChanged(JsonObject client, JsonObject by) {
        JsonObject frame = new JsonObject();
        frame.addProperty("name", "update_client_info");
        frame.addProperty("agent_id", StandInState.num(by, "agent_id"));
        long chatId = 0;
        for (JsonObject c : StandInState.ofSite(state.chats, StandInState.num(client, "site_id"))) {
            if (StandInState.num(c, "client_id") == StandInState.num(client, "client_id")) chatId = StandInState.num(c, "chat_id");
        }
        frame.addProperty("chat_id", chatId);
        frame.addProperty("client_id", StandInState.num(client, "client_id"));
        JsonObject view = state.clientView(client);
        frame.addProperty("chats_count", StandInState.num(view, "chats_count"));
        frame.add("client_info", view);
        frame.addProperty("widget_id", StandInState.num(client, "widget_id"));
        frame.addProperty("client_session_id", "cs" + StandInState.num(client, "client_id"));
        frame.addProperty("connection_lost", false);
        frame.addProperty("has_cw_call", 0);
        frame.addProperty("navigated_count", 0);
        frame.addProperty("new_client", false);
        frame.add("prechat_navigates", new JsonArray());
        frame.addProperty("startup_seconds", 0);
        frame.addProperty("state", "chatting");
        frame.addProperty("visits_count", StandInState.num(view, "visits_count"));
        frame.addProperty("wait_accept", 0);
        frame.addProperty("want_call", 0);
        JsonObject w = StandInState.find(state.widgets, "widget_id", StandInState.num(client, "widget_id"));
        frame.addProperty("widget_name", w == null ? "" : StandInState.str(w, "site_url"));
        sendToSite(StandInState.num(client, "site_id"), frame, null);
    }

    private void callUpdated(JsonObject call) {
        JsonObject frame = new JsonObject();
        frame.addProperty("name", "call_updated");
        frame.add("params", call.deepCopy());
        sendToAgentId(StandInState.num(call, "site_id"), StandInState.num(call, "agent_id"), frame, null);
    }

    /** An app that connects while a call still rings for its agent (one opened from its push) gets the call's call_updated. */
    private void ringingCalls(JsonObject agent) {
        for (JsonObject call : state.calls.values()) {
            if (StandInState.num(call, "site_id") == StandInState.num(agent, "site_id") && StandInState.num(call, "agent_id") == StandInState.num(agent, "agent_id")
                    && "start".equals(StandInState.str(call, "status"))) callUpdated(call);
        }
    }

    private void acceptOk(JsonObject agent, JsonObject chat) {
        JsonObject frame = new JsonObject();
        frame.addProperty("name", "accept_ok");
        frame.addProperty("chat_id", StandInState.num(chat, "chat_id"));
        frame.addProperty("client_id", StandInState.num(chat, "client_id"));
        frame.addProperty("client_session_id", "cs" + StandInState.num(chat, "client_id"));
        sendToAgent(agent, frame, null);
    }

    private void presence(JsonObject agent) {
        JsonObject frame = new JsonObject();
        frame.addProperty("name", "presence");
        frame.add("agent_info", state.agentView(agent));
        sendToSite(StandInState.num(agent, "site_id"), frame, null);
    }

    /** Ends the agent's socket sessions; with a frame name (e.g. agent_deleted) that frame is sent first. */
    private void closeSockets(JsonObject agent, String frameName) {
        for (Conn c : conns) {
            if (c.agent == agent) {
                if (frameName != null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("name", frameName);
                    f.addProperty("agent_id", StandInState.num(agent, "agent_id"));
                    c.send(f);
                }
                if (c.sessionId != null) state.socketSessions.remove(c.sessionId);
                c.agent = null;
                c.ws.close(1000, "logout");
            }
        }
        agent.addProperty("agent_state_id", 0);
        presence(agent);
    }

    // =============================================================================================
    // WebSocket /cometan
    // =============================================================================================

    /** One socket connection. */
    private final class Conn extends WebSocketListener {
        WebSocket ws;
        JsonObject agent;
        String sessionId;
        volatile boolean dropped;
        /** The app closed the socket while the network was down: the answer waits until it is back. */
        volatile boolean closeHeld;

        void send(JsonObject frame) {
            if (ws != null && !dropped) ws.send(frame.toString());
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            conns.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (dropped) return;
            // The app's ping is a one-character frame; anything shorter than two characters is its pong.
            if (text.trim().isEmpty()) {
                webSocket.send(" ");
                return;
            }
            JsonObject f;
            try {
                f = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            synchronized (state) {
                try {
                    frame(f);
                } catch (Fail e) {
                    JsonObject err = new JsonObject();
                    err.addProperty("name", "error");
                    err.add("error", e.body);
                    if (f.has("id")) err.add("id", f.get("id"));
                    send(err);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (dropped) closeHeld = true;
            else webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            conns.remove(this);
        }

        private void frame(JsonObject f) {
            String name = f.has("name") && !f.get("name").isJsonNull() ? f.get("name").getAsString()
                    : f.has("method") && !f.get("method").isJsonNull() ? f.get("method").getAsString() : "";
            if (name.equals("login")) {
                JsonObject a = state.agentFromToken(StandInState.str(f, "access_token"), false);
                if (a == null) {
                    JsonObject fail = new JsonObject();
                    fail.addProperty("name", "login_failed");
                    fail.addProperty("err_code", "invalid_token");
                    send(fail);
                    return;
                }
                // A second device of the same agent without the multidevice feature displaces the first.
                boolean multi = f.has("features") && f.get("features").toString().contains("multidevices");
                if (!multi) {
                    for (Conn c : conns) {
                        if (c != this && c.agent == a) {
                            JsonObject other = new JsonObject();
                            other.addProperty("name", "login_another_dev");
                            other.addProperty("reason_id", 5);
                            c.send(other);
                            c.agent = null;
                        }
                    }
                }
                agent = a;
                sessionId = state.randomHex(16);
                state.socketSessions.put(sessionId, a);
                long stateId = f.has("agent_state_id") && !f.get("agent_state_id").isJsonNull() ? f.get("agent_state_id").getAsLong()
                        : (a.has("agent_state_id") && StandInState.num(a, "agent_state_id") > 0 ? StandInState.num(a, "agent_state_id") : 1);
                a.addProperty("agent_state_id", stateId);
                a.addProperty("agent_session_id", sessionId);
                send(loginOk("login_ok", a));
                presence(a);
                send(rmoContextFrame("update_rmo_context", a));
                ringingCalls(a);
                return;
            }
            if (name.equals("resume")) {
                JsonObject a = state.socketSessions.get(StandInState.str(f, "jv_sess_id"));
                if (a == null || StandInState.bool(a, "deleted")) {
                    JsonObject fail = new JsonObject();
                    fail.addProperty("name", "resume_failed");
                    send(fail);
                    return;
                }
                agent = a;
                sessionId = StandInState.str(f, "jv_sess_id");
                JsonObject resumed = loginOk("resume_ok", a);
                resumed.add("rmo_context", rmoContextFrame("", a).get("rmo_context"));
                send(resumed);
                ringingCalls(a);
                return;
            }
            if (agent == null) {
                // A displaced device no longer speaks for the agent: its logout ends only its own session.
                if (name.equals("logout") && sessionId != null) {
                    state.socketSessions.remove(sessionId);
                    ws.close(1000, "logout");
                    return;
                }
                JsonObject fail = new JsonObject();
                fail.addProperty("name", "login_failed");
                fail.addProperty("err_code", "not_logged_in");
                send(fail);
                return;
            }
            long siteId = StandInState.num(agent, "site_id"), me = StandInState.num(agent, "agent_id");
            switch (name) {
                case "device_info":
                    agent.add("device", f.get("device"));
                    return;
                case "present":
                case "away":
                    agent.addProperty("agent_state_id", name.equals("present") ? 1 : 2);
                    presence(agent);
                    return;
                case "logout":
                    state.socketSessions.remove(sessionId);
                    agent.addProperty("agent_state_id", 0);
                    presence(agent);
                    agent = null;
                    ws.close(1000, "logout");
                    return;
                case "agent_typing": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    if (c == null) return;
                    JsonObject out = new JsonObject();
                    out.addProperty("name", "agent_typing");
                    out.addProperty("agent_id", me);
                    out.addProperty("chat_id", StandInState.num(c, "chat_id"));
                    out.addProperty("typing", StandInState.num(f, "typing"));
                    broadcastChat(c, out, this);
                    return;
                }
                case "agent_message":
                case "message":
                case "send_message":
                case "chat_message": {
                    JsonObject p = f.has("params") && f.get("params").isJsonObject() ? f.getAsJsonObject("params") : f;
                    JsonObject c = state.chat(siteId, StandInState.num(p, "chat_id"));
                    String rpcId = f.has("id") && !f.get("id").isJsonNull() ? f.get("id").getAsString() : null;
                    String privateId = StandInState.str(p, "private_id") != null ? StandInState.str(p, "private_id") : StandInState.str(f, "private_id");
                    if (c == null) throw new Fail(404, "chat_not_found");
                    if (!"client".equals(StandInState.str(c, "kind")) && state.attendeeOf(c, me) == null && !StandInState.bool(c, "is_default")) {
                        throw new Fail(403, "access_denied");
                    }
                    String text = StandInState.str(p, "text") != null ? StandInState.str(p, "text") : StandInState.str(p, "message");
                    String type = StandInState.str(p, "type");
                    JsonObject m = state.addMessage(c, "agent", me, type, text, p.get("media"), privateId);
                    repliedTo(m, p);
                    if ("client".equals(StandInState.str(c, "kind"))) state.addAttendee(c, me, "attendee", me);
                    JsonObject ack = new JsonObject();
                    ack.addProperty("name", "message_state");
                    if (privateId != null) ack.addProperty("private_id", privateId);
                    ack.addProperty("id", rpcId != null ? rpcId : privateId);
                    ack.addProperty("chat_id", StandInState.num(c, "chat_id"));
                    ack.addProperty("msg_id", StandInState.num(m, "msg_id"));
                    ack.addProperty("site_id", siteId);
                    ack.addProperty("agent_id", me);
                    ack.addProperty("created_ts", StandInState.num(m, "created_ts"));
                    ack.addProperty("status", "sent");
                    ack.addProperty("is_group", "group".equals(StandInState.str(c, "kind")));
                    JsonObject result = new JsonObject();
                    result.addProperty("msg_id", StandInState.num(m, "msg_id"));
                    result.addProperty("created_ts", StandInState.num(m, "created_ts"));
                    ack.add("result", result);
                    send(ack);
                    // The sender reads its own message from the ack and the chat's last_message, not from an echo.
                    send(method("chat_updated", state.chatView(c, me)));
                    messageSent(c, m, this);
                    return;
                }
                case "client_message_ack":
                case "message_ack": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    if (c == null) return;
                    long max = 0;
                    for (long id : StandInState.ids(f, "msg_ids")) max = Math.max(max, id);
                    JsonObject at = state.attendeeOf(c, me);
                    if (at != null && max > StandInState.num(at, "received_msg_id")) at.addProperty("received_msg_id", max);
                    for (JsonObject m : state.chatMessages(StandInState.num(c, "chat_id"))) {
                        if (StandInState.num(m, "msg_id") <= max && !"agent".equals(StandInState.str(m, "from"))) m.addProperty("status", "seen");
                    }
                    // The agent's other devices learn what has been read.
                    sendToAgent(agent, method("chat_updated", state.chatView(c, me)), this);
                    return;
                }
                case "accept": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    if (c == null) throw new Fail(404, "chat_not_found");
                    joinChat(c, me);
                    acceptOk(agent, c);
                    chatChanged(c);
                    return;
                }
                case "reject": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    if (c == null) throw new Fail(404, "chat_not_found");
                    if (StandInState.num(f, "spam") == 1) state.blacklist.add(siteId + ":" + StandInState.num(c, "client_id"));
                    removeFromChat(c, me, "reject");
                    return;
                }
                case "chat_close": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    if (c == null) throw new Fail(404, "chat_not_found");
                    c.addProperty("closed", true);
                    removeFromChat(c, me, "close");
                    return;
                }
                case "transfer": {
                    JsonObject c = state.chat(siteId, StandInState.num(f, "chat_id"));
                    long to = StandInState.num(f, "agent_id");
                    if (c == null || state.agent(siteId, to) == null) throw new Fail(404, "chat_not_found");
                    state.addAttendee(c, to, "invited", me);
                    if (StandInState.str(f, "transfer_message") != null) state.attendeeOf(c, to).addProperty("comment", StandInState.str(f, "transfer_message"));
                    chatChanged(c);
                    return;
                }
                case "cancel_transfer": {
                    for (JsonObject c : StandInState.ofSite(state.chats, siteId)) {
                        if (StandInState.num(c, "client_id") != StandInState.num(f, "client_id")) continue;
                        for (JsonElement e : c.getAsJsonArray("attendees").deepCopy()) {
                            JsonObject at = e.getAsJsonObject();
                            if ("invited".equals(StandInState.str(at, "rel")) && StandInState.num(at, "by") == me) state.removeAttendee(c, StandInState.num(at, "agent_id"));
                        }
                        chatChanged(c);
                    }
                    return;
                }
                case "start_chat": {
                    Set<Long> ids = new HashSet<>();
                    for (long id : StandInState.ids(f.getAsJsonObject("params"), "attendees")) ids.add(id);
                    ids.add(me);
                    JsonObject reply = new JsonObject();
                    reply.add("id", f.get("id"));
                    JsonObject result = new JsonObject();
                    result.addProperty("chat_id", teamChatBetween(siteId, ids));
                    reply.add("result", result);
                    send(reply);
                    return;
                }
                case "canned_phrases": {
                    if (f.has("canned_phrases") && f.get("canned_phrases").isJsonObject()) {
                        agent.add("canned_map", f.get("canned_phrases"));
                        agent.addProperty("canned_version", cannedVersion(agent) + 1);
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("name", "canned_phrases");
                    reply.addProperty("result", "ok");
                    reply.addProperty("version", cannedVersion(agent));
                    JsonObject map;
                    if (agent.has("canned_map")) {
                        map = agent.getAsJsonObject("canned_map");
                    } else {
                        // Phrases are grouped by their language (the seeded ones are English).
                        map = new JsonObject();
                        for (JsonObject p : cannedOf(agent)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("id", StandInState.str(p, "message_hash_id"));
                            item.addProperty("text", StandInState.str(p, "message"));
                            item.add("tags", new JsonArray());
                            String locale = p.has("locale") ? StandInState.str(p, "locale") : "en";
                            if (!map.has(locale)) map.add(locale, new JsonArray());
                            map.getAsJsonArray(locale).add(item);
                        }
                    }
                    reply.add("canned_phrases", map);
                    sendToAgent(agent, reply, null);
                    return;
                }
                case "message_reaction": {
                    JsonObject p = f.getAsJsonObject("params");
                    JsonObject c = state.chat(siteId, StandInState.num(p, "chat_id"));
                    JsonObject target = StandInState.find(state.messages, "msg_id", StandInState.num(p, "to_msg_id"));
                    if (c == null || target == null || StandInState.num(target, "chat_id") != StandInState.num(c, "chat_id")) throw new Fail(404, "message_not_found");
                    String icon = StandInState.str(p, "icon");
                    boolean deleted = StandInState.bool(p, "deleted");
                    JsonObject reactions = target.has("reactions") ? target.getAsJsonObject("reactions") : new JsonObject();
                    JsonArray who = reactions.has(icon) ? reactions.getAsJsonArray(icon) : new JsonArray();
                    JsonArray left = new JsonArray();
                    for (JsonElement e : who) if (StandInState.num(e.getAsJsonObject(), "id") != me) left.add(e);
                    if (!deleted) {
                        JsonObject mine = new JsonObject();
                        mine.addProperty("id", me);
                        mine.addProperty("type", "agent");
                        left.add(mine);
                    }
                    if (left.size() == 0) reactions.remove(icon);
                    else reactions.add(icon, left);
                    target.add("reactions", reactions);
                    JsonObject out = new JsonObject();
                    out.addProperty("msg_id", state.newId());
                    out.addProperty("chat_id", StandInState.num(c, "chat_id"));
                    out.addProperty("from", "agent");
                    out.addProperty("from_id", me);
                    out.addProperty("icon", icon);
                    out.addProperty("to_msg_id", StandInState.num(target, "msg_id"));
                    out.addProperty("deleted", deleted);
                    broadcastChat(c, method("message_reaction", out), this);
                    return;
                }
                case "message_edit":
                case "message_delete":
                case "chat_message_update": {
                    JsonObject p = f.has("params") && f.get("params").isJsonObject() ? f.getAsJsonObject("params") : f;
                    long msgId = p.has("msg_id") ? StandInState.num(p, "msg_id") : StandInState.num(p, "message_id");
                    JsonObject m = StandInState.find(state.messages, "msg_id", msgId);
                    JsonObject c = m == null ? null : state.chat(siteId, StandInState.num(m, "chat_id"));
                    if (c == null) throw new Fail(404, "message_not_found");
                    if (!"agent".equals(StandInState.str(m, "from")) || StandInState.num(m, "from_id") != me) throw new Fail(403, "access_denied");
                    if (name.equals("message_delete") || (p.has("deleted") && p.get("deleted").getAsBoolean())) {
                        m.addProperty("deleted", true);
                    } else {
                        String text = StandInState.str(p, "text") != null ? StandInState.str(p, "text") : StandInState.str(p, "message");
                        m.addProperty("text", text == null ? "" : text);
                    }
                    m.addProperty("updated_ts", StandInState.now());
                    m.addProperty("updated_by", me);
                    JsonObject view = state.messageView(m, c);
                    broadcastChat(c, method("chat_message_update", view), null);
                    if (f.has("id")) {
                        JsonObject reply = new JsonObject();
                        reply.add("id", f.get("id"));
                        reply.add("result", view);
                        send(reply);
                    }
                    return;
                }
                case "update_rmo_state": {
                    if (f.has("rmo_state") && f.get("rmo_state").isJsonObject()) {
                        agent.addProperty("calls_mobile", StandInState.bool(f.getAsJsonObject("rmo_state"), "available_for_calls"));
                        agent.addProperty("on_call", StandInState.bool(f.getAsJsonObject("rmo_state"), "on_call"));
                    }
                    presence(agent);
                    return;
                }
                case "set_contact_info": {
                    JsonObject cl = state.client(siteId, StandInState.num(f, "client_id"));
                    if (cl == null) throw new Fail(404, "client_not_found");
                    for (String k : new String[]{"agent_client_name", "agent_client_phone", "agent_client_email", "description"}) {
                        if (f.has(k) && !f.get(k).isJsonNull()) cl.add(k, f.get(k));
                    }
                    clientChanged(cl, agent);
                    return;
                }
                default:
                    // Frames this stand-in does not know are left unanswered, as unknown frames are by the app.
            }
        }

        private JsonObject loginOk(String frameName, JsonObject a) {
            JsonObject ok = new JsonObject();
            ok.addProperty("name", frameName);
            JsonObject info = state.agentView(a);
            info.addProperty("agent_session_id", sessionId);
            // The socket's agent_info carries the call flags as numbers (the app reads them as Integer).
            for (String k : new String[]{"calls_away", "calls_mobile", "calls_offline"}) info.addProperty(k, StandInState.bool(a, k) ? 1 : 0);
            info.addProperty("web_call_dest", StandInState.num(a, "web_call_dest"));
            ok.add("agent_info", info);
            JsonObject features = new JsonObject();
            JsonObject siteFeatures = state.info(StandInState.num(a, "site_id"));
            if (siteFeatures.has("features")) {
                for (Map.Entry<String, JsonElement> e : siteFeatures.getAsJsonObject("features").entrySet()) {
                    features.addProperty(e.getKey(), e.getValue().getAsInt());
                }
            }
            features.addProperty("multidevices", 1);
            ok.add("features", features);
            ok.addProperty("jv_sess_id", sessionId);
            ok.addProperty("js_session_id", sessionId);
            ok.addProperty("state", StandInState.num(a, "agent_state_id"));
            return ok;
        }
    }

    // ---- sign-in through VK and the vendor sign-in --------------------------------------------

    /** Vendor sign-ins started by sber/init: session id to {state, nonce}. */
    private final Map<String, String[]> vendorSessions = new java.util.HashMap<>();

    /** A VK user linked to an agent (seed "vk_uuid") gets that agent's access and a VK token; others no access. */
    private JsonObject vkAccess(Req r) {
        String uuid = r.need("uuid");
        r.need("silent_token");
        JsonObject agent = null;
        for (JsonElement e : state.agents) {
            if (uuid.equals(StandInState.str(e.getAsJsonObject(), "vk_uuid"))) agent = e.getAsJsonObject();
        }
        JsonObject o = ok();
        JsonObject info = new JsonObject();
        info.addProperty("vk_id", uuid);
        o.add("client_info", info);
        if (agent != null) {
            o.add("client_access", tokens(agent, r.host()));
            o.addProperty("vk_access_token", state.randomHex(16));
        }
        return o;
    }

    private JsonObject vendorInit(Req r) {
        JsonObject o = ok();
        String sid = state.randomHex(12);
        String[] started = {state.randomHex(8), state.randomHex(8)};
        vendorSessions.put(sid, started);
        o.addProperty("session_id", sid);
        o.addProperty("state", started[0]);
        o.addProperty("nonce", started[1]);
        return o;
    }

    /**
     * The vendor's answer must belong to a started sign-in (session, state and nonce). Its code names the vendor account
     * it was issued to ("account:one-time part"); an agent linked to that account (seed "zaltafen_id") gets its access,
     * any other account is known but gets no client access.
     */
    private JsonObject vendorAccess(Req r) {
        String[] started = vendorSessions.get(r.need("session_id"));
        String code = r.need("auth_code");
        if (started == null || !started[0].equals(r.need("state")) || !started[1].equals(r.need("nonce"))) {
            throw new Fail(400, violation("invalid_token", ""));
        }
        vendorSessions.remove(r.f("session_id"));
        String account = code.substring(0, Math.max(0, code.indexOf(':')));
        JsonObject o = ok();
        JsonObject info = new JsonObject();
        info.addProperty("sber_id", account);
        o.add("client_info", info);
        for (JsonElement e : state.agents) {
            if (!account.isEmpty() && account.equals(StandInState.str(e.getAsJsonObject(), "zaltafen_id"))) {
                o.add("client_access", tokens(e.getAsJsonObject(), r.host()));
            }
        }
        return o;
    }

    // ---- registration -------------------------------------------------------------------------

    /** A new e-mail gets a site of its own with that agent as its owner; a known one is refused. */
    private JsonObject register(Req r) {
        String login = r.need("login").trim();
        String password = r.need("password");
        if (state.agentByLogin(login) != null) return new Fail(200, "email_exists").body;
        long siteId = state.newId();
        String name = login.contains("@") ? login.substring(0, login.indexOf('@')) : login;
        JsonObject site = new JsonObject();
        site.addProperty("site_id", siteId);
        site.addProperty("title", name);
        site.addProperty("site_url", "");
        state.sites.add(site);
        JsonObject agent = new JsonObject();
        agent.addProperty("site_id", siteId);
        agent.addProperty("agent_id", state.newId());
        agent.addProperty("email", login);
        agent.addProperty("password", password);
        agent.addProperty("display_name", name);
        agent.addProperty("is_owner", true);
        agent.addProperty("is_admin", true);
        agent.addProperty("is_operator", true);
        agent.addProperty("email_verified", false);
        agent.addProperty("timezone_id", 1);
        agent.addProperty("work_state", 1);
        state.agents.add(agent);
        return ok();
    }

    // ---- token lifetime; telemetry events ------------------------------------------------------

    /** A server seeded as usual whose access tokens expire after the given number of seconds. */
    public static StandInServer withTokenTtl(long seconds) {
        com.google.gson.JsonObject seed = JsonParser.parseReader(new java.io.InputStreamReader(
                StandInState.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.addProperty("token_ttl_seconds", seconds);
        return new StandInServer(new StandInState(seed));
    }

    private final List<String> telemetry = new CopyOnWriteArrayList<>();

    /** "category/name" of each telemetry event the app reported (GET /mobile on the statistics host). */
    public List<String> telemetryEvents() {
        return new ArrayList<>(telemetry);
    }

    private JsonElement telemetry(Req r) {
        telemetry.add(r.q("event_category") + "/" + r.q("event_name"));
        return ok();
    }

    // --- chat screen: what the stand-in holds, for the chat tests to read back ---

    /** A copy of the chat as the stand-in holds it (attendees with their state and comment, ...), or null. */
    public JsonObject chat(long siteId, long chatId) {
        synchronized (state) {
            JsonObject c = state.chat(siteId, chatId);
            return c == null ? null : c.deepCopy();
        }
    }

    /** Copies of the chat's messages, oldest first. */
    public List<JsonObject> messages(long chatId) {
        synchronized (state) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : state.chatMessages(chatId)) out.add(m.deepCopy());
            return out;
        }
    }

    /** Whether the client is on the site's block list. */
    public boolean blacklisted(long siteId, long clientId) {
        synchronized (state) {
            return state.blacklist.contains(siteId + ":" + clientId);
        }
    }

    /** A copy of the client as the stand-in holds it (contact info, assigned agent, ...), or null. */
    public JsonObject client(long siteId, long clientId) {
        synchronized (state) {
            JsonObject c = state.client(siteId, clientId);
            return c == null ? null : c.deepCopy();
        }
    }

    // ---- the network under the socket -----------------------------------------------------------

    /** The network drops under every open socket connection: from now on nothing passes either way on them. */
    public void dropSockets() {
        for (Conn c : conns) c.dropped = true;
    }

    /** The network under the dropped connections is back: a close the app sent over one meanwhile is answered now. */
    public void restoreSockets() {
        for (Conn c : conns) {
            if (c.closeHeld) c.ws.close(1000, null);
            c.dropped = false;
        }
    }

    // ---- push delivery reports (push host: POST push/delivery/{site}/{agent}/{push_id}?platform=...)

    private JsonElement pushDelivered(Req r) {
        if (r.q("platform") == null) throw new Fail(400, "platform_required");
        state.deliveredPushes.add(r.id(0) + ":" + r.id(1) + ":" + r.captured.get(2));
        return ok();
    }

    // ---- the agent's context after login; feature changes -------------------------------------

    /** The site's agents (their current states), its clients and its feature switches (misc, as strings). */
    private JsonObject rmoContextFrame(String name, JsonObject a) {
        long siteId = StandInState.num(a, "site_id");
        JsonObject ctx = new JsonObject();
        JsonArray agents = new JsonArray();
        for (JsonElement e : state.agents) {
            JsonObject o = e.getAsJsonObject();
            if (StandInState.num(o, "site_id") != siteId || StandInState.bool(o, "deleted")) continue;
            JsonObject v = state.agentView(o);
            // As in login_ok's agent_info, the call flags go as numbers.
            for (String k : new String[]{"calls_away", "calls_mobile", "calls_offline"}) v.addProperty(k, StandInState.bool(o, k) ? 1 : 0);
            if (!v.has("web_call_dest")) v.addProperty("web_call_dest", 0);
            agents.add(v);
        }
        ctx.add("agents", agents);
        // The site's channels (widgets), which the archive filter offers.
        JsonArray widgets = new JsonArray();
        for (JsonObject w : StandInState.ofSite(state.widgets, siteId)) {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"joint_type", "site_url", "visitors_insight", "widget_id", "public_id", "widget_status_id"}) info.add(k, w.get(k));
            JsonObject v = new JsonObject();
            v.add("agents", w.has("agents") ? w.get("agents") : new JsonArray());
            v.add("departments", w.has("departments") ? w.get("departments") : new JsonObject());
            v.add("widget_info", info);
            widgets.add(v);
        }
        ctx.add("widgets", widgets);
        ctx.add("clients", new JsonArray());
        JsonObject misc = new JsonObject();
        JsonObject info = state.info(siteId);
        if (info.has("features")) {
            for (Map.Entry<String, JsonElement> e : info.getAsJsonObject("features").entrySet()) misc.addProperty(e.getKey(), e.getValue().getAsString());
        }
        ctx.add("misc", misc);
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.add("rmo_context", ctx);
        return f;
    }

    /** The site's owner switches a feature (e.g. enable_reactions): its agents are told to reload the site's features. */
    public void setFeature(long siteId, String feature, int value) {
        JsonObject info = state.info(siteId);
        if (!info.has("features")) info.add("features", new JsonObject());
        info.getAsJsonObject("features").addProperty(feature, value);
        JsonObject f = new JsonObject();
        f.addProperty("name", "system_notification");
        f.addProperty("event", "update_features");
        f.add("features", info.getAsJsonObject("features").deepCopy());
        sendToSite(siteId, f, null);
    }

    // ---- the visitors feed: rmo/monitoring/access/gain hands out a socket URL on this server (plain, as the
    // REST call came); the socket sends the site's visitors as tab-separated lines and answers the app's
    // info requests ("\tsite\tvisitor\t") one field a frame.

    private JsonObject visitorsAccess(Req r) {
        JsonObject me = r.me();
        String key = state.randomHex(12);
        state.visitorFeeds.put(key, StandInState.num(me, "site_id"));
        JsonObject o = ok();
        o.addProperty("endpoint", r.raw.getRequestUrl().scheme() + "://" + r.host() + "/visitors/" + key);
        return o;
    }

    private MockResponse visitorsFeed(String key) {
        synchronized (state) {
            Long siteId = state.visitorFeeds.get(key);
            if (siteId == null) return json(404, new Fail(404, "not_found").body);
            return new MockResponse().withWebSocketUpgrade(new VisitorsFeed(siteId));
        }
    }

    private final class VisitorsFeed extends WebSocketListener {
        final long siteId;

        VisitorsFeed(long siteId) {
            this.siteId = siteId;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            feeds.put(ws, siteId);
            List<String> lines = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : state.siteVisitors) {
                    JsonObject v = e.getAsJsonObject();
                    if (StandInState.num(v, "site_id") == siteId) lines.add(visitorLine(v, "+"));
                }
            }
            if (!lines.isEmpty()) ws.send(String.join("\n", lines));
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (text.equals(".")) {
                ws.send(".");
                return;
            }
            String[] p = text.split("\t", -1);
            if (p.length < 4 || !p[3].trim().isEmpty()) return;
            synchronized (state) {
                for (JsonElement e : state.siteVisitors) {
                    JsonObject v = e.getAsJsonObject();
                    if (StandInState.num(v, "site_id") != siteId || !p[1].equals(StandInState.str(v, "public_id"))
                            || !p[2].equals(StandInState.str(v, "visitor_id"))) continue;
                    String head = p[2] + "\t" + p[1] + "\t0\t";
                    ws.send(head + "name\t" + StandInState.str(v, "name"));
                    ws.send(head + "ptitle\t" + StandInState.str(v, "page_title"));
                    ws.send(head + "purl\t" + StandInState.str(v, "page_url"));
                    ws.send(head + "startsec\t" + (System.currentTimeMillis() / 1000 - StandInState.num(v, "arrived_ts")));
                }
            }
        }
    }

    /** A visitor's line of the feed: "+" (comes, with where from) or "-" (leaves). */
    private static String visitorLine(JsonObject v, String event) {
        String head = String.join("\t", StandInState.str(v, "visitor_id"), StandInState.str(v, "public_id"), "0", event);
        return event.equals("-") ? head : String.join("\t", head, StandInState.str(v, "ip"), String.valueOf(StandInState.num(v, "port")), "",
                StandInState.str(v, "country_code"), StandInState.str(v, "country_name"), StandInState.str(v, "region_name"), StandInState.str(v, "city_name"));
    }

    /** A visitor comes to the site through its widget publicId: the site's open visitors feeds get their line. */
    public void visitorComes(long siteId, String publicId, String visitorId, String name, String city, String pageTitle) {
        synchronized (state) {
            JsonObject v = new JsonObject();
            v.addProperty("site_id", siteId);
            for (String[] kv : new String[][]{{"public_id", publicId}, {"visitor_id", visitorId}, {"name", name}, {"city_name", city},
                    {"page_title", pageTitle}, {"ip", ""}, {"country_code", ""}, {"country_name", ""}, {"region_name", ""}, {"page_url", ""}}) {
                v.addProperty(kv[0], kv[1]);
            }
            v.addProperty("arrived_ts", System.currentTimeMillis() / 1000);
            state.siteVisitors.add(v);
            for (Map.Entry<WebSocket, Long> f : feeds.entrySet()) if (f.getValue() == siteId) f.getKey().send(visitorLine(v, "+"));
        }
    }

    /** The visitor leaves the site: its open visitors feeds get their line. */
    public void visitorLeaves(long siteId, String visitorId) {
        synchronized (state) {
            for (JsonElement e : state.siteVisitors) {
                JsonObject v = e.getAsJsonObject();
                if (StandInState.num(v, "site_id") != siteId || !visitorId.equals(StandInState.str(v, "visitor_id"))) continue;
                state.siteVisitors.remove(e);
                for (Map.Entry<WebSocket, Long> f : feeds.entrySet()) if (f.getValue() == siteId) f.getKey().send(visitorLine(v, "-"));
                return;
            }
        }
    }

    /** A copy of the agent as the stand-in holds it (state, call flags, ...), or null. */
    public JsonObject agent(long siteId, long agentId) {
        synchronized (state) {
            JsonObject a = state.agent(siteId, agentId);
            return a == null ? null : a.deepCopy();
        }
    }

    // ---- canned phrases the app sent over the socket, for the canned-phrase tests to read back ----

    /** The texts of the agent's canned phrases in one language as the stand-in holds them after the app's last canned_phrases frame. */
    public List<String> cannedTexts(long siteId, long agentId, String locale) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            JsonObject agent = state.agent(siteId, agentId);
            if (agent == null || !agent.has("canned_map") || !agent.getAsJsonObject("canned_map").has(locale)) return out;
            for (JsonElement e : agent.getAsJsonObject("canned_map").getAsJsonArray(locale)) out.add(StandInState.str(e.getAsJsonObject(), "text"));
            return out;
        }
    }

    /** The texts of the agent's phrases as the stand-in holds them after the app's uploads (canned-phrases REST list). */
    public List<String> phraseTexts(long siteId, long agentId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject p : cannedOf(state.agent(siteId, agentId))) out.add(StandInState.str(p, "message"));
            return out;
        }
    }

    // ---- calls placed by agents (calls2)

    /** The id of a call to this phone number, or null. */
    public String callTo(String phone) {
        synchronized (state) {
            String found = null;
            for (JsonObject call : state.calls.values()) {
                if (phone.equals(StandInState.str(call, "phone"))) found = StandInState.str(call, "call_id");
            }
            return found;
        }
    }

    /** Telephony set-up instructions sent by e-mail, as "site:address". */
    private final List<String> instructionMails = new CopyOnWriteArrayList<>();

    public List<String> instructionMails() {
        return new ArrayList<>(instructionMails);
    }

    /** The site's signature of a module's EULA is withdrawn (the seed has site 1's AI module signed). */
    public void withdrawEula(long siteId, String module) {
        synchronized (state) {
            JsonObject info = state.info(siteId);
            if (info.has("eula_modules")) info.getAsJsonArray("eula_modules").remove(new com.google.gson.JsonPrimitive(module));
            state.signedEulas.remove(siteId + ":" + module);
        }
    }

    /** Another admin switches the site's AI assistant, as PUT ai-module-settings does. */
    public void setAiAssistant(long siteId, boolean enabled) {
        synchronized (state) {
            JsonObject info = state.info(siteId);
            info.addProperty("ai_assistant_enabled", enabled);
            info.addProperty("ai_updated_ts", StandInState.now());
        }
    }

    // ---- chat screen (chatB): a visitor's typing, as the widget reports it

    /** The visitor of a client chat starts (true) or stops typing: the chat's agents get a client_typing frame. */
    public void clientTypes(long siteId, long chatId, boolean typing) {
        synchronized (state) {
            JsonObject chat = state.chat(siteId, chatId);
            if (chat == null || !chat.has("client_id")) throw new IllegalArgumentException("no client chat " + chatId);
            long clientId = StandInState.num(chat, "client_id");
            JsonObject frame = new JsonObject();
            frame.addProperty("name", "client_typing");
            frame.addProperty("chat_id", chatId);
            frame.addProperty("client_id", clientId);
            frame.addProperty("client_session_id", "cs" + clientId);
            frame.addProperty("typing", typing ? 1 : 0);
            broadcastChat(chat, frame, null);
        }
    }

    /** A message that answers another (params.replied_msg_id) carries a copy of it as replied_message. */
    private void repliedTo(JsonObject m, JsonObject params) {
        if (!params.has("replied_msg_id") || params.get("replied_msg_id").isJsonNull()) return;
        JsonObject target = StandInState.find(state.messages, "msg_id", StandInState.num(params, "replied_msg_id"));
        if (target == null) return;
        JsonObject copy = target.deepCopy();
        copy.remove("replied_message");
        m.add("replied_message", copy);
    }

    /**
     * The visitor's channel delivers a message of any kind (type "message" or "comment", with media such as a
     * photo, file, audio, voice, location, sticker or conference link): it is stored and pushed to the chat's
     * agents. Returns the new message id.
     */
    public long clientSends(long siteId, long chatId, String type, String text, JsonObject media) {
        return clientSends(siteId, chatId, type, text, media, null);
    }

    // ---- the archive: channels and past chats added by the archive tests

    /** A channel (widget) of the site, before its agents sign in. */
    public void addWidget(long siteId, long widgetId, String siteUrl) {
        synchronized (state) {
            JsonObject w = new JsonObject();
            w.addProperty("site_id", siteId);
            w.addProperty("widget_id", widgetId);
            w.addProperty("public_id", "pub" + widgetId);
            w.addProperty("site_url", siteUrl);
            w.addProperty("widget_status_id", 1);
            w.addProperty("visitors_insight", 0);
            w.add("joint_type", null);
            w.add("agents", new JsonArray());
            state.widgets.add(w);
        }
    }

    /**
     * A new client on the channel writes (or an agent writes first when agentId is not 0); the chat goes to the
     * archive with the topic (0: none). Returns the chat id.
     */
    public long addClientChat(long siteId, long widgetId, String clientName, String text, long agentId, long topicId) {
        synchronized (state) {
            long clientId = state.newId();
            JsonObject cl = new JsonObject();
            cl.addProperty("site_id", siteId);
            cl.addProperty("client_id", clientId);
            cl.addProperty("name", clientName);
            cl.addProperty("widget_id", widgetId);
            cl.addProperty("visitor_id", "v" + clientId);
            state.clients.add(cl);
            JsonObject c = new JsonObject();
            c.addProperty("site_id", siteId);
            c.addProperty("chat_id", state.newId());
            c.addProperty("kind", "client");
            c.addProperty("client_id", clientId);
            c.add("agent_ids", new JsonArray());
            c.add("attendees", new JsonArray());
            c.addProperty("created_ts", StandInState.now());
            if (topicId != 0) c.addProperty("topic_id", topicId);
            state.chats.add(c);
            state.addMessage(c, agentId != 0 ? "agent" : "client", agentId != 0 ? agentId : clientId, "message", text, null, null);
            return StandInState.num(c, "chat_id");
        }
    }

    // ---- the call service's VoIP leg to the agent's app (calls3)

    /**
     * Rings the agent's app over the VoIP SDK (its stand-in, under the agent's call account): answering
     * connects the agent (an incoming caller is then connected too), hanging up ends the call, and the
     * DTMF tones and whether the app sends audio (a hold stops it) are kept on the call.
     */
    private void ringAgent(JsonObject call) {
        JsonObject agent = state.agent(StandInState.num(call, "site_id"), StandInState.num(call, "agent_id"));
        String callId = StandInState.str(call, "call_id");
        com.melbevex.sdk.Melbevex.ring(agent == null ? null : StandInState.str(agent, "vox_username"), callId, false, new com.melbevex.sdk.Melbevex.Peer() {
            @Override
            public void answered() {
                synchronized (state) {
                    call.addProperty("status", "agent_connected");
                    if ("incoming".equals(StandInState.str(call, "type"))) call.addProperty("client_connected", true);
                    callUpdated(call);
                }
            }

            @Override
            public void ended() {
                synchronized (state) {
                    call.addProperty("status", "end");
                    callUpdated(call);
                }
            }

            @Override
            public void tone(String tone) {
                synchronized (state) {
                    call.addProperty("tones", (call.has("tones") ? StandInState.str(call, "tones") : "") + tone);
                }
            }

            @Override
            public void audio(boolean sending) {
                synchronized (state) {
                    call.addProperty("audio_muted", !sending);
                }
            }
        });
    }

    /** The called person picks up an outgoing call. */
    public void clientAnswers(String callId) {
        synchronized (state) {
            JsonObject call = state.calls.get(callId);
            call.addProperty("client_connected", true);
            call.addProperty("status", "client_connected");
            callUpdated(call);
        }
    }

    /** The id of the latest call to this client (a widget call), or null. */
    public String callToClient(long clientId) {
        synchronized (state) {
            String found = null;
            for (JsonObject call : state.calls.values()) {
                if (StandInState.num(call, "client_id") == clientId) found = StandInState.str(call, "call_id");
            }
            return found;
        }
    }

    /** Whether the caller (or the called person) is connected to the agent on a call. */
    public boolean clientConnected(String callId) {
        synchronized (state) {
            JsonObject call = state.calls.get(callId);
            return call != null && StandInState.bool(call, "client_connected");
        }
    }

    /** The DTMF tones the agent's app sent on a call. */
    public String callTones(String callId) {
        synchronized (state) {
            JsonObject call = state.calls.get(callId);
            return call == null || !call.has("tones") ? "" : StandInState.str(call, "tones");
        }
    }

    /** Whether the agent's app sends audio on a call (until a hold stops it). */
    public boolean callSendsAudio(String callId) {
        synchronized (state) {
            JsonObject call = state.calls.get(callId);
            return call != null && !StandInState.bool(call, "audio_muted");
        }
    }

    // ---- chat screen (rows): agents joining and leaving a chat, a channel's message with a body (e-mail)

    /** An agent becomes an attendee of a chat; one who was not yet one posts a join message (by_agent: who invited it; text: the invitation's comment). */
    private void joinChat(JsonObject c, long agentId) {
        JsonObject at = state.attendeeOf(c, agentId);
        boolean joins = at == null || !"attendee".equals(StandInState.str(at, "rel"));
        long by = at == null || StandInState.num(at, "by") == 0 ? agentId : StandInState.num(at, "by");
        state.addAttendee(c, agentId, "attendee", agentId);
        if (!joins) return;
        String comment = at == null || StandInState.str(at, "comment") == null ? "" : StandInState.str(at, "comment");
        JsonObject m = state.addMessage(c, "agent", agentId, "join", comment, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("by_agent", by);
        m.add("body", body);
        messageSent(c, m, null);
    }

    /** An agent's leaving noted in the chat (an empty body: no one removed it). */
    private void leftNote(JsonObject c, long agentId) {
        JsonObject m = state.addMessage(c, "agent", agentId, "left", "", null, null);
        m.add("body", new JsonObject());
        messageSent(c, m, null);
    }

    /** Another agent joins a chat, as its app's join does. */
    public void agentJoins(long siteId, long chatId, long agentId) {
        synchronized (state) {
            JsonObject c = state.chat(siteId, chatId);
            joinChat(c, agentId);
            chatChanged(c);
        }
    }

    /** Test switch: the agent leaves the chat (a team or group chat, or a client chat that stays open for the others) as through its own leave call. */
    public void agentLeaves(long siteId, long chatId, long agentId) {
        synchronized (state) {
            removeFromChat(state.chat(siteId, chatId), agentId, "leave");
        }
    }

    /** The transfer's note in the chat, as the app reads it: the join of the agent it went to, by_agent the agent who transferred it. */
    private void transferNote(JsonObject c, long fromAgent, long toAgent, String comment) {
        JsonObject m = state.addMessage(c, "agent", toAgent, "join", comment, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("by_agent", fromAgent);
        m.add("body", body);
        messageSent(c, m, null);
    }

    /** An agent hands a chat over to another agent, as its app's transfer does. */
    public void agentTransfers(long siteId, long chatId, long fromAgent, long toAgent) {
        synchronized (state) {
            JsonObject c = state.chat(siteId, chatId);
            state.addAttendee(c, toAgent, "attendee", fromAgent);
            removeFromChat(c, fromAgent, "transfer", toAgent);
            transferNote(c, fromAgent, toAgent, "");
            chatChanged(c);
        }
    }

    /** An agent invites another agent into a chat, as its app's invite does. */
    public void agentInvites(long siteId, long chatId, long fromAgent, long toAgent) {
        synchronized (state) {
            JsonObject c = state.chat(siteId, chatId);
            state.addAttendee(c, toAgent, "invited", fromAgent);
            chatChanged(c);
        }
    }

    /** A change of a client's reminder is noted in the client's open chat (body: the event and the reminder); the note goes out
     *  as a chat_message (which an open chat screen adds) and as the chat's last_message in chat_updated (the chat lists). */
    private void reminderNote(JsonObject t, JsonObject by) {
        JsonObject c = openChatOf(StandInState.num(t, "site_id"), StandInState.num(t, "client_id"));
        if (c == null) return;
        String status = StandInState.str(t, "status");
        JsonObject body = new JsonObject();
        body.addProperty("status", !t.has("updated_ts") ? "created" : "completed".equals(status) || "deleted".equals(status) ? status : "updated");
        body.add("reminder", state.reminderView(t));
        JsonObject m = state.addMessage(c, "agent", StandInState.num(by, "agent_id"), "reminder", "", null, null);
        m.add("body", body);
        messageSent(c, m, null);
        chatChanged(c);
    }

    /** An agent sets a reminder (task) on a client, as its app does. */
    public void agentSetsReminder(long siteId, long clientId, long agentId, String text, long notifyTs) {
        synchronized (state) {
            JsonObject t = newReminder(siteId, clientId, agentId);
            t.addProperty("text", text);
            t.addProperty("notify_ts", notifyTs);
            state.reminders.add(t);
            reminderChanged(t, state.agent(siteId, agentId));
        }
    }

    /** The visitor's channel delivers a message with a body, such as an e-mail (type "email"). Returns the new message id. */
    public long clientSends(long siteId, long chatId, String type, String text, JsonObject media, JsonObject body) {
        synchronized (state) {
            JsonObject chat = state.chat(siteId, chatId);
            if (chat == null || !chat.has("client_id")) throw new IllegalArgumentException("no client chat " + chatId);
            JsonObject m = state.addMessage(chat, "client", StandInState.num(chat, "client_id"), type, text, media, null);
            if (body != null) m.add("body", body);
            broadcastChat(chat, method("chat_message", state.messageView(m, chat)), null);
            return StandInState.num(m, "msg_id");
        }
    }

    // Test switch: the next [times] requests of [method] to paths starting with [pathPrefix] fail with 503.
    private final Map<String, Integer> failNext = new java.util.concurrent.ConcurrentHashMap<>();

    public void failNext(String method, String pathPrefix, int times) {
        failNext.put(method + " " + pathPrefix, times);
    }

    private boolean failing(String method, String path) {
        for (Map.Entry<String, Integer> e : failNext.entrySet()) {
            String[] k = e.getKey().split(" ", 2);
            if (k[0].equals(method) && path.startsWith(k[1]) && e.getValue() > 0) {
                e.setValue(e.getValue() - 1);
                return true;
            }
        }
        return false;
    }
}
