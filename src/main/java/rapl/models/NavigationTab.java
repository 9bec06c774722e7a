/*
 * Main navigation tabs with fixed indices 0 to 4, matching their declaration order.
 */
package rapl.models;

public enum NavigationTab {
    HOME(0),
    LIBRARY(1),
    LEADERBOARD(2),
    INSIGHTS(3),
    MY_ACCOUNT(4);

    private final int index;

    NavigationTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
