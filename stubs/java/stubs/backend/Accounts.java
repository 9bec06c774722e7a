/*
 * Stand-in for the app's REST server: organizations, sign-in (password or one-time code),
 * sessions with access and refresh tokens, sign-up and the profile. The org's single sign-on page
 * (auth/oidc) is a plain stand-in for an identity provider: a password form that sends the browser
 * back to the app's callback with a one-time state, which login/challenge/sso turns into a session.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Users are rows of the "users" table: the JSON that User.fromJson reads, plus the private fields
 * "org_id" and "password" (null until set). Tokens are signed JWTs whose iat/exp claims the app
 * reads; the server also keeps them in its session maps, so logout and refresh revoke them.
 */
final class Accounts {

    /**
     * Codes live 10 * 60 * 1000 = 600000 ms; checkCode refuses one whose expires time, set in
     * sendCode, has passed.
     */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final String[] PRIVATE = {"org_id", "password"};
    /** The extensions of the document types the app uploads whose MIME subtype is not their extension. */
    private static final Map<String, String> EXTENSIONS = Map.of("msword", "doc", "plain", "txt",
            "vnd.openxmlformats-officedocument.wordprocessingml.document", "docx",
            "vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx",
            "vnd.openxmlformats-officedocument.presentationml.presentation", "pptx", "vnd.ms-excel", "xls",
            "vnd.ms-powerpoint", "ppt", "vnd.oasis.opendocument.text", "odt", "vnd.oasis.opendocument.spreadsheet", "ods",
            "vnd.oasis.opendocument.presentation", "odp");

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /**
     * Drawn at construction and kept only in memory; together with the in-memory token maps, this
     * means no session outlives this Accounts instance, so a new stub server signs everyone out.
     */
    private final byte[] key = new byte[32];
    /** access token to {user_id, exp, session}; a refresh keeps the session, logout ends it */
    private final Map<String, JSONObject> accessTokens = new HashMap<>();
    /** refresh token to {user_id, session} */
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    /** "domain|principal" (or "user:<id>|principal" for profile changes) to {code, expires} */
    private final Map<String, JSONObject> codes = new HashMap<>();
    /**
     * Lowercased principal, without its "domain|" or "user:<id>|" prefix, to the latest code sent
     * for it, read through lastCode; a later code for the same principal in another org overwrites
     * the entry.
     */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** one-time single sign-on state to the user_id it signs in */
    private final Map<String, Long> ssoStates = new HashMap<>();
    /**
     * Seconds; issue reads it on every call, so a change affects only tokens issued afterwards.
     */
    int tokenLifetime = 3600;

    Accounts(StubServer server) {
        this.server = server;
        this.store = server.store;
        random.nextBytes(key);
    }

    void register() {
        server.route("POST", "login/lookup/org", this::lookupOrg);
        server.route("POST", "login/lookup/user", this::lookupUser);
        server.route("POST", "login/challenge/password", this::signInPassword);
        server.route("GET", "auth/oidc", this::ssoPage);
        server.route("POST", "auth/oidc", this::ssoSignIn);
        server.route("POST", "login/challenge/sso", this::signInSso);
        server.route("POST", "generate/code", this::generateCode);
        server.route("POST", "login/lookup/code", this::verifyCode);
        server.route("PUT", "set/password", this::setPassword);
        server.route("POST", "token/refresh", this::refresh);
        server.route("POST", "logout", this::logout);
        server.route("POST", "fcm/v1/register", this::registerPushToken);
        server.route("GET", "login/register/customProfileFields", this::profileFields);
        server.route("POST", "login/register", this::signUp);
        server.route("GET", "profile", r -> view(server.user(r)));
        server.route("PATCH", "profile", this::patchProfile);
        server.route("DELETE", "profile", this::deleteProfile);
        server.route("POST", "profile/code", this::profileCode);
        server.route("PUT", "profile/email", r -> changePrincipal(r, "EMAIL"));
        server.route("PUT", "profile/mobile", r -> changePrincipal(r, "MOBILE"));
        server.route("PUT", "profile/password", this::changePassword);
        server.route("POST", "profile/avatar", this::uploadAvatar);
        server.route("DELETE", "profile/avatar", this::deleteAvatar);
        server.route("GET", "files/:fileId", this::file);
    }

