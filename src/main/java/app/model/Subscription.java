/*
 * Holds one subscription: its ids, name, optional description, validity end and, when the user is
 * linked to it, a status and subscription time. The static fromJson turns a server response with a
 * list array into a list of these objects. It fills each object through the setters after the
 * no-argument constructor.
 */
package app.model;

import android.text.TextUtils;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Subscription implements Serializable {
    private Long id;
    private String uniqueId;
    private String name;
    private String description;
    private Date validUntil;
    private String status;
    private Date subscribedAt;

    public Subscription() { }

    public Subscription(Long id, String uniqueId, String name, String description, Date validUntil, String status, Date subscribedAt) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        this.description = description;
        this.validUntil = validUntil;
        this.status = status;
        this.subscribedAt = subscribedAt;
    }

    /**
     * Any JSONException, whether from a missing list or from a required key in any element, aborts
     * the whole parse as a ModelCastException, so callers never receive a partial list.
     */
    public static List<Subscription> fromJson(JSONObject json) throws ModelCastException {
        JSONArray arraySubscriptions;

        List<Subscription> subscriptions = new ArrayList<>();

        try {
            arraySubscriptions = json.getJSONArray("list");

            for (int i = 0; i < arraySubscriptions.length(); i++) {
                Subscription subscription = new Subscription();

                JSONObject jsonSubscription = arraySubscriptions.getJSONObject(i);

                if (jsonSubscription != null) {
                    subscription.setId(jsonSubscription.getLong("subscription_id"));
                    subscription.setUniqueId(jsonSubscription.getString("unique_id"));
                    subscription.setName(jsonSubscription.getString("name"));
                    subscription.setDescription(AppHelper.getOptionalString(jsonSubscription, "description"));
                    // optString returns an empty string when valid_until is absent, and that empty
                    // string is what AppHelper.parseDate receives.
                    subscription.setValidUntil(AppHelper.parseDate(jsonSubscription.optString("valid_until")));

                    // subscription_user_correlation is optional. Without it, status and
                    // subscribedAt stay null.
                    JSONObject jsonSubscriptionUserCorrelation = jsonSubscription.optJSONObject("subscription_user_correlation");

                    if (jsonSubscriptionUserCorrelation != null) {
                        // Once the correlation object is present, status and subscribed_at are
                        // both required keys.
                        subscription.setStatus(jsonSubscriptionUserCorrelation.getString("status"));

                        // subscribed_at is parsed only when its string is non-empty. An empty
                        // value leaves subscribedAt null instead of passing an empty string to the
                        // date parser.
                        if (!TextUtils.isEmpty(jsonSubscriptionUserCorrelation.getString("subscribed_at")))
                            subscription.setSubscribedAt(AppHelper.parseDate(jsonSubscriptionUserCorrelation.getString("subscribed_at")));
                    }
                }

                // The element is appended whether or not the correlation data was present.
                subscriptions.add(subscription);
            }
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

        return subscriptions;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public Date getSubscribedAt() {
        return subscribedAt;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribedAt(Date subscribedAt) {
        this.subscribedAt = subscribedAt;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }
}
