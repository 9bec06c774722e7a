/*
 * Stores subscription rows and removes single ones by unique id. The DAO session is kept in a
 * field so a delete can drop every cached entity afterwards.
 */
package app.repository;

import app.dao.DaoSession;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.SubscriptionDao;

import java.util.List;

/**
 * repository for managing the subscriptions
 */
public class SubscriptionRepository extends BaseRepository {
    private SubscriptionDao subscriptionDao;
    /**
     * The session the DAO came from; clearing its identity scopes affects every DAO of that
     * session, not only subscriptions.
     */
    private DaoSession application;

    public SubscriptionRepository() {
        initDao();
    }

    /**
     * initializes application daos
     */
    private void initDao() {
        application = BaseApplication.getDaoSession();
        subscriptionDao = application.getSubscriptionDao();
    }

    /**
     * deletes a subcription by it's unique id
     */
    public void deleteSubscription(final String uniqueId) {
        subscriptionDao.queryBuilder()
                .where(SubscriptionDao.Properties.UniqueId.eq(uniqueId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The SQL delete leaves any loaded Subscription with that id in the cache, so the caches
        // are cleared to keep later loads from returning it.
        application
                .clearIdentityScopes();
    }

    /**
     * saves the list of subscriptions
     */
    public void saveSubscriptions(final List subscriptions,
                                  final boolean clear) {
        if (clear) {
            subscriptionDao.deleteAll();
        }
        subscriptionDao.insertOrReplaceInTx(subscriptions);
    }

    /**
     * gets all the saved subscriptions
     */
    public List getSubscriptions() {
        return subscriptionDao.queryBuilder().list();
    }
}
