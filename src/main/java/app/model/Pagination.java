/*
 * Immutable page information from a list reply. fromJson reads the required counts as ints and
 * maps missing or JSON-null next and previous page keys to null. getRemaining derives how many
 * pages follow the current one.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "pagination" object of a list reply: the page returned, the next and previous page numbers
 * (null at either end), the page count, the item count and the page size.
 */
public class Pagination implements Serializable {

    private final int currentPage;
    private final Integer nextPage;
    private final Integer previousPage;
    private final int totalPages;
    private final int totalCount;
    private final int perPage;

    public Pagination(int currentPage, Integer nextPage, Integer previousPage, int totalPages, int totalCount, int perPage) {
        this.currentPage = currentPage;
        this.nextPage = nextPage;
        this.previousPage = previousPage;
        this.totalPages = totalPages;
        this.totalCount = totalCount;
        this.perPage = perPage;
    }

    /** current_page, total_pages, total_count and per_page are required; next_page and previous_page may be null. */
    public static Pagination fromJson(JSONObject json) throws JSONException {
        // getInt throws JSONException for a missing or non-numeric key. Unlike the other parsers
        // here, that exception is passed to the caller unwrapped.
        return new Pagination(json.getInt("current_page"),
                json.isNull("next_page") ? null : json.getInt("next_page"),
                json.isNull("previous_page") ? null : json.getInt("previous_page"),
                json.getInt("total_pages"),
                json.getInt("total_count"),
                json.getInt("per_page"));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** The next page number, or null on the last page. */
    public Integer getNextPage() {
        return nextPage;
    }

    /** The previous page number, or null on the first page. */
    public Integer getPreviousPage() {
        return previousPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPerPage() {
        return perPage;
    }

    /** The number of pages after this one; 0 on the last page. */
    public int getRemaining() {
        // Subtracts the current page from the page count, e.g. page 3 of 5 gives 2. max clamps the
        // result to 0 when current_page exceeds total_pages, e.g. page 1 of 0 gives 0 rather than
        // -1.
        return Math.max(0, totalPages - currentPage);
    }
}
