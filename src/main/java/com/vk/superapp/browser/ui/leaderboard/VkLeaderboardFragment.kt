/*
 * Shows a game leaderboard in a bottom-sheet dialog: a RecyclerView filled by
 * VkLeaderboardAdapter, plus a button laid over the sheet's CoordinatorLayout. newInstance stores
 * the WebLeaderboardData parcelable in the arguments. onCreate reads it back, and setupDialog
 * builds the views from it, so the fragment must be created through newInstance. The dismissed
 * listener fires on every dismissal: the button, the invite action, or the sheet being swiped
 * hidden. onResume requests fullscreen flags and sets the window width to the smaller of the
 * display width and Screen.dp(480).
 */
package com.vk.superapp.browser.ui.leaderboard

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.browser.R
import com.vk.superapp.core.ui.component.VkSdkDialogFragmentDelegate
import com.vk.superapp.utils.styledSak

class VkLeaderboardFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreate and read in setupDialog, which relies on onCreate having run first.
     */
    private lateinit var leaderboardData: WebLeaderboardData

    private var onDismissedListener: (() -> Unit)? = null
    private var onInviteFriendsListener: (() -> Unit)? = null

    fun getOnDismissedListener() = onDismissedListener
    fun getOnInviteFriendsListener() = onInviteFriendsListener

    /**
     * Listeners are kept only in fields, not in the arguments, so a recreated fragment starts with
     * none until the host sets them again.
     */
    fun setOnDismissedListener(listener: (() -> Unit)?) {
        onDismissedListener = listener
    }

    fun setOnInviteFriendsListener(listener: (() -> Unit)?) {
        onInviteFriendsListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        VkSdkDialogFragmentDelegate(this)
        super.onCreate(savedInstanceState)
        // The !! throws if there are no arguments or no parcel under the key, which is the case
        // for any instance not made by newInstance.
        leaderboardData = arguments?.getParcelable<WebLeaderboardData>(KEY_LEADERBOARD_DATA)!!
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super for every way the dialog closes, including the dismiss() calls from the
        // button, the invite action and the hidden-state callback.
        onDismissedListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Any exception here, such as a null dialog or window, is swallowed, and the window keeps
        // its default size and flags.
        try {
            dialog!!.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            // Resize the dialog
            val windowService = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowService.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            // Takes the smaller value: if Screen.dp(480) returned 1440, a 1080 px wide display
            // gives 1080, and a 1600 px one gives 1440.
            val dialogWindowWidth = if (displayMetrics.widthPixels < Screen.dp(480)) displayMetrics.widthPixels else Screen.dp(480)
            dialog!!.window!!.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (ignored: Exception) {
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val context = dialog.context.styledSak()
        val rv: RecyclerView = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context)
        // The adapter's invite action calls the host listener first and then closes the sheet.
        val onInviteFriends = {
            onInviteFriendsListener?.invoke()
            dismiss()
        }
        rv.adapter = VkLeaderboardAdapter(leaderboardData, onInviteFriends)
        val layoutParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The bottom margin leaves space under the list; the button is later added to the same
        // coordinator.
        layoutParams.setMargins(0, 0, 0, Screen.dp(48))
        dialog.setContentView(rv, layoutParams)
        // The material bottom-sheet dialog puts the content inside a sheet container whose parent
        // is a CoordinatorLayout; both casts depend on that structure.
        val view = rv.parent as View
        view.setBackgroundColor(Color.TRANSPARENT)
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
            // Peek height is 70% of Screen.height; for example, 2000 gives 1400.
            behavior.peekHeight = (Screen.height(context) * 70.0f / 100).toInt()
        }
        val bView = view.parent as CoordinatorLayout
        // Passing bView with attach=false gives layout params from the coordinator without adding
        // the view; it is added at the end.
        val button = LayoutInflater.from(context).inflate(R.layout.vk_html5_game_leaderboard_button, bView, false)
        button.elevation = 200f
        button.setOnClickListener {
            dismiss()
        }
        val buttonTextView = button.findViewById<TextView>(R.id.leaderboard_button)
        // Only the first entry decides the label, and an empty leaderboard list throws here.
        val isPoint = leaderboardData.leaderboard[0].isPoints
        buttonTextView.text = if (isPoint) {
            getString(R.string.vk_htmlgame_leaderboard_play_again)
        } else {
            getString(R.string.vk_htmlgame_leaderboard_continue_playing)
        }
        bView.addView(button)
    }

    /**
     * Turning the hidden state into dismiss() means swiping the sheet away closes the dialog and
     * triggers onDismissedListener.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {
        private const val KEY_LEADERBOARD_DATA = "leaderboardData"
        fun newInstance(leaderboardData: WebLeaderboardData): VkLeaderboardFragment {
            val fragment = VkLeaderboardFragment()
            val args = Bundle(1)
            args.putParcelable(KEY_LEADERBOARD_DATA, leaderboardData)
            fragment.arguments = args
            return fragment
        }
    }
}
