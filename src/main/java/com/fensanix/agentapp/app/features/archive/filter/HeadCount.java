package com.fensanix.agentapp.app.features.archive.filter;

/**
 * Number of channel rows of one joint type, counted while the channel list is grouped under
 * headers.
 */
class HeadCount {
    int size;
}
