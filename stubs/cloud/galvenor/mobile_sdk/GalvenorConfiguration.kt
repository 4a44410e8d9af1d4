// Stand-in for the push-marketing SDK's configuration (cloud.galvenor.mobile_sdk.GalvenorConfiguration)
// and its builder: endpoint host and id, and the customer options the app sets.
package cloud.galvenor.mobile_sdk

import android.content.Context

class GalvenorConfiguration private constructor(
    val context: Context,
    val domain: String,
    val endpointId: String,
    val shouldCreateCustomer: Boolean,
    val subscribeCustomerIfCreated: Boolean,
) {

    class Builder(
        private val context: Context,
        private val domain: String,
        private val endpointId: String,
    ) {
        private var shouldCreateCustomer = true
        private var subscribeCustomerIfCreated = false

        fun shouldCreateCustomer(shouldCreateCustomer: Boolean) = apply {
            this.shouldCreateCustomer = shouldCreateCustomer
        }

        fun subscribeCustomerIfCreated(subscribe: Boolean) = apply {
            this.subscribeCustomerIfCreated = subscribe
        }

        fun build() = GalvenorConfiguration(
            context.applicationContext, domain, endpointId, shouldCreateCustomer, subscribeCustomerIfCreated
        )
    }
}