    // ---- organizations

    private Object lookupOrg(Req r) throws JSONException {
        String domain = r.body.optString("domain", r.domain).toLowerCase(Locale.ROOT).trim();
        JSONObject org = store.org(domain);
        if (org == null || !"ACTIVE".equals(org.optString("status", "ACTIVE"))) {
            throw new ApiError(404, 1103, "Organization '" + domain + "' not found");
        }
        return Store.copy(org);
    }

    private JSONObject org(Req r) {
        if (r.org == null) {
            throw new ApiError(404, 1103, "Organization '" + r.domain + "' not found");
        }
        return r.org;
    }

    // ---- sign-in

    private JSONObject findUser(Req r) throws JSONException {
        JSONObject org = org(r);
        String type = r.body.optString("type", org.optString("primary_principal", "EMAIL"));
        String principal = r.body.optString("principal").trim();
        String field = "MOBILE".equals(type) ? "mobile_number" : "email";
        long orgId = org.getLong("org_id");
        JSONObject user = store.first("users", u -> u.optLong("org_id") == orgId
                && principal.equalsIgnoreCase(u.optString(field)) && !"DELETED".equals(u.optString("status")));
        if (user == null) {
            throw new ApiError(404, 1101, "No account found for " + principal);
        }
        if ("DEACTIVATED".equals(user.optString("status"))) {
            throw new ApiError(403, 1104, "This account is deactivated");
        }
        return user;
    }

    private Object lookupUser(Req r) throws JSONException {
        JSONObject user = findUser(r);
        boolean hasPassword = !user.isNull("password") && user.has("password");
        String action = hasPassword ? "ASK_PASSWORD" : "ASK_CODE";
        if (!hasPassword) {
            sendCode(r.domain + "|" + r.body.optString("principal").trim());
        }
        JSONObject mini = new JSONObject();
        for (String k : new String[] {"user_id", "first_name", "last_name", "status", "language",
                "force_change_password", "avatar"}) {
            mini.put(k, user.opt(k));
        }
        return mini.put("action", action);
    }

    private Object signInPassword(Req r) throws JSONException {
        JSONObject user = userWithPassword(r);
        return view(user).put("token", issue(user.getLong("user_id")));
    }

    /** The user of the body's principal, when the body's password is theirs. */
    private JSONObject userWithPassword(Req r) throws JSONException {
        JSONObject user = findUser(r);
        if (user.isNull("password") || !user.optString("password").equals(r.body.optString("password"))) {
            throw new ApiError(400, 1102, "The password is incorrect");
        }
        return user;
    }

    private Object ssoPage(Req r) {
        String callback = r.q("callback", "").replace("&", "&amp;").replace("\"", "&quot;");
        return new StubServer.Raw("text/html", ("<form method=\"post\"><input name=\"principal\">"
                + "<input name=\"password\" type=\"password\"><input name=\"callback\" type=\"hidden\" value=\""
                + callback + "\"><button>Sign in</button></form>").getBytes(StandardCharsets.UTF_8));
    }

    /** The form's sign-in: the page that sends the browser back to the callback with a new state. */
    private Object ssoSignIn(Req r) throws JSONException {
        JSONObject user = userWithPassword(r);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // Not an OIDC code exchange: this stub makes the state itself after a password check and
        // maps it straight to the user, with no authorization code for the app to redeem.
        String state = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        ssoStates.put(state, user.getLong("user_id"));
        String back = r.body.optString("callback") + "?state=" + state + "&auth_type=OIDC";
        return new StubServer.Raw("text/html", ("<meta http-equiv=\"refresh\" content=\"0; url=" + back
                + "\"><a href=\"" + back + "\">Continue</a>").getBytes(StandardCharsets.UTF_8));
    }

