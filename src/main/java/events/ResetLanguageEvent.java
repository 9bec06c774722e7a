/*
 * An immutable event. Its only constructor leaves language null, so every instance sends receivers
 * to the profile's language.
 */
package events;

/**
 * The app language is to be set again. BaseApplication writes the event's language, or the
 * profile's when the event carries none, as the default language.
 */
public class ResetLanguageEvent {

    private final boolean reset;
    private final String language;

    public ResetLanguageEvent(boolean reset) {
        this.reset = reset;
        // The field is final and set to null here, so getLanguage returns null for every instance
        // of this class.
        this.language = null;
    }

    public boolean isReset() {
        return reset;
    }

    /** Null means the stored profile's language. */
    public String getLanguage() {
        return language;
    }
}
