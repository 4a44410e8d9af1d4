/*
 * Runs archive searches and delivers their results through a single LiveData that ArchiveViewModel
 * exposes to the screen.
 */
package com.fensanix.agentapp.app.archive;

import android.arch.lifecycle.LiveData;

public interface IArchiveDataProvider {


    void searchForArchive(SearchParams param);

    /**
     * Called by ArchiveViewModel with the stored parameters, after their offset has been set to
     * the latest request time.
     */
    void loadMore(SearchParams param);

    LiveData<ArchiveResult> getArchiveResult();
}
