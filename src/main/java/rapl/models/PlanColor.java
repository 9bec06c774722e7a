/*
 * Plan colours kept as hex strings. getColor parses the hex on each call into an opaque ARGB int,
 * and MONTHLY and DYNAMIC share one colour.
 */
package rapl.models;

import android.graphics.Color;

public enum PlanColor {
    MONTHLY("#4a90e2"),
    QUARTERLY("#03a9f4"),
    BIANNUAL("#6639b5"),
    DYNAMIC("#4a90e2"),
    FORTNIGHT("#3f51b5"),
    ANNUAL("#f06292");

    private final String hex;

    PlanColor(String hex) {
        this.hex = hex;
    }

    public int getColor() {
        return Color.parseColor(hex);
    }
}
