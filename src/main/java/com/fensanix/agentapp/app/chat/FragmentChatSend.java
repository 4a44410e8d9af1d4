/*
 * Runs the chat composer bar. It collects typed text, attachments, canned phrases, mentions, voice
 * recordings and AI assistant actions, and hands finished text to the onSendListener set by the
 * host. Shared state lives in activity-scoped view models: ChatViewModel holds the input type,
 * selected file, reply target, draft text and available channels, while MentionsViewModel and
 * AiViewModel track mentions and the assistant. onCreate registers fragment-result listeners and
 * builds the WhatsApp hint, onCreateView wires click and text listeners, and onStart obtains the
 * view models and subscribes the UI to them. onStop removes the fragment-scoped observers and
 * saves the draft text and selected file so that the next onStart can restore them.
 */
package com.fensanix.agentapp.app.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.canned.CannedPhraseDialogFragment;
import com.fensanix.agentapp.app.chat.clientinfo.ChannelInfoResolver;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.core.MessageShowReplyEvent;
import com.fensanix.agentapp.app.databinding.FragmentChatSendBinding;
import com.fensanix.agentapp.app.features.fileupload.FileSelectReason;
import com.fensanix.agentapp.app.features.fileupload.IFileData;
import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.preference.SettingsActivity;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.canned.CannedPhrases;
import com.fensanix.mobile.model.pojo.agent.ApiAgent;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.model.repository.media.Media;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.support.JivoMimeTypes;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.support.extensions.DrawableKt;
import com.fensanix.mobile.support.extensions.TakePicture;
import com.fensanix.mobile.support.extensions.ViewsKt;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorDialog;
import com.fensanix.mobile.ui.tasks.edit.EditTaskActivity;
import com.fensanix.voice.VoiceEventListener;
import com.fensanix.voice.domain.VoiceRecordingMessage;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.io.FilesKt;

import presentation.AiViewModel;
import presentation.AiViewModelFactory;
import presentation.AiViewState;

import timber.log.Timber;

import ui.menu.AiMenuFragment;

/**
 * Implements HasAndroidInjector so that child fragments can be injected through androidInjector.
 * The layout id passed to the base constructor is what super.onCreateView inflates before the
 * binding is attached.
 */
public class FragmentChatSend extends BackgroundAwareFragment implements HasAndroidInjector {

