/*
 * Represents one labelled recipient of an assessment. fromJsonArray turns a JSON array of strings
 * into recipients, one per element, in array order.
 */
package app.acknowledgement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.util3.LogUtils;

public class Recipient implements Serializable {

    private Long itemId;
    private Long assessmentId;
    private String label;

    public Recipient( Long itemId, Long assessmentId, String label ) {
        this.itemId = itemId;
        this.assessmentId = assessmentId;
        this.label = label;
    }

    /**
     * itemId is never set here and stays null. A JSONException ends the loop and is logged, and
     * the recipients collected so far are still returned.
     */
    public static List fromJsonArray( JSONArray jsonArray, long assessmentId ) {
        List<Recipient> recipients = new ArrayList<>( );
        try {
            for (int j = 0; j < jsonArray.length( ); j++) {
                Recipient recipient = new Recipient( );
                recipient.setAssessmentId( assessmentId );
                // Each element is cast to String, so the array is expected to hold JSON strings.
                recipient.setLabel( (String) jsonArray.get( j ) );
                recipients.add( recipient );
            }
        } catch (JSONException e) {
            LogUtils.logMessage( e.getMessage( ) );
        }
        return recipients;
    }

    public Long getAssessmentId( ) {
        return assessmentId;
    }

    public Long getItemId( ) {
        return itemId;
    }

    public String getLabel( ) {
        return label;
    }

    public void setAssessmentId( Long assessmentId ) {
        this.assessmentId = assessmentId;
    }

    public void setItemId( Long itemId ) {
        this.itemId = itemId;
    }

    public void setLabel( String label ) {
        this.label = label;
    }

    public Recipient( ) {
    }
}
