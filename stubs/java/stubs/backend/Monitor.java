/*
 * Stand-in for the app's REST server: the managers' monitor (admin/monitor/...): activation and
 * usage of the users under the manager, by node and by role ("bundle"), and the leaderboards seen
 * from above. Needs a "monitor:*" (or the matching monitor:...) privilege.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

final class Monitor {

    private static final long DAY = 24 * 3600 * 1000L;
    private final Standing standing;
    private final StubServer server;
    private final Store store;

    Monitor(Standing standing) {
        this.standing = standing;
        this.server = standing.server;
        this.store = standing.store;
    }

    void register() {
        String a = "admin/monitor/activation/";
        String u = "admin/monitor/usage/";
        server.route("GET", a + "stats", r -> activationStats(scope(r, "activation")));
        server.route("GET", a + "nodes", r -> nodes(r, "activation", null));
        server.route("GET", a + "nodes/:id", r -> nodes(r, "activation", r.id("id")));
        server.route("GET", a + "nodes/:nodeId/users", r -> users(r, "activation", inNode(r, "activation")));
        server.route("GET", a + "users", r -> users(r, "activation", scope(r, "activation")));
        server.route("GET", a + "bundles", r -> bundles(r, "activation"));
        server.route("GET", a + "bundles/:bundleId/users", r -> users(r, "activation", inBundle(r, "activation")));
        server.route("GET", u + "stats", r -> usageStats(r, scope(r, "usage")));
        server.route("GET", u + "nodes", r -> nodes(r, "usage", null));
        server.route("GET", u + "nodes/:id", r -> nodes(r, "usage", r.id("id")));
        server.route("GET", u + "nodes/:nodeId/users", r -> users(r, "usage", inNode(r, "usage")));
        server.route("GET", u + "users", r -> users(r, "usage", scope(r, "usage")));
        server.route("GET", u + "bundles", r -> bundles(r, "usage"));
        server.route("GET", u + "bundles/:bundleId/users", r -> users(r, "usage", inBundle(r, "usage")));
        server.route("GET", "admin/monitor/individuals/masters", r -> Store.page(masters(r, "INDIVIDUAL"), r.page()));
        server.route("GET", "admin/monitor/teams/masters", r -> Store.page(masters(r, "TEAM"), r.page()));
        server.route("GET", "admin/monitor/individuals/masters/:id", r -> Store.page(boards(r), r.page()));
        server.route("GET", "admin/monitor/teams/masters/:id", r -> Store.page(boards(r), r.page()));
        server.route("GET", "admin/monitor/individuals/:id/users", r -> Store.page(rank(r, null, 0), r.page()));
        server.route("GET", "admin/monitor/individuals/:id/users/:userId", r -> standing.member(r, r.id("userId")));
        server.route("GET", "admin/monitor/teams/:id/nodes", r -> Store.page(rank(r, null, 0), r.page()));
        server.route("GET", "admin/monitor/teams/:id/nodes/:nodeId/users", r -> Store.page(rank(r, "node", r.id("nodeId")), r.page()));
        server.route("GET", "admin/monitor/teams/:id/nodes/:nodeId/users/:userId", r -> standing.member(r, r.id("userId")));
        server.route("GET", "admin/monitor/teams/:id/bundles", r -> Store.page(bundleRanks(r), r.page()));
        server.route("GET", "admin/monitor/teams/:id/bundles/:bundleId/users", r -> Store.page(rank(r, "bundle", r.id("bundleId")), r.page()));
        server.route("GET", "admin/monitor/teams/:id/bundles/:bundleId/users/:userId", r -> standing.member(r, r.id("userId")));
    }

    /** The manager's users; 403 without the privilege. Managers see their nodes' subtrees. */
    private List<JSONObject> scope(Req r, String privilege) {
        JSONObject me = server.user(r);
        JSONArray privileges = me.optJSONArray("privileges");
        boolean allowed = false;
        for (int i = 0; privileges != null && i < privileges.length(); i++) {
            allowed |= "monitor:*".equals(privileges.optString(i)) || ("monitor:" + privilege).equals(privileges.optString(i));
        }
        if (!allowed) {
            throw new ApiError(403, 4001, "Monitoring is not allowed for this account");
        }
        List<Long> managed = managedNodes(me);
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : store.where("users", x -> x.optLong("org_id") == me.optLong("org_id") && !"DELETED".equals(x.optString("status")))) {
            if (user != me && (managed.isEmpty() || standing.inNodes(user, managed))) {
                users.add(user);
            }
        }
        return users;
    }

    private List<Long> managedNodes(JSONObject me) {
        List<Long> ids = new ArrayList<>();
        JSONArray nodes = me.optJSONArray("nodes");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            if ("MANAGER".equals(nodes.optJSONObject(i).optString("role"))) {
                ids.addAll(standing.subtree(nodes.optJSONObject(i).optLong("node_id")));
            }
        }
        return ids;
    }

    private static boolean active(JSONObject user) {
        return "ACTIVE".equals(user.optString("status")) && !user.isNull("activated_at");
    }

    private long threshold(Req r) {
        try {
            return Long.parseLong(r.q("threshold", "7"));
        } catch (NumberFormatException e) {
            return 7;
        }
    }

    /** USING (activity within the threshold days), DORMANT (older activity) or NOT_USING (none). */
    private String usage(Req r, JSONObject user) {
        long last = lastUsed(user);
        return last < 0 ? "NOT_USING" : System.currentTimeMillis() - last <= threshold(r) * DAY ? "USING" : "DORMANT";
    }

    private long lastUsed(JSONObject user) {
        long uid = user.optLong("user_id");
        long last = -1;
        for (String table : new String[] {"responses", "points"}) {
            for (JSONObject row : store.where(table, x -> x.optLong("user_id") == uid && !"SEED".equals(x.optString("reason")))) {
                last = Math.max(last, Store.parseTime(row.optString("created_at")));
            }
        }
        return last;
    }

    private static int pct(int part, int whole) {
        return whole == 0 ? 0 : Math.round(100f * part / whole);
    }

    /** {count, percentage}: the shape the app's stats parsers read. */
    private static JSONObject share(int part, int whole) throws JSONException {
        return new JSONObject().put("count", part).put("percentage", pct(part, whole));
    }

    private JSONObject activationStats(List<JSONObject> users) throws JSONException {
        int on = 0;
        for (JSONObject user : users) {
            on += active(user) ? 1 : 0;
        }
        int off = users.size() - on;
        return new JSONObject().put("assigned_activation", share(on, users.size()))
                .put("assigned_non_activation", share(off, users.size()))
                .put("threshold", 0).put("node_user_count", users.size());
    }

    private Object usageStats(Req r, List<JSONObject> users) throws JSONException {
        int using = 0;
        int dormant = 0;
        for (JSONObject user : users) {
            String state = usage(r, user);
            using += "USING".equals(state) ? 1 : 0;
            dormant += "DORMANT".equals(state) ? 1 : 0;
        }
        int none = users.size() - using - dormant;
        return new JSONObject().put("using", share(using, users.size())).put("dormant", share(dormant, users.size()))
                .put("not_using", share(none, users.size())).put("threshold", threshold(r));
    }

    /** Counts for a group: direct members and the aggregate over the node's subtree. */
    private JSONObject counts(Req r, String kind, List<JSONObject> direct, List<JSONObject> all) throws JSONException {
        JSONObject out = new JSONObject().put("user_count", direct.size()).put("agg_user_count", all.size()).put("can_view_users", true);
        for (int pass = 0; pass < 2; pass++) {
            List<JSONObject> users = pass == 0 ? direct : all;
            String prefix = pass == 0 ? "" : "agg_";
            int good = 0;
            for (JSONObject user : users) {
                good += "activation".equals(kind) ? (active(user) ? 1 : 0) : ("USING".equals(usage(r, user)) ? 1 : 0);
            }
            if ("activation".equals(kind)) {
                // NodeSummary and BundleSummary read {count, percentage} objects.
                out.put(prefix + "activation", share(good, users.size()))
                        .put(prefix + "non_activation", share(users.size() - good, users.size()));
            } else {
                out.put(prefix + "topic_engagement_using_count", good).put(prefix + "topic_engagement_using_percentage", pct(good, users.size()))
                        .put(prefix.isEmpty() ? "engagement_not_using" : "agg_engagement_not_using", pct(users.size() - good, users.size()));
            }
        }
        return out;
    }

    /** Child nodes of the given node, or the top nodes the manager sees. */
    private Object nodes(Req r, String kind, Long parent) throws JSONException {
        List<JSONObject> users = scope(r, kind);
        JSONObject me = server.user(r);
        List<Long> managed = managedNodes(me);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject node : store.where("nodes", n -> n.optLong("org_id") == me.optLong("org_id"))) {
            long id = node.optLong("node_id");
            boolean top = parent == null ? (managed.isEmpty() ? node.isNull("parent_id") : managed.contains(id)
                    && (node.isNull("parent_id") || !managed.contains(node.optLong("parent_id")))) : node.optLong("parent_id", -1) == parent;
            if (!top) {
                continue;
            }
            List<Long> single = new ArrayList<>();
            single.add(id);
            List<Long> tree = standing.subtree(id);
            List<JSONObject> direct = new ArrayList<>();
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject user : users) {
                if (standing.inNodes(user, single)) {
                    direct.add(user);
                }
                if (standing.inNodes(user, tree)) {
                    all.add(user);
                }
            }
            list.add(counts(r, kind, direct, all).put("node_id", id).put("name", node.optString("name"))
                    .put("parent_node_id", node.opt("parent_id")));
        }
        return Store.page(list, r.page());
    }

    /** The group's own users (its user_count), not those of the groups below it. */
    private List<JSONObject> inNode(Req r, String kind) {
        List<Long> own = List.of(r.id("nodeId"));
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : scope(r, kind)) {
            if (standing.inNodes(user, own)) {
                users.add(user);
            }
        }
        return users;
    }

    private List<JSONObject> inBundle(Req r, String kind) {
        long bundle = r.id("bundleId");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : scope(r, kind)) {
            if (Standing.bundleId(user.optString("role")) == bundle) {
                users.add(user);
            }
        }
        return users;
    }

    private Object bundles(Req r, String kind) throws JSONException {
        List<JSONObject> users = scope(r, kind);
        List<String> roles = new ArrayList<>();
        for (JSONObject user : users) {
            if (!roles.contains(user.optString("role"))) {
                roles.add(user.optString("role"));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String role : roles) {
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject user : users) {
                if (role.equals(user.optString("role"))) {
                    members.add(user);
                }
            }
            JSONObject bundle = counts(r, kind, members, members).put("bundle_id", Standing.bundleId(role)).put("name", role);
            if (!"activation".equals(kind)) {
                // BundleEngagement reads the usage shares under overall_engagement.
                bundle.put("overall_engagement", usageStats(r, members));
            }
            list.add(bundle);
        }
        return Store.page(list, r.page());
    }

    private Object users(Req r, String kind, List<JSONObject> users) throws JSONException {
        String status = r.q("status", null);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : users) {
            JSONObject row = new JSONObject().put("user_id", user.optLong("user_id")).put("first_name", user.optString("first_name"))
                    .put("last_name", user.opt("last_name")).put("email", user.opt("email")).put("mobile_number", user.opt("mobile_number"))
                    .put("avatar", user.opt("avatar")).put("created_at", user.opt("created_at"))
                    .put("node_id", user.optJSONArray("nodes") != null && user.optJSONArray("nodes").length() > 0
                            ? user.optJSONArray("nodes").optJSONObject(0).optLong("node_id") : JSONObject.NULL);
            if ("activation".equals(kind)) {
                row.put("status", active(user) ? "ACTIVE" : "PENDING").put("activated_at", user.opt("activated_at"))
                        .put("invited_at", user.opt("created_at")).put("last_invited_at", user.opt("created_at"))
                        .put("invited_since", user.opt("created_at"));
            } else {
                String state = usage(r, user);
                long last = lastUsed(user);
                row.put("status", state).put("engagement_status", state)
                        .put("last_used_at", last < 0 ? JSONObject.NULL : Store.time(last))
                        .put("engagement_trend", new JSONArray().put(new JSONObject().put("position", 1).put("engagement_status", state)))
                        .put("active_content_available", true);
            }
            if (status == null || status.equalsIgnoreCase(row.optString("status"))) {
                list.add(row);
            }
        }
        return Store.page(list, r.page());
    }

    /**
     * The masters as LeaderboardTemplate reads them: title, primitive_data (the participant type:
     * teams are groups), created_at, group counts.
     */
    private List<JSONObject> masters(Req r, String type) throws JSONException {
        List<JSONObject> users = scope(r, "leaderboard");
        List<Long> nodes = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        for (JSONObject user : users) {
            JSONArray memberOf = user.optJSONArray("nodes");
            for (int i = 0; memberOf != null && i < memberOf.length(); i++) {
                if (!nodes.contains(memberOf.getJSONObject(i).optLong("node_id"))) {
                    nodes.add(memberOf.getJSONObject(i).optLong("node_id"));
                }
            }
            if (!roles.contains(user.optString("role"))) {
                roles.add(user.optString("role"));
            }
        }
        List<JSONObject> list = standing.masters(r, type);
        for (JSONObject m : list) {
            JSONArray tr = m.optJSONArray("translations");
            m.put("title", tr == null || tr.length() == 0 ? "" : tr.getJSONObject(0).optString("title"))
                    .put("primitive_data", "TEAM".equals(type) ? "GROUP" : "USER").put("created_at", m.optString("start_time"))
                    .put("node_count", nodes.size()).put("bundle_count", roles.size());
        }
        return list;
    }

    private List<JSONObject> boards(Req r) throws JSONException {
        scope(r, "leaderboard");
        List<JSONObject> list = new ArrayList<>();
        JSONObject master = standing.masterRow(r, r.id("id"));
        // Seen from the monitor, a board's type is its participant type, as primitive_data.
        list.add(standing.board(master).put("type", "TEAM".equals(master.optString("type")) ? "GROUP" : "USER"));
        return list;
    }

    private JSONObject masterOf(Req r) {
        scope(r, "leaderboard");
        long id = r.id("id");
        return standing.masterRow(r, id > 1000 ? id / 100 : id);
    }

    private List<JSONObject> rank(Req r, String groupBy, long groupId) throws JSONException {
        return standing.ranking(masterOf(r), groupBy, groupId);
    }

    private List<JSONObject> bundleRanks(Req r) throws JSONException {
        JSONObject master = masterOf(r);
        List<JSONObject> out = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        for (JSONObject u : standing.orgUsers(master.optLong("_org"))) {
            if (!roles.contains(u.optString("role"))) {
                roles.add(u.optString("role"));
            }
        }
        for (String role : roles) {
            long sum = 0;
            for (JSONObject e : standing.ranking(master, "bundle", Standing.bundleId(role))) {
                sum += e.optLong("points");
            }
            out.add(new JSONObject().put("bundle_id", Standing.bundleId(role)).put("name", role).put("points", sum));
        }
        out.sort((x, y) -> Long.compare(y.optLong("points"), x.optLong("points")));
        for (int i = 0; i < out.size(); i++) {
            out.get(i).put("rank", i + 1);
        }
        return out;
    }
}
