/*
 * Implemented by pages that filter their content by a search query.
 */
package com.fensanix.agentapp.app.ui.pages;

public interface Searchable {

    void search(String query);

}
