/*
 * Search parameters plus a tag filter; a null tag means no tag filtering.
 */
package com.fensanix.agentapp.app.canned;

import com.fensanix.agentapp.app.main.SearchParam;

public class CannedSearchParam extends SearchParam {
    String tag;
    public CannedSearchParam(String tag) {
        this.tag = tag;
    }
}
