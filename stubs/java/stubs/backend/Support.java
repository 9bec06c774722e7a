/*
 * Stand-in for the app's REST server: vacations, subscriptions, feedback received from managers
 * (view and acknowledge), reportable issues and concerns, and the Genie assistant, which answers
 * from the organization's own questions and library.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "subscriptions" ({subscription_id, unique_id, name, valid_until, _org}),
 * "feedback" (Feedback JSON plus _user, the learner it is about), "issue_categories" and
 * "reportable_issues" (IssueCategory / ReportableIssue JSON plus _org). State: "vacations",
 * "subscribers", "concerns", "genie_messages".
 */
final class Support extends Area {

    Support(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "vacations", this::vacations);
        server.route("POST", "vacations", r -> saveVacation(r, null));
        server.route("PUT", "vacations/:id", r -> saveVacation(r, vacation(r)));
        server.route("PUT", "vacations/:id/cancel", this::cancelVacation);
        server.route("GET", "subscriptions", this::subscriptions);
        server.route("GET", "subscriptions/query/:id", r -> subscriptionView(server.uid(r), subscription(r, true)));
        server.route("GET", "subscriptions/lookup/:id", r -> subscriptionView(-1, subscription(r, false)));
        server.route("POST", "subscriptions/subscribe/:id", r -> subscribe(r, true));
        server.route("DELETE", "subscriptions/:id", r -> subscribe(r, false));
        server.route("GET", "feedback", this::feedbackList);
        server.route("GET", "feedback/:id", r -> sources(r, feedbackView(feedback(r), true)));
        server.route("PUT", "feedback/:id/viewed", this::feedbackViewed);
        server.route("PUT", "feedback/:id/acknowledge", this::acknowledge);
        server.route("GET", "support/issues/categories", this::categories);
        server.route("GET", "support/issues/android", this::issues);
        server.route("POST", "support/concerns", this::concern);
        server.route("POST", "assistant/send", this::ask);
        server.route("PUT", "assistant/messages/:messageId/feedback", this::rateAnswer);
    }

    // ---- vacations

    private JSONObject vacation(Req r) {
        JSONObject v = store.get("vacations", "vacation_id", r.id("id"));
        if (v.optLong("_user") != server.uid(r)) {
            throw new ApiError(404, 1404, "Vacation not found");
        }
        return v;
    }

    /** PENDING (not started), ACTIVE or COMPLETED from the dates; CANCELLED stays. */
    private static JSONObject vacationView(JSONObject v) throws JSONException {
        JSONObject view = strip(v);
        if (!"CANCELLED".equals(v.optString("status"))) {
            long now = System.currentTimeMillis();
            long start = Store.parseTime(v.optString("start_time"));
            long end = Store.parseTime(v.optString("end_time"));
            view.put("status", now < start ? "PENDING" : end > 0 && now > end ? "COMPLETED" : "ACTIVE");
        }
        return view;
    }

    private Object vacations(Req r) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : store.where("vacations", v -> v.optLong("_user") == uid)) {
            list.add(0, vacationView(v));
        }
        return Store.page(list, r.page());
    }

    /** {start_time, end_time ("" for open-ended), reason, force}; overlaps need force (4702). */
    private Object saveVacation(Req r, JSONObject existing) throws JSONException {
        JSONObject user = server.user(r);
        long uid = user.getLong("user_id");
        JSONObject settings = r.org == null ? null : r.org.optJSONObject("settings");
        if (settings != null && (!settings.optBoolean("enable_vacations") || !settings.optBoolean("allow_self_vacation_request"))) {
            throw new ApiError(403, 4701, "Vacations cannot be requested in this organization");
        }
        long start = Store.parseTime(r.body.optString("start_time"));
        long end = Store.parseTime(r.body.optString("end_time"));
        if (start < 0 || (end >= 0 && end <= start)) {
            throw new ApiError(400, 4703, "The vacation must start before it ends");
        }
        if (existing != null && !"PENDING".equals(vacationView(existing).optString("status"))) {
            throw new ApiError(409, 4704, "Only an upcoming vacation can be changed");
        }
        List<JSONObject> overlapping = new ArrayList<>();
        for (JSONObject v : store.where("vacations", v -> v.optLong("_user") == uid && v != existing
                && !"CANCELLED".equals(v.optString("status")))) {
            long s = Store.parseTime(v.optString("start_time"));
            long e = Store.parseTime(v.optString("end_time"));
            if ((end < 0 || s < end) && (e < 0 || start < e)) {
                overlapping.add(v);
            }
        }
        if (!overlapping.isEmpty() && !r.body.optBoolean("force")) {
            throw new ApiError(409, 4702, "This vacation overlaps " + overlapping.size() + " other vacation(s)");
        }
        for (JSONObject v : overlapping) {
            v.put("status", "CANCELLED").put("override_reason", "Replaced by a later request").put("updated_at", Store.now());
        }
        JSONObject v = existing != null ? existing : store.insert("vacations", new JSONObject()
                .put("vacation_id", store.newId()).put("_user", uid).put("created_at", Store.now())
                .put("creator", new JSONObject().put("user_id", uid).put("first_name", user.optString("first_name"))
                        .put("last_name", user.opt("last_name")).put("email", user.opt("email"))
                        .put("mobile_number", user.opt("mobile_number"))));
        v.put("start_time", Store.time(start)).put("end_time", end < 0 ? "" : Store.time(end))
                .put("reason", r.body.optString("reason", "")).put("status", "PENDING").put("updated_at", Store.now());
        return vacationView(v);
    }

    private Object cancelVacation(Req r) throws JSONException {
        JSONObject v = vacation(r);
        if ("CANCELLED".equals(v.optString("status")) || "COMPLETED".equals(vacationView(v).optString("status"))) {
            throw new ApiError(409, 4705, "This vacation cannot be cancelled");
        }
        v.put("status", "CANCELLED").put("override_reason", r.body.optString("override_reason", "")).put("updated_at", Store.now());
        return vacationView(v);
    }

    // ---- subscriptions

    private JSONObject subscription(Req r, boolean mine) {
        String id = r.params.get("id");
        JSONObject s = store.first("subscriptions", x -> id.equals(x.optString("unique_id")));
        if (s == null || (mine && s.optLong("_org") != orgId(r)) || (!mine && r.org != null && s.optLong("_org") != r.org.optLong("org_id"))) {
            throw new ApiError(404, 1404, "Subscription not found");
        }
        return s;
    }

    private JSONObject subscriptionView(long uid, JSONObject s) throws JSONException {
        JSONObject mine = uid < 0 ? null : stateOrNull("subscribers", uid, "subscription_id", s.optLong("subscription_id"));
        JSONObject view = strip(s);
        if (uid >= 0) {
            view.put("subscription_user_correlation", new JSONObject()
                    .put("status", mine != null && mine.optBoolean("active") ? "SUBSCRIBED" : "UNSUBSCRIBED")
                    .put("subscribed_at", mine == null ? "" : mine.optString("subscribed_at")));
        }
        return view;
    }

    private Object subscriptions(Req r) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : store.where("subscriptions", x -> x.optLong("_org") == orgId(r))) {
            list.add(subscriptionView(uid, s));
        }
        return Store.page(list, r.page());
    }

    private Object subscribe(Req r, boolean on) throws JSONException {
        long uid = server.uid(r);
        JSONObject s = subscription(r, true);
        if (on && !current(s)) {
            throw new ApiError(410, 4801, "This subscription has ended");
        }
        JSONObject row = state("subscribers", uid, "subscription_id", s.optLong("subscription_id"));
        if (on == row.optBoolean("active")) {
            throw new ApiError(409, 4802, on ? "Already subscribed" : "Not subscribed");
        }
        row.put("active", on).put("subscribed_at", on ? Store.now() : row.optString("subscribed_at"));
        return subscriptionView(uid, s);
    }

    // ---- feedback

    private JSONObject feedback(Req r) {
        JSONObject f = store.get("feedback", "feedback_id", r.id("id"));
        if (f.optLong("_user") != server.uid(r)) {
            throw new ApiError(404, 1404, "Feedback not found");
        }
        return f;
    }

    private static JSONObject feedbackView(JSONObject f, boolean details) throws JSONException {
        JSONObject view = strip(f);
        if (!details) {
            view.remove("questions");
            view.remove("response");
        }
        if (!view.has("tags")) {
            view.put("tags", new JSONArray());
        }
        return view;
    }

    /** Attachment sources kept as stored-file paths ("files/<id>") become URLs of this server. */
    private JSONObject sources(Req r, JSONObject view) throws JSONException {
        JSONArray responses = view.optJSONArray("response");
        for (int i = 0; responses != null && i < responses.length(); i++) {
            JSONArray answers = responses.getJSONObject(i).optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                JSONObject answer = answers.getJSONObject(j);
                if (answer.optString("source").startsWith("files/")) {
                    answer.put("source", "http://localhost:" + server.port() + "/" + r.domain + "/" + answer.getString("source"));
                }
            }
        }
        return view;
    }

    private Object feedbackList(Req r) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : store.where("feedback", f -> f.optLong("_user") == uid)) {
            list.add(feedbackView(f, false));
        }
        return Store.page(list, r.page());
    }

    private Object feedbackViewed(Req r) throws JSONException {
        JSONObject f = feedback(r);
        JSONObject submission = f.getJSONObject("submission");
        if (submission.isNull("viewed_at") || !submission.has("viewed_at")) {
            submission.put("viewed_at", Store.now());
        }
        return feedbackView(f, true);
    }

    /** {response: AGREE|DISAGREE, remarks}; only while the acknowledgement is pending. */
    private Object acknowledge(Req r) throws JSONException {
        JSONObject f = feedback(r);
        JSONObject ack = f.getJSONObject("submission").getJSONObject("acknowledgement");
        if (!"PENDING".equals(ack.optString("status"))) {
            throw new ApiError(409, 4901, "This feedback is already acknowledged");
        }
        String response = r.body.optString("response").toUpperCase(Locale.ROOT);
        if (response.isEmpty()) {
            throw new ApiError(400, 1000, "A response is required");
        }
        ack.put("status", "ACKNOWLEDGED").put("response", response).put("remarks", r.body.optString("remarks", ""))
                .put("acknowledged_at", Store.now());
        return feedbackView(f, true);
    }

    // ---- issues and concerns

    private Object categories(Req r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : visible(r, "issue_categories")) {
            list.add(strip(c));
        }
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return Store.page(list, r.page());
    }

    private Object issues(Req r) throws JSONException {
        String category = r.q("category_id", null);
        String text = r.q("filter[text]", "").toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject issue : visible(r, "reportable_issues")) {
            if (category != null && !category.equals(String.valueOf(issue.optLong("category_id")))) {
                continue;
            }
            if (!text.isEmpty() && !issue.optJSONArray("translations").toString().toLowerCase(Locale.ROOT).contains(text)) {
                continue;
            }
            list.add(strip(issue));
        }
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return Store.page(list, r.page());
    }

    /** A concern, sent as JSON or as a multipart form with screenshots "files[n]". */
    private Object concern(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject fields = Store.copy(r.body);
        JSONArray files = new JSONArray();
        if (r.contentType != null && r.contentType.startsWith("multipart/")) {
            Multipart form = Multipart.parse(r);
            for (Map.Entry<String, String> e : form.fields().entrySet()) {
                fields.put(e.getKey(), e.getValue());
            }
            for (Multipart.Part part : form.parts) {
                if (part.fileName != null) {
                    files.put(server.accounts.saveFile(r, part.type, part.bytes));
                }
            }
        }
        JSONObject issue = null;
        if (fields.has("issue_id")) {
            issue = find(r, "reportable_issues", "issue_id", fields.optLong("issue_id"));
        }
        String info = fields.optString("info", "").trim();
        if ((issue == null || issue.optBoolean("info_mandatory")) && info.isEmpty()) {
            throw new ApiError(400, 5001, "Please describe the problem");
        }
        if (files.length() > 0 && issue != null && !issue.optBoolean("allow_file_upload")) {
            throw new ApiError(400, 5002, "Screenshots are not accepted for this issue");
        }
        JSONObject concern = fields.put("concern_id", store.newId()).put("user_id", uid).put("files", files)
                .put("status", "OPEN").put("created_at", Store.now());
        store.insert("concerns", concern);
        return Store.copy(concern);
    }

    // ---- Genie

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).replaceAll("<[^>]*>", " ").split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 2) {
                words.add(w);
            }
        }
        return words;
    }

    private static String text(JSONArray translations, String key) {
        return translations == null || translations.length() == 0 ? "" : translations.optJSONObject(0).optString(key, "");
    }

    /** {u_id, question, domain}: answers with the best-matching question or library file of the org. */
    private Object ask(Req r) throws JSONException {
        long uid = server.uid(r);
        String question = r.body.optString("question").trim();
        if (question.isEmpty()) {
            throw new ApiError(400, 1000, "Ask a question");
        }
        Set<String> asked = words(question);
        String best = null;
        int bestScore = 0;
        for (JSONObject topic : visible(r, "topics")) {
            for (JSONObject q : store.where("questions", x -> x.optLong("topic_id") == topic.optLong("topic_id"))) {
                String answer = "";
                JSONArray choices = q.optJSONArray("choices");
                for (int i = 0; choices != null && i < choices.length(); i++) {
                    if (choices.getJSONObject(i).optBoolean("correct")) {
                        JSONArray tr = choices.getJSONObject(i).optJSONArray("translations");
                        answer = text(tr, "choice") + ". " + text(tr, "rationale");
                    }
                }
                String stem = text(q.optJSONArray("translations"), "question");
                Set<String> common = words(stem + " " + answer);
                common.retainAll(asked);
                if (common.size() > bestScore) {
                    bestScore = common.size();
                    best = answer.trim();
                }
            }
        }
        for (JSONObject asset : visible(r, "assets")) {
            JSONArray tr = asset.optJSONArray("translations");
            Set<String> common = words(text(tr, "title") + " " + text(tr, "description"));
            common.retainAll(asked);
            if (common.size() > bestScore) {
                bestScore = common.size();
                best = text(tr, "title") + ": " + text(tr, "description");
            }
        }
        boolean found = best != null;
        JSONObject message = new JSONObject().put("message_id", store.newId()).put("user_id", uid)
                .put("u_id", r.body.optString("u_id")).put("question", question)
                .put("message", found ? best : "I could not find an answer to that in your organization's learning content.")
                .put("is_global", !found).put("created_at", Store.now());
        store.insert("genie_messages", message);
        return Store.copy(message);
    }

    /** {reaction, feedback} on one of the user's answers. */
    private Object rateAnswer(Req r) throws JSONException {
        JSONObject message = store.get("genie_messages", "message_id", r.id("messageId"));
        if (message.optLong("user_id") != server.uid(r)) {
            throw new ApiError(404, 1404, "Message not found");
        }
        message.put("reaction", r.body.opt("reaction")).put("feedback", r.body.opt("feedback"));
        return Store.copy(message);
    }
}
