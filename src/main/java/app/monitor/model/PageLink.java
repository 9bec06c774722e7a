/*
 * Pairs a numeric id with a URL, but only the id is exposed.
 */
package app.monitor.model;

public final class PageLink {
    private long id;
    private String url;

    public PageLink(long i, String url) {
        this.id = i;
        this.url = url;
    }

    public final long getId() {
        return this.id;
    }

}
