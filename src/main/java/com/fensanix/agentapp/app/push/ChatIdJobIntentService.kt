/*
 * Background job that fills in a reminder push's chat id before handing the push on. Callers queue
 * an intent with enqueueWork. onHandleWork reads the JivoRemoteNotification from the PUSH_PAYLOAD
 * extra and fetches last_chat_id for the payload's clientId through ApiClient. It stores that id
 * in the payload and then passes the whole notification to NotificationController.
 */
package com.fensanix.agentapp.app.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.fensanix.agentapp.app.interfaces.rest.ApiClient
import com.fensanix.agentapp.app.provider.IRestNetwork
import com.fensanix.agentapp.app.util.FakeInjector
import timber.log.Timber

/**
 * Задача на получение ChatId по ClientId из пушей.
 */
class ChatIdJobIntentService : JobIntentService() {
    /*нужно переопределить JobIntent и дать ему работу*/
    override fun onHandleWork(intent: Intent) {
        val injector = FakeInjector()
        val notificationController =
            injector.getComponent(NotificationController::class.java)
        val network = injector.getComponent(IRestNetwork::class.java)
        // These casts run outside the try block, so a missing extra or a payload other than
        // ReminderUpdateNotification throws here.
        val jivoRemoteNotification = intent
            .getSerializableExtra("PUSH_PAYLOAD") as JivoRemoteNotification
        val notificationPayload = jivoRemoteNotification.notificationPayload as ReminderUpdateNotification
        network.refreshTokenIfNeeded {
            // clientId must parse as an Int; a NumberFormatException, like any other failure in
            // the lookup, is only logged, and the notification is not passed on.
            try {
                notificationPayload.chatId = ApiClient(
                    notificationPayload.clientId.toInt()
                )
                    .Get().last_chat_id
                // Runs only after chatId has been set, so the controller gets the payload with the
                // fetched id.
                notificationController
                    .onRemoteNotification(jivoRemoteNotification)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * JobIntentService expects one fixed job id per service class across every enqueue.
         */
        private const val JOB_ID = 1000

        @kotlin.jvm.JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(
                context,
                ChatIdJobIntentService::class.java, JOB_ID, work
            )
        }
    }
}
