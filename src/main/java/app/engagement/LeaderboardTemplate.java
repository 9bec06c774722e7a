/*
 * Models a leaderboard template parsed from JSON. Its enabled flag is supplied by the caller
 * rather than read from the payload. getFrequencyValue maps the frequency string to the color
 * value of the matching PlanColor constant, and falls back to FORTNIGHT's color when there is no
 * match.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import rapl.models.PlanColor;

public class LeaderboardTemplate {
    private Long masterId;
    private String title;
    private String frequency;
    private String primitiveData;
    private int toppersLimit;
    private int winnersLimit;
    private Date createdAt;
    private int bundleCount;
    private int nodeCount;
    private boolean enabled;

    public LeaderboardTemplate(Long masterId, String title, String frequency, String primitiveData, int toppersLimit, int winnersLimit, Date createdAt, int bundleCount, int nodeCount, boolean enabled) {
        this.masterId = masterId;
        this.title = title;
        this.frequency = frequency;
        this.primitiveData = primitiveData;
        this.toppersLimit = toppersLimit;
        this.winnersLimit = winnersLimit;
        this.createdAt = createdAt;
        this.bundleCount = bundleCount;
        this.nodeCount = nodeCount;
        this.enabled = enabled;
    }

    /**
     * Every JSON key is required and read with a get call, so any missing key ends the parse as
     * ModelCastException. enabled is stored exactly as passed.
     */
    public static LeaderboardTemplate fromJson(JSONObject jsonObject, boolean enabled) throws ModelCastException {
        try {
            return new LeaderboardTemplate(
                    jsonObject.getLong("master_id"),
                    jsonObject.getString("title"),
                    jsonObject.getString("frequency"),
                    jsonObject.getString("primitive_data"),
                    jsonObject.getInt("toppers_limit"),
                    jsonObject.getInt("winners_limit"),
                    AppHelper.parseDate(jsonObject.getString("created_at")),
                    jsonObject.getInt("bundle_count"),
                    jsonObject.getInt("node_count"),
                    enabled
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public int getBundleCount() {
        return bundleCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * The match is an exact, case-sensitive String switch. For example, "MONTHLY" returns
     * PlanColor.MONTHLY's color, while "monthly" does not match and falls through.
     */
    public int getFrequencyValue() {
        switch (frequency) {
            case "FORTNIGHT" : return PlanColor.FORTNIGHT.getColor();
            case "MONTHLY" : return PlanColor.MONTHLY.getColor();
            case "QUARTERLY" : return PlanColor.QUARTERLY.getColor();
            case "BIANNUAL" : return PlanColor.BIANNUAL.getColor();
            case "ANNUAL" : return PlanColor.ANNUAL.getColor();
            case "DYNAMIC" : return PlanColor.DYNAMIC.getColor();
        }

        // Any unmatched frequency gets FORTNIGHT's color, so an unknown value looks the same as
        // "FORTNIGHT". A null frequency would throw NullPointerException at the switch, although
        // fromJson's getString does not leave it null.
        return PlanColor.FORTNIGHT.getColor();
    }

    public Long getMasterId() {
        return masterId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public String getPrimitiveData() {
        return primitiveData;
    }

    public String getTitle() {
        return title;
    }

    public int getToppersLimit() {
        return toppersLimit;
    }

    public int getWinnersLimit() {
        return winnersLimit;
    }
}
