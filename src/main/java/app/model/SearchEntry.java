/*
 * Plain holder for a stored search keyword, its type and its id, with no parsing or logic of its
 * own.
 */
package app.model;

import java.io.Serializable;

/**
 * A recent search keyword of a given type, stored in RECENT_SEARCH.
 */
public class SearchEntry implements Serializable {

    private Long id;
    private String keyword;
    private String type;

    public SearchEntry() {
    }

    public SearchEntry(Long id, String keyword, String type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the keyword field, which is set through setKeyword; there is no separate query
     * value.
     */
    public String getQuery() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
