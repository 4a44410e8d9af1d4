/*
 * Context and activity helpers that check permissions, unwrap a context to its activity, share
 * install instructions or open test sites depending on how many sites exist, and gate features
 * behind a toast. They also launch the feedback SDK with the agent's details and fetch
 * dependencies from the application's service locator. Most helpers read global state through
 * JivoApplication.get(), so they assume the application object already exists.
 */
package com.fensanix.mobile.support.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.provider.FeatureName
import com.fensanix.agentapp.app.provider.IFeaturesProvider
import com.fensanix.agentapp.app.ui.JivoDialog
import com.fensanix.agentapp.app.util.JivoIntentUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsFragment
import com.fensanix.mobile.ui.page.inbox.test.TestSitesFragment
import di.ServiceLocator

/**
 * A null context counts as not granted, so callers can pass a context that may already be gone.
 */
fun Context?.permissionIsGranted(permission: String) =
    this != null && ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED

fun Context.findActivity(): AppCompatActivity? {
    var ctx: Context? = this
    // Unwrap context wrappers until an activity is reached
    while (ctx !is AppCompatActivity) {
        // A context that is not a wrapper, such as the base context beneath an application, ends
        // the walk with null.
        if (ctx !is ContextWrapper) {
            return null
        }
        ctx = ctx.baseContext
    }
    return ctx
}

fun FragmentActivity.shareInstructions(host: String, sites: List<Site>) {
    // With no sites a toast is shown, with exactly one the instructions for that site's public id
    // are shared directly, and with two or more a picker fragment opens.
    when {
        sites.isEmpty() -> {
            Toast.makeText(this, "There is no registered sites", Toast.LENGTH_SHORT).show()
        }
        sites.size == 1 -> {
            startActivity(createInstructionsChooser(host, sites.first().publicId))
        }
        else -> {
            InstructionsFragment.show(supportFragmentManager)
        }
    }
}

fun Context.createInstructionsChooser(host: String, publicId: String): Intent {
    // The plain-text send intent carries the instructions string filled with the host and public
    // id, and is wrapped in a system chooser.
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.WebMaster_Instructions, host, publicId)
        )
        type = "text/plain"
    }
    return Intent.createChooser(
        intent,
        getString(R.string.Signup_Congratulations_SendInstructions)
    )
}

fun FragmentActivity.startTestSites(sites: List<Site>?) {
    when {
        // isNullOrEmpty smart-casts sites to non-null in the later branches, so size is read
        // without a null check.
        sites.isNullOrEmpty() -> {
            Toast.makeText(this, "There is no registered sites", Toast.LENGTH_SHORT).show()
        }
        sites.size == 1 -> {
            JivoIntentUtils.openTestUrl(this)
        }
        else -> {
            TestSitesFragment.show(supportFragmentManager)
        }
    }
}

/**
 * Each of these gates returns its flag and, as a side effect, shows the feature toast when the
 * flag is false.
 */
fun Context.isPaidFeatureAvailable(): Boolean =
    JivoApplication.get().getProvider(IFeaturesProvider::class.java).isEnabled(
        FeatureName.VISITORS_INSIGHT
    ).also { if (!it) JivoDialog.showFeatureToast(this) }

fun Context.isSpamAvailable(): Boolean =
    JivoApplication.get().storage.featureSpam.also {
        if (!it) JivoDialog.showFeatureToast(this)
    }

fun Context.isFileTransferAvailable(): Boolean =
    JivoApplication.get().storage.featureFileTransfer.also {
        if (!it) JivoDialog.showFeatureToast(this)
    }

fun Context.openFeedback(source: String) {
    // Nothing happens when the SDK instance is absent.
    val jivoSdk = JivoApplication.get().mJivoSdk ?: return
    Herald.announce(Announcement.FEEDBACK_INIT.strValue1(source).strValue2("sdk"))
    jivoSdk.show(this)
    // If the stored site id does not parse as a Long, the id from the auth repository is used
    // instead.
    var id = try {
        JivoApplication.getSiteId().toLong()
    } catch (e: Exception) {
        JivoApplication.get().authRepository.siteId
    }
    val url = "https://panel.example/sites/view/$id"
    val profile = JivoApplication.get().mProfileRepository.profile.value
    // Client info is set only for an agent profile, and a missing email or phone is sent as an
    // empty string.
    if (profile is ApiAgent) {
        val profileName = profile.displayName
        val profileEmail = profile.email ?: ""
        val profilePhoneNumber = profile.agentPhone ?: ""
        jivoSdk.setClientInfo(
            profileName,
            profileEmail,
            profilePhoneNumber,
            url
        )
    }
}

/**
 * The locator is looked up through getSystemService under a custom name, and the cast throws if
 * that service is not a ServiceLocator.
 */
fun <T : Any> inject(clazz: Class<T>) =
    (JivoApplication.get().getSystemService("ServiceLocator") as ServiceLocator).get<T>(
        clazz
    )
