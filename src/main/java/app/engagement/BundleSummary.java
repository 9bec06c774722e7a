/*
 * Holds the activation and non-activation counts and percentages for one bundle, exposed through
 * BundleRecord. fromJson reads the id, name and user count from the top level and each figure pair
 * from a nested activation or non_activation object. It marks every bundle it builds as enabled.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.monitor.model.BundleRecord;

public class BundleSummary implements BundleRecord {
    private Long bundleId;
    private String name;
    private Integer userCount;
    private Integer activationPercentage;
    private Integer activationCount;
    private Integer nonActivationPercentage;
    private Integer nonActivationCount;
    private boolean enabled;

    /**
     * The four figure parameters come in percentage-then-count order for both pairs. They are all
     * Integers, so the compiler cannot catch a swap.
     */
    public BundleSummary(Long bundleId, String name, Integer userCount, Integer activationPercentage,
            Integer activationCount, Integer nonActivationPercentage, Integer nonActivationCount, boolean enabled) {
        this.bundleId = bundleId;
        this.name = name;
        this.userCount = userCount;
        this.activationPercentage = activationPercentage;
        this.activationCount = activationCount;
        this.nonActivationPercentage = nonActivationPercentage;
        this.nonActivationCount = nonActivationCount;
        this.enabled = enabled;
    }

    /**
     * All keys are required. A missing key or nested object, or a value that is not a number,
     * makes org.json throw JSONException, which is rethrown as ModelCastException with only the
     * message kept.
     */
    public static BundleSummary fromJson(JSONObject jsonObject) throws ModelCastException {
        try {

            // The last argument is always true, so summaries built from JSON report isEnabled as
            // true.
            BundleSummary summary = new BundleSummary(
                    jsonObject.getLong("bundle_id"),
                    jsonObject.getString("name"),
                    jsonObject.getInt("user_count"),
                    jsonObject.getJSONObject("activation").getInt("percentage"),
                    jsonObject.getJSONObject("activation").getInt("count"),
                    jsonObject.getJSONObject("non_activation").getInt("percentage"),
                    jsonObject.getJSONObject("non_activation").getInt("count"),
                    true
            );

            return summary;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * The id reported to BundleRecord is bundleId, which setBundleId can replace after parsing.
     */
    @Override
    public Long getId() {
        return bundleId;
    }

    public Integer getActivationCount() {
        return activationCount;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public Integer getActivationPercentage() {
        return activationPercentage;
    }

    public Integer getNonActivationCount() {
        return nonActivationCount;
    }

    public Integer getNonActivationPercentage() {
        return nonActivationPercentage;
    }

    @Override
    public Integer getUserCount() {
        return userCount;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setBundleId(Long bundleId) {
        this.bundleId = bundleId;
    }
}
