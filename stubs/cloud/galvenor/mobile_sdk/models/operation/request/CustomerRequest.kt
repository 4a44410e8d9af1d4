// Stand-in for the push-marketing SDK's customer part of an operation body.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids

class CustomerRequest(val ids: Ids? = null)
