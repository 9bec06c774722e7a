/*
 * Represents a vacation record parsed from JSON: its period, status, reasons, timestamps and the
 * user who created it. It can be bound to a DAO through attachDao. fromJson builds the vacation,
 * then copies the vacation id into the nested creator object and parses that.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.VacationDao;

import app.dao.DaoSession;
import app.util3.AppHelper;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Vacation implements Serializable {

    private long id;

    private Date startDate;
    private Date endDate;
    private String status;
    private String reason;
    private String overrideReason;
    private Date createdAt;
    private Date updatedAt;

    /**
     * Raw start_time and end_time strings, kept next to the parsed startDate and endDate.
     */
    private String startTime;
    private String endTime;

    /**
     * Set by fromJson after construction. It stays null for instances made with the constructor
     * alone.
     */
    public VacationCreator creator;

    public Vacation(long id, Date startDate, Date endDate, String status, String reason, String overrideReason, Date createdAt, Date updatedAt, String startTime, String endTime) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.reason = reason;
        this.overrideReason = overrideReason;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static Vacation fromJson(JSONObject jsonData) {
        try {
            try {
                // reason and override_reason use optString, so absent keys yield empty strings
                // rather than an error. The other keys are required.
                Vacation vacation = new Vacation(
                        jsonData.getLong("vacation_id"),
                        AppHelper.parseDate(jsonData.getString("start_time")),
                        AppHelper.parseDate(jsonData.getString("end_time")),
                        jsonData.getString("status"),
                        jsonData.optString("reason"),
                        jsonData.optString("override_reason"),
                        AppHelper.parseDate(jsonData.getString("created_at")),
                        AppHelper.parseDate(jsonData.getString("updated_at")),
                        jsonData.getString("start_time"),
                        jsonData.getString("end_time")
                );

                JSONObject creatorJsonData = jsonData.getJSONObject("creator");
                // The vacation id is copied into the creator object because
                // VacationCreator.fromJson requires vacation_id. This modifies the caller's JSON
                // in place.
                creatorJsonData.put("vacation_id", jsonData.getLong("vacation_id"));

                vacation.creator = VacationCreator.fromJson(creatorJsonData);

                return vacation;
            } catch (JSONException e) {
                throw new ModelCastException(e.getMessage());
            }
        } catch (Throwable undeclared) {
            // Everything thrown inside, including the ModelCastException built above, passes
            // through rethrow unchanged. Callers therefore receive the original exception,
            // although fromJson declares none.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets the call site write throw rethrow(...), so the
        // compiler sees the method end.
        throw (T) thrown;
    }

    private transient DaoSession daoSession;

    private transient VacationDao vacationDao;

    public void attachDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        vacationDao = daoSession != null ? daoSession.getVacationDao() : null;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public String getOverrideReason() {
        return this.overrideReason;
    }

    public String getReason() {
        return this.reason;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
