/*
 * Writes custom profile fields into their table, emptying it first when the flag is set so only
 * the given list remains; otherwise rows are inserted or replaced by key.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.CustomProfileFieldDao;

import java.util.List;

public class CustomProfileFieldRepository extends BaseRepository {
    private CustomProfileFieldDao customProfileFieldDao;

    public CustomProfileFieldRepository() {
        initDao();
    }

    private void initDao() {
        customProfileFieldDao = BaseApplication.getDaoSession().getCustomProfileFieldDao();
    }

    public void saveCustomProfileFields(List customProfileFields, boolean b) {
        if (b) {
            customProfileFieldDao.deleteAll();
        }
        customProfileFieldDao.insertOrReplaceInTx(customProfileFields);
    }
}
