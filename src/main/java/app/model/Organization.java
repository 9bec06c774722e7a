/*
 * Represents the organization the app is signed in to and links it to its settings record.
 * fromJson builds an instance from the org lookup reply and attaches the parsed settings at once
 * when a settings object is present. Otherwise getSettings loads them lazily through the
 * DaoSession given to attach. setSettings rewrites the settings' id to this organization's id, so
 * the two always share a key. attach must be called before delete can run or the lazy load can
 * work.
 */
package app.model;

import app.dao.DaoSession;
import app.util3.AppHelper;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.OrgDao;
import in.galrelix.rapl.models.dao.OrgSettingsDao;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The organization the app is signed in to, stored in ORG. Its settings are stored in
 * ORG_SETTINGS under the same id and are loaded on first access.
 */
public class Organization implements Serializable {

    private long id;
    private String name;
    private String domain;
    private String primaryPrincipal;
    private String status;
    private Date createdAt;
    private String logo;

    /**
     * Null until set by fromJson or setSettings, or until the first getSettings call loads it
     * through an attached session.
     */
    private OrgSettings settings;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrgDao myDao;

    public Organization() {
    }

    public Organization(long id, String name, String domain, String primaryPrincipal, String status, Date createdAt, String logo) {
        this.id = id;
        this.name = name;
        this.domain = domain;
        this.primaryPrincipal = primaryPrincipal;
        this.status = status;
        this.createdAt = createdAt;
        this.logo = logo;
    }

    /**
     * Parses an organization as the org lookup returns it: org_id, name, domain,
     * primary_principal, status and created_at are required; logo and settings are optional.
     */
    public static Organization fromJson(JSONObject json) throws ModelCastException {
        try {
            // A missing or mistyped required key makes its getter throw JSONException. created_at
            // and logo are read with opt calls, and the isNull check keeps a JSON null logo as
            // null.
            Organization org = new Organization(
                    json.getLong("org_id"),
                    json.getString("name"),
                    json.getString("domain"),
                    json.getString("primary_principal"),
                    json.getString("status"),
                    AppHelper.parseDate(json.optString("created_at", null)),
                    json.isNull("logo") ? null : json.optString("logo", null));
            JSONObject settingsJson = json.optJSONObject("settings");
            // The organization is built first, so its id exists before setSettings copies it onto
            // the settings.
            if (settingsJson != null) {
                org.setSettings(OrgSettings.fromJson(settingsJson, org.getId()));
            }
            return org;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPrimaryPrincipal() {
        return primaryPrincipal;
    }

    public void setPrimaryPrincipal(String primaryPrincipal) {
        this.primaryPrincipal = primaryPrincipal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * To-one relationship: the settings stored under this organization's id, loaded on first
     * access. Returns the parsed settings when the organization came from JSON.
     */
    public OrgSettings getSettings() {
        // Without a session, or once settings are set, this returns the field as it is, possibly
        // null.
        if (settings == null && daoSession != null) {
            OrgSettingsDao targetDao = daoSession.getOrgSettingsDao();
            // The load runs outside the lock, so two threads may both query. The synchronized
            // check keeps the first result stored, and later callers then skip the query. Once
            // cached, later database changes are not seen unless setSettings replaces the value.
            OrgSettings settingsNew = targetDao.load(id);
            synchronized (this) {
                if (settings == null) {
                    settings = settingsNew;
                }
            }
        }
        return settings;
    }

    public void setSettings(OrgSettings settings) {
        synchronized (this) {
            this.settings = settings;
            if (settings != null) {
                // Changing the organization id afterwards through setId does not update a settings
                // object that is already attached.
                settings.setId(id);
            }
        }
    }

    /** Deletes this entity through its DAO. */
    public void delete() {
        // An entity that was never attached, or was detached with a null session, cannot delete
        // itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Called by the DAO when the entity is attached to a session. */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references, which detaches the entity.
        myDao = daoSession != null ? daoSession.getOrgDao() : null;
    }
}
