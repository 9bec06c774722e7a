/*
 * Describes the graphic template of a question: category, name, minimum and maximum scale, and
 * color, all kept as strings. It is parsed from the optional survey_graphic_template object of a
 * question.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONObject;

public class SurveyGraphicTemplate {
    private Long questionId;
    private Long templateId;
    private String category;
    private String name;
    /**
     * Scale bounds stay strings; no numeric parsing happens here.
     */
    private String minScale;
    private String maxScale;
    private String color;

    public SurveyGraphicTemplate(Long questionId, Long templateId, String category, String name, String minScale, String maxScale, String color) {
        this.questionId = questionId;
        this.templateId = templateId;
        this.category = category;
        this.name = name;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.color = color;
    }

    public static SurveyGraphicTemplate fromJson(JSONObject graphicTemplateJson) throws ModelCastException {
        try {
            // SurveyQuestion.fromJson writes question_id into the JSON and template_id is
            // required; the other five fields fall back to an empty string when missing.
            return new SurveyGraphicTemplate(
                    graphicTemplateJson.getLong("question_id"),
                    graphicTemplateJson.getLong("template_id"),
                    graphicTemplateJson.optString("category"),
                    graphicTemplateJson.optString("name"),
                    graphicTemplateJson.optString("min_scale"),
                    graphicTemplateJson.optString("max_scale"),
                    graphicTemplateJson.optString("color")
            );
        } catch (Exception e) {
            // Every Exception, not only JSONException, is wrapped in ModelCastException with its
            // message.
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public String getMaxScale() {
        return maxScale;
    }

    public String getMinScale() {
        return minScale;
    }

    public String getName() {
        return name;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }
}
