/*
 * Mutable holder of the query values for an insights request. Callers set the fields one by one
 * and the request side reads them back; type and period share a single field.
 */
package app.insights;

/**
 * The query of an insights request (InsightsApi): the period ("CUSTOM", "LIFETIME", ...), the
 * interval the data points are grouped by ("DAILY", "AUTO", ...) and, for custom periods, the
 * ISO start and end dates. type is the period under the name other screens use; type, range and
 * category also key the cached credit insight, and filter narrows progress lists.
 */
public class InsightParams {

    /**
     * Backs both the period accessors and the type accessors.
     */
    private String period;
    private String interval;
    private String startDate;
    private String endDate;
    private String range;
    private String category;
    private String filter;

    /**
     * Alias of getPeriod. type and period are one field, so setType("LIFETIME") followed by
     * getPeriod() returns "LIFETIME", and whichever setter runs last wins.
     */
    public String getType() {
        return period;
    }

    /**
     * Writes period, so it overwrites any value set earlier through setPeriod.
     */
    public void setType(String type) {
        this.period = type;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
