/*
 * Holds one credit insight: a points or badges total for a category over a period, with its date
 * range, interval and an optional series of InsightDataPoint values. fromJson is the usual way in:
 * it reads period and interval first, then a total and series chosen by type, then category, type
 * and the two dates, and turns any failure into ModelCastException. setDaoSession attaches a
 * database session and its credit insights DAO, both held only in transient fields.
 */
package insights;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.CreditInsightsDao;

import app.dao.DaoSession;
import app.util3.AppUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditInsight implements Serializable {

    private Long id;
    private String category;
    private String period;
    private Date startDate;
    private Date endDate;
    /**
     * Holds the points total for type "points" and the badges count for type "badges"; fromJson
     * leaves it at 0 for any other type.
     */
    private int points;
    private String type;
    private String interval;
    /**
     * Filled only by fromJson, and only when the JSON has a datasets array; otherwise it stays
     * null, and neither constructor sets it.
     */
    public List<InsightDataPoint> datasets;
    /**
     * Being transient, the session and the DAO are skipped by Java serialization, so after
     * deserialization both are null until setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    private transient CreditInsightsDao creditInsightsDao;


    /**
     * The parameter order differs from the field order (interval follows points, and type comes
     * before category), so positional callers must follow this order.
     */
    public CreditInsight(Long id, String period, Date startDate, Date endDate, int points, String interval,
                         String type, String category) {
        this.id = id;
        this.period = period;
        this.startDate = startDate;
        this.endDate = endDate;
        this.points = points;
        this.interval = interval;
        this.type = type;
        this.category = category;
    }

    /**
     * type picks the branch: "points" and "badges" read the total and the series under that key,
     * while any other value leaves id null, points 0 and datasets null. The keys period, interval,
     * start_date and end_date are always required, plus the total key for the two known types.
     */
    public static CreditInsight fromJson(JSONObject object, String category, String type) throws ModelCastException {

        CreditInsight creditInsight = new CreditInsight();
        try {

            // period and interval are read before the branch because the series parsing uses
            // getInterval() to choose its date pattern.
            creditInsight.setPeriod(object.getString("period"));
            creditInsight.setInterval(object.getString("interval"));

            if (type.equals("points")) {
                // The id is the high 64 bits of a random UUID, so it can be negative and is unique
                // only with high probability.
                creditInsight.setId(java.util.UUID.randomUUID().getMostSignificantBits());
                creditInsight.setPoints(object.getInt("points"));
                creditInsight.setType("points");
                if (object.has("datasets")) {
                    JSONArray dataPoints = object.getJSONArray("datasets");
                    // The generated insight id is passed as each point's userId, so setId must run
                    // before this call.
                    creditInsight.datasets = InsightDataPoint.fromJsonArray(dataPoints, "points", creditInsight.id, creditInsight.getInterval());
                }

            } else if (type.equals("badges")) {
                creditInsight.setId(UUID.randomUUID().getMostSignificantBits());
                // The badges count goes into the same points field; only type tells the two apart.
                creditInsight.setPoints(object.getInt("badges"));
                creditInsight.setType("badges");
                if (object.has("datasets")) {
                    JSONArray dataPoints = object.getJSONArray("datasets");
                    creditInsight.datasets = InsightDataPoint.fromJsonArray(dataPoints, "badges", creditInsight.id, creditInsight.getInterval());
                }
            }

            creditInsight.setCategory(category);
            // This overwrites the type set in the branch with the caller's value, so an unknown
            // type is stored as given.
            creditInsight.setType(type);
            // The dates are read last; if either fails, the exception replaces the return and the
            // partly filled object is dropped.
            creditInsight.setStartDate(AppUtils.parseDate(object.getString("start_date")));
            creditInsight.setEndDate(AppUtils.parseDate(object.getString("end_date")));
        } catch (Exception e) {
            // Only the message is passed on, not the caught exception itself, whether it came from
            // JSON reading or date parsing.
            throw new ModelCastException(e.getMessage());
        }
        return creditInsight;
    }

    public CreditInsight() {
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is fetched from the session, and it is cleared together with the session when
        // null is passed.
        creditInsightsDao = daoSession != null ? daoSession.getCreditInsightsDao() : null;
    }


    public String getCategory() {
        return this.category;
    }

    public Long getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public String getInterval() {
        return this.interval;
    }

    public String getPeriod() {
        return this.period;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public int getPoints() {
        return this.points;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