    /**
     * REQUEST_CODE_CANNED is the request code given to the canned-phrase dialog through
     * setTargetFragment, and onActivityResult matches it to fill the input. The images and files
     * codes lead to the same branch, which takes the first file from the returned list.
     */
    private static final int REQUEST_CODE_CANNED = 1128;
    private static final int REQUEST_CODE_IMAGES = 1129;
    public static final int REQUEST_CODE_FILES = 1130;
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    private ChatViewModel chatViewModel;
    private MentionsViewModel mentionsViewModel;
    private onSendListener listener;
    /**
     * Bound to the main looper, so the delayed SendRunnable chunks run on the UI thread in order.
     * It also lets userDataObserver cancel commentHintCallback with removeCallbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentChatSendBinding mBinding;
    /**
     * Restores the comment hint when run. userDataObserver removes any pending post of it before
     * it sets its own hint, so a delayed run cannot overwrite that hint afterwards.
     */
    private final Runnable commentHintCallback = () -> mBinding.edit.setHint(R.string.Chat_Commenting_Hint);
    /**
     * Built once in onCreate with an inline canned-phrase icon, and reused each time the input
     * type observer switches to type 4.
     */
    private CharSequence mWhatsAppHint;
    @Inject
    ViewModelFactory<MentionsViewModel> viewModelFactory;
    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the fragment reaches CREATED. It is handed to VoiceRenderer, which launches it. On
     * denial, a snackbar offers an action that opens this app's system details screen, where the
     * user can grant the permission by hand.
     */
    private final ActivityResultLauncher<String> mRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), b -> {
                if (!b) {
                    Snackbar.make(mBinding.input, R.string.Phone_Error_MicPermission, Snackbar.LENGTH_SHORT)
                            .setAction(R.string.Common_Settings, view -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            })
                            .show();
                }
            });
    @Inject
    AiViewModelFactory mAiViewModelFactory;
    AiViewModel mAiViewModel;
    /**
     * Item ids the plus menu may show. determineAttachBtnVisibility rebuilds the list and
     * openMenuActions hides every menu item whose id is not in it.
     */
    private List<Integer> mMenuActions = new ArrayList<>();

    public FragmentChatSend() {
        super(R.layout.fragment_chat_send);
    }

    /**
     * Attached and detached by the mentions edit-state observer in onStart. An empty or null
     * selection is ignored, so only a real mention replaces the text being typed.
     */
    private Observer<String> mMentionObserver = s -> {
        if (!TextUtils.isEmpty(s)) {
            mBinding.edit.replaceMention(s);
        }
    };

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the factories and mAiTelemetryEffectHandler are
        // set before any later lifecycle step. onViewCreated depends on both.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    private String getMessageText() {
        // Trimmed text is used for sending, for saving the draft in onStop and for seeding the
        // canned-phrase dialog. For example, "  hi " becomes "hi", and text made only of spaces
        // becomes empty.
        return mBinding.edit.getText().toString().trim();
    }

    private boolean enableSendText() {
        // True when the trimmed text is not empty, or when the selected IFileData carries a media
        // file. An IFileData that only reports a warning (null media file) does not count, and
        // neither does any file before chatViewModel is set in onStart.
        return !getMessageText().isEmpty() || (chatViewModel != null && chatViewModel.getFileSelectedLiveData().getValue() != null && chatViewModel.getFileSelectedLiveData().getValue().getMediaFile() != null);
    }

    /**
     * Like the permission launcher, these four are registered at construction. Camera, gallery and
     * document results all go to onUriSelected, and the camera permission answer goes to
     * cameraPermissionGranted.
     */
    private ActivityResultLauncher<Uri> mCameraResultCallback = registerForActivityResult(new TakePicture(), this::onUriSelected);
    private ActivityResultLauncher<String> mRequestCameraPermissionCallback = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::cameraPermissionGranted);
    private ActivityResultLauncher<String> mGalleryResultCallback = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onUriSelected);
    private ActivityResultLauncher<String[]> mSelectFileResult = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onUriSelected);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles choices from the attach menu. Value 3 runs the camera permission flow, 4 opens
        // the gallery for images only, and 9 opens the document picker limited to the
        // JivoMimeTypes list. Any other value is ignored.
        getParentFragmentManager().setFragmentResultListener("ATTACH_MENU", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                int action = result.getInt("SELECTED_OPTION");
                switch (action) {
                    case 3:
                            if (ContextKt.permissionIsGranted(requireContext(), Manifest.permission.CAMERA)) {
                                openCamera();
                            } else {
                                boolean shouldShowRequestPermissionRationale = FragmentChatSend.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                                // The system request is launched, and recorded as asked, only when
                                // the stored flag equals shouldShowRequestPermissionRationale.
                                // Flag false with rationale false launches the request. Flag true
                                // with rationale false shows the dialog that leads to Settings
                                // instead.
                                if (chatViewModel.dontAskAgainPermissionsForCall() == shouldShowRequestPermissionRationale) {
                                    FragmentChatSend.this.chatViewModel.setPermissionsAsked();
                                    mRequestCameraPermissionCallback.launch(Manifest.permission.CAMERA);
                                } else {
                                    showCameraDialogNecessary();
                                }
                            }
                        break;
                    case 4:
                        mGalleryResultCallback.launch("image/*");
                        break;
                    case 9:
                        mSelectFileResult.launch(JivoMimeTypes.getMimeTypes());
                        break;
                }
            }
        });
        // These keys match the request keys passed to ListSelectorDialog.show in onCreateView.
        // Each chosen value is written back to chatViewModel, and the observers in onStart then
        // update the visible labels.
        getParentFragmentManager().setFragmentResultListener("email", this, (requestKey, result) -> {
            String value = result.getString("SELECTED_VALUE");
            chatViewModel.mSelectedEmail.setValue(value);
        });
        getParentFragmentManager().setFragmentResultListener("phoneFrom", this, (requestKey, result) -> {
            String value = result.getString("SELECTED_VALUE");
            chatViewModel.setSelectedFromPhone(value);
        });
        getParentFragmentManager().setFragmentResultListener("phoneTo", this, (requestKey, result) -> {
            String value = result.getString("SELECTED_VALUE");
            chatViewModel.setSelectedToPhone(value);
        });
        // String.replace works on literal text, not a regex, so the exact text "[\]" becomes "*".
        // The icon span then covers that one character. The resource must contain the marker,
        // because indexOf returns -1 otherwise and setSpan rejects a negative start.
        String whatsappHint = getString(R.string.Input_Hint_WhatsApp).replace("[\\]", "*");
        int startPosition = whatsappHint.indexOf("*");
        int hintColor = ContextCompat.getColor(getContext(), R.color.jv_on_surface_medium_emphasis);
        Drawable cannedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_canned_phrase);
        if (cannedIcon != null) {
            // ImageSpan draws the drawable within its bounds, so without setBounds the icon would
            // take no space. The SRC_IN filter tints it with the hint color so it matches the hint
            // text.
            cannedIcon.setBounds(0, 0, cannedIcon.getIntrinsicWidth(), cannedIcon.getIntrinsicHeight());
            cannedIcon.setColorFilter(hintColor, PorterDuff.Mode.SRC_IN);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(whatsappHint);
        builder.setSpan(new ImageSpan(cannedIcon, ImageSpan.ALIGN_BOTTOM), startPosition, startPosition+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWhatsAppHint = builder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity scope gives the same AiViewModel to every caller in this activity that uses
        // the same provider. State is observed with the view lifecycle, so updates stop at
        // onDestroyView. The effect handlers are installed again on each view creation with the
        // current binding.
        mAiViewModel = new ViewModelProvider(requireActivity(), mAiViewModelFactory).get(AiViewModel.class);
        mAiViewModel.getState().observe(getViewLifecycleOwner(), this::renderAiAssistant);
        mAiViewModel.installEffectHandler(new AiViewEffectHandler(mBinding));
        mAiViewModel.installEffectHandler(mAiTelemetryEffectHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signing is rechecked on every resume, so a change made while the fragment was not
        // resumed, for example in the AI settings screen opened from the button, shows up when the
        // user comes back.
        mAiViewModel.checkSigned();
    }

    private void renderAiAssistant(AiViewState state) {
        // The assistant bar is hidden while the assistant is not visible or still checking. While
        // loading, the spinner and overlay appear and the menu button is hidden. The checked state
        // mirrors the error flag.
        mBinding.aiAssistantView.setVisibility(!state.getVisible() || state.getChecking() ? View.GONE : View.VISIBLE);
        mBinding.aiAssistantLoading.setVisibility(state.getLoading() ? View.VISIBLE : View.GONE);
        mBinding.overlay.setVisibility(state.getLoading() ? View.VISIBLE : View.GONE);
        mBinding.menuAiAssistant.setVisibility(state.getLoading() ? View.GONE : View.VISIBLE);
        mBinding.menuAiAssistant.setSelected(true);
        mBinding.menuAiAssistant.setChecked(state.getError());
        // The button's click action depends on two flags. Without a license, it opens the
        // pro-feature dialog. With a license but not signed, it routes to settings or a tooltip.
        // With both, it opens the assistant menu and reports the event.
        if (state.getHasLicense()) {
            if (state.getSigned()) {
                mBinding.menuAiAssistant.setOnClickListener(view -> {
                    UIWindow.hideSoftKeyboard(getActivity());
                    openAiAssistantMenu();
                    // analytics
                    this.mAiViewModel.sendOpenMenuEvent();
                });
            } else {
                mBinding.menuAiAssistant.setOnClickListener(view -> {
                    // A profile that is not loaded yet counts as neither admin nor owner, so that
                    // user gets the admin tooltip instead of the settings screen.
                    ApiAgent agent = JivoApplication.get().mProfileRepository.getProfile().getValue();
                    boolean isAdmin = agent != null && agent.isAdmin();
                    boolean isOwner = agent != null && agent.isOwner();
                    if (isAdmin || isOwner) {
                        SettingsActivity.showAiSettings(requireContext());
                    } else {
                        mAiViewModel.showAdminTooltip();
                    }
                });
            }
        } else {
            mBinding.menuAiAssistant.setOnClickListener(view -> {
                JivoDialog.showFeatureForProDialog(requireContext(), JivoApplication.get().mJivoSdk.isSupportAvailable());
                // analytics
                this.mAiViewModel.sendOpenMenuEvent();
            });
        }
        // Visibility and the undo action are refreshed on every state emission, independent of the
        // license branch above.
        mBinding.menuAiAssistantUndo.setVisibility(state.getUndoVisible() ? View.VISIBLE : View.GONE);
        mBinding.menuAiAssistantUndo.setOnClickListener(view -> mAiViewModel.undo());
    }

    private void cameraPermissionGranted(Boolean isGranted) {
        // The Boolean is boxed, so it is checked for null before unboxing. A denial does nothing
        // here.
        if (isGranted != null && isGranted) {
            openCamera();
        }
    }

    private void openCamera() {
        // With no context, prepareTempUri returns null and no camera is launched.
        Uri uri = prepareTempUri();
        if (uri != null) {
            mCameraResultCallback.launch(uri);
        }
    }

    private void showCameraDialogNecessary() {
        // Shown when the permission cannot be requested directly. Its positive button opens this
        // app's system details screen, and cancel just closes the dialog.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(R.string._NSCameraUsageDescription);
        builder.setPositiveButton(R.string.Common_Settings, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton(R.string.Common_Cancel, null);
        builder.show();
    }

    private void onUriSelected(@Nullable Uri uri) {
        if (uri != null) {
            ContentResolver contentResolver = requireContext().getContentResolver();
            // Display name and size are read through the content resolver, so the same code works
            // for camera, gallery and document URIs. The cursor is closed by try-with-resources.
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                // The name and size are read from the first row of the query result; with no row
                // (the item is gone) nothing is selected.
                if (!cursor.moveToFirst()) return;
                String displayName = cursor.getString(nameIndex);
                long fileSize = cursor.getLong(sizeIndex);
                String mimeType = contentResolver.getType(uri);
                JivoMediaFile finalFile = new JivoMediaFile();
                finalFile.setUri(uri);
                finalFile.setName(displayName);
                finalFile.setSize(fileSize);
                finalFile.setMimeType(mimeType);
                // The media type codes are set from MIME lookups: 1 for image, 2 for audio, 3 for
                // video and 0 for anything else. showFileVisibility later treats 1 as previewable
                // with Glide.
                if (JivoMimeTypes.getImages().containsValue(mimeType)) {
                    finalFile.setMediaType(1);
                    try {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds, only the image header is read and no pixels are
                        // allocated, yet outWidth and outHeight get filled in. If decoding fails,
                        // the error is logged, width and height stay unset, and the file is still
                        // selected.
                        options.inJustDecodeBounds = true;
                        try (InputStream stream = contentResolver.openInputStream(uri)) {
                            BitmapFactory.decodeStream(stream, null, options);
                        }
                        finalFile.setWidth(options.outWidth);
                        finalFile.setHeight(options.outHeight);
                    } catch (Exception e) {
                        Timber.e(e, "There is error in decoding bitmap size");
                    }
                } else if (JivoMimeTypes.getAudio().containsValue(mimeType)) {
                    finalFile.setMediaType(2);
                } else if (JivoMimeTypes.getVideo().containsValue(mimeType)) {
                    finalFile.setMediaType(3);
                } else {
                    finalFile.setMediaType(0);
                }
                // Hands the file to the view model. The selected-file observer registered in
                // onStart then shows the attachment chip and updates the plus-menu actions.
                chatViewModel.onFileSelected(finalFile);
            }
        }
    }

    /**
     * Messages up to five times the limit are cut into chunks of length characters, posted 100 ms
     * apart. For example, 2500 characters with length 1000 gives chunks 0–1000, 1000–2000 and
     * 2000–2500, posted at delays of 0, 100 and 200 ms. The loop stops once endIndex reaches the
     * end.
     */
    private void splitMessageToSend(String msg, int length) {
        if (msg.length() <= length * 5) {
            int i = 0;
            while (true) {
                int endIndex = Math.min((i + 1) * length, msg.length());
                String sendText = msg.substring(i * length, endIndex);
                mHandler.postDelayed(new SendRunnable(sendText), 100L * i);
                if (endIndex >= msg.length()) {
                    break;
                }
                i += 1;
            }
        } else {
            // Beyond five times the limit, only the first length characters are sent, as one
            // message. For example, 6000 characters with length 1000 sends a single 1000-character
            // message.
            listener.onSend(msg.substring(0, length));
        }
    }

    /**
     * Holds one chunk. The listener is read when the runnable runs, not when it is posted, so the
     * listener set at that moment receives the chunk.
     */
    private class SendRunnable implements Runnable {
        private final String mMsg;
        public SendRunnable(String msg) {
            mMsg = msg;
        }
        @Override
        public void run() {
            FragmentChatSend.this.listener.onSend(mMsg);
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The base class inflates the layout given in the constructor, and the binding is attached
        // to that view. Every listener below reads mBinding, which is valid until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentChatSendBinding.bind(view);
        // Clearing goes through the view model. The selected-file observer then hides the chip and
        // restores the attachment actions.
        mBinding.attachedFile.cancel.setOnClickListener(view1 -> {
            chatViewModel.onFileClear();
        });
        // In group or agent chats the text goes through the mentions view model for mapping. In
        // client chats the raw text goes to CannedPhrases.send. These listeners use chatViewModel
        // and mentionsViewModel, which are only set in onStart.
        mBinding.send.setOnClickListener(view1 -> {
            String msg;
            if (chatViewModel.isGroup() || chatViewModel.isAgent()) {
                msg = mentionsViewModel.mapMessage(getMessageText());
            } else {
                msg = getMessageText();
                CannedPhrases.send(msg);
            }
            // Above 1000 characters the text goes through splitMessageToSend. Otherwise it is sent
            // as one message right away.
            if (msg.length() > 1000) {
                splitMessageToSend(msg, 1000);
            } else {
                listener.onSend(msg);
            }
            // After sending, the AI view model is notified and the input is cleared. Clearing
            // fires the text watchers with empty text, which also tells the voice core that the
            // input is empty.
            mAiViewModel.send();
            mBinding.edit.setText(null);
            });

        // Tells the voice core to send the recording for the current chat and user, then notifies
        // the host activity if it listens for voice events.
        mBinding.playing.sendVoiceRecord.setOnClickListener(v -> {
            JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Send(chatViewModel.getChatId(), chatViewModel.getUserId()));
            onSendVoice();
        });

        mBinding.playing.deleteRecord.setOnClickListener(v -> {
            JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Player.Delete.INSTANCE);
            onDeleteVoice();
        });

        // Runs after each edit. It reports to the voice core whether the input is empty, marks
        // typing only for non-empty text, and feeds the whole text to the mentions query. The null
        // checks cover edits made before onStart sets the view models.
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.Text(s.toString().isEmpty()));
                if (FragmentChatSend.this.chatViewModel != null && !JivoStringUtils.isEmpty(s)) {
                    FragmentChatSend.this.chatViewModel.setIsTyping(true);
                }
                if (mentionsViewModel != null) {
                    mentionsViewModel.setQuery(s.toString());
                }
            }
        });

        // CANNED PHRASES
        mBinding.menuActions.setOnClickListener(v -> openMenuActions());
        mBinding.menuCannedPhrase.setOnClickListener(v -> openCannedPhrase());
        // The popup shows only the channels that updateData put in mAvailableInputTypes. Each
        // choice is mapped to an input type code: 0 message, 1 comment, 4 WhatsApp, 2 email and 3
        // SMS.
        mBinding.inputType.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), mBinding.inputType, Gravity.RIGHT);
            popup.inflate(R.menu.menu_chat_input_type);
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                item.setVisible(chatViewModel.mAvailableInputTypes.contains(item.getItemId()));
            }
            popup.setOnMenuItemClickListener(item -> {
                Context context = getContext();
                if (context == null) {
                    return false;
                }
                switch (item.getItemId()) {
                    case R.id.item_type_message:
                        chatViewModel.setInputType(0);
                        break;
                    case R.id.item_type_comment:
                        // Comment mode is allowed only when the AWAY feature is enabled. Otherwise
                        // a feature toast appears and the input type stays as it was.
                        IFeaturesProvider.Features features = chatViewModel.getFeatureProvider().getMiscLiveData().getValue();
                        if (features != null && features.isEnabled(FeatureName.AWAY)) {
                            Herald.announce(Announcement.COMMENT_INIT);
                            chatViewModel.setInputType(1);
                        } else {
                            JivoDialog.showFeatureToast(context);
                        }
                        break;
                    case R.id.item_type_whatsapp:
                        chatViewModel.setInputType(4);
                        break;
                    case R.id.item_type_email:
                        chatViewModel.setInputType(2);
                        break;
                    case R.id.item_type_sms:
                        chatViewModel.setInputType(3);
                        break;
                }
                // The reply is cancelled after any handled choice, including a comment choice that
                // was refused.
                chatViewModel.cancelReply(false);
                return true;
            });
            popup.show();
        });

        // A missing selection becomes an empty preselection. The chosen address comes back through
        // the "email" result listener registered in onCreate.
        mBinding.emailSelector.selectEmail.setOnClickListener(v -> {
            String email = chatViewModel.mSelectedEmail.getValue();
            if (email == null) {
                email = "";
            }
            ListSelectorDialog.show(getParentFragmentManager(), "email", getString(R.string.Dialog_Select_To_Email), email, chatViewModel.mEmails.toArray(new String[0]));
        });

        // Nothing opens until a sender phone has been selected. In SMS mode (type 3) the list
        // comes from mFromPhones, otherwise from mFromWaPhones.
        mBinding.phonesSelector.selectFrom.setOnClickListener(v -> {
            PhoneData phone = chatViewModel.mSelectedFromPhone.getValue();
            if (phone == null) {
                return;
            }
            if (chatViewModel.getInputType() == 3) {
                ListSelectorDialog.show(getParentFragmentManager(), "phoneFrom", getString(R.string.Dialog_Select_From_Phone), phone.getFormattedPhone(),PhoneDataKt.getFormattedPhones(chatViewModel.mFromPhones).toArray(new String[0]));
            } else {
                ListSelectorDialog.show(getParentFragmentManager(), "phoneFrom", getString(R.string.Dialog_Select_From_Phone), phone.getFormattedPhone(),PhoneDataKt.getFormattedPhones(chatViewModel.mFromWaPhones).toArray(new String[0]));
            }
        });
        // Nothing opens until a recipient phone has been selected. The choice returns through the
        // "phoneTo" result listener.
        mBinding.phonesSelector.selectTo.setOnClickListener(v -> {
            PhoneData phone = chatViewModel.mSelectedToPhone.getValue();
            if (phone == null) {
                return;
            }
            ListSelectorDialog.show(getParentFragmentManager(), "phoneTo", getString(R.string.Dialog_Select_To_Phone), phone.getFormattedPhone(),PhoneDataKt.getFormattedPhones(chatViewModel.mToPhones).toArray(new String[0]));
        });

        // Reports analytics when an "@" is typed as one character or pasted as the start of a
        // longer insert. It returns early for client chats, but runs when chatViewModel is still
        // null.
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (chatViewModel != null && !chatViewModel.isGroup() && !chatViewModel.isAgent()) {
                    return;
                }

                if(count == 1 && s.subSequence(start,start+1).toString().equals("@")){
                    Herald.announce(Announcement.PICK.tag("keyboard"));
                }
                else if (count > 1 && s.subSequence(start,start + count).toString().startsWith("@")){
                    Herald.announce(Announcement.PICK.tag("insert"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Only an activity that implements VoiceEventListener is notified. Any other host is skipped
     * silently.
     */
    private void onSendVoice() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VoiceEventListener) {
            ((VoiceEventListener)activity).onVoiceSend();
        }
    }

    private void onDeleteVoice() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VoiceEventListener) {
            ((VoiceEventListener)activity).onVoiceDelete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view models are fetched here, not in onCreate, so code that runs before the first
        // onStart sees null view models. While the mention editor reports true, the
        // selected-mention observer is detached so that selections are not applied.
        mentionsViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MentionsViewModel.class);
        mentionsViewModel.getEditState().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                mentionsViewModel.getSelectedMention().removeObserver(mMentionObserver);
            } else {
                mentionsViewModel.getSelectedMention().observe(getViewLifecycleOwner(), mMentionObserver);
            }
        });
        mBinding.edit.setMentionsViewModel(mentionsViewModel);
        chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);

        // A one-shot draft restore. The initial null is skipped, then the text is placed with the
        // cursor at the end, and the observer removes itself so later draft updates do not
        // overwrite what the user types.
        chatViewModel.getInputMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String mess) {
                if (mess == null) { // init with null, skip it
                    return;
                }
                mBinding.edit.setText(mess);
                try {
                    // The selection is set inside a try block because the edit view may not accept
                    // the full length, and a failure only leaves the cursor where it was.
                    mBinding.edit.setSelection(mess.length());
                } catch (Exception ignored) {
                }
                chatViewModel.getInputMessage().removeObserver(this);
            }
        });
        chatViewModel.getChatData().observe(this, this::updateData);
        // When chat data is present, user changes trigger a full updateData. Otherwise only the
        // hint logic runs.
        chatViewModel.getUserData().observe(this, userData -> {
            IChatData data = chatViewModel.getChatData().getValue();
            if (data != null) {
                updateData(data);
            } else {
                userDataObserver(userData);
            }
        });

        // The plus-menu actions are recomputed first. Then no data hides the chip, a media file
        // shows it, and data without a file shows a warning.
        chatViewModel.getFileSelectedLiveData().observe(this, data -> {
            determineAttachBtnVisibility(chatViewModel.getChatData().getValue(), data);

            if (data == null) {
                hideFileUploadVisibility();
            } else {
                if (data.getMediaFile() != null) {
                    showFileVisibility(data.getMediaFile());
                } else {
                    showFileWarning(data);
                }
            }
        });
        // Each case sets the root's selected state (true only for comments), the email and phone
        // selectors, the reply preview and the hint. Type 5 is the reply mode: it shows the reply
        // view and labels the input as chat.
        chatViewModel.getInputTypeLive().observe(getViewLifecycleOwner(), inputType -> {
            determineAttachBtnVisibility(chatViewModel.getChatData().getValue(), chatViewModel.getFileSelectedLiveData().getValue());
            switch (inputType) {
                case 0:
                    mBinding.fragChatSendRoot.setSelected(false);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_Chat);
                    mBinding.emailSelector.selectEmail.setVisibility(View.GONE);
                    mBinding.replyView.getRoot().setVisibility(View.GONE);
                    mBinding.phonesSelector.phones.setVisibility(View.GONE);
                    mBinding.edit.setHint(R.string.Input_Hint_Chat);
                    break;
                case 1:
                    mBinding.fragChatSendRoot.setSelected(true);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_Comment);
                    mBinding.emailSelector.selectEmail.setVisibility(View.GONE);
                    mBinding.replyView.getRoot().setVisibility(View.GONE);
                    mBinding.phonesSelector.phones.setVisibility(View.GONE);
                    mBinding.edit.setHint(R.string.Input_Hint_Comment);
                    break;
                case 2:
                    mBinding.fragChatSendRoot.setSelected(false);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_Email);
                    mBinding.emailSelector.selectEmail.setVisibility(View.VISIBLE);
                    mBinding.replyView.getRoot().setVisibility(View.GONE);
                    mBinding.phonesSelector.phones.setVisibility(View.GONE);
                    mBinding.edit.setHint(R.string.Input_Hint_Email);
                    break;
                case 4:
                    mBinding.fragChatSendRoot.setSelected(false);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_WhatsApp);
                    mBinding.emailSelector.selectEmail.setVisibility(View.GONE);
                    mBinding.replyView.getRoot().setVisibility(View.GONE);
                    mBinding.phonesSelector.phones.setVisibility(View.VISIBLE);
                    mBinding.edit.setHint(mWhatsAppHint);
                    break;
                case 3:
                    mBinding.fragChatSendRoot.setSelected(false);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_SMS);
                    mBinding.emailSelector.selectEmail.setVisibility(View.GONE);
                    mBinding.replyView.getRoot().setVisibility(View.GONE);
                    mBinding.phonesSelector.phones.setVisibility(View.VISIBLE);
                    mBinding.edit.setHint(R.string.Input_Hint_SMS);
                    break;
                case 5:
                    mBinding.fragChatSendRoot.setSelected(false);
                    mBinding.inputType.setVisibility(View.VISIBLE);
                    mBinding.inputType.setText(R.string.Input_Type_Chat);
                    mBinding.emailSelector.selectEmail.setVisibility(View.GONE);
                    mBinding.replyView.getRoot().setVisibility(View.VISIBLE);
                    mBinding.phonesSelector.phones.setVisibility(View.GONE);
                    mBinding.edit.setHint(R.string.Input_Hint_Reply);
                    break;
            }

        });
        chatViewModel.mSelectedEmail.observe(getViewLifecycleOwner(), s -> mBinding.emailSelector.email.setText(s));
        // These update the phone labels whenever the selection changes through the result
        // listeners.
        chatViewModel.mSelectedFromPhone.observe(getViewLifecycleOwner(), data -> mBinding.phonesSelector.fromPhone.setText(data.getFormattedPhone()));
        chatViewModel.mSelectedToPhone.observe(getViewLifecycleOwner(), data -> mBinding.phonesSelector.toPhone.setText(data.getFormattedPhone()));

        // Voice recording and player states are rendered by VoiceRenderer. It gets the permission
        // launcher so it can request access when recording needs it.
        chatViewModel.mVoiceRecordingState
                .observe(getViewLifecycleOwner(), s -> VoiceRenderer.renderUiState(
                        s,
                        mBinding,
                        mRequestPermissionLauncher
                ));
        VoiceRenderer.getMediaState()
                .observe(
                        getViewLifecycleOwner(),
                        s -> VoiceRenderer.renderPlayerState(s, mBinding)
                );

        // Added here and removed in onStop, so the pairs stay balanced across start and stop
        // cycles.
        CannedPhrases.addListener(mCannedPhraseListener);
        mBinding.edit.addTextChangedListener(mCannedPhraseTextWatcher);

        // Tapping the reply preview posts an event to show the original message. This happens only
        // when a reply target exists.
        mBinding.replyView.getRoot().setOnClickListener(v -> {
            ChatMessage replyMessage = chatViewModel.mReplyMessage.getValue();
            if (replyMessage != null) {
                EBus.post(new MessageShowReplyEvent(replyMessage.getId()));
            }
        });

        mBinding.replyView.cancel.setOnClickListener(v -> {
            // Passing true here, unlike the false passed from the input type popup, separates an
            // explicit dismissal from a mode switch.
            chatViewModel.cancelReply(true);
        });

        chatViewModel.mReplyMessage.observe(getViewLifecycleOwner(), this::renderReply);

    }

    /**
     * The reply preview shows a media icon with a fixed label per media type, a plain text
     * message, or a placeholder when there is no reply target. A non-empty media title replaces
     * the label.
     */
    private void renderReply(ChatMessage replyMessage) {
        if (replyMessage != null) {
            MessageModel.MessageMedia media = replyMessage.getMedia();
            if (media != null) {
                mBinding.replyView.replyContent.setVisibility(View.VISIBLE);
                mBinding.replyView.replyImage.setVisibility(View.GONE);
                mBinding.replyView.replyIcon.setVisibility(View.VISIBLE);
                if (MediaMessageType.PHOTO.is(media.getType())) {
                    mBinding.replyView.replyIcon.setImageResource(R.drawable.jv_vic_image_24);
                    mBinding.replyView.message.setText("Изображение");
                    // Only the value already cached in the media repository is used. If it is
                    // missing, the photo icon stays and no thumbnail is loaded.
                    Resource<Media> resultMedia = JivoApplication.get().mediaRepository.getMedia(replyMessage.getMedia().getFileUrl()).getValue();
                    if (resultMedia != null) {
                        Context context = getContext();
                        Media data = resultMedia.getData();
                        if (data != null && context != null) {
                            Glide.with(context)
                                    .load(data.thumb(DrawableKt.getDpInt(40)))
                                    .centerCrop()
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            mBinding.replyView.replyImage.setVisibility(View.VISIBLE);
                                            mBinding.replyView.replyIcon.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .transform(new RoundedCorners(DrawableKt.getDpInt(10)))
                                    .into(mBinding.replyView.replyImage);
                        }
                    }
                } else if (MediaMessageType.VOICE.is(media.getType())) {
                    mBinding.replyView.replyIcon.setImageResource(R.drawable.jv_vic_voice_24);
                    mBinding.replyView.message.setText("Голосовое сообщение");
                } else if (MediaMessageType.VIDEO.is(media.getType())) {
                    mBinding.replyView.replyIcon.setImageResource(R.drawable.jv_vic_video_24);
                    mBinding.replyView.message.setText("Видео");
                } else if (MediaMessageType.AUDIO.is(media.getType())) {
                    mBinding.replyView.replyIcon.setImageResource(R.drawable.jv_vic_audio_24);
                    mBinding.replyView.message.setText("Аудио");
                } else {
                    mBinding.replyView.replyIcon.setImageResource(R.drawable.jv_vic_file);
                    mBinding.replyView.message.setText("Документ");
                }
                if (!TextUtils.isEmpty(media.title)) {
                    mBinding.replyView.message.setText(media.title);
                }
            } else {
                mBinding.replyView.replyContent.setVisibility(View.GONE);
                mBinding.replyView.message.setText(replyMessage.getMessage());
            }
        } else {
            // With no reply target, the content area is hidden and the fixed placeholder text is
            // shown.
            mBinding.replyView.replyContent.setVisibility(View.GONE);
            mBinding.replyView.message.setText("Сообщение");
        }
    }

    /**
     * The chip is hidden first. A toast follows unless the selection's start time is more than one
     * second old, so old warnings are not repeated when the observer replays the value. A large
     * file shows a size message built from the payload, and any other reason shows a generic
     * upload error.
     */
    private void showFileWarning(IFileData data) {
        hideFileUploadVisibility();
        if (JivoDateUtils.isExpired(data.getTimeStarted(), 1, TimeUnit.SECONDS)) {
            return;
        }
        if (data.getReason() == FileSelectReason.LARGE_FILE) {
            Toast.makeText(getActivity(), getString(R.string.Media_Uploading_TooLarge, data.getPayload()), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.Media_Uploading_UploadingError, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideFileUploadVisibility() {
        // The voice core is told whether a file is attached. The chip shows and hides here, so
        // both stay in step.
        JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.File(false));
        mBinding.attachedFile.fileName.setText(null);
        mBinding.attachedFile.attachedFile.setVisibility(View.GONE);
    }

    private void showFileVisibility(JivoMediaFile jivoMediaFile) {
        JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.File(true));
        mBinding.attachedFile.fileName.setText(jivoMediaFile.getName());
        mBinding.attachedFile.fileSize.setText(JivoStringUtils.formatFileSize(jivoMediaFile.getSize()));
        // Only media type 1 (image) gets a rounded Glide preview of its URI. Other types show a
        // generic attached-file icon.
        if (jivoMediaFile.getMediaType() == 1) {
            Glide
                    .with(mBinding.attachedFile.icon)
                    .load(jivoMediaFile.getUri())
                    .transform(new CenterCrop(), new RoundedCorners(DrawableKt.getDpInt(4)))
                    .into(mBinding.attachedFile.icon);
        } else {
            mBinding.attachedFile.icon.setImageResource(R.drawable.jv_vic_file_attached);
        }
        mBinding.attachedFile.attachedFile.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the observers registered with the fragment as owner in onStart, then saves the
        // current trimmed text and file so the draft observer can restore them on the next start.
        chatViewModel.getChatData().removeObservers(this);
        chatViewModel.getUserData().removeObservers(this);
        chatViewModel.getFileSelectedLiveData().removeObservers(this);
        chatViewModel.getInputMessage().removeObservers(this);
        chatViewModel.setInputMessage(getMessageText());
        chatViewModel.saveSelectedFile();
        CannedPhrases.removeListener(mCannedPhraseListener);
        mBinding.edit.removeTextChangedListener(mCannedPhraseTextWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The canned dialog's result replaces the whole input. For image or file results, only the
        // first parcelable in the list is selected, and an empty or missing list is ignored.
        if (requestCode == REQUEST_CODE_CANNED && resultCode == Activity.RESULT_OK) {
            String resultText = data.getStringExtra("result_canned_phrase");
            mBinding.edit.setText(resultText);
        } else if ((requestCode == REQUEST_CODE_IMAGES || requestCode == REQUEST_CODE_FILES) && resultCode == Activity.RESULT_OK) {
            ArrayList<JivoMediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILE_ARRAY_LIST");
            if (files != null && files.size() > 0) {
                chatViewModel.onFileSelected(files.get(0));
            }
        }
    }

    /**
     * Any pending comment-hint post is cancelled first. Only agent chats get a hint here: offline
     * agent, yourself, or a normal placeholder.
     */
    private void userDataObserver(IUserInfo userData) {
        if (userData == null) {
            return;
        }
        mHandler.removeCallbacks(commentHintCallback);
        if (chatViewModel.isAgent()) {
            if (userData.getState() == UserState.OFFLINE) {
                mBinding.edit.setHint(R.string.Chat_Reply_AgentOffline_Placeholder);
            } else if (userData.getId().intValue() - JivoApplication.getAgentId().intValue() == 0) {
                mBinding.edit.setHint(R.string.Chat_Reply_Yourself_Placeholder);
            } else {
                mBinding.edit.setHint(R.string.Chat_Reply_Message_Placeholder);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view. After this, any callback that touches mBinding
        // would fail, which is why observers use the view lifecycle owner.
        mBinding = null;
    }

    /**
     * Must be set before the first send. Both the send button and SendRunnable call the listener
     * directly.
     */
    public void setSendListener(onSendListener l) {
        this.listener = l;
    }

    public void updateData(IChatData data) {
        if (data == null) {
            return;
        }
        View view = getView();
        IUserInfo userData = chatViewModel.getUserData().getValue();
        // The hint is refreshed before the view check, so user state is applied even when
        // getView() returns null.
        userDataObserver(userData);
        if (view == null) {
            return;
        }
        boolean isClientInvite = DataProvider.clientAsk(data);
        boolean isRemoved = data.isRemoved();
        boolean isMyChat = DataProvider.clientChat(data);
        boolean isTeamChat = DataProvider.teamChat(data);
        boolean isGroup = DataProvider.groupChat(data);
        Timber.i("determining showing field isClientInvite=%s isRemoved=%s isMyChat=%s isTeamChat=%s", isClientInvite, isRemoved, isMyChat, isTeamChat);
        // The bar is hidden for a client invite, a removed chat, or a chat that is none of client,
        // team or group. For example, a team chat that is not removed shows it. Visibility is
        // mirrored to the voice core.
        int visibility = (isClientInvite || isRemoved) || (!isClientInvite && !isMyChat && !isTeamChat && !isGroup) ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
        if (visibility == View.GONE) {
            JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.Availability(false));
        } else {
            JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.Availability(true));
        }
        determineAttachBtnVisibility(data, chatViewModel.getFileSelectedLiveData().getValue());

        // A removed chat loses its draft text and selected file.
        if (isRemoved) {
            mBinding.edit.setText("");
            chatViewModel.onFileClear();
        }

        // Channels are added in priority order: chat, WhatsApp (needs sender WhatsApp phones and
        // client phones), email, SMS (needs SMS support and client phones), and comment last.
        if (isMyChat) {
            // Определяем что вообще доступно в this чате
            chatViewModel.mAvailableInputTypes.clear();
            if (chatViewModel.sendToChatAvailable()) {
                chatViewModel.mAvailableInputTypes.add(R.id.item_type_message);
            }
            if (!chatViewModel.mFromWaPhones.isEmpty() && userData != null && !userData.getPhones().isEmpty()) {
                chatViewModel.mAvailableInputTypes.add(R.id.item_type_whatsapp);
            }
            if (userData != null && userData.hasEmail()) {
                chatViewModel.mAvailableInputTypes.add(R.id.item_type_email);
            }
            if (chatViewModel.hasSMSSupport() && userData != null && !userData.getPhones().isEmpty()) {
                chatViewModel.mAvailableInputTypes.add(R.id.item_type_sms);
            }
            // Comment is appended in every case, so the list is never empty and get(0) is valid.
            // For example, with no chat sending, no phones and an email, the list is [email,
            // comment] and input type 2 is chosen.
            chatViewModel.mAvailableInputTypes.add(R.id.item_type_comment);
            // Переключаем на первый доступный канал
            switch (chatViewModel.mAvailableInputTypes.get(0)) {
                case R.id.item_type_comment:
                    chatViewModel.setInputType(1);
                    break;
                case R.id.item_type_email:
                    chatViewModel.setInputType(2);
                    break;
                case R.id.item_type_whatsapp:
                    chatViewModel.setInputType(4);
                    break;
                case R.id.item_type_message:
                    chatViewModel.setInputType(0);
                    break;
                case R.id.item_type_sms:
                    chatViewModel.setInputType(3);
                    break;
                default:
                    break;
            }
            mBinding.inputType.setVisibility(View.VISIBLE);
        } else {
            mBinding.inputType.setVisibility(View.GONE);
        }
        // Team and group chats allow voice. For client chats, availability comes from the widget's
        // channel info, and a missing client or channel info disables it. When no channel provider
        // is found, no availability message is sent.
        if (isTeamChat || isGroup) {
            JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.ChannelAvailable(true));
        } else {
            IChannelProvider mChannelProvider = new FakeInjector().getComponent(IChannelProvider.class);
            if (mChannelProvider != null) {
                IFullClientInfo clientInfo = data.getClientInfo();
                if (clientInfo != null) {
                    WidgetInfo channelInfo = mChannelProvider.getChannelInfo(clientInfo.getWidgetId());
                    if (channelInfo != null) {
                        ChannelInfoResolver resolver = new ChannelInfoResolver();
                        boolean available = resolver.isVoiceMessagesAvailable(channelInfo);
                        JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.ChannelAvailable(available));
                    } else {
                        JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.ChannelAvailable(false));
                    }
                } else {
                    JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Input.ChannelAvailable(false));
                }
            }
        }
    }

    private void determineAttachBtnVisibility(IChatData value, IFileData mediaFile) {
        // The list is reset on every call. R.id.action_phrase is kept only if it was already
        // present.
        if (mMenuActions.contains(R.id.action_phrase)) {
            mMenuActions.clear();
            mMenuActions.add(R.id.action_phrase);
        } else {
            mMenuActions.clear();
        }

        // Group and agent chats turn off canned phrases, enable mentions and offer the mention
        // action. Client chats do the reverse and offer task creation.
        if (chatViewModel.isGroup() || chatViewModel.isAgent()) {
            CannedPhrases.setEnabled(false);
            mBinding.edit.setMentionsIsDisabled(false);
            mMenuActions.add(R.id.action_mention);
        } else {
            CannedPhrases.setEnabled(true);
            mBinding.edit.setMentionsIsDisabled(true);
            mMenuActions.add(R.id.action_task);
        }

        // In SMS mode (type 3), the attachment actions are not added.
        if (chatViewModel.getInputType() == 3) {
            return;
        }
        // Photo, image and file actions appear only while no media file is selected. This way, a
        // selected file blocks a second attachment.
        if (mediaFile == null || mediaFile.getMediaFile() == null) {
            mMenuActions.add(R.id.action_photo);
            mMenuActions.add(R.id.action_image);
            mMenuActions.add(R.id.action_file);
        }
    }

    public interface onSendListener {
        void onSend(String msg);
    }

    /**
     * The assistant menu opens only when the context resolves to a ChatActivity, in that
     * activity's fragment container.
     */
    private void openAiAssistantMenu() {
        if (getContext() == null) {
            return;
        }
        Activity activity = ContextKt.findActivity(getContext());
        if (activity instanceof ChatActivity) {
            AiMenuFragment.show(R.id.fragment_container, ((ChatActivity) activity).getSupportFragmentManager());
        }
    }

    private void openMenuActions() {
        Herald.announce(Announcement.INPUT_MENU_PLUS);
        PopupMenu popup = new PopupMenu(getContext(), mBinding.menuActions, Gravity.LEFT);
        popup.inflate(R.menu.menu_chat_input_actions);
        // Every menu item whose id is not in mMenuActions is hidden, so the popup reflects the
        // last call to determineAttachBtnVisibility.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            item.setVisible(mMenuActions.contains(item.getItemId()));
        }
        popup.setOnMenuItemClickListener(item -> {
            Context context = getContext();
            if (context == null) {
                return false;
            }
            switch (item.getItemId()) {
                case R.id.action_phrase:
                    // Canned phrases
                    openCannedPhrase();
                    break;
                case R.id.action_mention:
                    Herald.announce(Announcement.PICK.tag("button"));
                    ViewsKt.focusAndShowKeyboard(mBinding.edit);
                    mBinding.edit.insertMention();
                    break;
                case R.id.action_task:
                    // Task creation needs the paid feature and loaded chat data. Otherwise the tap
                    // does nothing.
                    if (ContextKt.isPaidFeatureAvailable(context) && chatViewModel != null) {
                        IChatData chatData = chatViewModel.getChatData().getValue();
                        if (chatData != null) {
                            Herald.announce(Announcement.TASK_CREATE);
                            EditTaskActivity.create(context, chatData.getClient());
                        }
                    }
                    break;
                case R.id.action_photo:
                    // The camera path checks file transfer availability, then uses the same
                    // permission decision as the attach-menu listener in onCreate.
                    if (ContextKt.isFileTransferAvailable(context)) {
                        Herald.announce(Announcement.INPUT_CAMERA_INIT);
                        if (ContextKt.permissionIsGranted(requireContext(), Manifest.permission.CAMERA)) {
                            openCamera();
                        } else {
                            boolean shouldShowRequestPermissionRationale = FragmentChatSend.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                            if (chatViewModel.dontAskAgainPermissionsForCall() == shouldShowRequestPermissionRationale) {
                                FragmentChatSend.this.chatViewModel.setPermissionsAsked();
                                mRequestCameraPermissionCallback.launch(Manifest.permission.CAMERA);
                            } else {
                                showCameraDialogNecessary();
                            }
                        }
                    }
                    break;
                case R.id.action_image:
                    if (ContextKt.isFileTransferAvailable(context)) {
                        mGalleryResultCallback.launch("image/*");
                    }
                    break;
                case R.id.action_file:
                    if (ContextKt.isFileTransferAvailable(context)) {
                        mSelectFileResult.launch(JivoMimeTypes.getMimeTypes());
                    }
                    break;
            }
            return true;
        });
        popup.show();
    }

    private void openCannedPhrase() {
        // Canned phrases are gated by the same AWAY feature as comment mode. The dialog is seeded
        // with the current trimmed text.
        IFeaturesProvider.Features features = chatViewModel.getFeatureProvider().getMiscLiveData().getValue();
        if (features != null && features.isEnabled(FeatureName.AWAY)) {
            Herald.announce(Announcement.PHRASE_OPEN);
            CannedPhraseDialogFragment cannedPhraseDialogFragment = CannedPhraseDialogFragment.newInstance(getMessageText());
            // The target fragment and request code route the dialog's result to onActivityResult,
            // which writes the chosen phrase into the input.
            cannedPhraseDialogFragment.setTargetFragment(FragmentChatSend.this, REQUEST_CODE_CANNED);
            cannedPhraseDialogFragment.show(getFragmentManager(), cannedPhraseDialogFragment.getClass().getName());
        } else {
            Context context = getContext();
            if (context != null) {
                JivoDialog.showFeatureToast(context);
            }
        }
    }

    /**
     * Provides input text value to CannedPhrases library
     */
    private final TextWatcher mCannedPhraseTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards every edit to CannedPhrases and, once the AI view model exists, to the
            // assistant, keyed by the current chat id.
            CannedPhrases.setInput(s.toString());
            if (mAiViewModel != null) {
                mAiViewModel.setText(chatViewModel.getChatId(), s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Performs event when someone selects canned phrase from the list
     */
    private final CannedPhrases.Listener mCannedPhraseListener = (phrase -> {
        // The watcher is detached while the phrase is written, so CannedPhrases.setInput is not
        // fed the chosen phrase. The assistant is then updated directly below.
        mBinding.edit.removeTextChangedListener(mCannedPhraseTextWatcher);
        mBinding.edit.setText(phrase);
        mBinding.edit.setSelection(phrase.length());
        mBinding.edit.addTextChangedListener(mCannedPhraseTextWatcher);
        mAiViewModel.setText(chatViewModel.getChatId(), phrase);
        // analytics
        Herald.announce(Announcement.CANNED_PHRASE_USE);
    });

    /**
     * Injected in onAttach and installed on the AI view model in onViewCreated.
     */
    @Inject
    AiTelemetryEffectHandler mAiTelemetryEffectHandler;

    /**
     * Creates an empty uniquely named .jpg in the app's external Pictures directory for the camera
     * to write into, and exposes it through FileProvider. The authority must match the provider
     * declared in the manifest. Returns null when the fragment has no context.
     */
    private Uri prepareTempUri() {
        Context context = getContext();
        if (context != null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String fileName = "photo_" + System.currentTimeMillis();
            File tempFile = FilesKt.createTempFile(fileName, ".jpg", dir);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
        } else {
            return null;
        }
    }

}
