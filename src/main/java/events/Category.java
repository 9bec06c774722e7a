/*
 * An immutable holder of the Vacation that changed, set at construction and only read afterwards
 * by subscribers.
 */
package events;

import app.model.Vacation;

/** A vacation was created, edited or cancelled; VacationsActivity reloads its list. */
public class Category {

    private final Vacation vacation;

    public Category(Vacation vacation) {
        this.vacation = vacation;
    }

    public Vacation getVacation() {
        return vacation;
    }
}
