/*
 * Handles telephony pushes delivered as broadcasts. onReceive takes the JivoRemoteNotification
 * from the PUSH_PAYLOAD extra and gets the telephony provider from FakeInjector. If none is
 * returned, it builds a TelephonyProvider, then registers and subscribes it on the application. A
 * CallPush then goes either to onCallInviteSave or to onCallReject. resultCode is set to 0 only
 * for handled call pushes.
 */
package com.fensanix.agentapp.app.telephony.shared.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.provider.IDeviceProvider
import com.fensanix.agentapp.app.provider.IFeaturesProvider
import com.fensanix.agentapp.app.provider.INetworkProvider
import com.fensanix.agentapp.app.provider.IRestNetwork
import com.fensanix.agentapp.app.provider.ISessionProvider
import com.fensanix.agentapp.app.push.JivoRemoteNotification
import com.fensanix.agentapp.app.push.NotificationController
import com.fensanix.agentapp.app.push.PushReceiver
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.agentapp.app.util.IActivityMonitor
import com.fensanix.mobile.support.log.Logs

/**
 * ресивер пушей телефонии
 * достаём контроллер телефонии через FakeInjector, если его нет - создаём,
 * регистрируем в провайдерах и подписываем на данные
 */
class CallEventBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Android 13 and later use the typed getSerializableExtra overload, while earlier versions
        // use the untyped call with a nullable cast; a null intent or absent extra gives null, and
        // the receiver then does nothing.
        val jivoRemoteNotification: JivoRemoteNotification? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(
                    "PUSH_PAYLOAD",
                    JivoRemoteNotification::class.java
                )
            } else {
                intent?.getSerializableExtra("PUSH_PAYLOAD") as JivoRemoteNotification?
            }
        jivoRemoteNotification?.let { notification ->
            val injector = FakeInjector()
            val controller = injector.getComponent(ITelephonyProvider::class.java)
                ?: TelephonyProvider(
                    injector.getComponent(INetworkProvider::class.java),
                    JivoApplication.get().poolManager,
                    injector.getComponent(ISessionProvider::class.java),
                    injector.getComponent(IFeaturesProvider::class.java),
                    injector.getComponent(IRestNetwork::class.java),
                    injector.getComponent(IActivityMonitor::class.java),
                    injector.getComponent(NotificationController::class.java),
                    IVoxDataSource.VoxDataSource(),
                    injector.getComponent(RoomPhoneDataSource::class.java),
                    injector.getComponent(IDeviceProvider::class.java)
                )
                    .also {
                        // Runs only for a newly built provider: it is stored under
                        // ITelephonyProvider in the application's providers map and subscribed to
                        // the data provider and profile repository before the push is handled.
                        JivoApplication.get().providers[ITelephonyProvider::class.java] = it
                        JivoApplication.get().dataProvider.subscribeToList(it)
                        JivoApplication.get().mProfileRepository.subscribeToTelephony()
                    }

            val notificationPayload = notification.notificationPayload
            Logs.telDebug.i("onReceive in broadcast, notificationPayload=" + notificationPayload.toString())
            // Payloads other than CallPush stop here, though the provider has already been
            // obtained or created by this point.
            if (notificationPayload is CallPush) {
                // The type is compared with the CALL_EVENT push name ignoring case, so any casing
                // of that name counts as an invite; every other CallPush type is treated as a
                // reject.
                if (notificationPayload.type.equals(PushReceiver.PushTypes.CALL_EVENT.pushName, true)) {
                    if (controller.onCallInviteSave(notificationPayload)) {
                        // For an invite the result becomes 0 only when onCallInviteSave returns
                        // true; otherwise the result code stays as it arrived.
                        resultCode = 0
                    }
                } else {
                    controller.onCallReject(notificationPayload)
                    resultCode = 0
                }
            }
        }

    }
}
