/*
 * Opens the scheduler screen, whose content is a navigation host (navHostFragment) under the
 * activity's own toolbar. onCreate makes that toolbar the support action bar and gives it a tinted
 * back arrow and the scheduler title. A tap on the arrow runs the normal back press;
 * onSupportNavigateUp asks the host's nav controller to go up.
 */
package com.fensanix.mobile.ui.scheduler

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.ActivitySchedulerBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralActivity

class SchedulerActivity : GeneralActivity(R.layout.activity_scheduler) {

    companion object {

        /**
         * Both overloads build the same explicit intent with no extras, so callers can start the
         * screen from a plain Context or from an AppCompatActivity.
         */
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, SchedulerActivity::class.java))
        }

        @JvmStatic
        fun show(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, SchedulerActivity::class.java))
        }
    }

    private val binding by viewBinding<ActivitySchedulerBinding>()

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        // Returns the nav controller's result, which is false when the controller has nothing to
        // navigate up to.
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar has to be set first; before that, supportActionBar does not refer to this
        // toolbar and the apply block would style the wrong bar or none.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            val context: Context = this@SchedulerActivity
            // The back icon comes from the agentapp R class, while the colour and title come from
            // the mobile R class.
            val upArrow = ContextCompat.getDrawable(context, com.fensanix.agentapp.app.R.drawable.ic_action_back)
            // SRC_ATOP paints back_color only over the icon's opaque pixels, so the arrow keeps
            // its shape. If the drawable is null, no filter is applied and the action bar falls
            // back to the theme's default indicator.
            upArrow?.setColorFilter(
                ContextCompat.getColor(context, R.color.back_color),
                PorterDuff.Mode.SRC_ATOP
            )
            setHomeAsUpIndicator(upArrow)

            setTitle(R.string.Menu_Scheduler)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true consumes the home item, so AppCompat does not go on to call
                // onSupportNavigateUp for this tap.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
