/*
 * Holds the graphic attached to one answer choice: its asset id, png and svg strings and a
 * position, parsed from the graphic_asset object of a choice.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceGraphic {
    private Long choiceId;
    private Long assetId;
    private String png;
    private String svg;
    private int position;

    public ChoiceGraphic(Long choiceId, Long assetId, String png, String svg, int position) {
        this.choiceId = choiceId;
        this.assetId = assetId;
        this.png = png;
        this.svg = svg;
        this.position = position;
    }

    public static ChoiceGraphic fromJson(JSONObject choiceGraphicJson) throws ModelCastException {
        try {
            // choice_id, asset_id and position are required, while png and svg fall back to an
            // empty string when absent; SurveyQuestionChoice.fromJson puts choice_id into the JSON
            // first.
            return new ChoiceGraphic(
                    choiceGraphicJson.getLong("choice_id"),
                    choiceGraphicJson.getLong("asset_id"),
                    choiceGraphicJson.optString("png"),
                    choiceGraphicJson.optString("svg"),
                    choiceGraphicJson.getInt("position")
            );
        } catch (JSONException e) {
            // A JSON error becomes ModelCastException with the same message.
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getAssetId() {
        return assetId;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public String getPng() {
        return png;
    }

    public int getPosition() {
        return position;
    }

    public String getSvg() {
        return svg;
    }

    public void setChoiceId(Long choiceId) {
        this.choiceId = choiceId;
    }
}
