package app.database;

import org.greenrobot.greendao.database.Database;

/**
 * One step of the database upgrade. DatabaseMigrationHelper runs, in ascending version order,
 * every migration whose version is above the installed schema version.
 */
public interface Migration {

    /** The schema version this migration brings the database to. */
    Integer getVersion();

    /** Applies the changes of this version to the database. */
    void migrate(Database database);
}
