/*
 * Edits the user's profile: renders ProfileEditViewModel's screen state into a data-bound form and
 * sends taps to other navigation destinations. Avatar changes arrive as an "AVATAR_MENU" fragment
 * result. Camera and gallery picks both go through a crop step, and the cropped result is uploaded
 * through the view model. The camera path is gated by a runtime permission check. The
 * activity-result launchers are registered in onAttach, before onCreate's result listener can use
 * them, and the binding exists only between onViewCreated and onDestroyView.
 */
package com.fensanix.mobile.ui.profile.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fensanix.agentapp.app.databinding.FragmentProfileEditBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.Crop
import com.fensanix.mobile.support.extensions.TakePicture
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.extensions.permissionIsGranted
import com.fensanix.mobile.ui.general.GeneralFragment
import kotlin.io.createTempFile

class ProfileEditFragment : GeneralFragment<ProfileEditViewModel>(
    R.layout.fragment_profile_edit,
    ProfileEditViewModel::class.java
) {
    /**
     * Null outside the view lifecycle; renderState returns early while it is null.
     */
    private var binding: FragmentProfileEditBinding? = null
    /**
     * Registered in onAttach, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private lateinit var cropResultCallback: ActivityResultLauncher<Uri>
    private lateinit var cameraResultCallback: ActivityResultLauncher<Uri>
    private lateinit var requestCameraPermissionCallback: ActivityResultLauncher<String>
    private lateinit var galleryResultCallback: ActivityResultLauncher<String>

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun provideStoreOwner(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing SELECTED_OPTION reads as 0, which matches no branch, so the result is ignored.
        setFragmentResultListener("AVATAR_MENU") { _, bundle ->
            when (bundle.getInt("SELECTED_OPTION", 0)) {
                3 -> { // OPEN_CAMERA
                    // With the permission already granted, the camera opens at once on a fresh
                    // temporary file.
                    if (context.permissionIsGranted(Manifest.permission.CAMERA)) {
                        cameraResultCallback.launch(prepareTempUri())
                    } else {
                        val shouldShowRequestPermissionRationale =
                            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                        val permissionNotAskedYet = viewModel.notAskAgainPermissions()
                        // The request goes out only when both flags are equal; for example, a
                        // false rationale with notAskAgainPermissions() true shows the settings
                        // dialog instead.
                        if (!shouldShowRequestPermissionRationale.xor(permissionNotAskedYet)) {
                            // Recorded before launching, so the next decision sees the updated
                            // flag.
                            viewModel.setPermissionsAsked()
                            requestCameraPermissionCallback.launch(Manifest.permission.CAMERA)
                        } else {
                            showCameraDialogNecessary()
                        }
                    }
                }
                4 -> // OPEN_GALLERY
                    galleryResultCallback.launch("image/*")
                5 -> // REMOVE_PHOTO
                    viewModel.removeAvatar()
            }
        }
    }

    /**
     * Offers to open this app's system details page, where a denied camera permission can be
     * granted by hand.
     */
    private fun showCameraDialogNecessary() {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        builder.setCancelable(true)
        builder.setMessage(R.string._NSCameraUsageDescription)
        builder.setPositiveButton(R.string.Common_Settings) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a "package:" URI from this app's package name, which
            // ACTION_APPLICATION_DETAILS_SETTINGS needs to pick the app.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        // A null listener lets Cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.Common_Cancel, null)
        builder.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Last step of both picture paths; a null result, such as a cancelled crop, uploads
        // nothing.
        cropResultCallback = registerForActivityResult(Crop(requireContext())) { result ->
            if (result != null) {
                viewModel.uploadAvatar(result)
            }
        }
        // A captured photo is passed on to cropping rather than uploaded directly.
        cameraResultCallback = registerForActivityResult(TakePicture()) { fileUri ->
            if (fileUri != null) {
                cropResultCallback.launch(fileUri)
            }
        }
        galleryResultCallback = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
            if (result != null) {
                cropResultCallback.launch(result)
            }
        }
        // A grant starts the camera right away; a denial does nothing further.
        requestCameraPermissionCallback =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    cameraResultCallback.launch(prepareTempUri())
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProfileEditBinding.bind(view)
        // The layout gets this fragment and the view model as binding variables; the view
        // lifecycle owner lets LiveData bindings update only while the view exists.
        binding.view = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.apply {
            setTitle(R.string.Personal_Title)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // Tints the back icon with back_color using SRC_ATOP; if the drawable cannot be
            // loaded, the toolbar keeps its default icon.
            ContextCompat.getDrawable(requireContext(), com.fensanix.agentapp.app.R.drawable.ic_action_back)?.let {
                it.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.back_color
                    ), PorterDuff.Mode.SRC_ATOP
                )
                navigationIcon = it
            }
        }

        // Stored only after setup, so renderState never sees a half-configured binding.
        this.binding = binding

        observeInView(viewModel.screenState) { renderState(it) }
    }

    private fun renderState(state: ProfileEditViewModel.ScreenState) {
        val binding = binding ?: return
        // beginDelayedTransition must run before the visibility changes below, so that they
        // animate over 150 ms.
        val transition = AutoTransition()
        transition.duration = 150
        TransitionManager.beginDelayedTransition(binding.form, transition)
        // While loading, the form fields are made INVISIBLE, not GONE, so they keep their space
        // and the layout does not jump when they return.
        if (state.inProgress) {
            binding.progress.visibility = View.VISIBLE
            binding.save.visibility = View.INVISIBLE
            binding.avatarGroup.visibility = View.INVISIBLE
            binding.nameHint.visibility = View.INVISIBLE
            binding.postHint.visibility = View.INVISIBLE
            binding.phoneHint.visibility = View.INVISIBLE
            binding.emailHint.visibility = View.INVISIBLE
            binding.error.visibility = View.INVISIBLE
            binding.changePassword.visibility = View.INVISIBLE
            binding.activateAccount.visibility = View.INVISIBLE
        } else {
            // Swaps the avatar picker for its own spinner during an avatar upload, while the rest
            // of the form stays usable.
            if (state.avatarProgress) {
                binding.avatarPicker.visibility = View.INVISIBLE
                binding.avatarProgress.visibility = View.VISIBLE
            } else {
                binding.avatarPicker.visibility = View.VISIBLE
                binding.avatarProgress.visibility = View.INVISIBLE
            }
            binding.progress.visibility = View.GONE
            binding.save.visibility = View.VISIBLE
            binding.avatarGroup.visibility = View.VISIBLE
            binding.nameHint.visibility = View.VISIBLE
            binding.postHint.visibility = View.VISIBLE
            binding.phoneHint.visibility = View.VISIBLE
            binding.emailHint.visibility = View.VISIBLE
            binding.changePassword.visibility = View.VISIBLE
            // The activation entry is shown only while the email is unverified.
            binding.activateAccount.visibility = if (state.emailVerified) View.GONE else View.VISIBLE
            binding.email.isEnabled = state.canEditEmail
            // Only code 0 clears errors. Codes 1 to 4 and 7 set one field's error and focus that
            // field, codes 5 and 6 show the general error text, and any other code leaves the
            // error UI unchanged. For example, going from code 1 to code 2 leaves the name error
            // in place.
            when (state.errorCode) {
                0 -> {
                    binding.nameHint.isErrorEnabled = false
                    binding.emailHint.isErrorEnabled = false
                    binding.phoneHint.isErrorEnabled = false
                    binding.error.visibility = View.INVISIBLE
                }
                1 -> {
                    binding.nameHint.error = getString(R.string.Personal_Failure_NameEmpty)
                    binding.nameHint.requestFocus()
                }
                2 -> {
                    binding.emailHint.error = getString(R.string.Personal_Failure_EmailEmpty)
                    binding.emailHint.requestFocus()
                }
                3 -> {
                    binding.emailHint.error = getString(R.string.Personal_Failure_EmailInvalid)
                    binding.emailHint.requestFocus()
                }
                4 -> {
                    binding.emailHint.error = getString(R.string.Personal_Failure_EmailNotUnique)
                    binding.emailHint.requestFocus()
                }
                5 -> {
                    binding.error.text = getString(R.string.Me_Connection_HttpDeafultError)
                    binding.error.visibility = View.VISIBLE
                }
                6 -> {
                    binding.error.text = getString(R.string.Common_UnknownError)
                    binding.error.visibility = View.VISIBLE
                }
                7 -> {
                    binding.phoneHint.error = getString(R.string.Personal_Failure_PhoneInvalid)
                    binding.phoneHint.requestFocus()
                }
            }
        }
    }

    /**
     * Like the other navigation methods, this acts only while profileEdit is the current
     * destination, so a repeated tap after the first navigation does nothing.
     */
    fun openChannels() {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.profileEdit) {
            controller.navigate(R.id.action_profileEdit_to_channels)
        }
    }

    fun changePassword() {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.profileEdit) {
            controller.navigate(R.id.action_profileEdit_to_changePassword)
        }
    }

    fun activateAccount() {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.profileEdit) {
            controller.navigate(R.id.action_profileEdit_to_activateAccount)
        }
    }

    /**
     * The not-activated check runs first, so an account that is both unactivated and not owned
     * gets only the not-activated message. The delete screen opens only when both checks are
     * false.
     */
    fun deleteAccount() {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.profileEdit) {
            when {
                viewModel.isNotActivated ->
                    controller.navigate(
                        ProfileEditFragmentDirections.actionProfileEditToInformationDlg(
                            R.string.Profile_Account_Delete_NotActivated
                        )
                    )
                viewModel.isNotOwner ->
                    controller.navigate(
                        ProfileEditFragmentDirections.actionProfileEditToInformationDlg(
                            R.string.Profile_Account_Delete_NotOwner
                        )
                    )
                else ->
                    controller.navigate(
                        R.id.action_profileEdit_to_deleteAccount
                    )
            }
        }
    }

    fun openAvatarMenu() {
        val controller = findNavController()
        if (controller.currentDestination?.id == R.id.profileEdit) {
            controller.navigate(R.id.action_profileEdit_to_avatarMenu)
        }
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy and makes later renderState calls
     * return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Each call creates a new file in the app's external pictures folder, named "photo_" plus the
     * current milliseconds, a random part and ".jpg". If getExternalFilesDir returns null,
     * createTempFile uses the default temp directory instead.
     */
    private fun prepareTempUri(): Uri {
        val context = requireContext()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val outputFile = createTempFile(
            "photo_" + System.currentTimeMillis(),
            ".jpg",
            dir
        )
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            outputFile
        )
    }
}
