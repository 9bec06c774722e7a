/*
 * Matches a ratio string exactly against each AspectRatio's own ratio text and falls back to 16:9;
 * the class cannot be instantiated.
 */
package helper;

import rapl.models.AspectRatio;

/**
 * Reads the "aspectRatio" extra of the video screen ("16:9", "3:4", ...) back into an AspectRatio.
 */
public final class AspectRatioHelper {

    private AspectRatioHelper() {
    }

    /**
     * A null or unknown ratio yields 16:9, as LibraryAsset.getAspectRatio does.
     */
    public static AspectRatio getAspectRatio(String ratio) {
        for (AspectRatio aspectRatio : AspectRatio.values()) {
            // equals is called on the enum's text with the argument, so a null ratio falls through
            // to the default. The match is exact, so "16:9 " with a trailing space also falls
            // back.
            if (aspectRatio.getRatio().equals(ratio)) {
                return aspectRatio;
            }
        }
        return AspectRatio.AR16_9;
    }
}
