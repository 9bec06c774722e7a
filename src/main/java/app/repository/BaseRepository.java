package app.repository;

import in.galrelix.rapl.BaseApplication;

/**
 * base repository for managing the database access
 */
public abstract class BaseRepository {
    /**
     * begins a database transaction
     */
    public void clearState()
    {
        // must be paired with flushState on the same thread; an endTransaction without
        // setTransactionSuccessful rolls the work back
        BaseApplication.getDaoSession().getDatabase().beginTransaction();
    }

    /**
     * marks the current transaction as successful and ends it
     */
    public void flushState()
    {
        BaseApplication.getDaoSession().getDatabase().setTransactionSuccessful();
        BaseApplication.getDaoSession().getDatabase().endTransaction();
    }
}
