/*
 * Wraps an Endpoint as a list item under view type 4, the same number EndpointDelegate reports.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint.item

import com.fensanix.mobile.network.retrofit.Endpoint
import com.fensanix.mobile.support.delegates.AdapterDelegateItem

class EndpointItem(
    endpoint: Endpoint
) : AdapterDelegateItem<Endpoint>(
    4,
    endpoint
)
