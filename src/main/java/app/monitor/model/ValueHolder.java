/*
 * Wraps one Assessment given at construction and hands it back through getValue.
 */
package app.monitor.model;

import app.model2.Assessment;

public class ValueHolder {
    private Assessment value;

    public ValueHolder(Assessment value) {
        this.value = value;
    }

    public Assessment getValue() {
        return value;
    }
}
