/*
 * An immutable request carrying a tab index, which is not range-checked here, and a flag telling
 * whether the switch is forward navigation.
 */
package events;

/** Asks UserLandActivity to show one of its tabs. */
public class UserLandTabSelectedEvent {

    private final int tabIndex;
    private final boolean forwardNavigation;

    public UserLandTabSelectedEvent(int tabIndex, boolean forwardNavigation) {
        this.tabIndex = tabIndex;
        this.forwardNavigation = forwardNavigation;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public boolean isForwardNavigation() {
        return forwardNavigation;
    }
}
