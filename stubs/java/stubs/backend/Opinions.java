/*
 * Stand-in for the app's REST server: polls and surveys ("opinions"): list, questions, submit the
 * answers once, and the results counted from everyone's answers.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "opinions" (poll/survey JSON: poll_id, type POLL|SURVEY, status, valid_from,
 * valid_until, created_at, translations, plus _org, _nodes, _points) and "opinion_questions"
 * (question JSON with poll_id, question_type MCQ|SA|NPS|STAR_RATING|SENTIMENTAL_ANALYSIS, choices).
 * Answers go to "opinion_answers"; "opinion_state" marks who submitted.
 */
final class Opinions extends Area {

    Opinions(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "opinions", r -> Store.page(opinions(r, false), r.page()));
        server.route("GET", "opinions/history", r -> Store.page(opinions(r, true), r.page()));
        server.route("GET", "opinions/:id", r -> opinionView(r, opinion(r)));
        server.route("GET", "opinions/history/:id", r -> opinionView(r, opinion(r)));
        server.route("GET", "opinions/:id/questions", r -> questions(r, opinion(r)));
        server.route("GET", "opinions/history/:id/questions", r -> questions(r, opinion(r)));
        server.route("POST", "opinions/:id", this::submit);
    }

    private JSONObject opinion(Req r) {
        return find(r, "opinions", "poll_id", r.id("id"));
    }

    private List<JSONObject> opinions(Req r, boolean history) throws JSONException {
        long uid = server.uid(r);
        List<Long> inPaths = new ArrayList<>();
        if (flag(r, "exclude_path_items")) {
            inPaths.addAll(pathContent("POLL"));
            inPaths.addAll(pathContent("SURVEY"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : visible(r, "opinions")) {
            JSONObject s = stateOrNull("opinion_state", uid, "poll_id", o.optLong("poll_id"));
            boolean done = (s != null && s.has("submitted_at")) || !current(o);
            if (done == history && !inPaths.contains(o.optLong("poll_id"))) {
                list.add(opinionView(r, o));
            }
        }
        return list;
    }

    JSONObject opinionView(Req r, JSONObject opinion) throws JSONException {
        long uid = server.uid(r);
        long id = opinion.getLong("poll_id");
        JSONObject s = stateOrNull("opinion_state", uid, "poll_id", id);
        boolean done = s != null && s.has("submitted_at");
        JSONObject view = strip(opinion);
        int earned = 0;
        for (JSONObject p : store.where("points", p -> p.optLong("user_id") == uid && p.optLong("poll_id") == id)) {
            earned += p.optInt("points");
        }
        // Poll reads award_points and total_points (what responding earns); the consume screens read what was earned.
        view.put("award_points", opinion.optInt("_points", 0) > 0).put("total_points", opinion.optInt("_points", 0))
                .put("points", new JSONObject().put("total_points", earned));
        view.put("survey_id", id).put("history", done || !current(opinion))
                .put("responded", done).put("submitted_at", done ? s.get("submitted_at") : JSONObject.NULL)
                .put("counter", new JSONObject().put("questions", questionsOf(id).size())
                        .put("responses", store.where("opinion_state", o -> o.optLong("poll_id") == id && o.has("submitted_at")).size()));
        return view;
    }

    private List<JSONObject> questionsOf(long pollId) {
        List<JSONObject> list = store.where("opinion_questions", q -> q.optLong("poll_id") == pollId);
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return list;
    }

    private Object questions(Req r, JSONObject opinion) throws JSONException {
        long uid = server.uid(r);
        JSONArray list = new JSONArray();
        for (JSONObject q : questionsOf(opinion.getLong("poll_id"))) {
            list.put(questionView(uid, opinion, q));
        }
        return new JSONObject().put("list", list);
    }

    /** A question with its response counts, the user's answer and, for NPS, the summary. */
    private JSONObject questionView(long uid, JSONObject opinion, JSONObject question) throws JSONException {
        long qid = question.getLong("question_id");
        List<JSONObject> answers = store.where("opinion_answers", a -> a.optLong("question_id") == qid);
        JSONObject mine = null;
        for (JSONObject a : answers) {
            if (a.optLong("user_id") == uid) {
                mine = a;
            }
        }
        JSONObject view = strip(question);
        view.put("poll_id", opinion.getLong("poll_id")).put("survey_id", opinion.getLong("poll_id"))
                .put("responses", new JSONObject().put("count", answers.size()))
                .put("save_point", mine == null ? JSONObject.NULL : mine.get("created_at"));
        if (mine != null && mine.has("answer")) {
            view.put("user_answer", mine.get("answer"));
        }
        if (!view.has("created_at")) {
            view.put("created_at", opinion.optString("created_at", Store.now()));
        }
        int promoters = 0;
        int passive = 0;
        int detractors = 0;
        JSONArray choices = view.optJSONArray("choices");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            JSONObject c = choices.getJSONObject(i);
            long cid = c.optLong("choice_id");
            int count = 0;
            for (JSONObject a : answers) {
                count += has(a.optJSONArray("choices"), cid) ? 1 : 0;
            }
            boolean chosen = mine != null && has(mine.optJSONArray("choices"), cid);
            c.put("responses", new JSONObject().put("count", count)
                    .put("percentage", answers.isEmpty() ? 0 : 100 * count / answers.size()));
            c.put("user_choice", chosen);
            if (!c.has("assets")) {
                c.put("assets", new JSONArray());
            }
            int score = c.optInt("position");
            if (score >= 9) {
                promoters += count;
            } else if (score >= 7) {
                passive += count;
            } else {
                detractors += count;
            }
        }
        if (!view.has("assets")) {
            view.put("assets", new JSONArray());
        }
        if ("NPS".equals(question.optString("question_type"))) {
            int mineScore = -1;
            for (int i = 0; mine != null && choices != null && i < choices.length(); i++) {
                if (has(mine.optJSONArray("choices"), choices.getJSONObject(i).optLong("choice_id"))) {
                    mineScore = choices.getJSONObject(i).optInt("position");
                }
            }
            int total = answers.size();
            view.put("summary", new JSONObject()
                    .put("promoters", entry("Promoters", promoters, total, mineScore >= 9))
                    .put("passive", entry("Passive", passive, total, mineScore >= 7 && mineScore < 9))
                    .put("detractors", entry("Detractors", detractors, total, mineScore >= 0 && mineScore < 7)));
        }
        return view;
    }

    private static JSONObject entry(String label, int count, int total, boolean mine) throws JSONException {
        return new JSONObject().put("label", label).put("response_count", count)
                .put("response_percentage", total == 0 ? 0 : 100 * count / total).put("user_choice", mine);
    }

    private static boolean has(JSONArray ids, long id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    /** {questions: [{question_id, choices: [choice_id], answer}]}, once per user. */
    private Object submit(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject opinion = opinion(r);
        long pollId = opinion.getLong("poll_id");
        if (!current(opinion)) {
            throw new ApiError(403, 2903, "This poll is closed");
        }
        JSONObject s = state("opinion_state", uid, "poll_id", pollId);
        if (s.has("submitted_at")) {
            throw new ApiError(409, 2902, "Answers were already submitted");
        }
        JSONArray sent = r.body.optJSONArray("questions");
        List<JSONObject> questions = questionsOf(pollId);
        List<JSONObject> answers = new ArrayList<>();
        for (JSONObject q : questions) {
            JSONObject given = null;
            for (int i = 0; sent != null && i < sent.length(); i++) {
                if (sent.getJSONObject(i).optLong("question_id") == q.optLong("question_id")) {
                    given = sent.getJSONObject(i);
                }
            }
            JSONArray picked = given == null ? null : given.optJSONArray("choices");
            String text = given == null ? "" : given.optString("answer", "");
            boolean empty = (picked == null || picked.length() == 0) && text.trim().isEmpty();
            if (empty && q.optBoolean("is_mandatory")) {
                throw new ApiError(400, 2901, "Question " + q.optInt("position") + " needs an answer");
            }
            for (int i = 0; picked != null && i < picked.length(); i++) {
                boolean known = false;
                JSONArray choices = q.optJSONArray("choices");
                for (int j = 0; choices != null && j < choices.length(); j++) {
                    known |= choices.getJSONObject(j).optLong("choice_id") == picked.optLong(i);
                }
                if (!known) {
                    throw new ApiError(400, 1000, "Unknown choice " + picked.opt(i));
                }
            }
            if (!empty) {
                answers.add(new JSONObject().put("user_id", uid).put("poll_id", pollId)
                        .put("question_id", q.optLong("question_id")).put("choices", picked == null ? new JSONArray() : picked)
                        .put("answer", text.trim().isEmpty() ? JSONObject.NULL : text).put("created_at", Store.now()));
            }
        }
        for (JSONObject a : answers) {
            store.insert("opinion_answers", a);
        }
        s.put("submitted_at", Store.now());
        int points = opinion.optInt("_points", 0);
        award(uid, points, opinion.optString("type", "POLL"), "poll_id", pollId);
        JSONArray list = new JSONArray();
        for (JSONObject q : questions) {
            list.put(questionView(uid, opinion, q));
        }
        return new JSONObject().put("list", list).put("points", new JSONObject().put("total_points", points));
    }
}
