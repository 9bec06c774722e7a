/*
 * Participant kinds whose string value equals each constant's name.
 */
package rapl.models;

public enum ParticipantType {
    USER("USER"),
    GROUP("GROUP"),
    ROLE("ROLE");

    private final String value;

    ParticipantType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
