/*
 * Stand-in for the app's REST server: the library ("buckets"): assets with filters and sorting,
 * bookmarks, views and progress, comments, emoji reactions and the filter lists.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "assets" (LibraryAsset JSON keyed by f_id, plus _org, _nodes, _topics,
 * _assessments, _tags, _points for the first view), "categories" ({category_id, name, _org}) and
 * "emojis" (Emoji JSON plus _org). State: "asset_state", "comments", "reactions".
 */
final class Library extends Area {

    Library(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "buckets", r -> Store.page(assets(r, false), r.page()));
        server.route("GET", "buckets/history", r -> Store.page(assets(r, true), r.page()));
        server.route("GET", "buckets/categories", this::categories);
        server.route("GET", "buckets/tags", this::tags);
        server.route("GET", "buckets/topics", r -> related(r, "topics", "topic_id", "_topics"));
        server.route("GET", "buckets/assessments", r -> related(r, "assessments", "assessment_id", "_assessments"));
        server.route("GET", "buckets/:fid", r -> assetView(r, asset(r)));
        server.route("POST", "buckets/:fid/bookmark", r -> mark(r, "bookmarked", true));
        server.route("POST", "buckets/:fid/unbookmark", r -> mark(r, "bookmarked", false));
        server.route("POST", "buckets/:fid/markAsViewed", this::viewed);
        server.route("POST", "buckets/:fid/event", this::progress);
        server.route("POST", "buckets/:fid/scorm/entry", this::scorm);
        server.route("GET", "buckets/:fid/comments", this::comments);
        server.route("POST", "buckets/:fid/comments", this::addComment);
        server.route("PATCH", "buckets/:fid/comments/:comment_id", this::editComment);
        server.route("POST", "buckets/:fid/reactions", r -> react(r, true));
        server.route("DELETE", "buckets/:fid/reactions", r -> react(r, false));
        server.route("GET", "admin/orgs/emojis", this::emojis);
        server.route("GET", "buckets/:fid/sources/:sid/:name", this::sourceFile);
        server.route("GET", "admin/orgs/emojis/:name", r -> new StubServer.Raw("image/png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
    }

    private JSONObject asset(Req r) {
        return find(r, "assets", "f_id", r.id("fid"));
    }

    private static String title(JSONObject asset) {
        JSONArray tr = asset.optJSONArray("translations");
        return tr == null || tr.length() == 0 ? "" : tr.optJSONObject(0).optString("title");
    }

    private static boolean anyOf(JSONArray have, String wanted) {
        for (String w : wanted.split(",")) {
            for (int i = 0; have != null && i < have.length(); i++) {
                Object v = have.opt(i);
                String s = v instanceof JSONObject ? String.valueOf(((JSONObject) v).optLong("category_id")) : String.valueOf(v);
                if (s.equalsIgnoreCase(w.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Assets after the filter[...] and sort_by parameters; history holds the viewed ones. */
    private List<JSONObject> assets(Req r, boolean history) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : visible(r, "assets")) {
            JSONObject s = stateOrNull("asset_state", uid, "f_id", a.optLong("f_id"));
            boolean viewed = s != null && s.has("viewed_at");
            String types = r.q("filter[types]", null);
            String search = r.q("filter[translations.title]", null);
            if ((history && !viewed) || !current(a)
                    || (types != null && !("," + types.toUpperCase(Locale.ROOT) + ",").contains("," + a.optString("type") + ","))
                    || (search != null && !title(a).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)))
                    || (r.q("filter[categories.category_ids]", null) != null && !anyOf(a.optJSONArray("categories"), r.q("filter[categories.category_ids]", "")))
                    || (r.q("filter[topics.topic_ids]", null) != null && !anyOf(a.optJSONArray("_topics"), r.q("filter[topics.topic_ids]", "")))
                    || (r.q("filter[assessments.assessment_ids]", null) != null && !anyOf(a.optJSONArray("_assessments"), r.q("filter[assessments.assessment_ids]", "")))
                    || (r.q("filter[tags]", null) != null && !anyOf(a.optJSONArray("_tags"), r.q("filter[tags]", "")))
                    || ("true".equals(r.q("filter[bucket_user_correlation.bookmarked]", null)) && (s == null || !s.optBoolean("bookmarked")))
                    || ("true".equals(r.q("filter[bucket_user_correlation.not_viewed]", null)) && viewed)
                    || ("false".equals(r.q("filter[bucket_user_correlation.not_viewed]", null)) && !viewed)) {
                continue;
            }
            rows.add(a);
        }
        String sort = r.q("sort_by", "-created_at");
        Comparator<JSONObject> order = sort.endsWith("title") ? Comparator.comparing(Library::title, String.CASE_INSENSITIVE_ORDER)
                : sort.endsWith("views") ? Comparator.comparingInt(a -> viewCount(a.optLong("f_id")))
                : Comparator.comparing(a -> a.optString("created_at"));
        rows.sort(sort.startsWith("-") ? order.reversed() : order);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : rows) {
            list.add(assetView(r, a));
        }
        return list;
    }

    private int viewCount(long fid) {
        int views = 0;
        for (JSONObject s : store.where("asset_state", s -> s.optLong("f_id") == fid)) {
            views += s.optInt("views");
        }
        return views;
    }

    JSONObject assetView(Req r, JSONObject asset) throws JSONException {
        long uid = server.uid(r);
        long fid = asset.getLong("f_id");
        JSONObject s = stateOrNull("asset_state", uid, "f_id", fid);
        JSONObject view = strip(asset);
        JSONArray translations = view.optJSONArray("translations");
        for (int i = 0; translations != null && i < translations.length(); i++) {
            JSONArray sources = translations.getJSONObject(i).optJSONArray("sources");
            for (int j = 0; sources != null && j < sources.length(); j++) {
                JSONObject source = sources.getJSONObject(j);
                if (source.optString("source").startsWith("buckets/")) {
                    source.put("source", "http://localhost:" + server.port() + "/" + r.domain + "/" + source.optString("source"));
                }
            }
        }
        view.put("bucket_user_correlation", new JSONObject()
                .put("viewed_at", s == null ? JSONObject.NULL : s.opt("viewed_at"))
                .put("downloaded", s != null && s.optBoolean("downloaded"))
                .put("bookmarked", s != null && s.optBoolean("bookmarked"))
                .put("assigned_at", asset.optString("created_at"))
                .put("views", s == null ? 0 : s.optInt("views"))
                .put("visible_since", asset.opt(asset.has("valid_from") ? "valid_from" : "created_at")).put("visible_until", asset.opt("valid_until"))
                .put("total_points", s == null ? 0 : s.optInt("points"))
                .put("progress", s == null || !s.has("progress") ? new JSONObject() : s.get("progress")));
        view.put("counter", new JSONObject().put("view_count", viewCount(fid)));
        view.put("comments_counter", store.where("comments", c -> c.optLong("f_id") == fid).size());
        JSONArray reactions = new JSONArray();
        for (JSONObject emoji : store.where("emojis", e -> e.optLong("_org") == asset.optLong("_org"))) {
            String name = emoji.optString("short_name");
            List<JSONObject> given = store.where("reactions", x -> x.optLong("f_id") == fid && name.equals(x.optString("short_name")));
            boolean chosen = false;
            for (JSONObject g : given) {
                chosen |= g.optLong("user_id") == uid;
            }
            if (!given.isEmpty()) {
                reactions.put(new JSONObject().put("assetId", fid).put("short_name", name).put("count", given.size()).put("chosen", chosen));
            }
        }
        view.put("reactions", reactions);
        if (!view.has("categories")) {
            view.put("categories", new JSONArray());
        }
        return view;
    }

    /** The file of one asset source (a relative "source" in the seed); no token, as a file host. */
    /** A 240x160 PNG, served for image sources (and certificate images). */
    static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAPAAAACgCAIAAAC9uXYyAAABRElEQVR42u3SQQ0AAAjEsFOCRHQiCxV8SJMqWJbqgTciAYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQYGgMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6ExtAoYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkNjaDA0GBoMDYbG0GBoMDTcWEwiQ6q2TlMuAAAAAElFTkSuQmCC";

    private Object sourceFile(Req r) throws JSONException {
        JSONObject asset = store.get("assets", "f_id", r.id("fid"));
        JSONArray translations = asset.optJSONArray("translations");
        for (int i = 0; translations != null && i < translations.length(); i++) {
            JSONArray sources = translations.getJSONObject(i).optJSONArray("sources");
            for (int j = 0; sources != null && j < sources.length(); j++) {
                JSONObject source = sources.getJSONObject(j);
                if (source.optLong("source_id") == r.id("sid")) {
                    String type = source.optString("mime_type", "application/octet-stream");
                    String body = type.equals("application/pdf")
                            ? "%PDF-1.4\n% " + title(asset) + "\n%%EOF\n" : title(asset);
                    byte[] bytes = type.equals("image/png") ? java.util.Base64.getDecoder().decode(IMAGE)
                            : body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                    // The file is as long as the source's file_size says (zero-padded).
                    return new StubServer.Raw(type, java.util.Arrays.copyOf(bytes, Math.max(bytes.length, source.optInt("file_size"))));
                }
            }
        }
        throw new ApiError(404, 1404, "No such source");
    }

    private Object mark(Req r, String key, boolean on) throws JSONException {
        JSONObject asset = asset(r);
        if ("bookmarked".equals(key) && !asset.optBoolean("is_bookmarkable", true)) {
            throw new ApiError(400, 3001, "This file cannot be bookmarked");
        }
        state("asset_state", server.uid(r), "f_id", asset.getLong("f_id")).put(key, on);
        return assetView(r, asset);
    }

    private Object viewed(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject asset = asset(r);
        JSONObject s = state("asset_state", uid, "f_id", asset.getLong("f_id"));
        if (!s.has("viewed_at") && asset.optBoolean("award_points")) {
            int points = asset.optInt("_points", 0);
            s.put("points", points);
            award(uid, points, "FILE", "f_id", asset.getLong("f_id"));
        }
        s.put("viewed_at", Store.now()).put("views", s.optInt("views") + 1);
        return assetView(r, asset);
    }

    /** Keeps the last activity per media type, e.g. {"type": "video", "last_activity_in_seconds": 42}. */
    private Object progress(Req r) throws JSONException {
        JSONObject asset = asset(r);
        JSONObject s = state("asset_state", server.uid(r), "f_id", asset.getLong("f_id"));
        String type = r.body.optString("type", asset.optString("type")).toLowerCase(Locale.ROOT);
        JSONObject progress = s.optJSONObject("progress") == null ? new JSONObject() : s.optJSONObject("progress");
        JSONObject entry = Store.copy(r.body);
        if (!entry.has("last_activity_in_seconds")) {
            entry.put("last_activity_in_seconds", r.body.optLong("seconds", r.body.optLong("position", 0)));
        }
        progress.put(type, entry);
        s.put("progress", progress);
        if ("DOWNLOAD".equalsIgnoreCase(r.body.optString("event"))) {
            s.put("downloaded", true);
        }
        return new JSONObject().put("progress", progress);
    }

    private Object scorm(Req r) throws JSONException {
        JSONObject asset = asset(r);
        JSONObject s = state("asset_state", server.uid(r), "f_id", asset.getLong("f_id"));
        s.put("scorm", r.body).put("scorm_updated_at", Store.now());
        return new JSONObject().put("f_id", asset.getLong("f_id")).put("entry", r.body);
    }

    private Object comments(Req r) throws JSONException {
        long fid = asset(r).getLong("f_id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("comments", c -> c.optLong("f_id") == fid)) {
            list.add(0, commentView(c));
        }
        return Store.page(list, r.page());
    }

    private JSONObject commentView(JSONObject c) throws JSONException {
        JSONObject user = store.get("users", "user_id", c.optLong("user_id"));
        JSONObject view = strip(c);
        view.put("assetId", c.optLong("f_id"));
        view.put("author", new JSONObject().put("user_id", user.optLong("user_id")).put("first_name", user.optString("first_name"))
                .put("last_name", user.opt("last_name")).put("avatar", user.isNull("avatar") ? "" : user.optString("avatar")));
        return view;
    }

    private static String text(Req r) {
        String text = r.body.optString("comment_text", r.body.optString("comment", r.body.optString("text", ""))).trim();
        if (text.isEmpty()) {
            throw new ApiError(400, 1000, "The comment is empty");
        }
        return text;
    }

    private Object addComment(Req r) throws JSONException {
        JSONObject asset = asset(r);
        if (r.org != null && r.org.optJSONObject("settings") != null && !r.org.optJSONObject("settings").optBoolean("enable_comments", true)) {
            throw new ApiError(403, 3002, "Comments are turned off");
        }
        JSONObject c = store.insert("comments", new JSONObject().put("comment_id", store.newId())
                .put("f_id", asset.getLong("f_id")).put("user_id", server.uid(r)).put("comment_text", text(r))
                .put("created_at", Store.now()).put("updated_at", Store.now()));
        return commentView(c);
    }

    private Object editComment(Req r) throws JSONException {
        asset(r);
        JSONObject c = store.get("comments", "comment_id", r.id("comment_id"));
        if (c.optLong("user_id") != server.uid(r)) {
            throw new ApiError(403, 3003, "Only the author can edit a comment");
        }
        c.put("comment_text", text(r)).put("updated_at", Store.now());
        return commentView(c);
    }

    private Object react(Req r, boolean add) throws JSONException {
        long uid = server.uid(r);
        JSONObject asset = asset(r);
        long fid = asset.getLong("f_id");
        String name = r.body.optString("short_name");
        if (store.first("emojis", e -> name.equals(e.optString("short_name"))) == null) {
            throw new ApiError(400, 1000, "Unknown emoji " + name);
        }
        store.table("reactions").removeIf(x -> x.optLong("f_id") == fid && x.optLong("user_id") == uid);
        if (add) {
            store.insert("reactions", new JSONObject().put("f_id", fid).put("user_id", uid).put("short_name", name));
        }
        return assetView(r, asset);
    }

    private Object emojis(Req r) throws JSONException {
        long org = orgId(r);
        JSONArray list = new JSONArray();
        for (JSONObject e : store.where("emojis", e -> e.optLong("_org") == org)) {
            // The image of an emoji without its own source is served here (a plain dot).
            JSONObject emoji = strip(e);
            if (emoji.optString("source").isEmpty()) {
                emoji.put("source", "http://localhost:" + server.port() + "/" + r.domain + "/admin/orgs/emojis/" + emoji.optString("short_name") + ".png");
            }
            list.put(emoji);
        }
        return new JSONObject().put("list", list);
    }

    private Object categories(Req r) throws JSONException {
        long org = orgId(r);
        String name = r.q("filter[name]", "").toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("categories", c -> c.optLong("_org") == org)) {
            if (c.optString("name").toLowerCase(Locale.ROOT).contains(name)) {
                list.add(strip(c));
            }
        }
        return Store.page(list, r.page());
    }

    private Object tags(Req r) throws JSONException {
        String text = r.q("filter[text]", "").toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (JSONObject a : visible(r, "assets")) {
            JSONArray tags = a.optJSONArray("_tags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                String tag = tags.optString(i);
                if (!names.contains(tag) && tag.toLowerCase(Locale.ROOT).contains(text)) {
                    names.add(tag);
                }
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String tag : names) {
            list.add(new JSONObject().put("name", tag));
        }
        return Store.page(list, r.page());
    }

    /** The topics or assessments that some visible asset is linked to (the library filters). */
    private Object related(Req r, String table, String key, String link) throws JSONException {
        String title = r.q("filter[translations.title]", "").toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : visible(r, table)) {
            long id = row.optLong(key);
            boolean linked = false;
            for (JSONObject a : visible(r, "assets")) {
                linked |= anyOf(a.optJSONArray(link), String.valueOf(id));
            }
            if (linked && title(row).toLowerCase(Locale.ROOT).contains(title)) {
                list.add(new JSONObject().put(key, id).put("translations", row.optJSONArray("translations")));
            }
        }
        return Store.page(list, r.page());
    }
}
