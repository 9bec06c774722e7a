/*
 * Builds a bundle record with an id, a name and an assignment date from JSON, turning any JSON
 * error into a ModelCastException. Only the name is read back afterwards.
 */
package leaderboard;

import app.util3.AppHelper;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignedBundle{
    private long bundleId;
    private String name;
    private Date assignedAt;

    private AssignedBundle() {}

    public static AssignedBundle fromJson(JSONObject srcJSON) throws ModelCastException {
        AssignedBundle assignedBundle = new AssignedBundle();
        try {
            Date assignAt;
            // The date is parsed before any field is set; a missing assigned_at key makes
            // getString throw, and the catch below rethrows it.
            assignAt = AppHelper.parseDate(srcJSON.getString("assigned_at"));
            assignedBundle.bundleId = srcJSON.getLong("bundle_id");
            assignedBundle.name = srcJSON.getString("name");
            assignedBundle.assignedAt = assignAt;
            return assignedBundle;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getName() {
        return name;
    }
}
