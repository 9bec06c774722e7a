/*
 * Caches activation and usage statistics locally through greenDAO and reads them back. Each kind
 * has a summary table, a node table and a user table, and each also has role-scoped node and user
 * tables. The replace methods write server data into these tables, first clearing the matching
 * local slice when asked. The find methods read it back, filtered by node, parent node, bundle or
 * scope id, by status, and by a name or first-name substring. User lists are built by running one
 * query per status and joining the results in a fixed status order, each part sorted by its own
 * helper.
 */
package app.stats;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.ActivationStatsDao;
import in.galrelix.rapl.models.dao.ActivationStatsNodeDao;
import in.galrelix.rapl.models.dao.ActivationStatsUserDao;
import in.galrelix.rapl.models.dao.RoleActivationNodeDao;
import in.galrelix.rapl.models.dao.RoleActivationUserDao;
import in.galrelix.rapl.models.dao.RoleUsageNodeDao;
import in.galrelix.rapl.models.dao.RoleUsageUserDao;
import in.galrelix.rapl.models.dao.UsageStatsDao;
import in.galrelix.rapl.models.dao.UsageStatsNodeDao;
import in.galrelix.rapl.models.dao.UsageStatsUserDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dao.DaoSession;
import app.engagement.AssignedActivationStats;
import app.engagement.EngagementSummary;
import app.engagement.NodeSummary;
import app.engagement.UsageStatsNode;
import app.repository.BaseRepository;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class StatsRepository extends BaseRepository
{
    private ActivationStatsDao activationStatsDao;

    private UsageStatsDao usageStatsDao;

    private ActivationStatsNodeDao activationStatsNodeDao;

    private UsageStatsNodeDao usageStatsNodeDao;

    private ActivationStatsUserDao activationStatsUserDao;

    private UsageStatsUserDao usageStatsUserDao;

    private RoleActivationNodeDao roleActivationNodeDao;

    private RoleUsageNodeDao roleUsageNodeDao;

    private RoleActivationUserDao roleActivationUserDao;

    private RoleUsageUserDao roleUsageUserDao;

    public StatsRepository()
    {
        initDaos();
    }

    /**
     * Takes all ten DAOs from the one application DaoSession, so every read and write here shares
     * that session and its identity scope. It must run before any other method uses a field, which
     * the constructor ensures.
     */
    private void initDaos()
    {
        DaoSession daoSession = BaseApplication.getDaoSession();
        activationStatsDao = daoSession.getActivationStatsDao();
        usageStatsDao = daoSession.getUsageStatsDao();
        activationStatsNodeDao = daoSession.getActivationStatsNodeDao();
        usageStatsNodeDao = daoSession.getUsageStatsNodeDao();
        activationStatsUserDao = daoSession.getActivationStatsUserDao();
        usageStatsUserDao = daoSession.getUsageStatsUserDao();
        roleActivationNodeDao = daoSession.getRoleActivationNodeDao();
        roleUsageNodeDao = daoSession.getRoleUsageNodeDao();
        roleActivationUserDao = daoSession.getRoleActivationUserDao();
        roleUsageUserDao = daoSession.getRoleUsageUserDao();
    }

    /**
     * Sorts by first name, then last name, both ascending, and only then by activation time,
     * newest first. The date therefore decides order only between users with identical names: two
     * "Ann Lee" rows activated on the 3rd and the 9th come out 9th, then 3rd.
     */
    private void orderRoleActivationByActivatedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(RoleActivationUserDao.Properties.FirstName);
        queryBuilder.orderAsc(RoleActivationUserDao.Properties.LastName);
        queryBuilder.orderDesc(RoleActivationUserDao.Properties.ActivatedAt);
    }

    /**
     * Uses the same name-first ordering, with last invite time, newest first, as the final
     * tie-breaker.
     */
    private void orderRoleActivationByInvitedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(RoleActivationUserDao.Properties.FirstName);
        queryBuilder.orderAsc(RoleActivationUserDao.Properties.LastName);
        queryBuilder.orderDesc(RoleActivationUserDao.Properties.LastInvitedAt);
    }

    /**
     * Name-first ordering for the per-node activation users; activation time, newest first, only
     * separates rows with equal first and last names.
     */
    private void orderActivationStatsByActivatedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(ActivationStatsUserDao.Properties.FirstName);
        queryBuilder.orderAsc(ActivationStatsUserDao.Properties.LastName);
        queryBuilder.orderDesc(ActivationStatsUserDao.Properties.ActivatedAt);
    }

    /**
     * Only first name is ordered, so rows that share a first name have no guaranteed relative
     * order.
     */
    private void orderRoleActivationByFirstName(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(RoleActivationUserDao.Properties.FirstName);
    }

    /**
     * Name-first ordering for the per-node activation users, with last invite time, newest first,
     * as the last key.
     */
    private void orderActivationStatsByInvitedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(ActivationStatsUserDao.Properties.FirstName);
        queryBuilder.orderAsc(ActivationStatsUserDao.Properties.LastName);
        queryBuilder.orderDesc(ActivationStatsUserDao.Properties.LastInvitedAt);
    }

    /**
     * Here content and dates lead and names only settle ties. Descending order on
     * ActiveContentAvailable puts larger values first, then the most recent use comes first, then
     * first and last name ascending.
     */
    private void orderRoleUsageByLastUsedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderDesc(RoleUsageUserDao.Properties.ActiveContentAvailable);
        queryBuilder.orderDesc(RoleUsageUserDao.Properties.LastUsedAt);
        queryBuilder.orderAsc(RoleUsageUserDao.Properties.FirstName);
        queryBuilder.orderAsc(RoleUsageUserDao.Properties.LastName);
    }

    /**
     * Single-key ordering; users with equal first names have no defined relative order.
     */
    private void orderRoleUsageByFirstName(QueryBuilder queryBuilder)
    {
        queryBuilder.orderAsc(RoleUsageUserDao.Properties.FirstName);
    }

    /**
     * Same four keys as the role usage ordering, applied to the per-node usage users table.
     */
    private void orderUsageStatsByLastUsedAt(QueryBuilder queryBuilder)
    {
        queryBuilder.orderDesc(UsageStatsUserDao.Properties.ActiveContentAvailable);
        queryBuilder.orderDesc(UsageStatsUserDao.Properties.LastUsedAt);
        queryBuilder.orderAsc(UsageStatsUserDao.Properties.FirstName);
        queryBuilder.orderAsc(UsageStatsUserDao.Properties.LastName);
    }

    // ACTIVATION STATS
    public void replaceActivationStats(AssignedActivationStats activationStats, boolean replaceLocal)
    {
        // With replaceLocal, deleteAll empties the table first, so getActivationStats' unique()
        // read finds one row and not a stale second record. Without it, insertOrReplace only
        // overwrites a row that has the same key.
        if (replaceLocal)
        {
            activationStatsDao.deleteAll();
        }
        activationStatsDao.insertOrReplace(activationStats);
    }

    /**
     * Replaces the children of parentNodeId. Their users must be deleted before the children,
     * because deleteActivationStatsUsersUnderNode finds those users by looking up the child rows.
     * Swapping the two steps would find no children and leave their users behind.
     */
    public void replaceActivationStatsNodes(List<NodeSummary> nodes, boolean replaceLocal, Long parentNodeId)
    {
        if (replaceLocal)
        {
            deleteActivationStatsUsersUnderNode(parentNodeId);
            // The bulk delete runs as SQL; executeDeleteWithoutDetachingEntities leaves objects
            // already loaded into the session's identity scope attached, so they are not dropped
            // from that cache.
            activationStatsNodeDao.queryBuilder().where(ActivationStatsNodeDao.Properties.ParentNodeId.eq(parentNodeId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // insertOrReplaceInTx writes the whole list in one transaction and replaces any row whose
        // key matches. With replaceLocal false, children missing from the new list stay in the
        // table.
        activationStatsNodeDao.insertOrReplaceInTx(nodes);
    }

    /**
     * Replaces the users of one node. Without replaceLocal, users absent from the new list remain,
     * and rows with matching keys are overwritten.
     */
    public void replaceActivationStatsUsers(List users, boolean replaceLocal, Long nodeId)
    {
        if (replaceLocal)
        {
            activationStatsUserDao.queryBuilder().where(ActivationStatsUserDao.Properties.NodeId.eq(nodeId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        activationStatsUserDao.insertOrReplaceInTx(users);
    }

    // ROLE ACTIVATION STATS (Roles)
    public void replaceRoleActivationNodes(List nodes, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            // There is no parent filter because role activation nodes are read as one flat list,
            // so a refresh with replaceLocal clears the whole table.
            roleActivationNodeDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
        roleActivationNodeDao.insertOrReplaceInTx(nodes);
    }

    public void replaceRoleActivationUsers(List users, boolean replaceLocal,
                                           Long roleId)
    {
        if (replaceLocal)
        {
            // The delete goes through roleActivationQueryByBundle, so a null or non-positive
            // roleId adds no filter and removes every role activation user, not one bundle's.
            roleActivationQueryByBundle(roleId).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        roleActivationUserDao.insertOrReplaceInTx(users);
    }

    // USAGE STATS

    public void replaceUsageStats(EngagementSummary engagementSummary, boolean replaceLocal)
    {
        // Clearing first keeps a single summary row for getUsageStats' unique() read.
        if (replaceLocal)
        {
            usageStatsDao.deleteAll();
        }
        usageStatsDao.insertOrReplace(engagementSummary);
    }

    /**
     * Same order rule as for activation nodes: users under the old children go first, since their
     * lookup needs the child rows deleted next.
     */
    public void replaceUsageStatsNodes(List<UsageStatsNode> nodes, boolean replaceLocal, Long parentNodeId)
    {
        if (replaceLocal)
        {
            deleteUsageStatsUsersUnderNode(parentNodeId);
            usageStatsNodeDao.queryBuilder().where(UsageStatsNodeDao.Properties.ParentNodeId.eq(parentNodeId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        usageStatsNodeDao.insertOrReplaceInTx(nodes);
    }

    public void replaceUsageStatsUsers(List users, boolean replaceLocal, Long nodeId)
    {
        if (replaceLocal)
        {
            // Only this node's users are cleared; users of sibling nodes are untouched.
            usageStatsUserDao.queryBuilder().where(UsageStatsUserDao.Properties.NodeId.eq(nodeId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        usageStatsUserDao.insertOrReplaceInTx(users);
    }

    // ROLE USAGE STATS (Roles)

    public void replaceRoleUsageNodes(List nodes, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            // Clears every role usage node when replaceLocal is set, matching the flat role
            // activation node list.
            roleUsageNodeDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
        roleUsageNodeDao.insertOrReplaceInTx(nodes);
    }

    public void replaceRoleUsageUsers(List users, boolean replaceLocal, Long roleId)
    {
        if (replaceLocal)
        {
            // roleUsageQueryByBundle filters on ScopeId only for a positive id, so a null or 0
            // roleId deletes every role usage user.
            roleUsageQueryByBundle(roleId).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        roleUsageUserDao.insertOrReplaceInTx(users);
    }

    // ACTIVATION STATS QUERIES

    public AssignedActivationStats getActivationStats()
    {
        // unique() returns null for an empty table, and greenDAO throws if more than one row
        // matches. The deleteAll done by replaceActivationStats with replaceLocal prevents the
        // second case.
        return (AssignedActivationStats) activationStatsDao.queryBuilder().unique();
    }

    /**
     * The two where calls are combined with AND, so the result is the children of nodeId whose
     * name contains searchText, sorted by name. For example, searchText "ea" becomes the pattern
     * "%ea%" and, since SQLite LIKE ignores ASCII case, matches "North East".
     */
    public List findActivationStatsNodes(Long nodeId, String searchText)
    {
        QueryBuilder<NodeSummary> queryBuilder = activationStatsNodeDao.queryBuilder();
        queryBuilder.where(ActivationStatsNodeDao.Properties.ParentNodeId.eq(nodeId));
        if (searchText != null)
        {
            // searchText goes into the pattern as is, so any % or _ inside it act as wildcards,
            // and an empty string matches every name.
            queryBuilder.where(ActivationStatsNodeDao.Properties.Name.like("%" + searchText + "%"));
        }
        queryBuilder.orderAsc(ActivationStatsNodeDao.Properties.Name);
        return queryBuilder.list();
    }

    /**
     * Runs two queries with the same node and search text, one for PENDING and one for ACTIVE, and
     * concatenates them, so users with any other status are left out. sortParams must be non-null,
     * since its "status" entry is read directly.
     */
    public List findActivationStatsUsers(Long nodeId, Map sortParams, String searchText)
    {
        List roleActivationUsers = new ArrayList<>();
        QueryBuilder pendingQueryBuilder = activationStatsUserQuery(ActivationStatsUserDao.Properties.NodeId.eq(nodeId),
                ActivationStatsUserDao.Properties.Status.eq("PENDING"), searchText);
        QueryBuilder activeQueryBuilder = activationStatsUserQuery(ActivationStatsUserDao.Properties.NodeId.eq(nodeId),
                ActivationStatsUserDao.Properties.Status.eq("ACTIVE"), searchText);

        // Ordering by status lists pending users before active ones
        if ("status".equals(sortParams.get("status")))
        {
            // Under status sorting, each half uses last invite time as its final key. The other
            // branch uses activation time instead and puts active users first.
            orderActivationStatsByInvitedAt(pendingQueryBuilder);
            orderActivationStatsByInvitedAt(activeQueryBuilder);

            roleActivationUsers.addAll(pendingQueryBuilder.list());
            roleActivationUsers.addAll(activeQueryBuilder.list());
        } else
        {
            // Default order: active users first, then pending; each half is name-first with
            // activation time as the last key.
            orderActivationStatsByActivatedAt(activeQueryBuilder);
            orderActivationStatsByActivatedAt(pendingQueryBuilder);

            roleActivationUsers.addAll(activeQueryBuilder.list());
            roleActivationUsers.addAll(pendingQueryBuilder.list());
        }
        return roleActivationUsers;
    }

    // ROLE ACTIVATION STATS QUERIES (Roles)

    public List findRoleActivationNodes(String searchText)
    {
        // Same name search and ordering as the per-node lookup, but over the whole role node
        // table.
        QueryBuilder queryBuilder = roleActivationNodeDao.queryBuilder();
        if (searchText != null)
        {
            queryBuilder.where(RoleActivationNodeDao.Properties.Name.like("%" + searchText + "%"));
        }
        queryBuilder.orderAsc(RoleActivationNodeDao.Properties.Name);
        return queryBuilder.list();
    }

    /**
     * Mirrors findActivationStatsUsers on the role table, filtered by BundleId. Here status
     * sorting puts pending users first with activation time as the last key, and the default puts
     * active users first with invite time last.
     */
    public List findRoleActivationUsersByBundle(final Long bundleId, Map sortParams, String searchText)
    {
        List roleActivationUsers = new ArrayList<>();

        QueryBuilder pendingQueryBuilder = roleActivationUserQuery(RoleActivationUserDao.Properties.BundleId.eq(bundleId),
                RoleActivationUserDao.Properties.Status.eq("PENDING"), searchText);
        QueryBuilder activeQueryBuilder = roleActivationUserQuery(RoleActivationUserDao.Properties.BundleId.eq(bundleId),
                RoleActivationUserDao.Properties.Status.eq("ACTIVE"), searchText);

        if ("status".equals(sortParams.get("status")))
        {
            orderRoleActivationByActivatedAt(pendingQueryBuilder);
            orderRoleActivationByActivatedAt(activeQueryBuilder);

            roleActivationUsers.addAll(pendingQueryBuilder.list());
            roleActivationUsers.addAll(activeQueryBuilder.list());
        } else
        {
            orderRoleActivationByInvitedAt(activeQueryBuilder);
            orderRoleActivationByInvitedAt(pendingQueryBuilder);

            roleActivationUsers.addAll(activeQueryBuilder.list());
            roleActivationUsers.addAll(pendingQueryBuilder.list());
        }
        return roleActivationUsers;
    }

    /**
     * A null status drops the status filter, so every user matching the search is returned, sorted
     * by first name only and copied into a new ArrayList.
     */
    public List findRoleActivationUsers(String status, String searchText)
    {
        QueryBuilder queryBuilder;
        if (status != null)
        {
            queryBuilder = roleActivationUserQueryByStatus(RoleActivationUserDao.Properties.Status.eq(status), searchText);
        } else
        {
            queryBuilder = roleActivationUserQueryByStatus(null, searchText);
        }

        orderRoleActivationByFirstName(queryBuilder);
        return new ArrayList<>(queryBuilder.list());
    }

    // USAGE STATS QUERIES

    public EngagementSummary getUsageStats()
    {
        // Same unique() rule as getActivationStats: null when empty, and a single row is kept by
        // deleteAll in replaceUsageStats.
        return (EngagementSummary) usageStatsDao.queryBuilder().unique();
    }

    /**
     * Children of nodeId, optionally narrowed to names containing searchText and sorted by name,
     * as in findActivationStatsNodes.
     */
    public List findUsageStatsNodes(Long nodeId, String searchText)
    {
        QueryBuilder<UsageStatsNode> queryBuilder = usageStatsNodeDao.queryBuilder();
        queryBuilder.where(UsageStatsNodeDao.Properties.ParentNodeId.eq(nodeId));
        if (searchText != null)
        {
            queryBuilder.where(UsageStatsNodeDao.Properties.Name.like("%" + searchText + "%"));
        }
        queryBuilder.orderAsc(UsageStatsNodeDao.Properties.Name);
        return queryBuilder.list();
    }

    /**
     * Builds one query per status: USING, NOT_USING and DORMANT. Users with any other status are
     * omitted. All three are sorted the same way before branching, so the sort choice only changes
     * the order of the status blocks. With one user per status, the default yields using, dormant,
     * not using, and "engagement_status" yields not using, dormant, using.
     */
    public List findUsageStatsUsers(Long nodeId, Map sortParams, String searchText)
    {
        List roleEngagementUsers = new ArrayList<>();
        QueryBuilder usingQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.eq(nodeId),
                UsageStatsUserDao.Properties.Status.eq("USING"), searchText);
        QueryBuilder notUsingQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.eq(nodeId),
                UsageStatsUserDao.Properties.Status.eq("NOT_USING"), searchText);
        QueryBuilder dormantQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.eq(nodeId),
                UsageStatsUserDao.Properties.Status.eq("DORMANT"), searchText);

        orderUsageStatsByLastUsedAt(usingQueryBuilder);
        orderUsageStatsByLastUsedAt(notUsingQueryBuilder);
        orderUsageStatsByLastUsedAt(dormantQueryBuilder);

        // Ordering by engagement status lists non-using users first
        if ("engagement_status".equals(sortParams.get("status")))
        {
            roleEngagementUsers.addAll(notUsingQueryBuilder.list());
            roleEngagementUsers.addAll(dormantQueryBuilder.list());
            roleEngagementUsers.addAll(usingQueryBuilder.list());
        } else
        {
            roleEngagementUsers.addAll(usingQueryBuilder.list());
            roleEngagementUsers.addAll(dormantQueryBuilder.list());
            roleEngagementUsers.addAll(notUsingQueryBuilder.list());
        }
        return roleEngagementUsers;
    }

    // ROLE USAGE STATS QUERIES (Roles)

    public List findRoleUsageNodes(String searchText)
    {
        // Whole-table role usage nodes, optionally narrowed by a name substring and sorted by
        // name.
        QueryBuilder queryBuilder = roleUsageNodeDao.queryBuilder();
        if (searchText != null)
        {
            queryBuilder.where(RoleUsageNodeDao.Properties.Name.like("%" + searchText + "%"));
        }
        queryBuilder.orderAsc(RoleUsageNodeDao.Properties.Name);
        return queryBuilder.list();
    }

    /**
     * bundleId is matched against ScopeId and the status column is EngagementStatus; otherwise the
     * block order follows findUsageStatsUsers. sortParams must be non-null.
     */
    public List findRoleUsageUsersByBundle(final Long bundleId, Map sortParams, String searchText)
    {
        List roleEngagementUsers = new ArrayList<>();
        QueryBuilder usingQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.ScopeId.eq(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.eq("USING"), searchText);
        QueryBuilder notUsingQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.ScopeId.eq(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.eq("NOT_USING"), searchText);
        QueryBuilder dormantQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.ScopeId.eq(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.eq("DORMANT"), searchText);

        orderRoleUsageByLastUsedAt(usingQueryBuilder);
        orderRoleUsageByLastUsedAt(notUsingQueryBuilder);
        orderRoleUsageByLastUsedAt(dormantQueryBuilder);

        if ("engagement_status".equals(sortParams.get("status")))
        {
            roleEngagementUsers.addAll(notUsingQueryBuilder.list());
            roleEngagementUsers.addAll(dormantQueryBuilder.list());
            roleEngagementUsers.addAll(usingQueryBuilder.list());
        } else
        {
            roleEngagementUsers.addAll(usingQueryBuilder.list());
            roleEngagementUsers.addAll(dormantQueryBuilder.list());
            roleEngagementUsers.addAll(notUsingQueryBuilder.list());
        }
        return roleEngagementUsers;
    }

    /**
     * A null engagementStatus returns every role usage user matching the search, sorted by first
     * name only, in a new list.
     */
    public List findRoleUsageUsersByEngagement(String engagementStatus, String searchText)
    {
        QueryBuilder queryBuilder;
        if (engagementStatus != null)
        {
            queryBuilder = roleUsageUserQueryByStatus(RoleUsageUserDao.Properties.EngagementStatus.eq(engagementStatus), searchText);
        } else
        {
            queryBuilder = roleUsageUserQueryByStatus(null, searchText);
        }

        orderRoleUsageByFirstName(queryBuilder);
        queryBuilder.list();
        return new ArrayList<>(queryBuilder.list());
    }

    /**
     * Loads the direct children of parentNodeId and issues one delete per child for the users
     * whose NodeId equals that child's getNodeId(). Deeper descendants are not visited, and with
     * no children nothing is deleted.
     */
    private void deleteActivationStatsUsersUnderNode(Long parentNodeId)
    {
        List<NodeSummary> activationNodes = activationStatsNodeDao.queryBuilder()
                .where(ActivationStatsNodeDao.Properties.ParentNodeId.eq(parentNodeId)).list();
        for (NodeSummary node : activationNodes)
        {
            activationStatsUserDao.queryBuilder().where(ActivationStatsUserDao.Properties.NodeId.eq(node.getNodeId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Same per-child delete for usage users, matching each child's getId() against the users'
     * NodeId.
     */
    private void deleteUsageStatsUsersUnderNode(Long parentNodeId)
    {
        List<UsageStatsNode> engagementNodes = usageStatsNodeDao.queryBuilder()
                .where(UsageStatsNodeDao.Properties.ParentNodeId.eq(parentNodeId)).list();
        for (UsageStatsNode node : engagementNodes)
        {
            usageStatsUserDao.queryBuilder().where(UsageStatsUserDao.Properties.NodeId.eq(node.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Builds an AND query: condition1 always, condition2 when non-null, and a first-name substring
     * when searchText is non-null. Last names are not searched, so "Lee" does not find "Ann Lee".
     * The builder comes back unsorted so the caller can add its ordering before list().
     */
    private QueryBuilder activationStatsUserQuery(WhereCondition condition1, WhereCondition condition2, String searchText)
    {
        QueryBuilder queryBuilder = activationStatsUserDao.queryBuilder().where(condition1);
        if (condition2 != null)
        {
            queryBuilder.where(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.where(ActivationStatsUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same construction as activationStatsUserQuery, over the role activation users table.
     */
    private QueryBuilder roleActivationUserQuery(WhereCondition condition1, WhereCondition condition2, String searchText)
    {
        QueryBuilder queryBuilder = roleActivationUserDao.queryBuilder().where(condition1);
        if (condition2 != null)
        {
            queryBuilder.where(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.where(RoleActivationUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same construction over the role usage users table; the first-name substring is the only text
     * searched.
     */
    private QueryBuilder roleUsageUserQuery(WhereCondition condition1, WhereCondition condition2, String searchText)
    {
        QueryBuilder queryBuilder = roleUsageUserDao.queryBuilder().where(condition1);
        if (condition2 != null)
        {
            queryBuilder.where(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.where(RoleUsageUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same construction over the per-node usage users table.
     */
    private QueryBuilder usageStatsUserQuery(WhereCondition condition1, WhereCondition condition2, String searchText)
    {
        QueryBuilder queryBuilder = usageStatsUserDao.queryBuilder().where(condition1);
        if (condition2 != null)
        {
            queryBuilder.where(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.where(UsageStatsUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Unlike the helpers above, there is no mandatory condition, so passing null for both
     * arguments selects the whole table.
     */
    private QueryBuilder roleActivationUserQueryByStatus(WhereCondition whereCondition, String searchText)
    {
        QueryBuilder queryBuilder = roleActivationUserDao.queryBuilder();
        if (whereCondition != null)
        {
            queryBuilder.where(whereCondition);
        }
        if (searchText != null)
        {
            queryBuilder.where(RoleActivationUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Adds the BundleId filter only for a positive id. For null, 0 or a negative id the builder
     * matches every row, which the delete in replaceRoleActivationUsers then applies to the whole
     * table.
     */
    private QueryBuilder roleActivationQueryByBundle(final Long bundleId)
    {
        QueryBuilder queryBuilder = roleActivationUserDao.queryBuilder();
        if (bundleId != null && bundleId > 0)
        {
            queryBuilder.where(RoleActivationUserDao.Properties.BundleId.eq(bundleId));
        }
        return queryBuilder;
    }

    /**
     * Same rule on ScopeId for role usage users: only a positive id narrows the query.
     */
    private QueryBuilder roleUsageQueryByBundle(final Long bundleId)
    {
        QueryBuilder queryBuilder = roleUsageUserDao.queryBuilder();
        if (bundleId != null && bundleId > 0)
        {
            queryBuilder.where(RoleUsageUserDao.Properties.ScopeId.eq(bundleId));
        }
        return queryBuilder;
    }

    /**
     * The status filter is optional here too; with both arguments null, every role usage user is
     * selected.
     */
    private QueryBuilder roleUsageUserQueryByStatus(WhereCondition whereCondition, String searchText)
    {
        QueryBuilder queryBuilder = roleUsageUserDao.queryBuilder();
        if (whereCondition != null)
        {
            queryBuilder.where(whereCondition);
        }
        if (searchText != null)
        {
            queryBuilder.where(RoleUsageUserDao.Properties.FirstName.like("%" + searchText + "%"));
        }
        return queryBuilder;
    }
}
