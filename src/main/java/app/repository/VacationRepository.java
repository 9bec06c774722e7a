/*
 * Stores vacations and their creators through two greenDAO DAOs, keeping each creator under the id
 * of its vacation so it can be loaded by that key. Reading fills every vacation's creator field,
 * and saving writes vacations one by one and then all creators in one batch inside a database
 * transaction.
 */
package app.repository;

import app.dao.DaoSession;
import app.model.Vacation;
import app.model.VacationCreator;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.VacationCreatorDao;
import in.galrelix.rapl.models.dao.VacationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored vacations of the user, each with the creator kept in VACATION_CREATOR under the
 * vacation's id.
 */
public class VacationRepository extends BaseRepository {

    private final VacationDao vacationDao;
    private final VacationCreatorDao creatorDao;

    public VacationRepository() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        vacationDao = daoSession.getVacationDao();
        creatorDao = daoSession.getVacationCreatorDao();
    }

    /** The stored vacations, the latest start first, with their creators filled in. */
    public List<Vacation> getVacations() {
        List<Vacation> vacations = vacationDao.queryBuilder()
                .orderDesc(VacationDao.Properties.StartDate)
                .list();
        for (Vacation vacation : vacations) {
            // The creator row's key is the vacation id, so a creator saved with any other key is
            // never found here and the field is left null.
            vacation.creator = (VacationCreator) creatorDao.load(vacation.getId());
        }
        return vacations;
    }

    /** Saves the vacations and their creators; with clean set, the stored ones are removed first. */
    public void saveVacations(List vacations, Boolean clean) {
        clearState();
        try {
            // Boolean.TRUE.equals treats a null clean like false, so nothing is removed.
            if (Boolean.TRUE.equals(clean)) {
                vacationDao.deleteAll();
                creatorDao.deleteAll();
            }
            List<VacationCreator> creators = new ArrayList<>();
            for (Object item : vacations) {
                Vacation vacation = (Vacation) item;
                vacationDao.insertOrReplace(vacation);
                // A vacation without a creator leaves any creator already stored under its id in
                // place.
                if (vacation.creator != null) {
                    creators.add(vacation.creator);
                }
            }
            if (!creators.isEmpty()) {
                creatorDao.insertOrReplaceInTx(creators);
            }
            // Reached only when every step above got through; an exception skips it, and
            // endTransaction in the finally block then closes the transaction without committing
            // these writes.
            BaseApplication.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            BaseApplication.getDaoSession().getDatabase().endTransaction();
        }
    }
}
