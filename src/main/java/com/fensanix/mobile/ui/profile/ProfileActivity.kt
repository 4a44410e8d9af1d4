/*
 * Hosts the profile navigation, with Up navigation delegated to the nav host's controller. When
 * the launching intent sets the agent-profile flag, onCreate swaps the nav host's graph for the
 * agent graph and passes the agent id as its start argument.
 */
package com.fensanix.mobile.ui.profile

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralActivity

class ProfileActivity : GeneralActivity(R.layout.activity_profile) {

    companion object {
        const val EXTRA_AGENT_ID = "agentId"
        const val EXTRA_AGENT_PROFILE = "agentProfile"
    }

    override fun onSupportNavigateUp(): Boolean = findNavController(R.id.navHostFragment).navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val agentProfile = intent.getBooleanExtra(EXTRA_AGENT_PROFILE, false)
        // Without the flag, the nav host keeps the graph set by the layout.
        if (!agentProfile) {
            return
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        val agentId = intent.getLongExtra(EXTRA_AGENT_ID, 0L)
        // The safe calls skip the graph change if no NavHostFragment is found.
        navHostFragment?.navController?.setGraph(
            R.navigation.nav_profile_agent,
            bundleOf(EXTRA_AGENT_ID to agentId)
        )
    }

}
