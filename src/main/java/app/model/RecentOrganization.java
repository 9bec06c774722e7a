/*
 * Stores a recently accessed organization (id, name, slug, logo and last access time) as a
 * greenDAO entity. It can delete itself once attachDaoSession has supplied a session.
 */
package app.model;

import in.galrelix.rapl.models.dao.RecentOrgDao;

import java.io.Serializable;
import java.util.Date;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class RecentOrganization implements Serializable {

    /**
     * Primitive long, so the no-argument constructor leaves it at 0 rather than null.
     */
    private long id;
    private String name;
    private String slug;
    private Date lastAccessedAt;
    private String logo;
    private transient DaoSession daoSession;
    private transient RecentOrgDao myDao;

    public RecentOrganization(long id, String name, String slug, Date lastAccessedAt,
            String logo) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.lastAccessedAt = lastAccessedAt;
        this.logo = logo;
    }

    public RecentOrganization() {
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // delete relies on myDao, not on the session field.
        myDao = daoSession != null ? daoSession.getRecentOrgDao() : null;
    }

    /**
     * Throws DaoException unless attachDaoSession was called with a non-null session. The
     * transient DAO is null again after deserialization.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getSlug() {
        return slug;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * Getter and setter both copy the Date, so outside changes to either instance do not reach the
     * stored value; null passes through.
     */
    public Date getLastAccessedAt() {
        return lastAccessedAt == null ? null : new Date(lastAccessedAt.getTime());
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastAccessedAt(Date lastAccessedAt) {
        this.lastAccessedAt = lastAccessedAt == null ? null : new Date(lastAccessedAt.getTime());
    }
}
