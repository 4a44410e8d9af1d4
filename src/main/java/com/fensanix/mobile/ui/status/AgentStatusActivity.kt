/*
 * Hosts the agent status editor: a navigation host fragment with a toolbar wired to its
 * NavController, plus a save action. During onCreate the view model receives the site and agent
 * ids from AuthRepository. Tapping save persists through the view model and closes the activity.
 * Up navigation first goes through the NavController, and at the start destination it falls back
 * to the back press.
 */
package com.fensanix.mobile.ui.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.ActivityAgentStatusBinding
import com.fensanix.core.vm.ViewModelFactory
import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.general.GeneralActivity
import com.fensanix.status.ui.AgentStatusViewModel
import javax.inject.Inject

class AgentStatusActivity : GeneralActivity(R.layout.activity_agent_status) {

  companion object {
    @JvmStatic
    fun show(context: Context) {
      // Starts the activity with a plain explicit intent and no extra flags, so it works from any
      // Context.
      context.startActivity(Intent(context, AgentStatusActivity::class.java))
    }
  }

  private val binding: ActivityAgentStatusBinding by viewBinding(CreateMethod.BIND)

  @Inject
  internal lateinit var viewModelFactory: ViewModelFactory<AgentStatusViewModel>

  @Inject
  internal lateinit var authRepository: AuthRepository

  /**
   * Created on first use, which is in onCreate after super.onCreate, so viewModelFactory must be
   * injected by that point.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(AgentStatusViewModel::class.java)
  }

  override fun onSupportNavigateUp(): Boolean {
    val navController = findNavController(R.id.navHostFragment)
    return navController.navigateUp()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val navHostFragment =
        supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    val navController: NavController = navHostFragment.navController

    // No top-level destinations are given, so every destination shows an Up arrow. At the start
    // destination navigateUp fails, and the fallback runs the back press instead.
    val configuration = AppBarConfiguration.Builder(emptySet<Int>())
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener {
          onBackPressed()
          true
        }
        .build()

    binding.toolbar.setupWithNavController(navController, configuration)

    binding.toolbar.inflateMenu(R.menu.menu_agent_status)
    // Returns true for every item, so all menu clicks count as handled, including ones other than
    // save.
    binding.toolbar.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.action_save) {
        // save is called before finish, so the view model starts saving while the activity is
        // still alive.
        viewModel.save()
        finish()
      }
      true
    }

    // The ids are read once here, so the view model keeps the values AuthRepository held at
    // creation.
    viewModel.siteId = authRepository.siteId
    viewModel.agentId = authRepository.agentId
  }
}
