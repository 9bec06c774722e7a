/*
 * Stores a recently accessed user, including a session token, as a greenDAO entity. It can update
 * or delete its own row once attachDaoSession has supplied a session.
 */
package app.model;

import in.galrelix.rapl.models.dao.RecentUserDao;

import java.io.Serializable;
import java.util.Date;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class RecentUser implements Serializable {

    /**
     * Primitive long, defaulting to 0 with the no-argument constructor.
     */
    private long id;
    private String name;
    private String email;
    private String role;
    private String avatarUrl;
    private Date lastAccessedAt;
    /**
     * Held as a plain String and, being non-transient, included when the object is
     * Java-serialized.
     */
    private String sessionToken;
    private transient DaoSession daoSession;
    private transient RecentUserDao myDao;

    public RecentUser(long id, String name, String email, String role, String avatarUrl,
            Date lastAccessedAt, String sessionToken) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.role = role;
        this.avatarUrl = avatarUrl;
        this.lastAccessedAt = lastAccessedAt;
        this.sessionToken = sessionToken;
    }

    public RecentUser() {
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, after which delete and update fail.
        this.myDao = daoSession != null ? daoSession.getRecentUserDao() : null;
    }

    /**
     * delete and update both throw DaoException unless attachDaoSession was given a non-null
     * session. After deserialization the transient DAO is null again until reattached.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
    public long getId() {
        return this.id;
    }
    public String getRole() {
        return role;
    }
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Returns a copy, and the setter also copies, so callers cannot alter the stored time through
     * a shared Date.
     */
    public Date getLastAccessedAt() {
        return lastAccessedAt == null ? null : new Date(lastAccessedAt.getTime());
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setLastAccessedAt(Date lastAccessedAt) {
        this.lastAccessedAt = lastAccessedAt == null ? null : new Date(lastAccessedAt.getTime());
    }

    /**
     * Writes the current field values through the attached DAO's update.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
