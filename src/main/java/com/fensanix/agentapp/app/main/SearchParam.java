/*
 * Holds one search query string and defines equality and hashing on that string alone, with null
 * handled. The static equals compares two references that may each be null.
 */
package com.fensanix.agentapp.app.main;

public class SearchParam {

    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Null-safe comparison. Two nulls are equal, and when exactly one side is null, the other
     * side's equals returns false.
     */
    public static boolean equals(SearchParam current, SearchParam mode) {
        return (current == null && mode == null) ||
                (current != null && current.equals(mode)) ||
                (mode != null && mode.equals(current));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an instance of a subclass never equals a
        // plain SearchParam.
        if (o == null || getClass() != o.getClass()) return false;

        SearchParam that = (SearchParam) o;

        return (query == null) ? (that.query == null) : query.equals(that.query);

    }

    @Override
    public int hashCode() {
        return (query != null) ? query.hashCode() : 0;
    }
}
