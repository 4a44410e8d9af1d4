// Stand-in for the push-marketing SDK's operation body (the data sent with a named operation).
package cloud.galvenor.mobile_sdk.models.operation.request

class OperationBodyRequest(val customer: CustomerRequest? = null)
