/*
 * Contract the archive view model uses to start searches, load further pages and observe results.
 */
package com.fensanix.agentapp.app.features.archive;

import androidx.lifecycle.LiveData;

public interface IArchiveDataProvider {
    void searchForArchive(SearchParams params);
    LiveData<ArchiveResult> getArchiveResult();

    void loadMore(SearchParams param);
}
