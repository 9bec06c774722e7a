/*
 * Two plain states, agreed or disagreed, carrying no extra value.
 */
package rapl.models;

public enum AgreementStatus {
    AGREED, DISAGREED
}
