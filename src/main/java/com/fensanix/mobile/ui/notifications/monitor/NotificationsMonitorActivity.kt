/*
 * Hosts the notifications monitor screen: a navigation host fragment whose toolbar is wired to the
 * nav controller for Up navigation. The companion's show starts the activity with an optional URL
 * extra, which the hosted fragment later reads from this activity's intent.
 */
package com.fensanix.mobile.ui.notifications.monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.fensanix.agentapp.app.databinding.ActivityNotificationsMonitorBinding
import com.fensanix.mobile.R
import com.fensanix.ui.base.BaseActivity

class NotificationsMonitorActivity : BaseActivity<ActivityNotificationsMonitorBinding>(
    resId = R.layout.activity_notifications_monitor,
    viewBindingClass = ActivityNotificationsMonitorBinding::class.java
) {

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled by the nav controller of the navHostFragment container, which pops its own
        // back stack.
        return findNavController(R.id.navHostFragment).navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        // An empty top-level set means no destination is top-level, so the toolbar shows an Up
        // arrow even on the start destination. When navigateUp has nothing to pop, the fallback
        // calls onBackPressed and returns true to mark the Up press as handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(setOf<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                onBackPressed()
                true
            }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun show(context: Context, url: String?) {
            val intent = Intent(context, NotificationsMonitorActivity::class.java)
            // With a null url no extra is added, so the fragment falls back to an empty string.
            if (url != null) {
                intent.putExtra(EXTRA_URL, url)
            }
            context.startActivity(intent)
        }
    }
}
