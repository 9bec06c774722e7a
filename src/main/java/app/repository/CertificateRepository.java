/*
 * Keeps the certificate table, read back with the latest IssuedAt first, and written either on top
 * of the stored rows or, when the flag is set, after emptying the table.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.CertificateDao;

import java.util.List;

public class CertificateRepository extends BaseRepository {
    private CertificateDao certificateDao;

    public CertificateRepository() {
        initDao();
    }

    private void initDao() {
        certificateDao = BaseApplication.getDaoSession().getCertificateDao();
    }

    public List getCertificatesByIssuedAt() {
        return certificateDao.queryBuilder().orderDesc(CertificateDao.Properties.IssuedAt).build().list();
    }

    /**
     * With b false, rows sharing a key are replaced and all other stored certificates remain.
     */
    public void saveCertificates(List certificateList, boolean b) {
        if (b) {
            certificateDao.deleteAll();
        }
        certificateDao.insertOrReplaceInTx(certificateList);
    }
}
