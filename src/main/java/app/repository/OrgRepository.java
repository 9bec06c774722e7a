/*
 * Keeps the current organization with its settings, banners and colors. saveOrg first empties all
 * four tables, then writes the org, its settings, each banner and the colors when present, so
 * afterwards the org table holds only that org. Lookups by id return null for unknown ids.
 * getCurrentOrg reads the only row with unique(), and getBannerText picks the widest banner of an
 * org.
 */
package app.repository;

import app.dao.DaoSession;
import app.model.Organization;
import app.model.OrgSettingsBanner;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.OrgDao;
import in.galrelix.rapl.models.dao.OrgSettingsBannerDao;
import in.galrelix.rapl.models.dao.OrgSettingsColorsDao;
import in.galrelix.rapl.models.dao.OrgSettingsDao;

import java.util.List;

public class OrgRepository extends BaseRepository {
    private OrgDao orgDao;
    private OrgSettingsDao orgSettingsDao;
    private OrgSettingsBannerDao orgSettingsBannerDao;
    private OrgSettingsColorsDao orgSettingsColorsDao;

    public OrgRepository() {
        initDaos();
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        orgDao = daoSession.getOrgDao();
        orgSettingsDao = daoSession.getOrgSettingsDao();
        orgSettingsBannerDao = daoSession.getOrgSettingsBannerDao();
        orgSettingsColorsDao = daoSession
                .getOrgSettingsColorsDao();
    }

    public void clearOrgSettings() {
        orgDao.deleteAll();
        orgSettingsDao.deleteAll();
        orgSettingsColorsDao.deleteAll();
        orgSettingsBannerDao.deleteAll();
    }

    public Organization getOrg(final Long orgId) {
        return (Organization) orgDao.queryBuilder()
                .where(OrgDao.Properties.Id.eq(
                        orgId))
                .limit(1).unique();
    }

    public String getBannerText(final long orgId) {
        // Banners of widths 320 and 640 give the source of the 640 one; an org with no banners
        // gives null.
        List<OrgSettingsBanner> banners = orgSettingsBannerDao
                .queryBuilder()
                .where(OrgSettingsBannerDao.Properties.OrgId.eq(orgId)).orderDesc(OrgSettingsBannerDao.Properties.Width).list();
        if (banners != null && !banners.isEmpty()) {
            // the widest banner comes first
            return banners.get(0).getSource();
        }
        return null;
    }

    public String getOrgName(final long orgId) {
        // getOrg returns null for an unknown id, so the org must be stored
        return getOrg(orgId).getName();
    }

    public Organization getCurrentOrg() {
        // unique() with no filter throws if more than one org row exists, which saveOrg prevents
        // by clearing first; it returns null when none is stored.
        return (Organization) orgDao.queryBuilder().unique();
    }

    public boolean isOrgEnabled(long orgId) {

        // the org must be stored, as in getOrgName; an org is enabled while its status is ACTIVE
        return "ACTIVE".equals(getOrg(orgId).getStatus());
    }

    public void saveOrg(final Organization org) {
        // Clearing first removes the banners and colors of the previous org, which insertOrReplace
        // alone would leave behind.
        clearOrgSettings();
        orgDao.insertOrReplace(org);
        // getSettings() must be non-null, since it is read again for banners and colors.
        orgSettingsDao.insertOrReplace(org.getSettings());
        List<OrgSettingsBanner> banners = org.getSettings().getBanners();
        if (banners != null && !banners.isEmpty()) {
            for (OrgSettingsBanner banner : banners) {
                orgSettingsBannerDao.insertOrReplace(banner);
            }
        }
        if (org.getSettings().getColors() != null) {
            orgSettingsColorsDao.insertOrReplace(org.getSettings()
                    .getColors());
        }
    }
}
