/*
 * Stand-in for the app's REST server: topics and their quiz (questions served one by one, each
 * answer graded from the choice and confidence sent), bookmarks, topic history, unseen counters
 * and learning paths.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "topics" (Topic JSON plus _org, _nodes, _priority, _question_points,
 * _topic_points) and "questions" (Question JSON with "topic_id"; each choice carries "correct").
 * A question is mastered after mastery_confidence_count correct answers given with HIGH confidence
 * in a row; a topic is mastered when all its questions are.
 */
final class Learning extends Area {

    Learning(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "perceive", r -> Store.page(topics(r, false), r.page()));
        server.route("GET", "history", r -> Store.page(topics(r, true), r.page()));
        server.route("GET", "perceive/:id", r -> topicView(r, find(r, "topics", "topic_id", r.id("id"))));
        server.route("GET", "perceive/:id/next", this::nextQuestion);
        server.route("POST", "assert/:topicId", this::answer);
        server.route("GET", "history/:id/questions", r -> answered(r, r.id("id"), false));
        server.route("GET", "bookmarks", this::bookmarkedTopics);
        server.route("POST", "bookmarks", r -> bookmark(r, true));
        server.route("POST", "bookmarks/undo", r -> bookmark(r, false));
        server.route("GET", "bookmarks/:id/questions", r -> answered(r, r.id("id"), true));
        server.route("GET", "unseen", this::unseen);
        server.route("GET", "paths", r -> Store.page(paths(r, false), r.page()));
        server.route("GET", "paths/history", r -> Store.page(paths(r, true), r.page()));
        server.route("GET", "paths/:pathId", r -> pathView(r, find(r, "paths", "path_id", r.id("pathId"))));
        server.route("GET", "paths/history/:pathId", r -> pathView(r, find(r, "paths", "path_id", r.id("pathId"))));
        server.route("GET", "paths/:pathId/items", r -> Store.page(items(r, r.id("pathId")), r.page()));
        server.route("GET", "paths/history/:pathId/items", r -> Store.page(items(r, r.id("pathId")), r.page()));
        server.route("GET", "paths/:pathId/items/:itemId", r -> item(r, r.id("pathId"), r.id("itemId")));
        server.route("GET", "paths/history/:pathId/items/:itemId", r -> item(r, r.id("pathId"), r.id("itemId")));
    }

    // ---- topics

    private List<JSONObject> questionsOf(long topicId) {
        List<JSONObject> list = store.where("questions", q -> q.optLong("topic_id") == topicId);
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return list;
    }

    /** Whether the user mastered every question of the topic. */
    boolean mastered(long uid, long topicId) {
        List<JSONObject> questions = questionsOf(topicId);
        for (JSONObject q : questions) {
            JSONObject s = stateOrNull("question_state", uid, "question_id", q.optLong("question_id"));
            if (s == null || !s.optBoolean("mastered")) {
                return false;
            }
        }
        return !questions.isEmpty();
    }

    private List<JSONObject> topics(Req r, boolean history) throws JSONException {
        long uid = server.uid(r);
        List<Long> inPaths = flag(r, "exclude_path_items") ? pathContent("TOPIC") : new ArrayList<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject topic : visible(r, "topics")) {
            long id = topic.optLong("topic_id");
            boolean done = mastered(uid, id) || !current(topic);
            if (done == history && !inPaths.contains(id)) {
                list.add(topicView(r, topic).put("history", history));
            }
        }
        return list;
    }

    /** The Topic JSON for this user, with counter and topic_user_correlation filled in. */
    JSONObject topicView(Req r, JSONObject topic) throws JSONException {
        long uid = server.uid(r);
        long topicId = topic.getLong("topic_id");
        JSONObject view = strip(topic);
        List<JSONObject> questions = questionsOf(topicId);
        int masteredCount = 0;
        int bookmarked = 0;
        int points = 0;
        String lastResponse = null;
        for (JSONObject q : questions) {
            JSONObject s = stateOrNull("question_state", uid, "question_id", q.optLong("question_id"));
            if (s != null) {
                masteredCount += s.optBoolean("mastered") ? 1 : 0;
                bookmarked += s.optBoolean("bookmarked") ? 1 : 0;
                points += s.optInt("points");
                String at = s.optString("answered_at", null);
                if (at != null && (lastResponse == null || at.compareTo(lastResponse) > 0)) {
                    lastResponse = at;
                }
            }
        }
        JSONObject ts = stateOrNull("topic_state", uid, "topic_id", topicId);
        int backlog = questions.size() - masteredCount;
        if (topic.optInt("max_backlog_questions") > 0) {
            backlog = Math.min(backlog, topic.optInt("max_backlog_questions"));
        }
        boolean done = !questions.isEmpty() && masteredCount == questions.size();
        int files = store.where("assets", a -> contains(a.optJSONArray("_topics"), topicId)).size();
        view.put("counter", new JSONObject().put("questions", questions.size())
                .put("certificate_templates", topic.optJSONArray("_certificates") == null ? 0 : topic.optJSONArray("_certificates").length())
                .put("files", files));
        view.put("topic_user_correlation", new JSONObject()
                .put("mastered", done).put("competence", true)
                .put("priority", topic.optString("_priority", "MEDIUM"))
                .put("rank", JSONObject.NULL)
                .put("strength", questions.isEmpty() ? JSONObject.NULL : (Object) (100 * masteredCount / questions.size()))
                .put("mastered_count", masteredCount).put("bookmarked_count", bookmarked)
                .put("backlog_count", backlog).put("points", points + (ts == null ? 0 : ts.optInt("points")))
                .put("iteration", iteration(uid, questions))
                .put("updated_at", lastResponse == null ? JSONObject.NULL : lastResponse)
                .put("mastered_at", ts == null ? JSONObject.NULL : ts.opt("mastered_at"))
                .put("last_response_at", lastResponse == null ? JSONObject.NULL : lastResponse)
                .put("status", done ? "MASTERED" : ts == null ? "NEW" : "IN_PROGRESS"));
        view.put("certificates", server.standing.issued(uid, "topic_id", topicId));
        if (!view.has("release_frequency")) {
            view.put("release_frequency", new JSONObject().put("days", new JSONArray()).put("expression", "DAILY")
                    .put("hour", 9).put("minute", 0));
        }
        if (!view.has("translations")) {
            view.put("translations", new JSONArray());
        }
        return view;
    }

    /** Whether the path item's criteria hold a PASS criterion. */
    private static boolean passNeeded(JSONObject item) {
        JSONArray criteria = item.optJSONArray("criteria");
        for (int i = 0; criteria != null && i < criteria.length(); i++) {
            if ("PASS".equals(criteria.optJSONObject(i).optString("criterion"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JSONArray ids, long id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    /** The round through the topic: one more than the fewest attempts of an unmastered question. */
    private int iteration(long uid, List<JSONObject> questions) {
        int fewest = Integer.MAX_VALUE;
        for (JSONObject q : questions) {
            JSONObject s = stateOrNull("question_state", uid, "question_id", q.optLong("question_id"));
            if (s == null || !s.optBoolean("mastered")) {
                fewest = Math.min(fewest, s == null ? 0 : s.optInt("attempts"));
            }
        }
        return fewest == Integer.MAX_VALUE ? 1 : fewest + 1;
    }

    /** The next unmastered question: fewest attempts first, then the oldest answer, then position. */
    private Object nextQuestion(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject topic = find(r, "topics", "topic_id", r.id("id"));
        long topicId = topic.getLong("topic_id");
        JSONObject ts = state("topic_state", uid, "topic_id", topicId);
        if (!ts.has("released_at")) {
            ts.put("released_at", Store.now());
        }
        JSONObject best = null;
        JSONObject bestState = null;
        for (JSONObject q : questionsOf(topicId)) {
            JSONObject s = state("question_state", uid, "question_id", q.getLong("question_id"));
            if (s.optBoolean("mastered")) {
                continue;
            }
            if (best == null || s.optInt("attempts") < bestState.optInt("attempts")
                    || (s.optInt("attempts") == bestState.optInt("attempts")
                    && s.optString("answered_at", "").compareTo(bestState.optString("answered_at", "")) < 0)) {
                best = q;
                bestState = s;
            }
        }
        if (best == null) {
            throw new ApiError(404, 1503, "No question is left to answer in this topic");
        }
        bestState.put("topic_id", topicId);
        return questionView(r, topic, best, bestState, false, 0);
    }

    /** The Question JSON; correct flags and rationales only once answered (reveal). */
    private JSONObject questionView(Req r, JSONObject topic, JSONObject question, JSONObject qs, boolean reveal,
                                    int earned) throws JSONException {
        long uid = server.uid(r);
        JSONObject view = strip(question);
        JSONArray choices = view.optJSONArray("choices");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            JSONObject choice = choices.getJSONObject(i);
            boolean chosen = qs != null && qs.optLong("choice_id", -1) == choice.optLong("choice_id");
            if (reveal) {
                choice.put("user_choice", chosen);
            } else {
                choice.remove("correct");
                JSONArray translations = choice.optJSONArray("translations");
                for (int j = 0; translations != null && j < translations.length(); j++) {
                    translations.getJSONObject(j).remove("rationale");
                }
            }
            if (!choice.has("assets")) {
                choice.put("assets", new JSONArray());
            }
        }
        if (!view.has("assets")) {
            view.put("assets", new JSONArray());
        }
        JSONObject ts = stateOrNull("topic_state", uid, "topic_id", topic.getLong("topic_id"));
        view.put("bookmarked", qs != null && qs.optBoolean("bookmarked"));
        view.put("mastered", qs != null && qs.optBoolean("mastered"));
        view.put("question_user_correlation", new JSONObject()
                .put("released_at", ts != null && ts.has("released_at") ? ts.get("released_at") : Store.now())
                .put("points", earned).put("mastered", qs != null && qs.optBoolean("mastered"))
                .put("attempts", qs == null ? 0 : qs.optInt("attempts"))
                .put("point_split", new JSONArray()
                        .put(new JSONObject().put("type", "QUESTION_MASTERY").put("points", topic.optInt("_question_points", 10)))
                        .put(new JSONObject().put("type", "TOPIC_MASTERY").put("points", topic.optInt("_topic_points", 50)))));
        view.put("topic_user_correlation", topicView(r, topic).getJSONObject("topic_user_correlation"));
        return view;
    }

    /** Grades an answer: {question_id, choice_id, confidence_level LOW|MEDIUM|HIGH}. */
    private Object answer(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject topic = find(r, "topics", "topic_id", r.id("topicId"));
        long topicId = topic.getLong("topic_id");
        long questionId = r.body.getLong("question_id");
        JSONObject question = store.get("questions", "question_id", questionId);
        if (question.optLong("topic_id") != topicId) {
            throw new ApiError(404, 1404, "The question is not part of this topic");
        }
        JSONObject choice = null;
        JSONArray choices = question.optJSONArray("choices");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            if (choices.getJSONObject(i).optLong("choice_id") == r.body.optLong("choice_id")) {
                choice = choices.getJSONObject(i);
            }
        }
        if (choice == null) {
            throw new ApiError(400, 1000, "Unknown choice for this question");
        }
        JSONObject qs = state("question_state", uid, "question_id", questionId).put("topic_id", topicId);
        if (qs.optBoolean("mastered")) {
            throw new ApiError(404, 1503, "This question is already mastered");
        }
        String confidence = r.body.optString("confidence_level", "LOW").toUpperCase(Locale.ROOT);
        boolean correct = choice.optBoolean("correct");
        boolean wasMastered = mastered(uid, topicId);
        int streak = correct && "HIGH".equals(confidence) ? qs.optInt("streak") + 1 : correct ? qs.optInt("streak") : 0;
        qs.put("streak", streak).put("attempts", qs.optInt("attempts") + 1).put("choice_id", choice.getLong("choice_id"))
                .put("answered_at", Store.now()).put("correct", correct);
        store.insert("responses", new JSONObject().put("user_id", uid).put("topic_id", topicId)
                .put("question_id", questionId).put("correct", correct).put("confidence", confidence)
                .put("created_at", Store.now()));
        int earned = 0;
        if (streak >= Math.max(1, topic.optInt("mastery_confidence_count", 1))) {
            qs.put("mastered", true);
            earned += topic.optInt("_question_points", 10);
            qs.put("points", qs.optInt("points") + topic.optInt("_question_points", 10));
            award(uid, topic.optInt("_question_points", 10), "QUESTION_MASTERY", "question_id", questionId);
        }
        if (!wasMastered && mastered(uid, topicId)) {
            JSONObject ts = state("topic_state", uid, "topic_id", topicId);
            ts.put("mastered_at", Store.now()).put("points", ts.optInt("points") + topic.optInt("_topic_points", 50));
            earned += topic.optInt("_topic_points", 50);
            award(uid, topic.optInt("_topic_points", 50), "TOPIC_MASTERY", "topic_id", topicId);
            server.standing.grantCertificates(uid, topic, "topic_id", topicId);
        }
        return questionView(r, topic, question, qs, true, earned);
    }

    /** Questions of a topic the user answered (history) or bookmarked, with the answers shown. */
    private Object answered(Req r, long topicId, boolean bookmarkedOnly) throws JSONException {
        long uid = server.uid(r);
        JSONObject topic = find(r, "topics", "topic_id", topicId);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questionsOf(topicId)) {
            JSONObject s = stateOrNull("question_state", uid, "question_id", q.optLong("question_id"));
            if (s != null && (bookmarkedOnly ? s.optBoolean("bookmarked") : s.optInt("attempts") > 0)) {
                list.add(questionView(r, topic, q, s, s.optInt("attempts") > 0, 0));
            }
        }
        return Store.page(list, r.page());
    }

    private Object bookmarkedTopics(Req r) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject topic : visible(r, "topics")) {
            long id = topic.optLong("topic_id");
            if (store.first("question_state", s -> s.optLong("user_id") == uid && s.optLong("topic_id") == id
                    && s.optBoolean("bookmarked")) != null) {
                list.add(topicView(r, topic));
            }
        }
        return Store.page(list, r.page());
    }

    /** {question_id} bookmarks one question; undo takes {question_id} or {topic_id} (all of it). */
    private Object bookmark(Req r, boolean on) throws JSONException {
        long uid = server.uid(r);
        if (r.body.has("question_id")) {
            JSONObject q = store.get("questions", "question_id", r.body.getLong("question_id"));
            find(r, "topics", "topic_id", q.optLong("topic_id"));
            state("question_state", uid, "question_id", q.getLong("question_id"))
                    .put("topic_id", q.optLong("topic_id")).put("bookmarked", on);
        } else if (!on && r.body.has("topic_id")) {
            long topicId = r.body.getLong("topic_id");
            for (JSONObject s : store.where("question_state", s -> s.optLong("user_id") == uid && s.optLong("topic_id") == topicId)) {
                s.put("bookmarked", false);
            }
        } else {
            throw new ApiError(400, 1000, "question_id or topic_id is required");
        }
        return new JSONObject().put("bookmarked", on);
    }

    /** Counts of assigned items the user has not opened yet, under "counter". */
    private Object unseen(Req r) throws JSONException {
        long uid = server.uid(r);
        boolean exclude = flag(r, "exclude_path_items");
        JSONObject counter = new JSONObject()
                .put("topics", unseenCount(r, "topics", "topic_id", "topic_state", exclude ? "TOPIC" : null))
                .put("assessments", unseenCount(r, "assessments", "assessment_id", "attempts", exclude ? "ASSESSMENT" : null))
                .put("assignments", unseenCount(r, "assignments", "assignment_id", "assignment_state", exclude ? "ASSIGNMENT" : null))
                .put("surveys", unseenCount(r, "opinions", "poll_id", "opinion_state", exclude ? "SURVEY" : null))
                .put("files", unseenCount(r, "assets", "f_id", "asset_state", exclude ? "FILE" : null))
                .put("paths", unseenCount(r, "paths", "path_id", "path_state", null));
        String asked = r.query.get("counter[]");
        if (asked != null && !asked.isEmpty()) {
            JSONObject only = new JSONObject();
            for (String key : asked.toLowerCase(Locale.ROOT).split(",")) {
                if (counter.has(key)) {
                    only.put(key, counter.get(key));
                }
            }
            counter = only;
        }
        return new JSONObject().put("counter", counter).put("user_id", uid);
    }

    private int unseenCount(Req r, String table, String key, String stateTable, String pathType) {
        long uid = server.uid(r);
        List<Long> inPaths = pathType == null ? new ArrayList<>() : pathContent(pathType);
        int count = 0;
        for (JSONObject row : visible(r, table)) {
            long id = row.optLong(key);
            if (current(row) && !inPaths.contains(id) && stateOrNull(stateTable, uid, key, id) == null) {
                count++;
            }
        }
        return count;
    }

    // ---- learning paths

    private List<JSONObject> itemsOf(long pathId) {
        List<JSONObject> list = store.where("path_items", i -> i.optLong("path_id") == pathId);
        list.sort((a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
        return list;
    }

    /** Whether the user finished the item's content. */
    private boolean itemDone(long uid, JSONObject item) {
        long id = item.optLong("content_id");
        switch (item.optString("type")) {
            case "TOPIC":
                return mastered(uid, id);
            case "ASSESSMENT": {
                // With a PASS criterion (as the app reads each item's "criterion"), only a passed attempt counts.
                boolean passNeeded = passNeeded(item);
                return store.first("attempts", a -> a.optLong("user_id") == uid && a.optLong("assessment_id") == id
                        && a.has("completed_at") && (!passNeeded || a.optBoolean("is_passed"))) != null;
            }
            case "ASSIGNMENT": {
                JSONObject s = stateOrNull("assignment_state", uid, "assignment_id", id);
                return s != null && "SUBMITTED".equals(s.optString("submission_status"));
            }
            case "FILE": {
                JSONObject s = stateOrNull("asset_state", uid, "f_id", id);
                return s != null && s.has("viewed_at");
            }
            default: {
                JSONObject s = stateOrNull("opinion_state", uid, "poll_id", id);
                return s != null && s.has("submitted_at");
            }
        }
    }

    /** The content row an item points at, as the matching area's view. */
    private JSONObject relation(Req r, JSONObject item) throws JSONException {
        long id = item.optLong("content_id");
        JSONObject view;
        switch (item.optString("type")) {
            case "TOPIC":
                view = topicView(r, store.get("topics", "topic_id", id));
                break;
            case "ASSESSMENT":
                view = server.exams.assessmentView(r, store.get("assessments", "assessment_id", id));
                break;
            case "ASSIGNMENT":
                view = server.exams.assignmentView(r, store.get("assignments", "assignment_id", id));
                break;
            case "FILE":
                view = server.library.assetView(r, store.get("assets", "f_id", id));
                break;
            default:
                view = server.opinions.opinionView(r, store.get("opinions", "poll_id", id));
        }
        return view.put("is_path", true);
    }

    /** Items with their state: released in order, each once the ones before it are done. */
    private List<JSONObject> items(Req r, long pathId) throws JSONException {
        long uid = server.uid(r);
        JSONObject path = find(r, "paths", "path_id", pathId);
        JSONObject ps = state("path_state", uid, "path_id", pathId);
        if (!ps.has("assigned_at")) {
            ps.put("assigned_at", Store.now());
        }
        List<JSONObject> list = new ArrayList<>();
        boolean open = true;
        for (JSONObject item : itemsOf(pathId)) {
            boolean done = itemDone(uid, item);
            boolean released = open || path.optBoolean("exact_schedule");
            JSONObject is = state("path_item_state", uid, "item_id", item.optLong("item_id"));
            if (released && !is.has("released_at")) {
                is.put("released_at", Store.now());
            }
            if (done && !is.has("completed_at")) {
                is.put("completed_at", Store.now());
                ps.put("save_point", Store.now());
            }
            JSONObject view = strip(item);
            view.put("status", done ? "COMPLETED" : released ? "RELEASED" : "LOCKED")
                    .put("completed", done)
                    .put("activity_status", done ? "COMPLETED" : released ? "IN_PROGRESS" : "NOT_STARTED")
                    .put("assigned_at", ps.get("assigned_at"))
                    .put("released_at", is.has("released_at") ? is.get("released_at") : JSONObject.NULL)
                    .put("criteria", item.has("criteria") ? item.get("criteria") : new JSONArray())
                    .put("relation", relation(r, item));
            list.add(view);
            open = open && done;
        }
        return list;
    }

    /**
     * The path, as pathView gives it, about one of its items (that item's type, content_id and
     * relation): the app stores the reply as the path and draws the item from its relation.
     */
    private Object item(Req r, long pathId, long itemId) throws JSONException {
        for (JSONObject item : items(r, pathId)) {
            if (item.optLong("item_id") == itemId) {
                return pathView(r, find(r, "paths", "path_id", pathId)).put("type", item.optString("type"))
                        .put("content_id", item.optLong("content_id")).put("relation", item.get("relation"));
            }
        }
        throw new ApiError(404, 1404, "Path item " + itemId + " not found");
    }

    JSONObject pathView(Req r, JSONObject path) throws JSONException {
        long uid = server.uid(r);
        long pathId = path.getLong("path_id");
        List<JSONObject> items = items(r, pathId);
        int done = 0;
        int released = 0;
        int frozen = 0;
        JSONObject current = null;
        for (JSONObject item : items) {
            done += item.optBoolean("completed") ? 1 : 0;
            released += "LOCKED".equals(item.optString("status")) ? 0 : 1;
            // FROZEN is what the app shows as "Maximum attempts reached": an item frozen after its
            // release. Items not yet released are LOCKED.
            frozen += "FROZEN".equals(item.optString("status")) && !item.isNull("released_at") ? 1 : 0;
            if (current == null && !item.optBoolean("completed")) {
                current = item;
            }
        }
        boolean completed = !items.isEmpty() && done == items.size();
        if (current == null && !items.isEmpty()) {
            current = items.get(items.size() - 1);
        }
        JSONObject ps = state("path_state", uid, "path_id", pathId);
        if (completed && !ps.has("completed_at")) {
            ps.put("completed_at", Store.now());
            server.standing.grantCertificates(uid, path, "path_id", pathId);
        }
        JSONObject view = strip(path);
        view.put("counter", new JSONObject().put("items", items.size())
                .put("certificate_templates", path.optJSONArray("_certificates") == null ? 0 : path.optJSONArray("_certificates").length())
                .put("released_items_count", released).put("completed_items_count", done)
                .put("frozen_items_count", frozen));
        view.put("certificates", server.standing.issued(uid, "path_id", pathId));
        view.put("completed", completed).put("is_history", completed)
                .put("completed_at", ps.has("completed_at") ? ps.get("completed_at") : JSONObject.NULL)
                .put("save_point", ps.has("save_point") ? ps.get("save_point") : JSONObject.NULL);
        if (current != null) {
            view.put("current_item", current).put("type", current.optString("type"))
                    .put("content_id", current.optLong("content_id"));
        }
        return view;
    }

    private List<JSONObject> paths(Req r, boolean history) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject path : visible(r, "paths")) {
            JSONObject view = pathView(r, path);
            if (view.optBoolean("completed") == history) {
                list.add(view);
            }
        }
        return list;
    }
}
