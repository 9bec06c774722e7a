/*
 * Stand-in for the app's REST server: what is earned and ranked: certificates, badges, credit,
 * leaderboards (individual and team), insights over a period, and the managers' monitor stats.
 * Everything is computed from the points ledger and the learners' state rows.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

/**
 * Seed tables: "badges" (Badge JSON plus _org and _rule, e.g. {"points": 100},
 * {"topics_mastered": 1}, {"assessments_passed": 1}, optional _assessment for group badges) and
 * "leaderboard_masters" ({master_id, type INDIVIDUAL|TEAM, frequency, start_time, end_time,
 * toppers_limit, winners_limit, translations, _org}). Certificate templates are the "_certificates"
 * of topics, assessments and paths; issued ones go to "certificates".
 */
final class Standing extends Area {

    private static final long DAY = 24 * 3600 * 1000L;

    /** The repeating board frequencies of the app (PeriodCodes), in months; FORTNIGHT is 14 days. */
    private static final Map<String, Integer> MONTHS = Map.of("MONTHLY", 1, "QUARTERLY", 3, "BIANNUAL", 6, "ANNUAL", 12);

    Standing(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "certificates", r -> Store.page(certificates(server.uid(r)), r.page()));
        server.route("GET", "certificates/:id", this::certificate);
        server.route("GET", "certificates/:id/pdf", this::certificatePdf);
        server.route("GET", "certificates/:id/image", r -> new StubServer.Raw("image/png", java.util.Base64.getDecoder().decode(Library.IMAGE)));
        server.route("GET", "credit", this::credit);
        server.route("GET", "insignia/individual", r -> Store.page(badges(r, "INDIVIDUAL"), r.page()));
        server.route("GET", "insignia/group", this::badgeGroups);
        server.route("PUT", "insignia/individual/viewed", this::badgesViewed);
        server.route("GET", "ranks/individuals/masters", r -> Store.page(masters(r, "INDIVIDUAL"), r.page()));
        server.route("GET", "ranks/teams/masters", r -> Store.page(masters(r, "TEAM"), r.page()));
        server.route("GET", "ranks/individuals/masters/:id", r -> Store.page(boards(r), r.page()));
        server.route("GET", "ranks/teams/masters/:id", r -> Store.page(boards(r), r.page()));
        server.route("GET", "ranks/individuals/masters/:masterId/leaderboards/:lb_id", this::boardDetail);
        server.route("GET", "ranks/teams/masters/:masterId/leaderboards/:lb_id", this::boardDetail);
        server.route("GET", "ranks/individuals/:lb_id/users/:uid", r -> member(r, r.id("uid")));
        server.route("GET", "ranks/teams/:lb_id/nodes/:node_id/users", r -> groupUsers(r, "node", r.id("node_id")));
        server.route("GET", "ranks/teams/:lb_id/nodes/:node_id/users/:user_id", r -> member(r, r.id("user_id")));
        server.route("GET", "ranks/teams/:lb_id/bundles/:bundle_id/users", r -> groupUsers(r, "bundle", r.id("bundle_id")));
        server.route("GET", "ranks/teams/:lb_id/bundles/:bundle_id/users/:user_id", r -> member(r, r.id("user_id")));
        server.route("GET", "insights/points", r -> series(r, "points"));
        server.route("GET", "insights/badges", r -> series(r, "badges"));
        server.route("GET", "insights/topics/summary", this::topicSummary);
        server.route("GET", "insights/topics/mastered", r -> Store.page(masteredTopics(r, window(r)), r.page()));
        server.route("GET", "insights/assessments/summary", this::assessmentSummary);
        server.route("GET", "insights/assessments/completed", r -> Store.page(completedAssessments(r, window(r)), r.page()));
        new Monitor(this).register();
    }

    // ---- certificates

    /** Issues the row's certificate templates to the user once (on mastery, pass or completion). */
    void grantCertificates(long uid, JSONObject row, String key, long id) throws JSONException {
        JSONArray templates = row.optJSONArray("_certificates");
        for (int i = 0; templates != null && i < templates.length(); i++) {
            JSONObject template = templates.getJSONObject(i);
            String name = template.optString("name");
            if (store.first("certificates", c -> c.optLong("user_id") == uid && c.optLong(key) == id
                    && name.equals(c.optString("name"))) != null) {
                continue;
            }
            store.insert("certificates", new JSONObject().put("certificate_id", store.newId()).put("user_id", uid).put(key, id)
                    .put("unique_id", UUID.randomUUID().toString()).put("name", name)
                    .put("issued_at", Store.now()).put("created_at", Store.now()).put("is_refreshed", false));
        }
    }

    /** A certificate as sent: with its download links, the PDF being served by this server. */
    private JSONObject certView(JSONObject c) throws JSONException {
        String pdf = "http://localhost:" + server.port() + "/" + orgDomain(c.optLong("user_id")) + "/api/certificates/"
                + c.optLong("certificate_id") + "/pdf";
        return Store.copy(c).put("download", new JSONObject().put("pdf", pdf).put("image", pdf.replaceAll("pdf$", "image")));
    }

    private String orgDomain(long uid) {
        JSONObject user = store.first("users", u -> u.optLong("user_id") == uid);
        JSONObject org = user == null ? null : store.first("orgs", o -> o.optLong("org_id") == user.optLong("org_id"));
        return org == null ? "core" : org.optString("domain");
    }

    /** The certificates issued to the user for one topic, assessment or path. */
    JSONArray issued(long uid, String key, long id) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject c : store.where("certificates", c -> c.optLong("user_id") == uid && c.optLong(key) == id)) {
            list.put(certView(c));
        }
        return list;
    }

    private List<JSONObject> certificates(long uid) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("certificates", c -> c.optLong("user_id") == uid)) {
            list.add(certView(c));
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.optString("issued_at")).reversed());
        return list;
    }

    private Object certificate(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONObject cert = store.get("certificates", "certificate_id", r.id("id"));
        if (cert.optLong("user_id") != uid) {
            throw new ApiError(404, 1404, "Certificate not found");
        }
        return certView(cert);
    }

    /** A one-page PDF naming the learner, the certificate and the date. */
    private Object certificatePdf(Req r) {
        JSONObject cert = store.get("certificates", "certificate_id", r.id("id"));
        JSONObject user = store.get("users", "user_id", cert.optLong("user_id"));
        String text = "BT /F1 24 Tf 60 700 Td (" + pdfText(cert.optString("name")) + ") Tj 0 -40 Td /F1 16 Tf (Awarded to "
                + pdfText(user.optString("first_name") + " " + user.optString("last_name", "")) + ") Tj 0 -30 Td (Issued "
                + cert.optString("issued_at").substring(0, 10) + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new StubServer.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String pdfText(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
    }

    // ---- badges and credit

    private int countDone(long uid, String what) {
        switch (what) {
            case "topics_mastered": {
                int n = 0;
                for (JSONObject t : store.table("topics")) {
                    n += server.learning.mastered(uid, t.optLong("topic_id")) ? 1 : 0;
                }
                return n;
            }
            case "assessments_passed":
                return store.where("attempts", a -> a.optLong("user_id") == uid && a.optBoolean("is_passed")).size();
            case "files_viewed":
                return store.where("asset_state", s -> s.optLong("user_id") == uid && s.has("viewed_at")).size();
            default:
                return (int) server.accounts.points(uid);
        }
    }

    /** Awards every badge of the user's organization whose rule the user now meets. */
    void evaluateBadges(long uid, long orgId) throws JSONException {
        for (JSONObject badge : store.where("badges", b -> b.optLong("_org") == orgId)) {
            JSONObject rule = badge.optJSONObject("_rule");
            if (rule == null || stateOrNull("badge_awards", uid, "badge_id", badge.optLong("badge_id")) != null) {
                continue;
            }
            boolean met = true;
            for (java.util.Iterator<String> it = rule.keys(); it.hasNext(); ) {
                String key = it.next();
                met &= countDone(uid, key) >= rule.optInt(key);
            }
            if (met) {
                store.insert("badge_awards", new JSONObject().put("user_id", uid).put("badge_id", badge.optLong("badge_id"))
                        .put("received_at", Store.now()).put("is_viewed", false));
            }
        }
    }

    private JSONObject badgeView(long uid, JSONObject badge) throws JSONException {
        JSONObject award = stateOrNull("badge_awards", uid, "badge_id", badge.optLong("badge_id"));
        return strip(badge).put("counter", award == null ? 0 : 1).put("is_viewed", award == null || award.optBoolean("is_viewed"))
                .put("last_received_at", award == null ? JSONObject.NULL : award.get("received_at"));
    }

    private List<JSONObject> badges(Req r, String type) throws JSONException {
        long uid = server.uid(r);
        evaluateBadges(uid, orgId(r));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.where("badges", b -> b.optLong("_org") == orgId(r) && type.equals(b.optString("type")))) {
            list.add(badgeView(uid, b));
        }
        return list;
    }

    /** Group badges come per assessment: {assessment_id, translations, badges}. */
    private Object badgeGroups(Req r) throws JSONException {
        long uid = server.uid(r);
        evaluateBadges(uid, orgId(r));
        Map<Long, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject b : store.where("badges", b -> b.optLong("_org") == orgId(r) && b.has("_assessment"))) {
            long aid = b.optLong("_assessment");
            JSONObject group = groups.get(aid);
            if (group == null) {
                JSONObject a = store.get("assessments", "assessment_id", aid);
                group = new JSONObject().put("assessment_id", aid).put("translations", a.optJSONArray("translations"))
                        .put("badges", new JSONArray());
                groups.put(aid, group);
            }
            group.getJSONArray("badges").put(badgeView(uid, b));
        }
        return Store.page(new ArrayList<>(groups.values()), r.page());
    }

    /** Marks the given badge_ids (or all) as seen. */
    private Object badgesViewed(Req r) throws JSONException {
        long uid = server.uid(r);
        JSONArray ids = r.body.optJSONArray("badge_ids");
        for (JSONObject a : store.where("badge_awards", a -> a.optLong("user_id") == uid)) {
            boolean listed = ids == null;
            for (int i = 0; ids != null && i < ids.length(); i++) {
                listed |= ids.optLong(i) == a.optLong("badge_id");
            }
            if (listed) {
                a.put("is_viewed", true);
            }
        }
        return new JSONObject().put("message", "Updated");
    }

    private Object credit(Req r) throws JSONException {
        JSONObject user = server.user(r);
        long uid = user.getLong("user_id");
        evaluateBadges(uid, user.optLong("org_id"));
        return new JSONObject().put("user_id", uid).put("points", server.accounts.points(uid))
                .put("badge_count", store.where("badge_awards", b -> b.optLong("user_id") == uid).size());
    }

    // ---- leaderboards

    List<JSONObject> orgUsers(long orgId) {
        return store.where("users", u -> u.optLong("org_id") == orgId && "ACTIVE".equals(u.optString("status")));
    }

    private long pointsBetween(long uid, long from, long to) {
        long sum = 0;
        for (JSONObject p : store.where("points", p -> p.optLong("user_id") == uid)) {
            long at = Store.parseTime(p.optString("created_at"));
            if ((from < 0 || at >= from) && (to < 0 || at <= to)) {
                sum += p.optLong("points");
            }
        }
        return sum;
    }

    /** The ids of the node and every node below it. */
    List<Long> subtree(long nodeId) {
        List<Long> ids = new ArrayList<>();
        ids.add(nodeId);
        for (int i = 0; i < ids.size(); i++) {
            long parent = ids.get(i);
            for (JSONObject n : store.where("nodes", n -> n.optLong("parent_id", -1) == parent)) {
                ids.add(n.optLong("node_id"));
            }
        }
        return ids;
    }

    boolean inNodes(JSONObject user, List<Long> nodeIds) {
        JSONArray nodes = user.optJSONArray("nodes");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            if (nodeIds.contains(nodes.optJSONObject(i).optLong("node_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Ranked entries ({user_id|team_id, name, points, rank, trend, winner, avatar}) for a master. */
    List<JSONObject> ranking(JSONObject master, String groupBy, long groupId) throws JSONException {
        return ranking(master, span(master), groupBy, groupId);
    }

    /** The same ranking over the points earned within one period {from, to}. */
    private List<JSONObject> ranking(JSONObject master, long[] period, String groupBy, long groupId) throws JSONException {
        long from = period[0];
        long to = period[1];
        long orgId = master.optLong("_org");
        List<JSONObject> entries = new ArrayList<>();
        if ("TEAM".equals(master.optString("type")) && groupBy == null) {
            for (JSONObject node : store.where("nodes", n -> n.optLong("_org", n.optLong("org_id")) == orgId && n.isNull("parent_id"))) {
                List<Long> ids = subtree(node.optLong("node_id"));
                long sum = 0;
                for (JSONObject u : orgUsers(orgId)) {
                    sum += inNodes(u, ids) ? pointsBetween(u.optLong("user_id"), from, to) : 0;
                }
                entries.add(new JSONObject().put("team_id", node.optLong("node_id")).put("name", node.optString("name")).put("points", sum));
            }
        } else {
            for (JSONObject u : orgUsers(orgId)) {
                if ("node".equals(groupBy) && !inNodes(u, subtree(groupId))) {
                    continue;
                }
                if ("bundle".equals(groupBy) && bundleId(u.optString("role")) != groupId) {
                    continue;
                }
                entries.add(new JSONObject().put("user_id", u.optLong("user_id"))
                        .put("name", (u.optString("first_name") + " " + u.optString("last_name", "")).trim())
                        .put("avatar", u.opt("avatar")).put("status", u.optString("status")).put("points", pointsBetween(u.optLong("user_id"), from, to)));
            }
        }
        entries.sort((a, b) -> Long.compare(b.optLong("points"), a.optLong("points")));
        int winners = master.optInt("winners_limit", 3);
        for (int i = 0; i < entries.size(); i++) {
            boolean tie = i > 0 && entries.get(i).optLong("points") == entries.get(i - 1).optLong("points");
            int rank = tie ? entries.get(i - 1).optInt("rank") : i + 1;
            entries.get(i).put("rank", rank).put("trend", 0)
                    .put("winner", rank <= winners && entries.get(i).optLong("points") > 0);
        }
        return entries;
    }

    /** Roles stand for the "bundles" the team boards also group by. */
    static long bundleId(String role) {
        return Math.abs((long) role.hashCode());
    }

    JSONObject masterRow(Req r, long id) {
        JSONObject master = store.get("leaderboard_masters", "master_id", id);
        if (master.optLong("_org") != orgId(r)) {
            throw new ApiError(404, 1404, "Leaderboard not found");
        }
        return master;
    }

    List<JSONObject> masters(Req r, String type) throws JSONException {
        JSONObject user = server.user(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.where("leaderboard_masters", m -> m.optLong("_org") == orgId(r) && type.equals(m.optString("type")))) {
            JSONObject view = strip(m).put("last_computed_at", Store.now());
            view.put("self", self(m, span(m), user));
            list.add(view);
        }
        return list;
    }

    /** The user's own entry in a master's ranking: their teams (TEAM) or their row (INDIVIDUAL). */
    private Object self(JSONObject m, long[] period, JSONObject user) throws JSONException {
        long uid = user.getLong("user_id");
        List<JSONObject> ranking = ranking(m, period, null, 0);
        if ("TEAM".equals(m.optString("type"))) {
            JSONArray self = new JSONArray();
            for (JSONObject team : ranking) {
                if (inNodes(user, subtree(team.optLong("team_id")))) {
                    self.put(team);
                }
            }
            return self;
        } else {
            JSONObject self = null;
            for (JSONObject e : ranking) {
                self = e.optLong("user_id") == uid ? e : self;
            }
            return self == null ? new JSONObject().put("user_id", uid).put("name", user.optString("first_name"))
                    .put("points", 0).put("rank", JSONObject.NULL).put("trend", JSONObject.NULL).put("winner", false) : self;
        }
    }

    /** A master's start and end time. */
    private static long[] span(JSONObject master) {
        return new long[] {Store.parseTime(master.optString("start_time", null)), Store.parseTime(master.optString("end_time", null))};
    }

    /**
     * A master's periods until now, oldest first: one period per frequency step from its start
     * time (MONTHLY, QUARTERLY, BIANNUAL, ANNUAL, FORTNIGHT), else its whole span.
     */
    private static List<long[]> periods(JSONObject master) {
        long[] span = span(master);
        String frequency = master.optString("frequency");
        List<long[]> list = new ArrayList<>();
        if (!MONTHS.containsKey(frequency) && !"FORTNIGHT".equals(frequency)) {
            list.add(span);
            return list;
        }
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis(span[0]);
        while (at.getTimeInMillis() <= Math.min(span[1], System.currentTimeMillis())) {
            long from = at.getTimeInMillis();
            at.add("FORTNIGHT".equals(frequency) ? Calendar.DAY_OF_MONTH : Calendar.MONTH,
                    "FORTNIGHT".equals(frequency) ? 14 : MONTHS.get(frequency));
            list.add(new long[] {from, Math.min(at.getTimeInMillis() - 1000, span[1])});
        }
        return list;
    }

    /** The period of a board: its number is lb_id - master_id * 100. */
    private long[] period(JSONObject master, long lbId) {
        List<long[]> periods = periods(master);
        long number = lbId - master.optLong("master_id") * 100;
        if (number < 1 || number > periods.size()) {
            throw new ApiError(404, 1404, "Leaderboard not found");
        }
        return periods.get((int) number - 1);
    }

    /** A master's leaderboard over its whole span. */
    JSONObject board(JSONObject master) throws JSONException {
        return board(master, 1, span(master));
    }

    /** The leaderboard of a master's period with the given number (lb_id = master_id * 100 + number). */
    private JSONObject board(JSONObject master, int number, long[] period) throws JSONException {
        List<JSONObject> ranking = ranking(master, period, null, 0);
        JSONArray toppers = new JSONArray();
        for (int i = 0; i < Math.min(ranking.size(), master.optInt("toppers_limit", 3)); i++) {
            toppers.put(ranking.get(i));
        }
        long end = period[1];
        return new JSONObject().put("lb_id", master.getLong("master_id") * 100 + number).put("master_id", master.getLong("master_id"))
                .put("frequency", master.optString("frequency")).put("visible", true)
                .put("toppers_limit", master.optInt("toppers_limit", 3)).put("winners_limit", master.optInt("winners_limit", 3))
                .put("start_date", Store.time(period[0]).substring(0, 10)).put("end_date", Store.time(end).substring(0, 10))
                .put("start_time", Store.time(period[0])).put("end_time", Store.time(end))
                .put("frozen", end > 0 && end < System.currentTimeMillis()).put("last_computed_at", Store.now())
                .put("created_at", Store.time(period[0]))
                .put("type", "TEAM".equals(master.optString("type")) ? "GROUP" : master.optString("type"))
                .put("translations", master.optJSONArray("translations")).put("toppers", toppers);
    }

    /** A master's boards, one a period, the newest first. */
    private List<JSONObject> boards(Req r) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONObject master = masterRow(r, r.id("id"));
        List<long[]> periods = periods(master);
        for (int number = periods.size(); number >= 1; number--) {
            list.add(board(master, number, periods.get(number - 1)).put("self", self(master, periods.get(number - 1), server.user(r))));
        }
        return list;
    }

    private JSONObject boardMaster(Req r, long lbId) {
        return masterRow(r, lbId / 100);
    }

    private Object boardDetail(Req r) throws JSONException {
        JSONObject master = masterRow(r, r.id("masterId"));
        long[] period = period(master, r.id("lb_id"));
        int number = (int) (r.id("lb_id") - master.getLong("master_id") * 100);
        return board(master, number, period).put("list", new JSONArray(ranking(master, period, null, 0)));
    }

    private Object groupUsers(Req r, String groupBy, long groupId) throws JSONException {
        JSONObject master = boardMaster(r, r.id("lb_id"));
        return Store.page(ranking(master, period(master, r.id("lb_id")), groupBy, groupId), r.page());
    }

    /** LeaderboardUser: {user_id, name, points, avatar, nodes, badges, bundles}; a user's role is theirs since the account was made. */
    Object member(Req r, long userId) throws JSONException {
        long lbId = r.id(r.params.containsKey("lb_id") ? "lb_id" : "id");
        JSONObject master = boardMaster(r, lbId);
        long[] period = period(master, lbId);
        JSONObject user = store.get("users", "user_id", userId);
        if (user.optLong("org_id") != orgId(r)) {
            throw new ApiError(404, 1404, "User not found");
        }
        JSONArray badges = new JSONArray();
        for (JSONObject a : store.where("badge_awards", a -> a.optLong("user_id") == userId)) {
            badges.put(badgeView(userId, store.get("badges", "badge_id", a.optLong("badge_id"))));
        }
        return new JSONObject().put("user_id", userId)
                .put("name", (user.optString("first_name") + " " + user.optString("last_name", "")).trim())
                .put("avatar", user.opt("avatar"))
                .put("points", pointsBetween(userId, period[0], period[1]))
                .put("nodes", user.optJSONArray("nodes")).put("badges", badges)
                .put("bundles", new JSONArray().put(new JSONObject().put("bundle_id", bundleId(user.optString("role"))).put("name", user.optString("role"))
                        .put("assigned_at", user.opt("created_at"))));
    }

    // ---- insights

    /** [from, to] in millis from start_date/end_date, else the last 30 days. */
    long[] window(Req r) {
        long to = Store.parseTime(r.q("end_date", null));
        long from = Store.parseTime(r.q("start_date", null));
        to = to < 0 ? System.currentTimeMillis() : to + 1000;
        return new long[] {from >= 0 ? from : "LIFETIME".equals(r.q("period", null)) ? 0 : to - 30 * DAY, to};
    }

    private static String interval(Req r, long[] w) {
        String interval = r.q("interval", "AUTO");
        return "AUTO".equals(interval) ? (w[1] - w[0] <= 62 * DAY ? "DAILY" : "MONTHLY") : interval;
    }

    private JSONObject period(Req r, long[] w) throws JSONException {
        return new JSONObject().put("period", r.q("period", "CUSTOM")).put("interval", interval(r, w))
                .put("start_date", Store.time(w[0])).put("end_date", Store.time(w[1]));
    }

    private static boolean within(String time, long[] w) {
        long at = Store.parseTime(time);
        return at >= w[0] && at <= w[1];
    }

    /** Points or badges per day/month/year of the window: {points|badges, datasets: [{date, ..}]}. */
    private Object series(Req r, String what) throws JSONException {
        long uid = server.uid(r);
        long[] w = window(r);
        String interval = interval(r, w);
        SimpleDateFormat format = new SimpleDateFormat("DAILY".equals(interval) ? "yyyy-MM-dd"
                : "YEARLY".equals(interval) ? "yyyy" : "yyyy-MM", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Integer> buckets = new LinkedHashMap<>();
        int total = 0;
        List<JSONObject> rows = "points".equals(what) ? store.where("points", p -> p.optLong("user_id") == uid)
                : store.where("badge_awards", a -> a.optLong("user_id") == uid);
        for (JSONObject row : rows) {
            String at = row.optString("points".equals(what) ? "created_at" : "received_at");
            if (within(at, w)) {
                int amount = "points".equals(what) ? row.optInt("points") : 1;
                buckets.merge(format.format(new java.util.Date(Store.parseTime(at))), amount, Integer::sum);
                total += amount;
            }
        }
        JSONArray datasets = new JSONArray();
        for (Map.Entry<String, Integer> e : buckets.entrySet()) {
            datasets.put(new JSONObject().put("date", e.getKey()).put(what, e.getValue()));
        }
        return period(r, w).put(what, total).put("datasets", datasets);
    }

    private List<JSONObject> masteredTopics(Req r, long[] w) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : visible(r, "topics")) {
            JSONObject s = stateOrNull("topic_state", uid, "topic_id", t.optLong("topic_id"));
            if (s != null && s.has("mastered_at") && within(s.optString("mastered_at"), w)) {
                list.add(progress(uid, t, s));
            }
        }
        return list;
    }

    private JSONObject progress(long uid, JSONObject topic, JSONObject s) throws JSONException {
        long tid = topic.optLong("topic_id");
        String last = null;
        for (JSONObject resp : store.where("responses", x -> x.optLong("user_id") == uid && x.optLong("topic_id") == tid)) {
            last = resp.optString("created_at");
        }
        return new JSONObject().put("topic_id", tid).put("translations", topic.optJSONArray("translations"))
                .put("last_response_at", last == null ? "" : last)
                .put("mastered_at", s == null ? "" : s.optString("mastered_at", ""));
    }

    /** Confidence split: certain = right and HIGH, misinformed = wrong and HIGH, doubtful = the rest. */
    private Object topicSummary(Req r) throws JSONException {
        long uid = server.uid(r);
        long[] w = window(r);
        List<JSONObject> responses = store.where("responses", x -> x.optLong("user_id") == uid && within(x.optString("created_at"), w));
        int certain = 0;
        int misinformed = 0;
        List<Long> attempted = new ArrayList<>();
        for (JSONObject x : responses) {
            boolean high = "HIGH".equals(x.optString("confidence"));
            certain += high && x.optBoolean("correct") ? 1 : 0;
            misinformed += high && !x.optBoolean("correct") ? 1 : 0;
            if (!attempted.contains(x.optLong("topic_id"))) {
                attempted.add(x.optLong("topic_id"));
            }
        }
        int n = responses.size();
        JSONArray topics = new JSONArray();
        for (JSONObject t : visible(r, "topics")) {
            if (attempted.contains(t.optLong("topic_id"))) {
                topics.put(progress(uid, t, stateOrNull("topic_state", uid, "topic_id", t.optLong("topic_id"))));
            }
        }
        return period(r, w).put("total_topics", visible(r, "topics").size()).put("mastered_topics", masteredTopics(r, w).size())
                .put("attempted_topics", attempted.size()).put("attempted_questions", n)
                .put("certain_percentage", n == 0 ? 0.0 : 100.0 * certain / n)
                .put("doubtful_percentage", n == 0 ? 0.0 : 100.0 * (n - certain - misinformed) / n)
                .put("misinformed_percentage", n == 0 ? 0.0 : 100.0 * misinformed / n).put("topics", topics);
    }

    private List<JSONObject> completedAssessments(Req r, long[] w) throws JSONException {
        long uid = server.uid(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : store.where("attempts", a -> a.optLong("user_id") == uid && a.has("completed_at")
                && within(a.optString("completed_at"), w))) {
            JSONObject assessment = store.get("assessments", "assessment_id", a.optLong("assessment_id"));
            list.add(new JSONObject().put("assessment_id", a.optLong("assessment_id")).put("completed_at", a.optString("completed_at"))
                    .put("passed", a.optBoolean("is_passed")).put("translations", assessment.optJSONArray("translations")));
        }
        return list;
    }

    private Object assessmentSummary(Req r) throws JSONException {
        long uid = server.uid(r);
        long[] w = window(r);
        List<JSONObject> done = completedAssessments(r, w);
        int right = 0;
        int wrong = 0;
        int blank = 0;
        List<Long> attempted = new ArrayList<>();
        for (JSONObject a : store.where("attempts", a -> a.optLong("user_id") == uid && within(a.optString("start_time"), w))) {
            right += a.optInt("correctly_answered");
            wrong += a.optInt("wrongly_answered");
            blank += a.optInt("unanswered");
            if (!attempted.contains(a.optLong("assessment_id"))) {
                attempted.add(a.optLong("assessment_id"));
            }
        }
        int n = right + wrong + blank;
        return period(r, w).put("total_assessments", visible(r, "assessments").size()).put("completed_assessments", done.size())
                .put("attempted_assessments", attempted.size()).put("attempted_questions", right + wrong)
                .put("correct_percentage", n == 0 ? 0.0 : 100.0 * right / n).put("wrong_percentage", n == 0 ? 0.0 : 100.0 * wrong / n)
                .put("unanswered_percentage", n == 0 ? 0.0 : 100.0 * blank / n).put("assessments", new JSONArray(done));
    }
}
