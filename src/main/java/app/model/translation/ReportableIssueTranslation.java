package app.model.translation;

import in.galrelix.rapl.exceptions.ModelCastException;

import lombok.Getter;
import lombok.Setter;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

@Getter
@Setter
@Entity
public class ReportableIssueTranslation {

    private String language;
    private String elaborateText;
    private String description;

    private boolean isDefault;

    private Long issueId;

    @Id private Long transId;

    @Generated(hash = 511155996)
    public ReportableIssueTranslation(Long transId, Long issueId,
            String language, String elaborateText, String description,
            boolean isDefault) {
        this.transId = transId;
        this.issueId = issueId;
        this.language = language;
        this.elaborateText = elaborateText;
        this.description = description;
        this.isDefault = isDefault;
    }

    public static ReportableIssueTranslation fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            return new ReportableIssueTranslation(
                    jsonObject.getLong("trans_id"),
                    jsonObject.getLong("issueId"),
                    jsonObject.getString("language"),
                    AppHelper.getNullableString(jsonObject, "elaborate_text"),
                    AppHelper.getNullableString(jsonObject, "description"),
                    jsonObject.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

}
