/*
 * Holds the creator of a vacation, keyed by the vacation id and the creator's user id, with name
 * and contact details. Vacation.fromJson passes it the creator JSON with vacation_id already
 * added.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONObject;

import app.util3.AppHelper;

public class VacationCreator implements Serializable {

    private long vacationId;
    private long userId;
    private String firstName;
    private String lastName;
    private String email;
    private String mobileNumber;

    /**
     * Full constructor, which fromJson does not use.
     */
    public VacationCreator(long vacationId, long userId, String firstName, String lastName, String email, String mobileNumber) {
        this.vacationId = vacationId;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Fills an empty instance through setters. vacation_id, user_id and first_name are read
     * strictly, while the last name, email and mobile number go through
     * AppHelper.getNullableString.
     */
    public static VacationCreator fromJson(JSONObject jsonData) throws ModelCastException {
        VacationCreator vacationCreator = new VacationCreator();

        try {
            vacationCreator.setVacationId(jsonData.getLong("vacation_id"));
            vacationCreator.setUserId(jsonData.getLong("user_id"));
            vacationCreator.setFirstName(jsonData.getString("first_name"));
            vacationCreator.setLastName(AppHelper.getNullableString(jsonData, "last_name"));
            vacationCreator.setEmail(AppHelper.getNullableString(jsonData, "email"));
            vacationCreator.setMobileNumber(AppHelper.getNullableString(jsonData, "mobile_number"));
        } catch (Exception e) {
            // Catching Exception, not only JSONException, also turns runtime failures from the
            // helper into ModelCastException with the same message. No partly filled instance is
            // ever returned.
            throw new ModelCastException(e.getMessage());
        }

        return vacationCreator;
    }

    /**
     * No-argument constructor that fromJson uses before the setters run.
     */
    public VacationCreator() {
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getVacationId() {
        return this.vacationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVacationId(long vacationId) {
        this.vacationId = vacationId;
    }
}
