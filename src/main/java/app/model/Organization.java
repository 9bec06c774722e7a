package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The organization the app is signed in to, stored in ORG, with its settings in ORG_SETTINGS.
 */
public class Organization implements Serializable {

    private long id;
    private String name;
    private String domain;
    private String primaryPrincipal;
    private String status;
    private Date createdAt;
    private String logo;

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

}
