/*
 * Stand-in for the app's REST server: assessments (register an attempt, page through questions,
 * save choices, submit and get graded, history with revealed answers) and assignments (draft,
 * submit, upload slots that take the file bytes, upload status).
 */
package stubs.backend;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "assessments" (Assessment JSON plus _org, _nodes; point_scheme gives a pass's points),
 * "assessment_questions" (AssessmentQuestion JSON with "assessment_id"; choices carry "correct"),
 * "assignments" (Assignment JSON plus _org, _nodes). State: "attempts" (one row per attempt),
 * "assignment_state", "upload_slots".
 */
final class Exams extends Area {

    private static final int QUESTIONS_PER_PAGE = 15;
    private final SecureRandom random = new SecureRandom();
    /** How far the clock that attempts' time limits are checked against runs ahead (tests). */
    volatile long clockOffset;

    Exams(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "assessments", r -> Store.page(assessments(r, false), r.page()));
        server.route("GET", "assessments/history", r -> Store.page(assessments(r, true), r.page()));
        server.route("GET", "assessments/history/:assessmentId", this::assessmentHistory);
        server.route("GET", "assessments/history/:assessmentId/questions", r -> questions(r, null, true));
        server.route("GET", "assessments/:assessmentId", r -> assessmentView(r, assessment(r)));
        server.route("POST", "assessments/:assessmentId/register", this::registerAttempt);
        server.route("GET", "assessments/:assessmentId/questions", r -> questions(r, openAttempt(r, r.q("token", "")), false));
        server.route("PUT", "assessments/:assessmentId/save", this::saveChoice);
        server.route("POST", "assessments/:assessmentId/submit", this::submit);
        server.route("GET", "assignments", r -> Store.page(assignments(r, false), r.page()));
        server.route("GET", "assignments/history", r -> Store.page(assignments(r, true), r.page()));
        server.route("GET", "assignments/history/:assignmentId", r -> assignmentView(r, assignment(r)));
        server.route("GET", "assignments/:assignmentId", r -> assignmentView(r, assignment(r)));
        server.route("PUT", "assignments/:assignmentId/save", r -> saveAssignment(r, false));
        server.route("POST", "assignments/:assignmentId/submit", r -> saveAssignment(r, true));
        server.route("GET", "assignments/:assignmentId/upload-url", this::uploadSlot);
        server.route("POST", "uploads/:slotId", this::receiveUpload);
        server.route("GET", "assignments/:assignmentId/upload/:slotId", this::uploadStatus);
    }

    // ---- assessments

    private JSONObject assessment(Req r) {
        return find(r, "assessments", "assessment_id", r.id("assessmentId"));
    }

    private List<JSONObject> attempts(long uid, long assessmentId) {
        return store.where("attempts", a -> a.optLong("user_id") == uid && a.optLong("assessment_id") == assessmentId);
    }

    private List<JSONObject> questionsOf(long assessmentId) {
        List<JSONObject> list = store.where("assessment_questions", q -> q.optLong("assessment_id") == assessmentId);
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return list;
    }

    /** Finished: passed, or every allowed attempt used, or the window closed. */
    private boolean finished(long uid, JSONObject assessment) {
        List<JSONObject> attempts = attempts(uid, assessment.optLong("assessment_id"));
        int completed = 0;
        for (JSONObject a : attempts) {
            if (a.has("completed_at")) {
                completed++;
                if (a.optBoolean("is_passed")) {
                    return true;
                }
            }
        }
        int max = assessment.optInt("max_attempts", 1);
        return (max > 0 && completed >= max) || !current(assessment);
    }

    private List<JSONObject> assessments(Req r, boolean history) throws JSONException {
        long uid = server.uid(r);
        List<Long> inPaths = flag(r, "exclude_path_items") ? pathContent("ASSESSMENT") : new ArrayList<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : visible(r, "assessments")) {
            if (finished(uid, a) == history && !inPaths.contains(a.optLong("assessment_id"))) {
                list.add(assessmentView(r, a));
            }
        }
        return list;
    }

    /** The latest attempt, closing it first when its time ran out. */
    private JSONObject latestAttempt(long uid, JSONObject assessment) throws JSONException {
        List<JSONObject> attempts = attempts(uid, assessment.optLong("assessment_id"));
        JSONObject latest = attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
        if (latest != null && !latest.has("completed_at") && expired(latest)) {
            grade(uid, assessment, latest);
        }
        return latest;
    }

    private boolean expired(JSONObject attempt) {
        long end = Store.parseTime(attempt.optString("end_time", null));
        return end > 0 && System.currentTimeMillis() + clockOffset > end;
    }

    JSONObject assessmentView(Req r, JSONObject assessment) throws JSONException {
        long uid = server.uid(r);
        long id = assessment.getLong("assessment_id");
        JSONObject view = strip(assessment);
        JSONObject attempt = latestAttempt(uid, assessment);
        boolean history = finished(uid, assessment);
        view.put("history", history);
        // Content held by a learning path is marked, so the app keeps it apart from the home lists.
        view.put("is_path", pathContent("ASSESSMENT").contains(id));
        view.put("counter", new JSONObject().put("questions", questionsOf(id).size())
                .put("certificate_templates", assessment.optJSONArray("_certificates") == null ? 0 : assessment.optJSONArray("_certificates").length())
                .put("files", store.where("assets", a -> contains(a.optJSONArray("_assessments"), id)).size()));
        view.put("certificates", server.standing.issued(uid, "assessment_id", id));
        view.put("reveal_answer_criteria", new JSONObject().put("validity_expired", !current(assessment)));
        if (attempt != null) {
            JSONObject shown = new JSONObject();
            for (String k : new String[] {"iteration", "start_time", "end_time", "completed_at"}) {
                shown.put(k, attempt.has(k) ? attempt.get(k) : JSONObject.NULL);
            }
            // An open attempt counts its saved answers; the app reads these as plain numbers.
            int answered = attempt.getJSONObject("answers").length();
            shown.put("is_passed", attempt.optBoolean("is_passed"))
                    .put("correctly_answered", attempt.optInt("correctly_answered"))
                    .put("wrongly_answered", attempt.optInt("wrongly_answered"))
                    .put("unanswered", attempt.has("unanswered") ? attempt.optInt("unanswered") : questionsOf(id).size() - answered)
                    .put("status", attempt.has("completed_at") ? "COMPLETED" : "IN_PROGRESS");
            shown.put("valid_from", view.opt("valid_from")).put("valid_until", view.opt("valid_until"))
                    .put("reveal_answers", assessment.optBoolean("reveal_answers") && attempt.has("completed_at"))
                    .put("competence", true)
                    .put("points", attempt.has("points") ? new JSONObject().put("total_points", attempt.optInt("points")) : JSONObject.NULL);
            view.put("attempt", shown);
            if (!attempt.has("completed_at")) {
                view.put("token", attempt.optString("token"));
            }
        }
        return view;
    }

    private static boolean contains(JSONArray ids, long id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    /** Opens a new attempt (or returns the one under way) with a token that later calls carry. */
    private Object registerAttempt(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject assessment = assessment(r);
        JSONObject latest = latestAttempt(uid, assessment);
        if (latest != null && !latest.has("completed_at")) {
            return withAttemptQuestions(assessmentView(r, assessment), assessment, latest);
        }
        if (finished(uid, assessment)) {
            throw new ApiError(403, 2701, "No attempt is left for this assessment");
        }
        long now = System.currentTimeMillis();
        int minutes = assessment.optInt("time_limit", 0);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        store.insert("attempts", new JSONObject().put("attempt_id", store.newId()).put("user_id", uid)
                .put("assessment_id", assessment.getLong("assessment_id"))
                .put("iteration", attempts(uid, assessment.getLong("assessment_id")).size() + 1)
                .put("token", token.toString()).put("start_time", Store.time(now))
                .put("end_time", minutes > 0 ? Store.time(now + minutes * 60000L) : JSONObject.NULL)
                .put("answers", new JSONObject()));
        return withAttemptQuestions(assessmentView(r, assessment), assessment, latestAttempt(uid, assessment));
    }

    /** The attempt under way that the token names; 2703 for a wrong token, 2707 once time is up. */
    private JSONObject openAttempt(Req r, String token) throws JSONException {
        long uid = server.uid(r);
        JSONObject assessment = assessment(r);
        JSONObject attempt = store.first("attempts", a -> a.optLong("user_id") == uid
                && a.optLong("assessment_id") == assessment.optLong("assessment_id") && token.equals(a.optString("token")));
        if (attempt == null) {
            throw new ApiError(403, 2703, "The attempt token is not valid");
        }
        if (!attempt.has("completed_at") && expired(attempt)) {
            grade(uid, assessment, attempt);
            throw new ApiError(403, 2707, "The time for this attempt is over");
        }
        if (attempt.has("completed_at")) {
            throw new ApiError(403, 2701, "This attempt is already submitted");
        }
        return attempt;
    }

    /** A page of questions; correct answers only in history when the assessment reveals them. */
    private Object questions(Req r, JSONObject attempt, boolean history) throws JSONException {
        long uid = server.uid(r);
        JSONObject assessment = assessment(r);
        if (history) {
            attempt = latestAttempt(uid, assessment);
            if (attempt == null || !attempt.has("completed_at")) {
                throw new ApiError(404, 1404, "No submitted attempt");
            }
        }
        boolean reveal = history && assessment.optBoolean("reveal_answers");
        JSONObject answers = attempt.optJSONObject("answers");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questionsOf(assessment.getLong("assessment_id"))) {
            JSONObject view = strip(q);
            long chosen = answers.optLong(String.valueOf(q.optLong("question_id")), -1);
            boolean correct = false;
            JSONArray choices = view.optJSONArray("choices");
            for (int i = 0; choices != null && i < choices.length(); i++) {
                JSONObject c = choices.getJSONObject(i);
                boolean mine = c.optLong("choice_id") == chosen;
                correct |= mine && c.optBoolean("correct");
                c.put("user_choice", mine);
                if (!reveal) {
                    c.remove("correct");
                    JSONArray tr = c.optJSONArray("translations");
                    for (int j = 0; tr != null && j < tr.length(); j++) {
                        tr.getJSONObject(j).remove("rationale");
                    }
                }
                for (String k : new String[] {"assets", "rationale_assets"}) {
                    if (!c.has(k)) {
                        c.put(k, new JSONArray());
                    }
                }
            }
            if (!view.has("assets")) {
                view.put("assets", new JSONArray());
            }
            view.put("is_answered", chosen >= 0).put("is_correct", history && correct);
            list.add(view);
        }
        return Store.page(list, r.page(), QUESTIONS_PER_PAGE);
    }

    /** {token, question_id, choice_id}: keeps the choice, answers the unanswered count and the next. */
    private Object saveChoice(Req r) throws JSONException {
        JSONObject attempt = openAttempt(r, r.body.optString("token"));
        JSONObject assessment = assessment(r);
        long questionId = r.body.getLong("question_id");
        JSONObject question = store.get("assessment_questions", "question_id", questionId);
        if (question.optLong("assessment_id") != assessment.optLong("assessment_id")) {
            throw new ApiError(400, 1000, "The question is not part of this assessment");
        }
        boolean known = false;
        JSONArray choices = question.optJSONArray("choices");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            known |= choices.getJSONObject(i).optLong("choice_id") == r.body.optLong("choice_id");
        }
        if (!known) {
            throw new ApiError(400, 1000, "Unknown choice for this question");
        }
        attempt.getJSONObject("answers").put(String.valueOf(questionId), r.body.getLong("choice_id"));
        JSONObject next = null;
        int unanswered = 0;
        for (JSONObject q : questionsOf(assessment.getLong("assessment_id"))) {
            if (!attempt.getJSONObject("answers").has(String.valueOf(q.optLong("question_id")))) {
                unanswered++;
                if (next == null) {
                    next = new JSONObject().put("question_id", q.optLong("question_id")).put("position", q.optInt("position"));
                }
            }
        }
        return new JSONObject().put("unanswered", unanswered).put("next_unanswered", next == null ? JSONObject.NULL : next);
    }

    /** Grades the attempt; once its time is over it was graded then, and that result is the answer. */
    private Object submit(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject assessment = assessment(r);
        String token = r.body.optString("token");
        JSONObject timedOut = store.first("attempts", a -> a.optLong("user_id") == uid
                && a.optLong("assessment_id") == assessment.optLong("assessment_id") && token.equals(a.optString("token")) && expired(a));
        if (timedOut == null) {
            grade(uid, assessment, openAttempt(r, token));
        } else if (!timedOut.has("completed_at")) {
            grade(uid, assessment, timedOut);
        }
        return assessmentView(r, assessment);
    }

    /** Scores the attempt from its saved choices; pass_criteria right answers pass, and a pass earns the scheme's points. */
    private void grade(long uid, JSONObject assessment, JSONObject attempt) throws JSONException {
        int right = 0;
        int wrong = 0;
        int blank = 0;
        JSONObject answers = attempt.getJSONObject("answers");
        List<JSONObject> questions = questionsOf(assessment.getLong("assessment_id"));
        for (JSONObject q : questions) {
            long chosen = answers.optLong(String.valueOf(q.optLong("question_id")), -1);
            if (chosen < 0) {
                blank++;
                continue;
            }
            boolean ok = false;
            JSONArray choices = q.optJSONArray("choices");
            for (int i = 0; choices != null && i < choices.length(); i++) {
                ok |= choices.getJSONObject(i).optLong("choice_id") == chosen && choices.getJSONObject(i).optBoolean("correct");
            }
            if (ok) {
                right++;
            } else {
                wrong++;
            }
        }
        int percent = questions.isEmpty() ? 0 : 100 * right / questions.size();
        boolean passed = right >= assessment.optInt("pass_criteria", 0);
        attempt.put("correctly_answered", right).put("wrongly_answered", wrong).put("unanswered", blank)
                .put("percentage", percent).put("is_passed", passed).put("completed_at", Store.now());
        if (passed && assessment.optBoolean("award_points")) {
            int points = passPoints(assessment.optJSONObject("point_scheme"), attempt.optInt("iteration", 1));
            attempt.put("points", points);
            award(uid, points, "ASSESSMENT", "assessment_id", assessment.getLong("assessment_id"));
        }
        if (passed) {
            server.standing.grantCertificates(uid, assessment, "assessment_id", assessment.getLong("assessment_id"));
        }
    }

    /**
     * A pass's points under the point_scheme the app reads: correctness_points' entry for the
     * attempt's iteration (1-based), else its default, plus bonus_points on the first attempt.
     */
    private static int passPoints(JSONObject scheme, int iteration) {
        JSONObject correctness = scheme == null ? null : scheme.optJSONObject("correctness_points");
        if (correctness == null) {
            return 0;
        }
        JSONArray iterations = correctness.optJSONArray("iteration");
        int points = iterations != null && iteration <= iterations.length()
                ? iterations.optJSONObject(iteration - 1).optInt("points") : correctness.optInt("default");
        return points + (iteration == 1 ? scheme.optInt("bonus_points") : 0);
    }

    private Object assessmentHistory(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject assessment = assessment(r);
        return withAttemptQuestions(assessmentView(r, assessment), assessment, latestAttempt(uid, assessment));
    }

    /** Adds attempt_questions: each question's position, page and whether it is answered (and right). */
    private JSONObject withAttemptQuestions(JSONObject view, JSONObject assessment, JSONObject attempt) throws JSONException {
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject q : questionsOf(assessment.getLong("assessment_id"))) {
            long chosen = attempt == null ? -1 : attempt.getJSONObject("answers").optLong(String.valueOf(q.optLong("question_id")), -1);
            boolean ok = false;
            JSONArray choices = q.optJSONArray("choices");
            for (int i = 0; choices != null && i < choices.length(); i++) {
                ok |= choices.getJSONObject(i).optLong("choice_id") == chosen && choices.getJSONObject(i).optBoolean("correct");
            }
            list.put(new JSONObject().put("position", q.optInt("position")).put("question_id", q.optLong("question_id"))
                    .put("is_answered", chosen >= 0).put("is_correct", ok).put("page", index++ / QUESTIONS_PER_PAGE + 1));
        }
        return view.put("attempt_questions", list);
    }

    // ---- assignments

    private JSONObject assignment(Req r) {
        return find(r, "assignments", "assignment_id", r.id("assignmentId"));
    }

    private List<JSONObject> assignments(Req r, boolean history) throws JSONException {
        long uid = server.uid(r);
        List<Long> inPaths = flag(r, "exclude_path_items") ? pathContent("ASSIGNMENT") : new ArrayList<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : visible(r, "assignments")) {
            JSONObject s = stateOrNull("assignment_state", uid, "assignment_id", a.optLong("assignment_id"));
            boolean done = (s != null && "SUBMITTED".equals(s.optString("submission_status"))) || !current(a);
            if (done == history && !inPaths.contains(a.optLong("assignment_id"))) {
                list.add(assignmentView(r, a).put("history", history));
            }
        }
        return list;
    }

    JSONObject assignmentView(Req r, JSONObject assignment) throws JSONException {
        long uid = server.uid(r);
        JSONObject view = strip(assignment);
        JSONObject s = stateOrNull("assignment_state", uid, "assignment_id", assignment.optLong("assignment_id"));
        JSONObject correlation = new JSONObject()
                .put("submission_status", s == null ? "NOT_STARTED" : s.optString("submission_status"))
                .put("grading_status", orNull(s, "grading_status"))
                .put("latest_grade", orNull(s, "latest_grade"))
                .put("latest_remark", orNull(s, "latest_remark"))
                .put("save_point", orNull(s, "save_point"))
                .put("last_graded_on", orNull(s, "last_graded_on"))
                .put("passed", s != null && s.optBoolean("passed"))
                .put("due_date", assignment.has("_due_date") ? assignment.get("_due_date") : assignment.opt("valid_until"));
        view.put("user_assignment_correlation", correlation);
        view.put("user_response", s == null ? JSONObject.NULL : new JSONObject().put("text", s.opt("text"))
                .put("attachments", s.optJSONArray("attachments")));
        if (!view.has("attachments")) {
            view.put("attachments", new JSONArray());
        }
        // The save and submit screens read the correlation fields at the top level as well.
        for (String k : new String[] {"submission_status", "grading_status", "latest_grade", "latest_remark", "save_point", "due_date"}) {
            view.put(k, correlation.has(k) ? correlation.get(k) : JSONObject.NULL);
        }
        return view;
    }

    private static Object orNull(JSONObject row, String key) {
        return row == null || !row.has(key) ? JSONObject.NULL : row.opt(key);
    }

    /** Save keeps a draft; submit also checks the rules and closes the submission. */
    private Object saveAssignment(Req r, boolean submit) throws JSONException {
        long uid = server.uid(r);
        JSONObject assignment = assignment(r);
        long id = assignment.getLong("assignment_id");
        if (!current(assignment)) {
            throw new ApiError(403, 2801, "The assignment is closed");
        }
        JSONObject s = state("assignment_state", uid, "assignment_id", id);
        if ("SUBMITTED".equals(s.optString("submission_status")) && "NONE".equals(assignment.optString("resubmit_criterion", "NONE"))) {
            throw new ApiError(409, 2804, "The assignment is already submitted");
        }
        // A request that names the save point it started from is refused when the response was
        // saved since (on another device); one without a save point overwrites.
        String seen = seenSavePoint(r.body.opt("save_point"));
        if (seen != null && s.has("save_point") && !seen.equals(s.optString("save_point").substring(0, 19))) {
            throw new ApiError(409, 1009, "The assignment was changed on another device");
        }
        JSONArray kept = new JSONArray();
        JSONArray had = s.optJSONArray("attachments");
        JSONArray wanted = r.body.optJSONArray("attachments");
        for (int i = 0; had != null && wanted != null && i < had.length(); i++) {
            for (int j = 0; j < wanted.length(); j++) {
                if (had.getJSONObject(i).optString("attachment_id").equals(wanted.getJSONObject(j).optString("attachment_id"))) {
                    kept.put(had.getJSONObject(i));
                }
            }
        }
        JSONArray uploads = r.body.optJSONArray("uploads");
        for (int i = 0; uploads != null && i < uploads.length(); i++) {
            String slotId = uploads.getJSONObject(i).optString("upload_id");
            JSONObject slot = store.first("upload_slots", u -> u.optString("id").equals(slotId) && u.optLong("user_id") == uid);
            if (slot == null || !"READY".equals(slot.optString("status"))) {
                throw new ApiError(400, 2805, "Upload " + slotId + " is not ready");
            }
            String name = uploads.getJSONObject(i).optString("name", "attachment");
            kept.put(new JSONObject().put("attachment_id", slotId).put("name", name)
                    .put("file_size", slot.optLong("file_size")).put("type", slot.optString("kind"))
                    .put("source", slot.optString("source")).put("nearest_aspect_ratio", JSONObject.NULL)
                    .put("renditions", new JSONArray()));
        }
        String text = r.body.optString("submission_text", "");
        if (submit) {
            JSONObject file = assignment.optJSONObject("file");
            if (assignment.optBoolean("file_submission") && file != null && kept.length() < file.optInt("min_file_uploads")) {
                throw new ApiError(400, 2802, "At least " + file.optInt("min_file_uploads") + " file(s) must be attached");
            }
            if (assignment.optBoolean("inline_submission") && !assignment.optBoolean("file_submission") && text.trim().isEmpty()) {
                throw new ApiError(400, 2803, "A written response is required");
            }
        }
        s.put("text", text).put("attachments", kept).put("save_point", Store.now())
                .put("submission_status", submit ? "SUBMITTED" : "DRAFT");
        if (submit) {
            s.put("submitted_at", Store.now())
                    .put("grading_status", assignment.optBoolean("needs_grading") ? "NEEDS_GRADING" : "NO_GRADING");
        }
        return assignmentView(r, assignment);
    }

    /**
     * The save point a request started from, to the second as "yyyy-MM-ddTHH:mm:ss": the app sends
     * the Date it parsed from our time, so its text is Date.toString() (wall clock and zone name).
     */
    private static String seenSavePoint(Object value) {
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            return null;
        }
        String text = (String) value;
        if (text.length() >= 19 && text.charAt(10) == 'T') {
            return text.substring(0, 19);
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            Date date = in.parse(text);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            out.setTimeZone(in.getTimeZone());
            return out.format(date);
        } catch (ParseException e) {
            throw new ApiError(400, 1000, "Unreadable save_point: " + text);
        }
    }

    /** A one-time slot: a form the app posts the file to, then polls for its status. */
    private Object uploadSlot(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject assignment = assignment(r);
        String kind = r.q("action", "FILE").toUpperCase(Locale.ROOT);
        String id = String.valueOf(store.newId());
        String signature = Long.toHexString(random.nextLong());
        long expires = System.currentTimeMillis() + 15 * 60000L;
        store.insert("upload_slots", new JSONObject().put("id", id).put("user_id", uid)
                .put("assignment_id", assignment.getLong("assignment_id")).put("kind", kind)
                .put("signature", signature).put("expires", expires).put("status", "WAITING"));
        JSONArray inputs = new JSONArray()
                .put(new JSONObject().put("name", "key").put("value", id))
                .put(new JSONObject().put("name", "signature").put("value", signature));
        return new JSONObject().put("id", id).put("expires_at", Store.time(expires))
                .put("form", new JSONObject().put("action", "http://localhost:" + server.port() + "/" + r.domain + "/uploads/" + id)
                        .put("method", "POST").put("enctype", "multipart/form-data").put("inputs", inputs));
    }

    /** Takes the posted form; the signature input proves the slot. */
    private Object receiveUpload(Req r) throws JSONException {
        String id = r.params.get("slotId");
        JSONObject slot = store.first("upload_slots", u -> u.optString("id").equals(id));
        Multipart form = Multipart.parse(r);
        if (slot == null || !slot.optString("signature").equals(form.fields().get("signature"))
                || slot.optLong("expires") < System.currentTimeMillis()) {
            throw new ApiError(403, 2806, "The upload slot is unknown or expired");
        }
        Multipart.Part file = form.file("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, 1000, "No file was sent");
        }
        JSONObject assignment = store.get("assignments", "assignment_id", slot.optLong("assignment_id"));
        JSONObject limits = assignment.optJSONObject("file");
        // Sizes are in bytes, as the app compares them with file lengths.
        long max = limits == null ? 0 : limits.optLong("max_upload_size");
        if (max > 0 && file.bytes.length > max) {
            slot.put("status", "FAILED");
            throw new ApiError(413, 2807, "The file is larger than the assignment allows");
        }
        String type = form.fields().getOrDefault("Content-Type", file.type);
        slot.put("status", "READY").put("file_size", file.bytes.length)
                .put("source", server.accounts.saveFile(r, type, file.bytes));
        return new JSONObject().put("id", id).put("status", "READY");
    }

    private Object uploadStatus(Req r) throws JSONException {
        long uid = server.uid(r);
        String id = r.params.get("slotId");
        JSONObject slot = store.first("upload_slots", u -> u.optString("id").equals(id) && u.optLong("user_id") == uid
                && u.optLong("assignment_id") == r.id("assignmentId"));
        if (slot == null) {
            throw new ApiError(404, 1404, "Upload " + id + " not found");
        }
        return new JSONObject().put("id", id).put("status", "WAITING".equals(slot.optString("status")) ? "PENDING" : slot.optString("status"));
    }
}
