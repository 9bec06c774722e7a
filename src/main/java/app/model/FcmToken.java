/*
 * Holds one push-messaging token record, with its id and an active flag, and can bind itself to a
 * DAO taken from a session. Only the id can be reassigned after construction.
 */
package app.model;

import app.dao.DaoSession;
import in.galrelix.rapl.models.dao.FCMTokenDao;

public class FcmToken {

    private Long id;
    private String token;
    private boolean active;

    public FcmToken(Long id, String token, boolean active) {
        this.id = id;
        this.token = token;
        this.active = active;
    }

    private transient DaoSession daoSession;

    private transient FCMTokenDao fcmTokenDao;

    /**
     * Passing null detaches the entity by clearing both the session and the DAO reference.
     */
    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        fcmTokenDao = daoSession != null ? daoSession.getFCMTokenDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getToken() {
        return this.token;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
