/*
 * Holds one person's acknowledgement of an assessment. A record is built field by field, through
 * the full constructor, or from a server JSON object by fromJson. fromJson reads the submitter
 * block first, then the acknowledgement block, and fills the status-dependent fields only for
 * PENDING or ACKNOWLEDGED. The two LocalMillis methods turn stored dates into epoch millis shifted
 * into the device's default time zone.
 */
package app.acknowledgement;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;

public class Acknowledgement implements Serializable {

    /**
     * fromJson never sets this; only the full constructor or setRecordId fill it.
     */
    private Long recordId;

    private Long assessmentId;

    private Date submittedAt;

    private String submittedById;

    private String firstName;

    private String lastName;

    private String email;

    private String mobileNumber;

    private Date acknowledgedAt;

    private String status;

    private String remarks;

    private Date dueDate;

    private String avatar;

    private String response;

    private Date viewedAt;

    public Acknowledgement( ) {
    }

    /**
     * A JSONException from any required key stops parsing at that point and is only logged, so the
     * caller still gets an object holding just the fields set before the failure. For example, if
     * submitted_by is absent, submittedAt and viewedAt are set, but assessmentId stays null
     * because it is assigned after that block is read.
     */
    public static Acknowledgement fromJson( JSONObject root, Long assessmentId ) {
        Acknowledgement acknowledgement = new Acknowledgement( );
        JSONObject tempJson;
        try {
            // submitted_at is required, but viewed_at is read with optString, which yields an
            // empty string rather than throwing when the key is absent.
            acknowledgement.setSubmittedAt( AppHelper.parseDate( root.getString( "submitted_at" ) ) );
            acknowledgement.setViewedAt( AppHelper.parseDate( root.optString( "viewed_at" ) ) );
            tempJson = root.getJSONObject( "submitted_by" );
            acknowledgement.setSubmittedById( tempJson.getString( "user_id" ) );
            acknowledgement.setAssessmentId( assessmentId );
            // user_id and first_name are read with getString and throw if absent; the other
            // submitter fields go through AppHelper.getOptionalString.
            acknowledgement.setFirstName( tempJson.getString( "first_name" ) );
            acknowledgement.setLastName( AppHelper.getOptionalString( tempJson, "last_name" ) );
            acknowledgement.setEmail( AppHelper.getOptionalString( tempJson, "email" ) );
            acknowledgement.setMobileNumber( AppHelper.getOptionalString( tempJson, "mobile_number" ) );
            acknowledgement.setAvatar( AppHelper.getOptionalString( tempJson, "avatar" ) );

            tempJson = root.getJSONObject( "acknowledgement" );
            acknowledgement.setStatus( tempJson.getString( "status" ) );
            // Any status other than these two leaves dueDate, response, remarks and acknowledgedAt
            // null.
            if (acknowledgement.getStatus( ).equals( "PENDING" )) {
                acknowledgement.setDueDate( AppHelper.parseDate( tempJson.optString( "due_date" ) ) );
            } else if (acknowledgement.getStatus( ).equals( "ACKNOWLEDGED" )) {
                // response is required, so if it is missing, remarks and acknowledgedAt are never
                // set.
                acknowledgement.setResponse( tempJson.getString( "response" ) );
                acknowledgement.setRemarks( AppHelper.getOptionalString( tempJson, "remarks" ) );
                acknowledgement.setAcknowledgedAt( AppHelper.parseDate( tempJson.getString( "acknowledged_at" ) ) );
            }
        } catch (JSONException e) {
            LogUtils.logMessage( e.getMessage( ) );
        }
        return acknowledgement;
    }

    public Date getDueDate( ) {
        return dueDate;
    }

    public Date getAcknowledgedAt( ) {
        return acknowledgedAt;
    }

    public String getAvatar( ) {
        return avatar;
    }

    public String getEmail( ) {
        return email;
    }

    public Long getAssessmentId( ) {
        return assessmentId;
    }

    public String getFirstName( ) {
        return firstName;
    }

    public Long getRecordId( ) {
        return recordId;
    }

    public String getLastName( ) {
        return lastName;
    }

    public String getMobileNumber( ) {
        return mobileNumber;
    }

    public String getRemarks( ) {
        return remarks;
    }

    public String getResponse( ) {
        return response;
    }

    public String getStatus( ) {
        return status;
    }

    public Date getSubmittedAt( ) {
        return submittedAt;
    }

    // Due date in millis shifted by the default time zone's offset
    public Long dueDateLocalMillis( ) {
        // dueDate must be set, which fromJson does only for PENDING records.
        final TimeZone tz = TimeZone.getDefault( );
        // The offset is looked up at the due instant, so the daylight saving rule in force on that
        // date applies. For example, at UTC+05:30 the offset is 19800000 ms, and epoch 0 becomes
        // 19800000.
        int displacement = tz.getOffset( dueDate.getTime( ) );
        return dueDate.getTime( ) + displacement;
    }

    // Submission time in millis shifted by the default time zone's offset
    public Long submittedAtLocalMillis( ) {
        // submittedAt must be set; the offset is taken at the submission instant, as for the due
        // date.
        final TimeZone tz = TimeZone.getDefault( );
        int displacement = tz.getOffset( submittedAt.getTime( ) );
        return submittedAt.getTime( ) + displacement;
    }

    public String getSubmittedById( ) {
        return submittedById;
    }

    public Date getViewedAt( ) {
        return viewedAt;
    }

    public void setDueDate( Date dueDate ) {
        this.dueDate = dueDate;
    }

    public void setAcknowledgedAt( Date acknowledgedAt ) {
        this.acknowledgedAt = acknowledgedAt;
    }

    public void setAvatar( String avatar ) {
        this.avatar = avatar;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public void setAssessmentId( Long assessmentId ) {
        this.assessmentId = assessmentId;
    }

    public void setFirstName( String firstName ) {
        this.firstName = firstName;
    }

    public void setRecordId( Long recordId ) {
        this.recordId = recordId;
    }

    public void setLastName( String lastName ) {
        this.lastName = lastName;
    }

    public void setMobileNumber( String mobileNumber ) {
        this.mobileNumber = mobileNumber;
    }

    public void setRemarks( String remarks ) {
        this.remarks = remarks;
    }

    public void setResponse( String response ) {
        this.response = response;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public void setSubmittedAt( Date submittedAt ) {
        this.submittedAt = submittedAt;
    }

    public void setSubmittedById( String submittedById ) {
        this.submittedById = submittedById;
    }

    public void setViewedAt( Date viewedAt ) {
        this.viewedAt = viewedAt;
    }

    /**
     * Arguments follow the field declaration order, with recordId first.
     */
    public Acknowledgement( Long recordId, Long assessmentId, Date submittedAt, String submittedById, String firstName, String lastName, String email, String mobileNumber, Date acknowledgedAt, String status, String remarks, Date dueDate, String avatar, String response, Date viewedAt ) {
        this.recordId = recordId;
        this.assessmentId = assessmentId;
        this.submittedAt = submittedAt;
        this.submittedById = submittedById;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.acknowledgedAt = acknowledgedAt;
        this.status = status;
        this.remarks = remarks;
        this.dueDate = dueDate;
        this.avatar = avatar;
        this.response = response;
        this.viewedAt = viewedAt;
    }
}
