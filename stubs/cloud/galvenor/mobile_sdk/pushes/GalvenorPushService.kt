// Stand-in for the push-marketing SDK's push-provider plug-in type
// (cloud.galvenor.mobile_sdk.pushes.GalvenorPushService).
package cloud.galvenor.mobile_sdk.pushes

interface GalvenorPushService {
    val tag: String
}
