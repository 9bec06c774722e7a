/*
 * Asset media kinds, each pairing a display label with an upper-case type string. isValidType
 * checks a raw string against those type strings.
 */
package rapl.models;

public enum MediaType {
    AUDIO("Audio", "AUDIO"),
    IMAGE("Image", "IMAGE"),
    URL("Link", "URL"),
    PDF("PDF", "PDF"),
    SCORM("Scorm", "SCORM"),
    TEXT("Text", "TEXT"),
    VIDEO("Video", "VIDEO"),
    ;

    private final String label;
    private final String type;

    MediaType(String label, String type) {
        this.label = label;
        this.type = type;
    }

    public static boolean isValidType(final String type) {
        for (MediaType mediaType : MediaType.values()) {
            // Case-sensitive scan of every constant, so a null or lower-case input such as video
            // returns false.
            if (mediaType.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
