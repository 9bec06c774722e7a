/*
 * Holds the using, not-using and dormant counts and percentages for one bundle, exposed through
 * BundleRecord for id, name, user count and enabled state. fromJson takes the three figure pairs
 * from children of an overall_engagement object and reads the id, name and user count from the top
 * level. Every bundle it builds is marked enabled.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.monitor.model.BundleRecord;

public class BundleEngagement implements BundleRecord {
    private Long bundleId;
    private String name;
    private Integer userCount;
    private Integer notUsingCount;
    private Integer notUsingPercentage;
    private Integer usingPercentage;
    private Integer usingCount;
    private Integer dormantPercentage;
    private Integer dormantCount;
    /**
     * fromJson always passes true here, so only a direct constructor call can produce a disabled
     * bundle.
     */
    private boolean enabled;

    /**
     * Six parameters are Integers in a mixed order: not-using is count then percentage, while
     * using and dormant are percentage then count. A swapped argument still compiles, so fromJson
     * must be kept in step with this order by hand.
     */
    public BundleEngagement(Long bundleId, String name, Integer userCount, Integer notUsingCount,
            Integer notUsingPercentage, Integer usingPercentage, Integer usingCount,
            Integer dormantPercentage, Integer dormantCount, boolean enabled) {
        this.bundleId = bundleId;
        this.name = name;
        this.userCount = userCount;
        this.notUsingCount = notUsingCount;
        this.notUsingPercentage = notUsingPercentage;
        this.usingPercentage = usingPercentage;
        this.usingCount = usingCount;
        this.dormantPercentage = dormantPercentage;
        this.dormantCount = dormantCount;
        this.enabled = enabled;
    }

    public static BundleEngagement fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            // overall_engagement and its using, not_using and dormant children are all required.
            // If any one is missing, JSONException is thrown before construction and surfaces as
            // ModelCastException.
            JSONObject overallEngagement = jsonObject.getJSONObject("overall_engagement");
            JSONObject using = overallEngagement.getJSONObject("using");
            JSONObject notUsing = overallEngagement.getJSONObject("not_using");
            JSONObject dormant = overallEngagement.getJSONObject("dormant");

            return new BundleEngagement(
                    jsonObject.getLong("bundle_id"),
                    jsonObject.getString("name"),
                    jsonObject.getInt("user_count"),
                    notUsing.getInt("count"),
                    notUsing.getInt("percentage"),
                    using.getInt("percentage"),
                    using.getInt("count"),
                    dormant.getInt("percentage"),
                    dormant.getInt("count"),
                    true
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * The BundleRecord id is bundleId. It is null only if a null was passed to the constructor or
     * to setBundleId.
     */
    @Override
    public Long getId() {
        return bundleId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public Integer getDormantCount() {
        return dormantCount;
    }

    public Integer getDormantPercentage() {
        return dormantPercentage;
    }

    @Override
    public Integer getUserCount() {
        return userCount;
    }

    @Override
    public String getName() {
        return name;
    }

    public Integer getNotUsingCount() {
        return notUsingCount;
    }

    public Integer getNotUsingPercentage() {
        return notUsingPercentage;
    }

    public Integer getUsingCount() {
        return usingCount;
    }

    public Integer getUsingPercentage() {
        return usingPercentage;
    }

    /**
     * This is the only field that can change after construction.
     */
    public void setBundleId(Long bundleId) {
        this.bundleId = bundleId;
    }
}
