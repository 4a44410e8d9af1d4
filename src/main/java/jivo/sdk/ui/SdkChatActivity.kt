/*
 * Hosts the chat widget under a navigation host fragment. On each launch or new intent, the
 * activity passes the intent to the GalvenorSdk, which it fetches from a ServiceLocator exposed as
 * an application system service. Only on creation does the push payload also go into the input
 * field.
 */
package jivo.sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText

import androidx.navigation.findNavController

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.fensanix.mobile.sdk.firebase.R

import di.ServiceLocator

import galvenor.GalvenorSdk

/**
 * Активити для показа виджета чата.
 *
 * Activity for displaying the chat widget.
 * */
class SdkChatActivity : LocalizationActivity(R.layout.activity_sdk_chat) {

    /**
     * Bound to the main looper, so the delayed text update runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Up navigation goes to the nav controller of navHostFragment, which reports whether it moved
     * back.
     */
    override fun onSupportNavigateUp() =
        findNavController(R.id.navHostFragment).navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the application context gives no ServiceLocator under that name.
        val sdk = applicationContext?.let {
            (it.getSystemService("ServiceLocator") as ServiceLocator).get(GalvenorSdk::class.java)
        }
        // With no SDK or no payload, the field is set to an empty string.
        val payload = sdk?.getPayloadFromPushIntent(intent) ?: ""
        handler.postDelayed({
            // The safe call skips the update if no inputText view is found when the one-second
            // delay ends.
            findViewById<EditText>(R.id.inputText)?.setText(payload)
        }, 1_000)
        sdk?.handleGalvenorIntent(this, intent)
    }

    /**
     * Intents delivered to the running instance go to Galvenor too, but unlike onCreate they put no
     * payload in the input field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applicationContext?.let {
            (it.getSystemService("ServiceLocator") as ServiceLocator).get(GalvenorSdk::class.java)
        }?.handleGalvenorIntent(context = this, intent = intent)
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            // Starts the activity with a plain explicit intent and no extras or flags.
            context.startActivity(Intent(context, SdkChatActivity::class.java))
        }
    }
}
