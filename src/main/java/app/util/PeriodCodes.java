/*
 * Maps a period name to a code, 0 through 5 in listed order; any other name gives 99, and a null
 * name throws NullPointerException.
 */
package app.util;

public abstract class PeriodCodes {

    public static int parsePeriod(String period) {
        switch (period) {
            case "DYNAMIC":
                return 0;
            case "FORTNIGHT":
                return 1;
            case "MONTHLY":
                return 2;
            case "QUARTERLY":
                return 3;
            case "BIANNUAL":
                return 4;
            case "ANNUAL":
                return 5;
            default:
                return 99;
        }
    }

}
