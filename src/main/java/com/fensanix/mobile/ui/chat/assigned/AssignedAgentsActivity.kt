/*
 * Hosts the assigned-agents navigation graph. onCreate passes the agent id from the launching
 * intent to the graph as its assignedAgentId argument.
 */
package com.fensanix.mobile.ui.chat.assigned

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralActivity

class AssignedAgentsActivity : GeneralActivity(R.layout.activity_assigned_agents) {

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation pops within the nav graph, not the activity stack.
        return findNavController(R.id.navHostFragment).navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        val navController = navHostFragment?.navController
        // The graph is set in code so the intent extra can go in as start arguments. A missing
        // extra gives 0L.
        navController?.setGraph(
            R.navigation.nav_assigned_agents,
            bundleOf("assignedAgentId" to intent.getLongExtra(EXTRA_AGENT_ID, 0L))
        )
    }

    companion object {
        const val EXTRA_AGENT_ID: String = "agentId"
    }
}
