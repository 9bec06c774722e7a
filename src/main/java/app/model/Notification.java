/*
 * Models one notification read from a Firebase snapshot: its scenario, its flags, ids pulled from
 * an optional payload, read and viewed state, a sort key and per-language translations.
 * fromSnapshot builds the entity and fills in the translations directly. Instances loaded any
 * other way resolve their translations lazily through the DAO session, which attachDao must supply
 * first. getLocalizedTranslation picks the text for the signed-in user's language, and setRead,
 * setViewed and update write that state back through the DAO.
 */
package app.model;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;

import app.dao.DaoSession;
import app.util3.AppHelper;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.FirebaseNotificationDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Notification implements Serializable {

    /**
     * Local database key. fromSnapshot leaves it null and keeps the Firebase key separately in
     * firebaseId.
     */
    private Long id;

    private String firebaseId;
    private String scenario;
    private boolean actionable;
    private Long payloadId;
    private Long lbId;
    private Date createdAt;
    private boolean read;
    private boolean viewed;
    private Long sortId;

    /**
     * Null until it is set by fromSnapshot or loaded on the first call to getTranslations.
     */
    private List<NotificationTranslation> translations;

    public Notification(Long id, String firebaseId, String scenario,
                        boolean actionable, Long payloadId, Long lbId, Date createdAt, boolean read,
                        boolean viewed, Long sortId) {
        this.id = id;
        this.firebaseId = firebaseId;
        this.scenario = scenario;
        this.actionable = actionable;
        this.payloadId = payloadId;
        this.lbId = lbId;
        this.createdAt = createdAt;
        this.read = read;
        this.viewed = viewed;
        this.sortId = sortId;
    }

    public static Notification fromSnapshot(DataSnapshot snapshot) {
        List<NotificationTranslation> translations = new ArrayList<>();
        // A single map is reused for every child. This works because
        // NotificationTranslation.fromMap copies the values into a new object on each call.
        HashMap<String, Object> firebaseNotificationTranslation = new HashMap<>();

        for (DataSnapshot data : snapshot.child("translations").getChildren()) {
            // Each translation records the parent notification's key, which is how getTranslations
            // later finds them by firebaseId.
            firebaseNotificationTranslation.put("firebaseId", snapshot.getKey());
            firebaseNotificationTranslation.put("language", data.getKey());
            firebaseNotificationTranslation.put("title", data.child("title").getValue());
            firebaseNotificationTranslation.put("body", data.child("body").getValue());
            firebaseNotificationTranslation.put("defaultTranslation", data.child("default").getValue());
            translations.add(NotificationTranslation.fromMap(firebaseNotificationTranslation));
        }

        DataSnapshot payload = snapshot.child("payload");
        Long payloadId = null;
        Long lbId = null;

        // With no payload node, both ids stay null. The casts assume that integral values arrive
        // from the snapshot as Long. For a payload holding badge_id 7 and certificate_id 9,
        // payloadId becomes 7 because badge_id is checked earlier.
        if (payload.getValue() != null) {
            // The first id key present in the payload wins
            if (((HashMap<String, Object>) payload.getValue()).containsKey("topic_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("topic_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("badge_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("badge_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("insight_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("insight_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("master_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("master_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("assessment_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("assessment_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("assignment_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("assignment_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("feedback_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("feedback_id"));
            else if (((HashMap<String, Object>) payload.getValue()).containsKey("certificate_id"))
                payloadId = (Long) (((HashMap<String, Object>) payload.getValue()).get("certificate_id"));

            // lb_id is checked on its own, so it can be set alongside any of the payload ids
            // above.
            if (((HashMap<String, Object>) payload.getValue()).containsKey("lb_id"))
                lbId = (Long) (((HashMap<String, Object>) payload.getValue()).get("lb_id"));
        }

        // Read and viewed state come from the nested status map under is_read and is_viewed.
        // created_at is parsed from its string form by AppHelper.parseDate.
        Notification notification = new Notification(
                null,
                snapshot.getKey(),
                String.valueOf(snapshot.child("scenario").getValue()),
                (Boolean) snapshot.child("actionable").getValue(),
                payloadId,
                lbId,
                AppHelper.parseDate((String) snapshot.child("created_at").getValue()),
                (Boolean) ((HashMap<String, Object>) snapshot.child("status").getValue()).get("is_read"),
                (Boolean) ((HashMap<String, Object>) snapshot.child("status").getValue()).get("is_viewed"),
                (Long) snapshot.child("sort_id").getValue());

        notification.translations = translations;

        return notification;
    }

    /**
     * Transient, so a deserialized notification has no session and must call attachDao again
     * before update or a lazy translation lookup.
     */
    private transient DaoSession daoSession;

    private transient FirebaseNotificationDao notificationDao;

    /**
     * A null session also clears the DAO, after which update throws.
     */
    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        notificationDao = daoSession != null ? daoSession.getFirebaseNotificationDao() : null;
    }

    /**
     * Passes this entity to its DAO. Entity must be attached to a DAO context.
     */
    public void update() {
        if (notificationDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        notificationDao.update(this);
    }

    public Long getPayloadId() {
        return this.payloadId;
    }

    public boolean isActionable() {
        return this.actionable;
    }

    public Date getCreatedAt() {
        // Returns a copy so the stored timestamp cannot be changed through the result.
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public String getFirebaseId() {
        return this.firebaseId;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<NotificationTranslation> getTranslations() {
        // The DAO query runs outside the lock, and its result is stored only if no other thread
        // stored a list first. A list, once stored, is not replaced by a later query.
        if (translations == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<NotificationTranslation> translationsNew = daoSession.getFirebaseNotificationTranslationDao()
                    .findByFirebaseId(firebaseId);
            synchronized (this) {
                if (translations == null) {
                    translations = translationsNew;
                }
            }
        }
        return translations;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isRead() {
        return this.read;
    }

    public String getScenario() {
        return this.scenario;
    }

    public Long getSortId() {
        return this.sortId;
    }

    public Long getLbId() {
        return this.lbId;
    }

    /**
     * Scans the translations once. The first entry whose language equals the user's profile
     * language, ignoring case, is returned at once. Otherwise the last entry flagged as default is
     * kept, and if none is flagged an empty translation is returned. With entries en (default) and
     * fr, a user on FR gets fr and a user on de gets en.
     */
    public NotificationTranslation getLocalizedTranslation(Context context) {
        ArrayList<NotificationTranslation> notificationTranslations = (ArrayList<NotificationTranslation>) getTranslations();

        // The user comes from the application's user session, so the context must belong to an app
        // whose application object is a BaseApplication.
        User user = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
        NotificationTranslation defaultTranslation = new NotificationTranslation();

        for (NotificationTranslation notificationTranslation : notificationTranslations) {
            if (notificationTranslation.getLanguage().equalsIgnoreCase(user.getLanguage())) {
                return notificationTranslation;
            } else if (notificationTranslation.isDefaultTranslation()) {
                defaultTranslation = notificationTranslation;
            }
        }

        return defaultTranslation;
    }

    public boolean isViewed() {
        return this.viewed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
