/*
 * Holds an id, a URL and a title set at construction. Only the id and title have getters, so the
 * URL is never read outside.
 */
package app.monitor.model;

public final class LinkedPageEntry {
    private long id;
    private String url;
    private String title;

    public LinkedPageEntry(long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

}
