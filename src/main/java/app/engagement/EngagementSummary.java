/*
 * Holds the not-using, dormant and using figures for a parent scope, plus a threshold. fromJson
 * reads three required child objects, each with percentage and count keys. It leaves parentId null
 * for the caller to fill through setParentId, which is the only mutator.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementSummary {
    private Long parentId;
    private Integer notUsingPercentage;
    private Integer dormantPercentage;
    private Integer usingPercentage;
    private Integer notUsingCount;
    private Integer dormantCount;
    private Integer usingCount;
    private Integer threshold;

    /**
     * The constructor takes all three percentages first and then all three counts, in not-using,
     * dormant, using order. fromJson follows the same order, and because every value is an Integer
     * a misplaced argument still compiles.
     */
    public EngagementSummary(Long parentId, Integer notUsingPercentage, Integer dormantPercentage,
                             Integer usingPercentage, Integer notUsingCount, Integer dormantCount, Integer usingCount,
                             Integer threshold) {
        this.parentId = parentId;
        this.notUsingPercentage = notUsingPercentage;
        this.dormantPercentage = dormantPercentage;
        this.usingPercentage = usingPercentage;
        this.notUsingCount = notUsingCount;
        this.dormantCount = dormantCount;
        this.usingCount = usingCount;
        this.threshold = threshold;
    }

    public static EngagementSummary fromJson(JSONObject jsonObject) throws ModelCastException {
        try {

            // The three children are fetched up front. A missing one throws JSONException before
            // any value is read, so a failed parse never yields a partly filled summary.
            JSONObject notUsing = jsonObject.getJSONObject("not_using");
            JSONObject dormant = jsonObject.getJSONObject("dormant");
            JSONObject using = jsonObject.getJSONObject("using");

            // parentId starts null. When the threshold key is absent it becomes 0, which is
            // indistinguishable from an explicit 0.
            EngagementSummary summary = new EngagementSummary(
                    null,
                    notUsing.getInt("percentage"),
                    dormant.getInt("percentage"),
                    using.getInt("percentage"),
                    notUsing.getInt("count"),
                    dormant.getInt("count"),
                    using.getInt("count"),
                    jsonObject.has("threshold") ? jsonObject.getInt("threshold") : 0
            );

            return summary;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Integer getDormantPercentage() {
        return dormantPercentage;
    }

    public Integer getDormantCount() {
        return dormantCount;
    }

    public Long getParentId() {
        return parentId;
    }

    public Integer getNotUsingPercentage() {
        return notUsingPercentage;
    }

    public Integer getNotUsingCount() {
        return notUsingCount;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public Integer getUsingPercentage() {
        return usingPercentage;
    }

    public Integer getUsingCount() {
        return usingCount;
    }

    /**
     * Callers attach the parent after parsing, because the JSON payload does not carry it.
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
