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
public class IssueCategoryTranslation {

    private boolean isDefault;

    private Long categoryId;
    private String language;
    private String name;

    @Id private Long transId;

    @Generated(hash = 1823593466)
    public IssueCategoryTranslation(Long transId, Long categoryId, String name,
            String language, boolean isDefault) {
        this.transId = transId;
        this.categoryId = categoryId;
        this.name = name;
        this.language = language;
        this.isDefault = isDefault;
    }

    public static IssueCategoryTranslation fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            return new IssueCategoryTranslation(
                jsonObject.getLong("trans_id"),
                jsonObject.getLong("category_id"),
                AppHelper.getNullableString(jsonObject, "name"),
                jsonObject.getString("language"),
                jsonObject.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

}
