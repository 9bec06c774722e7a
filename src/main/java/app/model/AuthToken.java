/*
 * Holds an OAuth-style token pair with its issue and expiry times and answers whether the token
 * has expired or is due for refresh. fromJson reads the token fields from the response JSON and
 * takes the times from the access token's decoded JWT payload rather than from expires_in.
 * isExpired and shouldRefresh compare those stored dates against the current clock on every call.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class AuthToken implements Serializable {

    private long id;
    private String tokenType;
    private int expiresIn;

    private String accessToken;
    private String refreshToken;

    private Date issuedAt;

    private Date expiresAt;

    public AuthToken(long id, String tokenType, int expiresIn,
            String accessToken, String refreshToken, Date issuedAt,
            Date expiresAt) {
        this.id = id;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    public static AuthToken fromJson(JSONObject json) throws JSONException {
        AuthToken authToken;

        // The iat and exp claims come from the payload that AppHelper.decodeJwtPayload returns for
        // the access token. If a claim is absent, that date stays at the current time, so a token
        // whose payload has no exp counts as expired as soon as the clock moves past the moment of
        // parsing.
        JSONObject payload = AppHelper.decodeJwtPayload(json.getString("access_token"));

        Date issuedAt = new Date();
        Date expiresAt = new Date();
        if (payload.has("iat"))
            issuedAt = new Date(payload.getLong("iat") * 1000);
        if (payload.has("exp"))
            expiresAt = new Date(payload.getLong("exp") * 1000);

        authToken = new AuthToken(json.getLong("id"), json.getString("token_type"), json.getInt("expires_in"),
                json.getString("access_token"), json.getString("refresh_token"), issuedAt, expiresAt);

        return authToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpiresAt() {
        // Returns a fresh Date so a caller that changes the returned object cannot shift the
        // stored expiry.
        return expiresAt == null ? null : new Date(expiresAt.getTime());
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public long getId() {
        return id;
    }

    public Date getIssuedAt() {
        return issuedAt == null ? null : new Date(issuedAt.getTime());
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isExpired() {
        // A token with no expiry date is treated as expired.
        return expiresAt != null ? new Date().after(expiresAt) : true;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** True once the last quarter of the token's lifetime has begun. */
    public boolean shouldRefresh() {
        if (expiresAt != null) {
            // issuedAt must be non-null whenever expiresAt is set, because its time is read here
            // without a check.
            long duration = expiresAt.getTime() - issuedAt.getTime();
            Date refreshDate = new Date();
            // For example, if the token is issued at 0 ms and expires at 3,600,000 ms, the
            // duration is 3,600,000 and the refresh point is 3,600,000 - 900,000 = 2,700,000 ms.
            // When there is no expiry, the method returns true below.
            refreshDate.setTime(expiresAt.getTime() - (long) (duration * 0.25));

            return new Date().after(refreshDate);
        }
        return true;
    }
}
