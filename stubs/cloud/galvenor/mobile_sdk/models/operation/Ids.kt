// Stand-in for the push-marketing SDK's customer ids (cloud.galvenor.mobile_sdk.models.operation.Ids):
// id key to id value.
package cloud.galvenor.mobile_sdk.models.operation

class Ids(vararg pairs: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*pairs)
}
