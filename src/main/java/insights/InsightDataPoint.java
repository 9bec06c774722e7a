/*
 * Holds one dated value in an insight series and turns JSON arrays into lists of such values.
 * fromJsonArray reads each element's total under the key chosen by type, then parses its date with
 * parseDate, whose pattern depends on the interval. Points sort by date: compareTo casts and
 * delegates to compareDate.
 */
package insights;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

public class InsightDataPoint implements Serializable, Comparable {

    private Long id;
    private Long userId;
    private int points;
    private Date date;

    public InsightDataPoint(Long id, Long userId, int points, Date date) {
        this.id = id;
        this.userId = userId;
        this.points = points;
        this.date = date;
    }


    /**
     * Builds one point per array element. An element whose JSON read fails is logged and skipped,
     * so the list can be shorter than the array. A type of "points" reads the points key, and any
     * other type reads badges.
     */
    public static List<InsightDataPoint> fromJsonArray(JSONArray array, String type, Long userId, String interval) {

        List<InsightDataPoint> insightDataPoints = new ArrayList<>(array.length());

        for (int i = 0; i < array.length(); i++) {
            try {

                JSONObject object = array.getJSONObject(i);
                InsightDataPoint pointModel = new InsightDataPoint();

                // Each point gets its own random id from the high bits of a UUID; it has no link
                // to the id of the insight.
                pointModel.setId(UUID.randomUUID().getMostSignificantBits());
                pointModel.setUserId(userId);
                if (type.equals("points")) {
                    pointModel.setPoints(object.getInt("points"));
                } else {
                    pointModel.setPoints(object.getInt("badges"));
                }
                // A date that fails to parse becomes null, and the point is still added, because
                // parseDate logs the error instead of throwing.
                pointModel.setDate(parseDate(object.getString("date"), interval));
                insightDataPoints.add(pointModel);
            } catch (JSONException exc) {
                LogUtils.logMessage(exc.getMessage());
            }
        }

        return insightDataPoints;
    }


    /**
     * MONTHLY and QUARTERLY use year and month, DAILY uses the full date, and YEARLY and any
     * unknown interval use the year alone. It returns null for a null string or a parse failure.
     * interval must not be null: a switch on a null String throws NullPointerException, and only
     * ParseException is caught here.
     */
    public static Date parseDate(String dateStr, String interval) {
        try {
            if (dateStr != null) {

                DateFormat format;
                switch (interval) {
                    case "MONTHLY":
                    case "QUARTERLY":
                        format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                        break;
                    case "DAILY":
                        format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        break;
                    case "YEARLY":
                        format = new SimpleDateFormat("yyyy", Locale.getDefault());
                        break;
                    default:
                        format = new SimpleDateFormat("yyyy", Locale.getDefault());
                }

                // DateFormat.parse reads from the start of the string and ignores trailing text,
                // so a full date parsed under the year-month pattern keeps only its year and
                // month.
                return format.parse(dateStr);
            }
        } catch (ParseException e) {
            LogUtils.logMessage(e.getMessage());
        }

        return null;
    }

    /**
     * Orders by date only. Both points need non-null dates, or Date.compareTo throws
     * NullPointerException.
     */
    public int compareDate(InsightDataPoint point) {
        return getDate().compareTo(point.getDate());
    }

    public InsightDataPoint() {

    }

    @Override
    public int compareTo(Object o) {
        // Because Comparable is raw, any object can arrive here, and anything other than an
        // InsightDataPoint throws ClassCastException.
        return compareDate((InsightDataPoint) o);
    }

    public Long getUserId() {
        return this.userId;
    }

    public Date getDate() {
        return this.date;
    }

    public Long getId() {
        return this.id;
    }

    public int getPoints() {
        return this.points;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPoints(int points) {
        this.points = points;
    }

}
