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

import wk.g_2;
import wk.i_2;

/**
 * Local store for engagement statistics. It holds activation and usage data, each as a summary, a
 * node tree and per-node users, plus role-based variants keyed by bundle. Every DAO is taken from
 * the application's DaoSession once, in the constructor.
 */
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

    /**
     * Requires BaseApplication's DaoSession to be available at construction time; the DAO fields
     * are set here and never reassigned.
     */
    public StatsRepository()
    {
        initDaos();
    }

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
     * Shared by the pending and active builders so both groups get the same key sequence: first
     * name, last name, then the time field.
     */
    private void orderRoleActivationByActivatedAt(g_2 queryBuilder)
    {
        queryBuilder.r(RoleActivationUserDao.Properties.FirstName);
        queryBuilder.r(RoleActivationUserDao.Properties.LastName);
        queryBuilder.t(RoleActivationUserDao.Properties.ActivatedAt);
    }

    private void orderRoleActivationByInvitedAt(g_2 queryBuilder)
    {
        queryBuilder.r(RoleActivationUserDao.Properties.FirstName);
        queryBuilder.r(RoleActivationUserDao.Properties.LastName);
        queryBuilder.t(RoleActivationUserDao.Properties.LastInvitedAt);
    }

    private void orderActivationStatsByActivatedAt(g_2 queryBuilder)
    {
        queryBuilder.r(ActivationStatsUserDao.Properties.FirstName);
        queryBuilder.r(ActivationStatsUserDao.Properties.LastName);
        queryBuilder.t(ActivationStatsUserDao.Properties.ActivatedAt);
    }

    private void orderRoleActivationByFirstName(g_2 queryBuilder)
    {
        queryBuilder.r(RoleActivationUserDao.Properties.FirstName);
    }

    private void orderActivationStatsByInvitedAt(g_2 queryBuilder)
    {
        queryBuilder.r(ActivationStatsUserDao.Properties.FirstName);
        queryBuilder.r(ActivationStatsUserDao.Properties.LastName);
        queryBuilder.t(ActivationStatsUserDao.Properties.LastInvitedAt);
    }

    /**
     * ActiveContentAvailable and LastUsedAt are added before the name keys, whereas the activation
     * helpers start with the names.
     */
    private void orderRoleUsageByLastUsedAt(g_2 queryBuilder)
    {
        queryBuilder.t(RoleUsageUserDao.Properties.ActiveContentAvailable);
        queryBuilder.t(RoleUsageUserDao.Properties.LastUsedAt);
        queryBuilder.r(RoleUsageUserDao.Properties.FirstName);
        queryBuilder.r(RoleUsageUserDao.Properties.LastName);
    }

    private void orderRoleUsageByFirstName(g_2 queryBuilder)
    {
        queryBuilder.r(RoleUsageUserDao.Properties.FirstName);
    }

    private void orderUsageStatsByLastUsedAt(g_2 queryBuilder)
    {
        queryBuilder.t(UsageStatsUserDao.Properties.ActiveContentAvailable);
        queryBuilder.t(UsageStatsUserDao.Properties.LastUsedAt);
        queryBuilder.r(UsageStatsUserDao.Properties.FirstName);
        queryBuilder.r(UsageStatsUserDao.Properties.LastName);
    }

    // ACTIVATION STATS
    public void replaceActivationStats(AssignedActivationStats activationStats, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            activationStatsDao.g();
        }
        activationStatsDao.A(activationStats);
    }

    public void replaceActivationStatsNodes(List<NodeSummary> nodes, boolean replaceLocal, Long parentNodeId)
    {
        if (replaceLocal)
        {
            // Must run before the node rows are removed. The helper looks up the child nodes of
            // parentNodeId to learn which node ids own users, so reversing the order would leave
            // those users behind.
            deleteActivationStatsUsersUnderNode(parentNodeId);
            activationStatsNodeDao.K().w(ActivationStatsNodeDao.Properties.ParentNodeId.a(parentNodeId)).e().e();
        }
        // Without replaceLocal the incoming nodes are added on top of whatever is already stored.
        activationStatsNodeDao.y(nodes);
    }

    public void replaceActivationStatsUsers(List users, boolean replaceLocal, Long nodeId)
    {
        if (replaceLocal)
        {
            activationStatsUserDao.K().w(ActivationStatsUserDao.Properties.NodeId.a(nodeId))
                    .e().e();
        }
        activationStatsUserDao.y(users);
    }

    // ROLE ACTIVATION STATS (Roles)
    public void replaceRoleActivationNodes(List nodes, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            roleActivationNodeDao.K().e().e();
        }
        roleActivationNodeDao.y(nodes);
    }

    public void replaceRoleActivationUsers(List users, boolean replaceLocal,
                                           Long roleId)
    {
        if (replaceLocal)
        {
            // A null or non-positive roleId drops the bundle filter, so this call covers every
            // role activation user row, not one bundle.
            roleActivationQueryByBundle(roleId).e().e();
        }
        roleActivationUserDao.y(users);
    }

    // USAGE STATS

    public void replaceUsageStats(EngagementSummary engagementSummary, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            usageStatsDao.g();
        }
        usageStatsDao.A(engagementSummary);
    }

    public void replaceUsageStatsNodes(List<UsageStatsNode> nodes, boolean replaceLocal, Long parentNodeId)
    {
        if (replaceLocal)
        {
            // Same ordering rule as for activation nodes: user rows are found through the child
            // nodes, so they are handled first.
            deleteUsageStatsUsersUnderNode(parentNodeId);
            usageStatsNodeDao.K().w(UsageStatsNodeDao.Properties.ParentNodeId.a(parentNodeId)).e().e();
        }
        usageStatsNodeDao.y(nodes);
    }

    public void replaceUsageStatsUsers(List users, boolean replaceLocal, Long nodeId)
    {
        if (replaceLocal)
        {
            usageStatsUserDao.K().w(UsageStatsUserDao.Properties.NodeId.a(nodeId)).e().e();
        }
        usageStatsUserDao.y(users);
    }

    // ROLE USAGE STATS (Roles)

    public void replaceRoleUsageNodes(List nodes, boolean replaceLocal)
    {
        if (replaceLocal)
        {
            roleUsageNodeDao.K().e().e();
        }
        roleUsageNodeDao.y(nodes);
    }

    public void replaceRoleUsageUsers(List users, boolean replaceLocal, Long roleId)
    {
        if (replaceLocal)
        {
            // As with activation, a roleId of null, 0 or below widens the query to all role usage
            // users.
            roleUsageQueryByBundle(roleId).e().e();
        }
        roleUsageUserDao.y(users);
    }

    // ACTIVATION STATS QUERIES

    public AssignedActivationStats getActivationStats()
    {
        return activationStatsDao.K().v();
    }

    /**
     * nodeId is matched against ParentNodeId, so this lists the children of nodeId, not nodeId
     * itself.
     */
    public List findActivationStatsNodes(Long nodeId, String searchText)
    {
        g_2<NodeSummary> queryBuilder = activationStatsNodeDao.K();
        queryBuilder.w(ActivationStatsNodeDao.Properties.ParentNodeId.a(nodeId));
        // A null searchText returns every child; either way the results are ordered by Name.
        if (searchText != null)
        {
            queryBuilder.w(ActivationStatsNodeDao.Properties.Name.g("%" + searchText + "%"));
        }
        queryBuilder.r(ActivationStatsNodeDao.Properties.Name);
        return queryBuilder.p();
    }

    public List findActivationStatsUsers(Long nodeId, Map sortParams, String searchText)
    {
        // Each status is queried on its own and the lists are appended, so the group order comes
        // from the addAll sequence, not from the sort keys. sortParams must be non-null. Any value
        // other than "status" under the key "status" takes the else branch.
        List roleActivationUsers = new ArrayList<>();
        g_2 pendingQueryBuilder = activationStatsUserQuery(ActivationStatsUserDao.Properties.NodeId.a(nodeId),
                ActivationStatsUserDao.Properties.Status.a("PENDING"), searchText);
        g_2 activeQueryBuilder = activationStatsUserQuery(ActivationStatsUserDao.Properties.NodeId.a(nodeId),
                ActivationStatsUserDao.Properties.Status.a("ACTIVE"), searchText);

        // Ordering by status lists pending users before active ones
        if ("status".equals(sortParams.get("status")))
        {
            orderActivationStatsByInvitedAt(pendingQueryBuilder);
            orderActivationStatsByInvitedAt(activeQueryBuilder);

            roleActivationUsers.addAll(pendingQueryBuilder.p());
            roleActivationUsers.addAll(activeQueryBuilder.p());
        } else
        {
            orderActivationStatsByActivatedAt(activeQueryBuilder);
            orderActivationStatsByActivatedAt(pendingQueryBuilder);

            roleActivationUsers.addAll(activeQueryBuilder.p());
            roleActivationUsers.addAll(pendingQueryBuilder.p());
        }
        return roleActivationUsers;
    }

    // ROLE ACTIVATION STATS QUERIES (Roles)

    public List findRoleActivationNodes(String searchText)
    {
        g_2 queryBuilder = roleActivationNodeDao.K();
        if (searchText != null)
        {
            queryBuilder.w(RoleActivationNodeDao.Properties.Name.g("%" + searchText + "%"));
        }
        queryBuilder.r(RoleActivationNodeDao.Properties.Name);
        return queryBuilder.p();
    }

    public List findRoleActivationUsersByBundle(final Long bundleId, Map sortParams, String searchText)
    {
        List roleActivationUsers = new ArrayList<>();

        // Unlike roleActivationQueryByBundle, the bundle condition is always added here, even for
        // a null bundleId.
        g_2 pendingQueryBuilder = roleActivationUserQuery(RoleActivationUserDao.Properties.BundleId.a(bundleId),
                RoleActivationUserDao.Properties.Status.a("PENDING"), searchText);
        g_2 activeQueryBuilder = roleActivationUserQuery(RoleActivationUserDao.Properties.BundleId.a(bundleId),
                RoleActivationUserDao.Properties.Status.a("ACTIVE"), searchText);

        // Same two-group layout as findActivationStatsUsers: "status" puts pending before active,
        // and anything else puts active first.
        if ("status".equals(sortParams.get("status")))
        {
            orderRoleActivationByActivatedAt(pendingQueryBuilder);
            orderRoleActivationByActivatedAt(activeQueryBuilder);

            roleActivationUsers.addAll(pendingQueryBuilder.p());
            roleActivationUsers.addAll(activeQueryBuilder.p());
        } else
        {
            orderRoleActivationByInvitedAt(activeQueryBuilder);
            orderRoleActivationByInvitedAt(pendingQueryBuilder);

            roleActivationUsers.addAll(activeQueryBuilder.p());
            roleActivationUsers.addAll(pendingQueryBuilder.p());
        }
        return roleActivationUsers;
    }

    public List findRoleActivationUsers(String status, String searchText)
    {
        g_2 queryBuilder;
        // A null status adds no status filter, so users of every status are returned, sorted by
        // first name only.
        if (status != null)
        {
            queryBuilder = roleActivationUserQueryByStatus(RoleActivationUserDao.Properties.Status.a(status), searchText);
        } else
        {
            queryBuilder = roleActivationUserQueryByStatus(null, searchText);
        }

        orderRoleActivationByFirstName(queryBuilder);
        // Copied into a new ArrayList so the caller gets its own mutable list.
        return new ArrayList<>(queryBuilder.p());
    }

    // USAGE STATS QUERIES

    public EngagementSummary getUsageStats()
    {
        return usageStatsDao.K().v();
    }

    public List findUsageStatsNodes(Long nodeId, String searchText)
    {
        g_2<UsageStatsNode> queryBuilder = usageStatsNodeDao.K();
        queryBuilder.w(UsageStatsNodeDao.Properties.ParentNodeId.a(nodeId));
        if (searchText != null)
        {
            queryBuilder.w(UsageStatsNodeDao.Properties.Name.g("%" + searchText + "%"));
        }
        queryBuilder.r(UsageStatsNodeDao.Properties.Name);
        return queryBuilder.p();
    }

    public List findUsageStatsUsers(Long nodeId, Map sortParams, String searchText)
    {
        List roleEngagementUsers = new ArrayList<>();
        // Usage users are filtered on Status here, while role usage users are filtered on
        // EngagementStatus.
        g_2 usingQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.a(nodeId),
                UsageStatsUserDao.Properties.Status.a("USING"), searchText);
        g_2 notUsingQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.a(nodeId),
                UsageStatsUserDao.Properties.Status.a("NOT_USING"), searchText);
        g_2 dormantQueryBuilder = usageStatsUserQuery(UsageStatsUserDao.Properties.NodeId.a(nodeId),
                UsageStatsUserDao.Properties.Status.a("DORMANT"), searchText);

        // Sort keys are set on all three builders before branching, so sortParams only changes the
        // order of the groups, never the order inside a group.
        orderUsageStatsByLastUsedAt(usingQueryBuilder);
        orderUsageStatsByLastUsedAt(notUsingQueryBuilder);
        orderUsageStatsByLastUsedAt(dormantQueryBuilder);

        // Ordering by engagement status lists non-using users first
        if ("engagement_status".equals(sortParams.get("status")))
        {
            roleEngagementUsers.addAll(notUsingQueryBuilder.p());
            roleEngagementUsers.addAll(dormantQueryBuilder.p());
            roleEngagementUsers.addAll(usingQueryBuilder.p());
        } else
        {
            // The default group order is USING, DORMANT, NOT_USING. The engagement_status order is
            // NOT_USING, DORMANT, USING.
            roleEngagementUsers.addAll(usingQueryBuilder.p());
            roleEngagementUsers.addAll(dormantQueryBuilder.p());
            roleEngagementUsers.addAll(notUsingQueryBuilder.p());
        }
        return roleEngagementUsers;
    }

    // ROLE USAGE STATS QUERIES (Roles)

    public List findRoleUsageNodes(String searchText)
    {
        g_2 queryBuilder = roleUsageNodeDao.K();
        if (searchText != null)
        {
            queryBuilder.w(RoleUsageNodeDao.Properties.Name.g("%" + searchText + "%"));
        }
        queryBuilder.r(RoleUsageNodeDao.Properties.Name);
        return queryBuilder.p();
    }

    public List findRoleUsageUsersByBundle(final Long bundleId, Map sortParams, String searchText)
    {
        List roleEngagementUsers = new ArrayList<>();
        g_2 usingQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.BundleId.a(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.a("USING"), searchText);
        g_2 notUsingQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.BundleId.a(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.a("NOT_USING"), searchText);
        g_2 dormantQueryBuilder = roleUsageUserQuery(RoleUsageUserDao.Properties.BundleId.a(bundleId),
                RoleUsageUserDao.Properties.EngagementStatus.a("DORMANT"), searchText);

        // As in findUsageStatsUsers, ordering inside each group is fixed, and sortParams only
        // picks the group sequence.
        orderRoleUsageByLastUsedAt(usingQueryBuilder);
        orderRoleUsageByLastUsedAt(notUsingQueryBuilder);
        orderRoleUsageByLastUsedAt(dormantQueryBuilder);

        if ("engagement_status".equals(sortParams.get("status")))
        {
            roleEngagementUsers.addAll(notUsingQueryBuilder.p());
            roleEngagementUsers.addAll(dormantQueryBuilder.p());
            roleEngagementUsers.addAll(usingQueryBuilder.p());
        } else
        {
            roleEngagementUsers.addAll(usingQueryBuilder.p());
            roleEngagementUsers.addAll(dormantQueryBuilder.p());
            roleEngagementUsers.addAll(notUsingQueryBuilder.p());
        }
        return roleEngagementUsers;
    }

    public List findRoleUsageUsersByEngagement(String engagementStatus, String searchText)
    {
        g_2 queryBuilder;
        // A null engagementStatus returns all role usage users that match the search.
        if (engagementStatus != null)
        {
            queryBuilder = roleUsageUserQueryByStatus(RoleUsageUserDao.Properties.EngagementStatus.a(engagementStatus), searchText);
        } else
        {
            queryBuilder = roleUsageUserQueryByStatus(null, searchText);
        }

        orderRoleUsageByFirstName(queryBuilder);
        queryBuilder.p();
        return new ArrayList<>(queryBuilder.p());
    }

    /**
     * Removes only users whose node is a direct child of parentNodeId. Users attached to
     * parentNodeId itself, or to deeper descendants, are not touched. If the parent has no
     * children, nothing is deleted.
     */
    private void deleteActivationStatsUsersUnderNode(Long parentNodeId)
    {
        List<NodeSummary> activationNodes = activationStatsNodeDao.K()
                .w(ActivationStatsNodeDao.Properties.ParentNodeId.a(parentNodeId)).p();
        for (NodeSummary node : activationNodes)
        {
            activationStatsUserDao.K().w(ActivationStatsUserDao.Properties.NodeId.a(node.getId()))
                    .e().e();
        }
    }

    private void deleteUsageStatsUsersUnderNode(Long parentNodeId)
    {
        List<UsageStatsNode> engagementNodes = usageStatsNodeDao.K()
                .w(UsageStatsNodeDao.Properties.ParentNodeId.a(parentNodeId)).p();
        for (UsageStatsNode node : engagementNodes)
        {
            usageStatsUserDao.K().w(UsageStatsUserDao.Properties.NodeId.a(node.getId()))
                    .e().e();
        }
    }

    /**
     * Builds a user query from a required first condition, an optional second one (null skips it)
     * and an optional first-name search. Only FirstName is searched, so a term that appears only
     * in the last name matches nothing. Example: searchText "ann" becomes "%ann%", and an empty
     * string becomes "%%".
     */
    private g_2 activationStatsUserQuery(i_2 condition1, i_2 condition2, String searchText)
    {
        g_2 queryBuilder = activationStatsUserDao.K().w(condition1);
        if (condition2 != null)
        {
            queryBuilder.w(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.w(ActivationStatsUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same shape as activationStatsUserQuery, against role activation users.
     */
    private g_2 roleActivationUserQuery(i_2 condition1, i_2 condition2, String searchText)
    {
        g_2 queryBuilder = roleActivationUserDao.K().w(condition1);
        if (condition2 != null)
        {
            queryBuilder.w(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.w(RoleActivationUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same shape as activationStatsUserQuery, against role usage users.
     */
    private g_2 roleUsageUserQuery(i_2 condition1, i_2 condition2, String searchText)
    {
        g_2 queryBuilder = roleUsageUserDao.K().w(condition1);
        if (condition2 != null)
        {
            queryBuilder.w(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.w(RoleUsageUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Same shape as activationStatsUserQuery, against usage users.
     */
    private g_2 usageStatsUserQuery(i_2 condition1, i_2 condition2, String searchText)
    {
        g_2 queryBuilder = usageStatsUserDao.K().w(condition1);
        if (condition2 != null)
        {
            queryBuilder.w(condition2);
        }
        if (searchText != null)
        {
            queryBuilder.w(UsageStatsUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Like roleActivationUserQuery, but the status condition is optional too; with both arguments
     * null the builder has no filter.
     */
    private g_2 roleActivationUserQueryByStatus(i_2 whereCondition, String searchText)
    {
        g_2 queryBuilder = roleActivationUserDao.K();
        if (whereCondition != null)
        {
            queryBuilder.w(whereCondition);
        }
        if (searchText != null)
        {
            queryBuilder.w(RoleActivationUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }

    /**
     * Filters by bundle only for a positive id. Null, 0 or negative ids leave the builder
     * unfiltered, which widens any delete built on it.
     */
    private g_2 roleActivationQueryByBundle(final Long bundleId)
    {
        g_2 queryBuilder = roleActivationUserDao.K();
        if (bundleId != null && bundleId > 0)
        {
            queryBuilder.w(RoleActivationUserDao.Properties.BundleId.a(bundleId));
        }
        return queryBuilder;
    }

    private g_2 roleUsageQueryByBundle(final Long bundleId)
    {
        g_2 queryBuilder = roleUsageUserDao.K();
        if (bundleId != null && bundleId > 0)
        {
            queryBuilder.w(RoleUsageUserDao.Properties.BundleId.a(bundleId));
        }
        return queryBuilder;
    }

    /**
     * Role usage counterpart of roleActivationUserQueryByStatus; both arguments may be null.
     */
    private g_2 roleUsageUserQueryByStatus(i_2 whereCondition, String searchText)
    {
        g_2 queryBuilder = roleUsageUserDao.K();
        if (whereCondition != null)
        {
            queryBuilder.w(whereCondition);
        }
        if (searchText != null)
        {
            queryBuilder.w(RoleUsageUserDao.Properties.FirstName.g("%" + searchText + "%"));
        }
        return queryBuilder;
    }
}
