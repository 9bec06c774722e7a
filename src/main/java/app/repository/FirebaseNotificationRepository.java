/*
 * Keeps pushed notifications and their translations in two tables behind one shared instance.
 * Notifications are found by Firebase id for dismissal, listed in ascending SortId (all, up to a
 * limit, or only unviewed ones) and replaced or updated in transactions. Translations are linked
 * by Firebase id rather than by row key, and a dismissal removes them before the notification
 * itself.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.FirebaseNotificationDao;
import in.galrelix.rapl.models.dao.FirebaseNotificationTranslationDao;

import java.util.List;

import app.dao.DaoSession;
import app.model.Notification;

public class FirebaseNotificationRepository extends BaseRepository {
    private FirebaseNotificationDao firebaseNotificationDao;
    private FirebaseNotificationTranslationDao firebaseNotificationTranslationDao;

    /**
     * Created on the first getInstance call and returned on every later one, so the DAOs are
     * fetched from the session only once while this class stays loaded.
     */
    private static FirebaseNotificationRepository instance;

    private FirebaseNotificationRepository() {
        initDaos();
    }

    private Notification findByFirebaseId(String firebaseId) {
        // limit(1) lets unique() return the first match instead of throwing when several rows
        // share the Firebase id.
        return firebaseNotificationDao.queryBuilder().where(FirebaseNotificationDao.Properties.FirebaseId.eq(firebaseId)).limit(1).unique();
    }

    public static FirebaseNotificationRepository getInstance() {
        if (instance == null) {
            instance = new FirebaseNotificationRepository();
        }
        return instance;
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        firebaseNotificationDao = daoSession.getFirebaseNotificationDao();
        firebaseNotificationTranslationDao = daoSession.getFirebaseNotificationTranslationDao();
    }

    /**
     * does nothing when no notification has this Firebase id; otherwise its translations are
     * deleted and then the entity
     */
    public void dismissNotification(String notificationId) {
        Notification notification = findByFirebaseId(notificationId);
        if (notification != null) {
            deleteNotificationTranslations(notification);
            firebaseNotificationDao.delete(notification);
        }
    }

    /**
     * Deletes in SQL every translation whose FirebaseId equals the notification's; the
     * notification row itself stays.
     */
    public void deleteNotificationTranslations(Notification notification) {
        firebaseNotificationTranslationDao.queryBuilder()
                .where(FirebaseNotificationTranslationDao.Properties.FirebaseId.eq(notification.getFirebaseId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List getNotifications(int limit) {
        return firebaseNotificationDao.queryBuilder()
                .orderAsc(FirebaseNotificationDao.Properties.SortId)
                .limit(limit)
                .list();
    }

    public long getLatestSortId() {
        // Takes the row with the smallest SortId and returns its absolute value, or 0 when the
        // table is empty. With sort ids -30, -20 and -5 the result is 30.
        Notification notification = firebaseNotificationDao.queryBuilder()
                .orderAsc(FirebaseNotificationDao.Properties.SortId)
                .limit(1)
                .unique();
        if (notification != null) {
            return Math.abs(notification.getSortId());
        }
        return 0;
    }

    public List getUnviewedNotifications() {
        return firebaseNotificationDao.queryBuilder()
                .where(FirebaseNotificationDao.Properties.Viewed.eq(Boolean.FALSE))
                .orderAsc(FirebaseNotificationDao.Properties.SortId)
                .list();
    }

    public void saveNotification(Notification notification) {
        firebaseNotificationDao.insertOrReplaceInTx(notification);
    }

    public void saveNotificationTranslations(List notificationTranslations) {
        firebaseNotificationTranslationDao.insertOrReplaceInTx(notificationTranslations);
    }

    public void updateNotifications(List notifications) {
        firebaseNotificationDao.updateInTx(notifications);
    }
}
