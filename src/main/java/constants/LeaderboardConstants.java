/*
 * Display limits for leaderboard rows, each with its fixed replacement text; the class holds only
 * constants and cannot be instantiated.
 */
package constants;

/**
 * Limits at which a leaderboard row shows fixed text instead of the number, as the team
 * leaderboards do: a rank of 10000 or more shows "999+", points of 10000 or more show "9999+".
 */
public final class LeaderboardConstants {
    public static final int rankLimit = 10000;
    public static final String rankText = "999+";
    public static final int scoreLimit = 10000;
    public static final String scoreText = "9999+";

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private LeaderboardConstants() {
    }
}
