/*
 * Question kinds whose string value equals each constant's name, so getValue and name() return the
 * same text.
 */
package rapl.models;

public enum QuestionType {
    MCQ("MCQ"), // multiple choice question
    SA("SA"),
    NPS("NPS"),
    SENTIMENTAL_ANALYSIS("SENTIMENTAL_ANALYSIS"),
    STAR_RATING("STAR_RATING"),
    ADAPTIVE("ADAPTIVE"),
    STANDARD("STANDARD"),
    ;

    private final String value;

    QuestionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