    private Object signInSso(Req r) throws JSONException {
        // remove makes each state single-use; an unused state never expires, since nothing else
        // clears ssoStates.
        Long uid = ssoStates.remove(r.body.optString("state"));
        if (uid == null) {
            throw new ApiError(400, 1108, "The single sign-on has expired or was not started here");
        }
        return view(store.first("users", u -> u.optLong("user_id") == uid)).put("token", issue(uid));
    }

    private Object generateCode(Req r) throws JSONException {
        findUser(r);
        sendCode(r.domain + "|" + r.body.optString("principal").trim());
        return new JSONObject().put("message", "Code sent");
    }

    private Object verifyCode(Req r) throws JSONException {
        findUser(r);
        checkCode(r.domain + "|" + r.body.optString("principal").trim(), r.body.optString("verification_code"), false);
        return new JSONObject().put("verified", true);
    }

    private Object setPassword(Req r) throws JSONException {
        JSONObject user = findUser(r);
        String principal = r.body.optString("principal").trim();
        checkCode(r.domain + "|" + principal, r.body.optString("verification_code"), true);
        String password = r.body.optString("password");
        if (password.length() < 6) {
            throw new ApiError(400, 1109, "The password needs at least 6 characters");
        }
        user.put("password", password).put("force_change_password", false);
        user.put("MOBILE".equals(r.body.optString("type")) ? "is_mobile_verified" : "is_email_verified", true);
        if (!"ACTIVE".equals(user.optString("status"))) {
            user.put("status", "ACTIVE").put("activated_at", Store.now());
        }
        return view(user).put("token", issue(user.getLong("user_id")));
    }

    private void sendCode(String key) throws JSONException {
        // Six digits, zero-padded: nextInt(1000000) returning 4217 gives "004217".
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(key, new JSONObject().put("code", code).put("expires", System.currentTimeMillis() + CODE_LIFETIME_MS));
        lastCodes.put(key.substring(key.indexOf('|') + 1).toLowerCase(Locale.ROOT), code);
        // No message reaches the principal in this stub: the code is only stored and printed to
        // standard output, though generate/code replies "Code sent".
        System.out.println("[stub backend] one-time code for " + key + ": " + code);
    }

    private void checkCode(String key, String code, boolean consume) {
        JSONObject sent = codes.get(key);
        if (sent == null || sent.optLong("expires") < System.currentTimeMillis()
                || !sent.optString("code").equals(code)) {
            throw new ApiError(400, 1105, "The verification code is wrong or has expired");
        }
        if (consume) {
            codes.remove(key);
        }
    }

    String lastCode(String principal) {
        return lastCodes.get(principal.trim().toLowerCase(Locale.ROOT));
    }

    // ---- tokens

    /** A new session for the user: {token_type, expires_in, access_token, refresh_token}. */
    private JSONObject issue(long userId) throws JSONException {
        return issue(userId, Long.toHexString(random.nextLong()));
    }

    private JSONObject issue(long userId, String session) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject().put("sub", String.valueOf(userId)).put("iat", now)
                .put("exp", now + tokenLifetime).put("jti", Long.toHexString(random.nextLong()));
        String access = jwt(claims);
        byte[] refreshBytes = new byte[24];
        random.nextBytes(refreshBytes);
        String refresh = Base64.getUrlEncoder().withoutPadding().encodeToString(refreshBytes);
        // Kept in milliseconds for authenticate's comparison with currentTimeMillis, while the
        // JWT's exp claim stays in seconds: now 1000 s and lifetime 3600 give claim 4600 and map
        // value 4600000.
        accessTokens.put(access, new JSONObject().put("user_id", userId).put("exp", (now + tokenLifetime) * 1000)
                .put("session", session));
        refreshTokens.put(refresh, new JSONObject().put("user_id", userId).put("session", session));
        return new JSONObject().put("token_type", "Bearer").put("expires_in", tokenLifetime)
                .put("access_token", access).put("refresh_token", refresh);
    }

    private String jwt(JSONObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String head = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return head + "." + encoder.encodeToString(mac.doFinal(head.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of the request's bearer token; 401 when it is missing, unknown or expired. */
    JSONObject authenticate(Req r) {
        String header = r.authorization == null ? "" : r.authorization.trim();
        // The scheme match ignores case, so "bearer abc" yields "abc"; any other header yields "",
        // which matches no session.
        String token = header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
        JSONObject session = accessTokens.get(token);
        if (session == null || !jwt(claimsOf(token)).equals(token)) {
            throw new ApiError(401, 1001, "Not signed in or the token is unknown");
        }
        if (session.optLong("exp") < System.currentTimeMillis()) {
            throw new ApiError(401, 1002, "The access token has expired");
        }
        long userId = session.optLong("user_id");
        JSONObject user = store.first("users", u -> u.optLong("user_id") == userId);
        if (user == null || "DELETED".equals(user.optString("status"))) {
            throw new ApiError(401, 1001, "The account no longer exists");
        }
        return user;
    }

    private static JSONObject claimsOf(String token) {
        String[] parts = token.split("\\.");
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (RuntimeException | JSONException e) {
            return new JSONObject();
        }
    }

    private Object refresh(Req r) throws JSONException {
        // Refresh tokens are single-use; earlier access tokens of the session stay valid until they
        // expire, so calls already under way are not refused.
        JSONObject grant = refreshTokens.remove(r.body.optString("refresh_token"));
        if (grant == null) {
            throw new ApiError(401, 1003, "The refresh token is unknown or was already used");
        }
        return issue(grant.getLong("user_id"), grant.getString("session"));
    }

    /** Ends every session whose grant passes the test: its access and refresh tokens. */
    private void revoke(java.util.function.Predicate<JSONObject> test) {
        // removeIf on the values views deletes whole map entries, so every matching session loses
        // its access and refresh tokens at once.
        accessTokens.values().removeIf(test);
        refreshTokens.values().removeIf(test);
    }

    private Object logout(Req r) throws JSONException {
        server.user(r);
        String token = r.authorization.trim().substring(7).trim();
        String session = accessTokens.get(token).optString("session");
        revoke(t -> session.equals(t.optString("session")));
        return new JSONObject().put("message", "Signed out");
    }

    private Object registerPushToken(Req r) throws JSONException {
        long uid = server.uid(r);
        store.table("push_tokens").removeIf(t -> t.optLong("user_id") == uid);
        store.insert("push_tokens", Store.copy(r.body).put("user_id", uid).put("created_at", Store.now()));
        return new JSONObject().put("message", "Registered");
    }

    // ---- sign-up

    private Object profileFields(Req r) throws JSONException {
        long orgId = org(r).getLong("org_id");
        JSONArray list = new JSONArray();
        for (JSONObject f : store.where("profile_fields", f -> f.optLong("org_id") == orgId)) {
            JSONObject field = Store.copy(f);
            field.remove("org_id");
            list.put(field);
        }
        return new JSONObject().put("list", list);
    }

    private Object signUp(Req r) throws JSONException {
        JSONObject org = org(r);
        JSONObject settings = org.optJSONObject("settings");
        String mode = settings == null ? "CLOSED" : settings.optString("user_registration_type", "CLOSED");
        if (!"SELF".equals(mode) && !"MODERATE".equals(mode) && !"SUBSCRIPTION".equals(mode)) {
            throw new ApiError(403, 1110, "This organization does not accept sign-ups");
        }
        boolean mobile = r.body.has("mobile_number");
        String field = mobile ? "mobile_number" : "email";
        String principal = r.body.optString(field).trim();
        String firstName = r.body.optString("first_name").trim();
        if (principal.isEmpty() || firstName.isEmpty()) {
            throw new ApiError(400, 1000, "First name and " + field + " are required");
        }
        long orgId = org.getLong("org_id");
        if (store.first("users", u -> u.optLong("org_id") == orgId && principal.equalsIgnoreCase(u.optString(field))) != null) {
            throw new ApiError(409, 1106, "An account with this " + field + " already exists");
        }
        JSONArray fields = new JSONArray();
        JSONArray sent = r.body.optJSONArray("custom_profile_fields");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject item = sent.getJSONObject(i);
            JSONObject def = store.first("profile_fields", f -> f.optLong("org_id") == orgId
                    && f.optString("property").equals(item.optString("property")));
            fields.put(new JSONObject().put("property", item.optString("property"))
                    .put("label", def == null ? item.optString("property") : def.optString("label"))
                    .put("value", item.optString("value")));
        }
        JSONObject user = new JSONObject()
                .put("user_id", store.newId()).put("org_id", orgId)
                .put("first_name", firstName).put("last_name", r.body.optString("last_name", null))
                .put("email", mobile ? JSONObject.NULL : principal.toLowerCase(Locale.ROOT))
                .put("mobile_number", mobile ? principal : JSONObject.NULL)
                .put("is_email_verified", false).put("is_mobile_verified", false).put("is_self_registered", true)
                .put("role", "LEARNER").put("status", "MODERATE".equals(mode) ? "PENDING" : "INVITED")
                .put("language", settings.optString("default_language", "EN"))
                .put("force_change_password", false).put("created_at", Store.now()).put("activated_at", JSONObject.NULL)
                .put("auth_type", "PASSWORD").put("avatar", JSONObject.NULL).put("password", JSONObject.NULL)
                .put("nodes", new JSONArray()).put("custom_profile_fields", fields).put("privileges", new JSONArray())
                .put("subscription_unique_id", r.body.optString("subscription_unique_id", null));
        store.insert("users", user);
        sendCode(r.domain + "|" + principal);
        JSONObject mini = new JSONObject();
        for (String k : new String[] {"user_id", "first_name", "last_name", "status", "language", "force_change_password",
                "avatar"}) {
            mini.put(k, user.opt(k));
        }
        return mini.put("action", "ASK_CODE");
    }

    // ---- profile

    /** The user as User.fromJson reads it, without the private fields, with the credit block. */
    JSONObject view(JSONObject user) throws JSONException {
        JSONObject view = Store.copy(user);
        for (String k : PRIVATE) {
            view.remove(k);
        }
        long uid = user.getLong("user_id");
        server.standing.evaluateBadges(uid, user.optLong("org_id"));
        long badges = store.where("badge_awards", b -> b.optLong("user_id") == uid).size();
        view.put("credit", new JSONObject().put("points", points(uid)).put("badge_count", badges));
        return view;
    }

    /** Points earned: the seeded base plus every point ledger entry. */
    long points(long uid) {
        long sum = 0;
        for (JSONObject p : store.where("points", p -> p.optLong("user_id") == uid)) {
            sum += p.optLong("points");
        }
        return sum;
    }

    private Object patchProfile(Req r) throws JSONException {
        JSONObject user = server.user(r);
        for (String k : new String[] {"first_name", "last_name", "language", "force_set_language"}) {
            if (r.body.has(k)) {
                user.put(k, r.body.get(k));
            }
        }
        if (r.body.has("language")) {
            user.put("force_set_language", false);
        }
        JSONArray fields = r.body.optJSONArray("custom_profile_fields");
        JSONArray mine = user.optJSONArray("custom_profile_fields");
        for (int i = 0; fields != null && mine != null && i < fields.length(); i++) {
            JSONObject item = fields.getJSONObject(i);
            for (int j = 0; j < mine.length(); j++) {
                if (mine.getJSONObject(j).optString("property").equals(item.optString("property"))) {
                    mine.getJSONObject(j).put("value", item.opt("value"));
                }
            }
        }
        return view(user);
    }

    private Object deleteProfile(Req r) throws JSONException {
        JSONObject user = server.user(r);
        user.put("status", "DELETED");
        long uid = user.getLong("user_id");
        revoke(t -> t.optLong("user_id") == uid);
        return new JSONObject().put("message", "Account deleted");
    }

    private Object profileCode(Req r) throws JSONException {
        JSONObject user = server.user(r);
        String type = r.body.optString("type");
        String principal = r.body.optString("principal").trim();
        String field = "MOBILE".equals(type) ? "mobile_number" : "email";
        if (principal.isEmpty()) {
            throw new ApiError(400, 1000, "A principal is required");
        }
        long orgId = user.optLong("org_id");
        JSONObject other = store.first("users", u -> u.optLong("org_id") == orgId && u != user
                && principal.equalsIgnoreCase(u.optString(field)));
        if (other != null) {
            throw new ApiError(409, 1106, "This " + field + " is used by another account");
        }
        sendCode("user:" + user.getLong("user_id") + "|" + principal);
        return new JSONObject().put("message", "Code sent");
    }

    private Object changePrincipal(Req r, String type) throws JSONException {
        JSONObject user = server.user(r);
        String field = "MOBILE".equals(type) ? "mobile_number" : "email";
        String principal = r.body.optString(field).trim();
        checkCode("user:" + user.getLong("user_id") + "|" + principal, r.body.optString("verification_code"), true);
        user.put(field, principal).put("MOBILE".equals(type) ? "is_mobile_verified" : "is_email_verified", true);
        return view(user);
    }

    private Object changePassword(Req r) throws JSONException {
        JSONObject user = server.user(r);
        if (!user.optString("password").equals(r.body.optString("old_password"))) {
            throw new ApiError(400, 1107, "The current password is incorrect");
        }
        String password = r.body.optString("password");
        if (password.length() < 6) {
            throw new ApiError(400, 1109, "The password needs at least 6 characters");
        }
        user.put("password", password).put("force_change_password", false);
        return view(user);
    }

    private Object uploadAvatar(Req r) throws JSONException {
        JSONObject user = server.user(r);
        Multipart form = Multipart.parse(r);
        Multipart.Part file = form.file("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, 1000, "An image file is required");
        }
        user.put("avatar", saveFile(r, file.type, file.bytes));
        return view(user);
    }

    private Object deleteAvatar(Req r) throws JSONException {
        JSONObject user = server.user(r);
        user.put("avatar", JSONObject.NULL);
        return view(user);
    }

    /**
     * Keeps bytes in the "files" table and returns the URL they are served at, ending in the
     * extension of their type ("files/<id>.pdf"): the app names an upload without its extension
     * and reads the extension from this URL.
     */
    String saveFile(Req r, String type, byte[] bytes) throws JSONException {
        long id = store.newId();
        type = type == null ? "application/octet-stream" : type;
        store.insert("files", new JSONObject().put("file_id", id).put("type", type).put("data", Base64.getEncoder().encodeToString(bytes)));
        // Drops up to the last '/' and from the first ';': "application/pdf; charset=binary" gives
        // "pdf", and "application/msword" gives "msword", which EXTENSIONS turns into "doc".
        String subtype = type.replaceAll(".*/|;.*", "").trim();
        return "http://localhost:" + server.port() + "/" + r.domain + "/files/" + id + "." + EXTENSIONS.getOrDefault(subtype, subtype);
    }

    private Object file(Req r) {
        // Cuts from the first dot, so the "42.pdf" that a saveFile URL ends in becomes "42" before
        // r.id reads it.
        r.params.put("fileId", r.params.get("fileId").replaceAll("\\..*", ""));
        JSONObject file = store.get("files", "file_id", r.id("fileId"));
        return new StubServer.Raw(file.optString("type"), Base64.getDecoder().decode(file.optString("data")));
    }
}
