/*
 * Fills a chat's info drawer with details about a visitor, a client, an agent or a group chat, and
 * switches the client details between display and edit mode. bind must run first: it finds each
 * child view by id and wires the click handlers. The update methods then push data into those
 * views, mostly through setField, which shows or hides a value together with its label. Listener
 * interfaces report phone, email, reminder, assigned-agent and topic taps, plus edit start, save
 * and end, to the host. lastInfo and the lazily created operatorAdapter carry state between calls,
 * and the PAGE_INFO feature decides whether session details are shown or masked.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.clientinfo.ReferralSource;
import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderBodyResolver;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.ui.EllipsizingTextView2;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.ui.shared.widgets.ExpandableTextview;
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.PreApi21SpannableStringBuilder;
import com.fensanix.agentapp.app.util.VerticalImageSpan;
import com.fensanix.agentapp.app.visitors.IVisitorInfo;
import com.fensanix.agentapp.app.visitors.VisitorStatus;
import com.fensanix.mobile.db.entities.DbAgent;
import com.fensanix.mobile.model.pojo.rmo.Department;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.support.helpers.TopicsHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;

import timber.log.Timber;

import view.TopicsRouteView;

/**
 * Not a View itself: it keeps references to views looked up in bind, so every other method assumes
 * bind has already run on the inflated layout, and all calls belong on the UI thread like any view
 * access.
 */
public class InfoPanelView {

    /**
     * Resolves a WidgetInfo from a client's widget id. Its joint type decides the channel name
     * line, whether the url label survives in updateClient, and whether the information line is
     * hidden in setInformation.
     */
    private IChannelProvider channelProvider;
    TextView banner;
    ViewLogo uiImageView;
    TextView nameTextView;
    /**
     * Captured in bind so updateClient can restore the default name colors after a previous client
     * with a social profile had the name recolored as a link.
     */
    private ColorStateList nameTextColors;
    /**
     * Shown only by updateParticipants when there are more than two participants, and hidden by
     * updateClient.
     */
    TextView participantsCountView;

    /**
     * Receives either the real page url or a masked one from setInformation and setUrlTextView.
     * setIgnore is toggled to match each case.
     */
    EllipsizingTextView2 urlTextView;
    TextView urlLabel;

    TextView titleView;
    TextView titleLabel;

    TextView assignedAgentLabel;
    View assignedAgentView;
    ImageView assignedAgentAvatar;
    ImageView assignedAgentStatus;
    TextView assignedAgentName;
    TextView assignedAgentDescription;

    /**
     * Shows a fired or set drawable when the client has reminder data. It is hidden otherwise,
     * independent of the reminder label and view below.
     */
    ImageView reminderIndicator;
    TextView reminderLabel;
    View reminderView;
    TextView reminderText;
    TextView reminderAction;

    TextView phoneByAgent;
    TextView phoneByAgentLabel;
    TextView phone;
    TextView phoneLabel;

    TextView emailByAgent;
    TextView emailByAgentLabel;
    TextView email;
    TextView emailLabel;

    TextView comment;
    TextView commentLabel;

    View topicLayout;
    TopicsRouteView topicView;

    TextView departmentLabel;
    TextView department;

    TextView information;
    ExpandableTextview geoLocation;
    TextView channelName;

    TextView detailSource;
    TextView detailSourceLabel;

    TextView customData;

    /**
     * Its PAGE_INFO flag gates the source line in bindSource, the banner, and whether urls are
     * shown in clear or masked.
     */
    IFeaturesProvider featuresProvider;

    ImageView editButton;
    View saveButton;
    /**
     * Swapped with nameTextView: visible only while edit mode is active, as tracked through
     * saveButton's visibility.
     */
    EditText nameEditTextView;

    /**
     * Created in bind only when the edit stub exists. The edit, save and cancel paths dereference
     * it without a check, so they need a layout that has the stub.
     */
    EditInfoPanelView editInfoPanelView;

    private PhoneClickListener phoneClickListener;
    private EmailClickListener emailClickListener;
    private IEditInfoListener editInfoListener;
    private ReminderClickListener reminderClickListener;
    private AssignedAgentClickListener assignedAgentClickListener;
    private TopicsClickListener topicsClickListener;

    /**
     * Set by updateClient from the reminder data and handed to the reminder listener when the
     * reminder action is tapped. It is not cleared when a later client has no reminder.
     */
    private int reminderId;

    /**
     * Each listener is optional for the topic, reminder and assigned-agent taps, which are
     * null-checked before use. Phone and email listeners are called directly from click lambdas.
     */
    public interface TopicsClickListener {
        void onTopicsClicked();
    }

    public interface ReminderClickListener {
        /**
         * Receives the id kept in reminderId, i.e. the reminder of the last client passed to
         * updateClient.
         */
        void onReminderClicked(int id);
    }

    public interface AssignedAgentClickListener {
        void onAssignedAgentClicked();
    }

    public interface PhoneClickListener {
        /**
         * Receives the phone as formatted for display in most callers. updateAgent passes the
         * operator's raw unformatted phone instead.
         */
        void onPhoneClicked(String phone);
    }

    public interface EmailClickListener {
        void onEmailClicked(String email);
    }

    /**
     * Created on the first updateParticipants call, which fixes its mustRemoveSelf flag.
     * updateVisitor attaches a binder only when the adapter already exists.
     */
    private OperatorAdapter operatorAdapter;
    LinearLayout operatorList;

    View panel;

    /**
     * The last visitor passed to updateVisitor. The adapter binder reads it later to build the
     * header and to decide whether operators are bound.
     */
    private IVisitorInfo lastInfo;

    /**
     * Only stores the providers. No view exists until bind is called.
     */
    public InfoPanelView(IChannelProvider channelProvider, IFeaturesProvider featuresProvider) {
        this.channelProvider = channelProvider;
        this.featuresProvider = featuresProvider;
    }

    /**
     * Shown instead of topicView when the chat has no topic. Its color is turned to the error
     * color by highlightTopic and restored by updateTopic.
     */
    TextView topicEmpty;

    /**
     * Stub for the edit form. EditInfoPanelView receives it and is responsible for inflating it.
     */
    ViewStub editPanel;

    /**
     * Looks up every view once. Views that some layouts may lack are null-checked here and in
     * later methods. The name view, edit and save buttons, panel, banner and url, geo and
     * information views are used without checks and must exist.
     */
    public void bind(View view) {

        editPanel = view.findViewById(R.id.edit_panel_stub);

        panel = view.findViewById(R.id.panel);
        banner = view.findViewById(R.id.banner);
        uiImageView = view.findViewById(R.id.drawer_avatar);
        reminderIndicator = view.findViewById(R.id.reminder);
        reminderLabel = view.findViewById(R.id.reminderLabel);
        reminderView = view.findViewById(R.id.reminderView);
        reminderText = view.findViewById(R.id.reminderText);
        reminderAction = view.findViewById(R.id.reminderAction);

        // The reminder action is optional in the layout, so its click handler is only wired when
        // the view is present.
        if (reminderAction != null) {
            reminderAction.setOnClickListener(v -> onReminderActionClick());
        }

        nameTextView = view.findViewById(R.id.name);
        // Read before any update changes the color, so the value stored is the layout's original
        // color list.
        nameTextColors = nameTextView.getTextColors();

        participantsCountView = view.findViewById(R.id.participantsCount);
        urlTextView = view.findViewById(R.id.url);
        urlLabel = view.findViewById(R.id.urlLabel);
        titleLabel = view.findViewById(R.id.titleLabel);
        titleView = view.findViewById(R.id.titleView);
        assignedAgentLabel = view.findViewById(R.id.assignedAgentLabel);
        assignedAgentView = view.findViewById(R.id.assignedAgentView);

        // Optional section. When present, the whole row forwards taps to the assigned-agent
        // listener.
        if (assignedAgentView != null) {
            assignedAgentView.setOnClickListener(v -> onAssignedAgentClick());
        }

        assignedAgentAvatar = view.findViewById(R.id.assignedAgentAvatar);
        assignedAgentStatus = view.findViewById(R.id.assignedAgentStatus);
        assignedAgentName = view.findViewById(R.id.assignedAgentName);
        assignedAgentDescription = view.findViewById(R.id.assignedAgentDescription);
        phoneByAgent = view.findViewById(R.id.phoneByAgentView);
        phoneByAgentLabel = view.findViewById(R.id.phoneByAgentLabel);
        phone = view.findViewById(R.id.phoneView);
        phoneLabel = view.findViewById(R.id.phoneViewLabel);
        emailByAgent = view.findViewById(R.id.emailByAgentView);
        emailByAgentLabel = view.findViewById(R.id.emailByAgentLabel);
        email = view.findViewById(R.id.emailView);
        emailLabel = view.findViewById(R.id.emailViewLabel);
        comment = view.findViewById(R.id.commentView);
        commentLabel = view.findViewById(R.id.commentLabel);
        topicLayout = view.findViewById(R.id.topicLayout);

        // The entire topic row is the tap target. Topic clicks are dropped silently while no
        // listener is set.
        if (topicLayout != null) {
            topicLayout.setOnClickListener(v -> {
                if (topicsClickListener != null) topicsClickListener.onTopicsClicked();
            });
        }

        topicEmpty = view.findViewById(R.id.topicEmpty);
        topicView = view.findViewById(R.id.topicView);
        department = view.findViewById(R.id.departmentView);
        departmentLabel = view.findViewById(R.id.departmentLabel);
        information = view.findViewById(R.id.information);
        geoLocation = view.findViewById(R.id.geoLocation);
        channelName = view.findViewById(R.id.channelName);
        detailSource = view.findViewById(R.id.details_source);
        detailSourceLabel = view.findViewById(R.id.details_source_label);
        customData = view.findViewById(R.id.customData);
        operatorList = view.findViewById(R.id.operator_list);

        nameEditTextView = view.findViewById(R.id.name_edit);
        editButton = view.findViewById(R.id.contact_edit);
        // Edit and save are required views. Their handlers drive the edit mode swap in
        // onEditClicked and the submit in onSaveClicked.
        editButton.setOnClickListener(view1 -> onEditClicked());
        saveButton = view.findViewById(R.id.contact_edit_save);
        saveButton.setOnClickListener(view1 -> onSaveClicked());

        // Without the stub there is no edit panel, and any edit, save or cancel call would fail on
        // the null field.
        if (editPanel != null) {
            editInfoPanelView = new EditInfoPanelView(editPanel);
        }

        // Uses the same leading-space pattern as bindHeader, so the pro icon is placed at the
        // start, ahead of the disabled-feature text shown when PAGE_INFO is off.
        banner.setText(JivoImageUtils.createImageSpanAtFirstPositionCentered("  " + getString(R.string.Me_DisabledFeature_InfoPanel), getContext().getResources().getDrawable(R.drawable.ic_pro)));

    }

    /**
     * Must be set before any phone field is tapped, because the click lambdas call it without a
     * null check.
     */
    public void setPhoneClickListener(PhoneClickListener phoneClickListener) {
        this.phoneClickListener = phoneClickListener;
    }

    public void setEmailClickListener(EmailClickListener emailClickListener) {
        this.emailClickListener = emailClickListener;
    }

    public void setEditInfoListener(IEditInfoListener listener) {
        editInfoListener = listener;
    }

    public void setAssignedAgentClickListener(AssignedAgentClickListener listener) {
        assignedAgentClickListener = listener;
    }

    public void setReminderClickListener(ReminderClickListener listener) {
        reminderClickListener = listener;
    }

    public void setTopicsClickListener(TopicsClickListener value) {
        topicsClickListener = value;
    }

    /**
     * Submits only when a listener exists and the edit panel reports no validation error. It hides
     * the keyboard through the avatar view, then passes the edited name with the panel's phone,
     * email and comment. It does not leave edit mode itself; the host is expected to call
     * cancelEditMode.
     */
    void onSaveClicked() {
        if (editInfoListener != null && editInfoPanelView.hasNoError()) {

            UIWindow.hideSoftKeyboard(uiImageView);

            editInfoListener.onEditMade(nameEditTextView.getText().toString(), editInfoPanelView.getPhone(), editInfoPanelView.getEmail(), editInfoPanelView.getComment());

        }
    }

    /**
     * Public entry that behaves exactly like tapping the edit button.
     */
    public void startEditMode() {
        onEditClicked();
    }

    /**
     * Seeds the edit form from the texts currently displayed for the agent phone, agent email and
     * comment. The phone therefore arrives already formatted. It then hides the details panel and
     * swaps the buttons and name views; INVISIBLE keeps their space, so the header does not shift
     * during the swap.
     */
    void onEditClicked() {

        editInfoPanelView.startEdit(phoneByAgent.getText().toString(), emailByAgent.getText().toString(),
                comment.getText().toString());

        editInfoListener.onEditStart();
        panel.setVisibility(View.GONE);

        editButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.VISIBLE);

        nameEditTextView.setVisibility(View.VISIBLE);
        nameTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves edit mode and, through the true flag, also refreshes the edit button and topic from
     * the chat.
     */
    public void cancelEditMode(IChatData chat) {
        cancelEditModeUI(chat, true);
    }

    /**
     * updateChat is false when called from updateEditInfo. Passing true there would call
     * updateEditInfo again and loop without end for a non-client chat.
     */
    private void cancelEditModeUI(IChatData chat, boolean updateChat) {
        panel.setVisibility(View.VISIBLE);
        editInfoPanelView.cancelEditUI();

        if (editButton != null)
            editButton.setVisibility(View.VISIBLE);

        if (saveButton != null)
            saveButton.setVisibility(View.INVISIBLE);

        nameTextView.setVisibility(View.VISIBLE);

        if (nameEditTextView != null)
            nameEditTextView.setVisibility(View.INVISIBLE);

        // Re-runs setField with the texts already on screen, because setPhoneEmailComment hides
        // these three rows while editing. Doing this recomputes their visibility and rebinds click
        // handlers to the displayed values.
        setField(phoneByAgent, phoneByAgentLabel, phoneByAgent.getText().toString(), false, v -> phoneClickListener.onPhoneClicked(phoneByAgent.getText().toString()), true);
        setField(emailByAgent, emailByAgentLabel, emailByAgent.getText().toString(), true, v -> emailClickListener.onEmailClicked(emailByAgent.getText().toString()), true);
        setField(comment, commentLabel, comment.getText().toString(), false, null, false);

        if (updateChat) {
            updateEditInfo(chat);
        }

        // Always notifies the end of editing, even when the host only switched to a non-client
        // chat.
        editInfoListener.onEditEnd();
    }

    /**
     * Borrows the context from the avatar view, so any call before bind fails.
     */
    private Context getContext() {
        return uiImageView.getContext();
    }

    /**
     * Shows a visitor, enriching the data with the stored client record when the visitor has a
     * client id. A client id of 0 skips the lookup, so every contact field stays null and setField
     * hides all of them.
     */
    public void updateVisitor(IVisitorInfo data, IChatData chat) {

        lastInfo = data;

        String phone = null;
        String phoneByAgent = null;
        String email = null;
        String emailByAgent = null;
        String image = null;
        String description = null;

        int clientId = data.getClientId();
        if (clientId != 0) {
            IFullClientInfo fullClientInfo = JivoApplication.get().getDataProvider().getClient(clientId);
            if (fullClientInfo != null) {
                String country = fullClientInfo.getCountry_code();
                phone = JivoStringUtils.newFormatPhoneNumber(fullClientInfo.getPhone(), country);
                phoneByAgent = JivoStringUtils.newFormatPhoneNumber(fullClientInfo.getPhoneByAgent(), country);
                email = fullClientInfo.getEmail();
                emailByAgent = fullClientInfo.getEmailByAgent();
                image = fullClientInfo.getImage();
                description = fullClientInfo.getDescription();
            }
        }

        // Effectively-final copies let each click lambda capture the value set at this call.
        String finalPhone = phone;

        setField(this.phone, phoneLabel, phone, false, v -> phoneClickListener.onPhoneClicked(finalPhone), true);

        String finalPhoneByAgent = phoneByAgent;
        setField(this.phoneByAgent, phoneByAgentLabel, phoneByAgent, false, v -> phoneClickListener.onPhoneClicked(finalPhoneByAgent), true);

        String finalEmail = email;
        setField(this.email, emailLabel, email, true, v -> emailClickListener.onEmailClicked(finalEmail), true);

        String finalEmailByAgent = emailByAgent;
        setField(this.emailByAgent, emailByAgentLabel, emailByAgent, true, v -> emailClickListener.onEmailClicked(finalEmailByAgent), true);

        setField(this.comment, commentLabel, description, false, null, false);

        // Visitors carry no department, so an empty value hides the department row and its label.
        if (this.department != null) {
            setField(this.department, departmentLabel, "", false, null, false);
        }

        // A stored client image takes precedence. Otherwise the avatar is drawn from the visitor
        // data itself.
        if (!JivoStringUtils.isEmpty(image)) {
            uiImageView.setUserUrl(data.getClientId(), image, false);
        } else {
            uiImageView.setVisitor(data);
        }

        // An empty visitor name falls back to the generic visitor title string.
        String visitorName = data.getName();
        if (JivoStringUtils.isEmpty(visitorName)) {
            visitorName = getContext().getResources().getString(R.string.Visitor_Title);
        }
        nameTextView.setText(visitorName);

        bindSource(detailSource, data);

        // The visitor serves as both session info and page info. page is therefore never null
        // here, and setInformation always takes its url branch for visitors.
        setInformation(data, data, chat);

        // The binder shows the visitor status in the operator list header and binds operators only
        // while the remembered visitor is not ON_SITE.
        if (operatorAdapter != null) operatorAdapter.setBinder(new OperatorAdapter.IInfoBinder() {

            @Override
            public void bindHeader(TextView header) {
                InfoPanelView.this.bindHeader(header);
            }

            @Override
            public boolean shouldBind(IOperatorInfo data1) {
                return lastInfo != null && !VisitorStatus.ON_SITE.is(lastInfo.getStatus());
            }
        });
    }

    /**
     * The status name gets two leading spaces, and a VerticalImageSpan covers index 0 to 1. For a
     * status name "X", the text "  X" shows the status icon, a space, then X.
     */
    private void bindHeader(TextView header) {
        if (lastInfo != null) {

            VisitorStatus visitorStatus = VisitorStatus.get(lastInfo.getStatus());

            SpannableString spannableString = new SpannableString("  " + getString(visitorStatus.getName()));

            spannableString.setSpan(new VerticalImageSpan(JivoImageUtils.getDrawable(header.getContext(), visitorStatus.getIcon())), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            header.setText(spannableString);

        }
    }

    /**
     * Edit mode has no flag of its own: it is read from the save button's visibility, which
     * onEditClicked and cancelEditModeUI toggle.
     */
    public boolean isEditMode() {
        return saveButton != null && saveButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets name and emails from a pre-built info model. Each email row and its label follow that
     * model's visibility flags rather than the emptiness of the value.
     */
    public void updateInfo(IInfoView info) {
        nameTextView.setText(info.getName());
        email.setText(info.getEmail());
        this.email.setVisibility(info.isEmailVisible() ? View.VISIBLE : View.GONE);
        emailLabel.setVisibility(info.isEmailVisible() ? View.VISIBLE : View.GONE);
        // The agent email views are optional in some layouts. The label is assumed present
        // whenever the value view is.
        if (emailByAgent != null) {
            emailByAgent.setText(info.getEmailByAgent());
            emailByAgent.setVisibility(info.isEmailByAgentVisible() ? View.VISIBLE : View.GONE);
            emailByAgentLabel.setVisibility(info.isEmailByAgentVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The phone is formatted with an empty country code, while the click callback passes the
     * operator's raw phone. Comment and department are cleared because agents have neither.
     */
    public void updateAgent(IOperatorInfo operatorInfo) {
        String phone = JivoStringUtils.newFormatPhoneNumber(operatorInfo.getPhone(), "");
        uiImageView.setUser(operatorInfo);
        nameTextView.setText(operatorInfo.getName());
        setField(titleView, titleLabel, operatorInfo.getInfo(), false, null, false);
        setField(this.phone, phoneLabel, phone, false, v -> phoneClickListener.onPhoneClicked(operatorInfo.getPhone()), true);
        setField(this.email, emailLabel, operatorInfo.getEmail(), true, v -> emailClickListener.onEmailClicked(operatorInfo.getEmail()), true);
        setField(this.comment, commentLabel, "", false, null, false);

        if (this.department != null) {
            setField(this.department, departmentLabel, "", false, null, false);
        }

        // Hides the visitor-only parts: url, geolocation, session information and the
        // disabled-feature banner.
        urlTextView.setVisibility(View.GONE);
        urlLabel.setVisibility(View.GONE);
        geoLocation.setVisibility(View.GONE);
        information.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
    }

    /**
     * Null values make setField hide title, phone, email and comment with their labels, so the
     * copyable flags have no effect here. The name is forced to a single line for the group title.
     */
    public void updateGroup(IChatData chat) {
        uiImageView.setGroupUrl(chat.getClientAvatar());
        nameTextView.setText(chat.getTitle());
        nameTextView.setSingleLine(true);

        setField(titleView, titleLabel, null, false, null, false);
        setField(this.phone, phoneLabel, null, false, null, true);
        setField(this.email, emailLabel, null, false, null, true);
        setField(this.comment, commentLabel, null, false, null, false);

        if (this.department != null) {
            setField(this.department, departmentLabel, "", false, null, false);
        }

        urlTextView.setVisibility(View.GONE);
        urlLabel.setVisibility(View.GONE);
        geoLocation.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        // The description is shown with the information view made visible unconditionally, even
        // when the description is empty.
        information.setText(chat.getDescription());
        information.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a stored client in a fixed order: avatar, reminder, name and social link, channel
     * name, contact fields, topic, department, source, session information and custom data. The
     * url label is adjusted last so its final visibility wins over setInformation.
     */
    public void updateClient(IFullClientInfo clientInfo, IChatData chat) {

        uiImageView.setUser(clientInfo);

        IReminderBody reminderData = clientInfo.getReminderData();

        // A fired reminder gets its own drawable; any other status uses the set drawable. The
        // detailed reminder block is shown only when the profile allows reminders without an open
        // chat.
        if (reminderData != null) {

            Drawable drwbl;

            if (reminderData.getStatus() == ReminderStatus.FIRED) {
                drwbl = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_fired);
            } else {
                drwbl = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_set);
            }

            reminderIndicator.setImageDrawable(drwbl);
            reminderIndicator.setVisibility(View.VISIBLE);

            reminderId = reminderData.getId();
            if (JivoApplication.get().mProfileRepository.reminderWithoutOpenChatEnabled()) {
                showReminderCompletion(reminderData);
            } else {
                setReminderVisibility(View.GONE);
            }
        } else {
            reminderIndicator.setVisibility(View.GONE);
            setReminderVisibility(View.GONE);
        }

        nameTextView.setText(clientInfo.getName());

        if (nameEditTextView != null) {
            nameEditTextView.setText(clientInfo.getName());
        }

        participantsCountView.setVisibility(View.GONE);

        // Color and click handler are reset first, so a social link from a previously shown client
        // never stays attached to this name.
        client.social social = clientInfo.getSocial();
        nameTextView.setTextColor(nameTextColors);
        nameTextView.setOnClickListener(null);
        if (social != null) {
            final ArrayList<client.social.photo> social_profiles = social.social_profiles;
            // Only the first social profile's url is opened when the name is tapped.
            if (social_profiles != null && social_profiles.size() > 0) {
                nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_msg_count));
                nameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSocialUrl(social_profiles.get(0).url);
                    }
                });

            }
        }

        setChannelName(channelName, clientInfo);

        setPhoneEmailComment(clientInfo);

        // Without a chat the topic views keep whatever state they had before.
        if (chat != null) {
            updateTopic(chat.getTopicId());
        }

        // The department row shows the chat department's display name. A missing chat or
        // department gives an empty value, which hides the row.
        if (department != null) {
            if (chat != null) {
                Department department = chat.getDepartment();
                if (department == null) {
                    setField(this.department, departmentLabel, "", false, null, false);
                } else {
                    setField(this.department, departmentLabel, department.getDisplayName(), false, null, false);
                }
            } else {
                setField(this.department, departmentLabel, "", false, null, false);
            }
        }

        bindSource(detailSource, clientInfo);

        // The session lookup may return null. setInformation then falls back to the client's own
        // session and its prechat navigation history.
        IBrowseInformation clientInfoWithSession = JivoApplication.get().getDataProvider().getClientInfo(clientInfo.getId());
        setInformation(clientInfo, clientInfoWithSession, chat);

        setCustomData(customData, clientInfo.getCustomData());

        // The url label stays only for widgets whose joint type is NONE or AVITO. A null widget,
        // or any other joint type, hides it even if setInformation had shown it.
        WidgetInfo widgetData = channelProvider.getChannelInfo(clientInfo.getWidgetId());

        if (widgetData == null || (!JointType.NONE.is(widgetData.getJointType()) && !JointType.AVITO.is(widgetData.getJointType()))) {
            urlLabel.setVisibility(View.GONE);
        }
    }

    /**
     * A topic id of 0 means no topic: the empty hint is shown instead of the route view. The hint
     * color is reset on every call, which undoes highlightTopic.
     */
    private void updateTopic(long topicId) {
        if (topicView == null) return;

        if (topicId == 0) {
            topicEmpty.setVisibility(View.VISIBLE);
            topicView.setVisibility(View.GONE);
        } else {
            topicEmpty.setVisibility(View.GONE);
            topicView.setVisibility(View.VISIBLE);
            TopicsHelper.setTopics(topicView, topicId);
        }
        topicEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal));
    }

    /**
     * Renders the reminder body into reminderText. The action is offered only for a fired
     * reminder. The reminder label and view are shown by the last call.
     */
    private void showReminderCompletion(IReminderBody data) {

        int agentId = data.getCreatorAgentId();

        // The resolver is built for the reminder's creator agent. resolveBody runs before
        // prerender, which writes the display text into the builder.
        ReminderBodyResolver resolver = new ReminderBodyResolver(new FakeInjector(), agentId);

        resolver.resolveBody(data);

        StringBuilder stringBuilder = new StringBuilder();
        resolver.prerender(getContext(), null, stringBuilder);

        if (reminderText != null)
            reminderText.setText(stringBuilder.toString());

        if (reminderAction != null)
            reminderAction.setVisibility(data.getStatus() == ReminderStatus.FIRED ? View.VISIBLE : View.GONE);

        setReminderVisibility(View.VISIBLE);
    }

    /**
     * Label and view are toggled together. Either may be missing from the layout.
     */
    private void setReminderVisibility(int visibility) {
        if (reminderLabel != null) reminderLabel.setVisibility(visibility);
        if (reminderView != null) reminderView.setVisibility(visibility);
    }

    /**
     * Uses the id stored by the last updateClient rather than any value from the tapped view.
     */
    void onReminderActionClick() {
        if (reminderClickListener != null) reminderClickListener.onReminderClicked(reminderId);
    }

    void onAssignedAgentClick() {
        if (assignedAgentClickListener != null)
            assignedAgentClickListener.onAssignedAgentClicked();
    }

    /**
     * The section is always made visible. A null agent shows the empty avatar and the unassigned
     * text, and hides the status icon and description.
     */
    public void setAssignedAgent(DbAgent agent) {
        setAssignedAgentVisibility(View.VISIBLE);

        if (agent == null) {
            if (assignedAgentAvatar != null) {
                assignedAgentAvatar.setImageResource(R.drawable.avatar_empty);
            }

            if (assignedAgentStatus != null) assignedAgentStatus.setVisibility(View.GONE);

            if (assignedAgentName != null) {
                assignedAgentName.setText(R.string.Details_Client_AgentUnassigned);
            }

            if (assignedAgentDescription != null) {
                assignedAgentDescription.setVisibility(View.GONE);
            }
        } else {

            if (assignedAgentAvatar != null) {

                if (TextUtils.isEmpty(agent.getAvatar())) {
                    assignedAgentAvatar.setImageResource(R.drawable.avatar_empty);
                } else {

                    // Loads the avatar url asynchronously with the empty avatar as placeholder and
                    // error image. It is resized to the square avatar dimension, center-cropped
                    // and cut to a circle.
                    Picasso.get()
                            .load(agent.getAvatar())
                            .placeholder(R.drawable.avatar_empty)
                            .error(R.drawable.avatar_empty)
                            .resizeDimen(R.dimen.chat_info_agent_avatar_size, R.dimen.chat_info_agent_avatar_size)
                            .centerCrop()
                            .transform(new UITransformCircle())
                            .into(assignedAgentAvatar);
                }
            }

            if (assignedAgentStatus != null) {
                assignedAgentStatus.setVisibility(View.VISIBLE);

                // State values 0 to 5 each pick their own status drawable. Any other value hides
                // the icon, though a default image is still assigned to it.
                switch (agent.getState()) {
                    case 0:
                        assignedAgentStatus.setImageResource(R.drawable.vic_team_online);
                        break;
                    case 1:
                        assignedAgentStatus.setImageResource(R.drawable.ic_on_call);
                        break;
                    case 2:
                        assignedAgentStatus.setImageResource(R.drawable.ic_on_call_away);
                        break;
                    case 3:
                        assignedAgentStatus.setImageResource(R.drawable.vic_team_online_sleep);
                        break;
                    case 4:
                        assignedAgentStatus.setImageResource(R.drawable.vic_team_away);
                        break;
                    case 5:
                        assignedAgentStatus.setImageResource(R.drawable.vic_team_away_sleep);
                        break;
                    default:
                        assignedAgentStatus.setVisibility(View.GONE);
                        assignedAgentStatus.setImageResource(R.drawable.vic_team_online);
                        break;
                }

            }

            if (assignedAgentName != null) {
                assignedAgentName.setText(agent.getName());
            }

            // An empty description hides its line, so the agent row collapses to the avatar and
            // name.
            if (assignedAgentDescription != null) {

                String description = agent.getDescription();

                if (TextUtils.isEmpty(description)) {
                    assignedAgentDescription.setVisibility(View.GONE);
                } else {
                    assignedAgentDescription.setVisibility(View.VISIBLE);
                    assignedAgentDescription.setText(description);
                }
            }
        }
    }

    private void setAssignedAgentVisibility(int visibility) {
        if (assignedAgentLabel != null) assignedAgentLabel.setVisibility(visibility);
        if (assignedAgentView != null) assignedAgentView.setVisibility(visibility);
    }

    /**
     * Builds one line per entry as "title: content". An empty title drops the prefix, and an empty
     * content becomes "-". For the entries (Size, L) and (empty title, null content) the text
     * reads "Size: L" then a newline then "-". An empty or null list hides the view.
     */
    private void setCustomData(TextView customData, List<client.custom_data> customDataList) {
        if (customDataList == null || customDataList.size() == 0) {
            customData.setVisibility(View.GONE);
            return;
        }

        PreApi21SpannableStringBuilder sb = new PreApi21SpannableStringBuilder();
        for (int i = 0; i < customDataList.size(); i++) {

            client.custom_data data = customDataList.get(i);

            // Every entry appends at least "-", so this check only skips the newline before the
            // first entry.
            if (sb.length() > 0) {
                sb.append("\n");
            }

            String title = data.getTitle();
            if (!JivoStringUtils.isEmpty(title)) {
                sb.append(title).append(": ");
            }

            String content = data.getContent();
            if (!TextUtils.isEmpty(content)) {
                String link = data.getLink();
                if (!TextUtils.isEmpty(link)) {
                    // Content with a link gets a URLSpan, and the LinkMovementMethod set below
                    // makes that span open the link on tap.
                    sb.append(content, new URLSpan(link), 33);
                } else {
                    sb.append(content);
                }

            } else
                sb.append("-");
        }

        customData.setText(sb);
        customData.setMovementMethod(LinkMovementMethod.getInstance());
        customData.setVisibility(View.VISIBLE);
    }

    /**
     * Accepts any UTM source, whether visitor or client. The line is shown only when PAGE_INFO is
     * enabled, the utm is non-null and formatting throws nothing. An exception is logged and
     * leaves the line hidden.
     */
    private void bindSource(TextView detailSource, IUTMProvider source) {

        int visibilitySource = View.GONE;
        if (featuresProvider.isEnabled(FeatureName.PAGE_INFO)) {
            client.session.utm utm = source.getUtm();
            if (utm != null) {
                try {
                    formatCampaignAndSource(utm, detailSource);
                    visibilitySource = View.VISIBLE;
                } catch (Exception ex) {
                    Timber.e(ex, "error binding source");
                }
            }
        }
        detailSource.setVisibility(visibilitySource);
    }

    private void openSocialUrl(String url) {
        JivoIntentUtils.openUrl(nameTextView.getContext(), url);
    }

    /**
     * A channel line is shown only for EMAIL or BOT joint types, filling the format string with
     * the integration name and the widget's site url. An exception is printed, and skips the
     * visibility update when it happens before it.
     */
    private void setChannelName(TextView channelName, IFullClientInfo clientInfo) {

        int channelVisibility = View.GONE;
        WidgetInfo widgetData = channelProvider.getChannelInfo(clientInfo.getWidgetId());
        try {
            if (widgetData != null && widgetData.getJointType() != null && (JointType.EMAIL.is(widgetData.getJointType()) || JointType.BOT.is(widgetData.getJointType()))) {
                channelName.setText(getString(R.string.client_page_channelname, getString(SocialIntegration.getTextResource(widgetData.getJointType())), widgetData.getSiteUrl()));
                channelVisibility = View.VISIBLE;
            }
            channelName.setVisibility(channelVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both helpers resolve through the avatar view's context, so they also require bind.
     */
    private String getString(int id) {
        return getContext().getString(id);
    }

    private String getString(int id, Object... values) {
        return getContext().getString(id, values);
    }

    /**
     * Checks run in a fixed order: organic campaign, CPC medium, referral campaign or medium,
     * direct source or campaign, then a generic listing. The first match wins. Max lines are reset
     * to unlimited first, so the three-line limit from a previous referral does not carry over.
     */
    private void formatCampaignAndSource(client.session.utm source, TextView detailSource) {
        final String campaign = source.getCampaign();
        StringBuilder sb = new StringBuilder();
        detailSource.setMaxLines(Integer.MAX_VALUE);
        if (ReferralSource.ORGANIC.is(campaign)) {
            sb.append(getString(R.string.Details_Referral_Search)).append(" ").append(source.getSource()).append("\n")
                    .append(formatKeyword(source));
            detailSourceLabel.setVisibility(View.GONE);
        } else if (ReferralSource.CPC.is(source.getMedium())) {
            sb.append(getString(R.string.Details_Referral_CPC)).append(" ").append(source.getSource()).append("\n")
                    .append(formatKeyword(source))
                    .append(formatCampaign(source))
                    .append(formatContent(source));
            detailSourceLabel.setVisibility(View.GONE);
        } else if (ReferralSource.REFERRAL.is(campaign) || ReferralSource.REFERRAL.is(source.getMedium())) {
            String sourceId = source.getSource();
            String content = source.getContent();

            StringBuilder link = new StringBuilder()
                    .append(sourceId != null ? sourceId : "")
                    .append(content != null ? content : "");

            if (!URLUtil.isNetworkUrl(link.toString())) {
                link = new StringBuilder("http://").append(link);
            }
            sb.append(link);
            detailSource.setMaxLines(3);
            detailSource.setEllipsize(TextUtils.TruncateAt.END);
            detailSourceLabel.setText(getString(R.string.Details_Referral_ReferenceFrom));
            // Only the referral case uses the separate "reference from" label; every other branch
            // hides it.
            detailSourceLabel.setVisibility(View.VISIBLE);
        } else if (ReferralSource.DIRECT.is(source.getSource()) || ReferralSource.DIRECT.is(campaign)) {
            sb.append(getString(R.string.Details_Referral_DirectEntrance));
            detailSourceLabel.setVisibility(View.GONE);
        } else {
            sb.append(getString(R.string.Details_Referral_Source)).append(" ").append(JivoStringUtils.convertFromUtf8(source.getSource())).append("\n")
                    .append(formatMedium(source))
                    .append(formatKeyword(source))
                    .append(formatCampaign(source))
                    .append(formatContent(source));
            // When source, medium, keyword, campaign and content are all empty, the text is
            // cleared entirely, so the source header never appears alone.
            if (JivoStringUtils.isEmptyAll(JivoStringUtils.convertFromUtf8(source.getSource()), formatMedium(source), formatKeyword(source), formatCampaign(source), formatContent(source))) {
                sb.setLength(0);
            }
            detailSourceLabel.setVisibility(View.GONE);
        }
        detailSource.setText(sb.toString());
    }

    /**
     * Each formatter returns an empty string for a missing value, or label, space, value and a
     * newline otherwise. Concatenated parts therefore simply skip absent fields. A medium "email"
     * yields the type label, " email" and a newline.
     */
    private String formatMedium(client.session.utm source) {
        final String medium = source.getMedium();
        if (JivoStringUtils.isEmpty(medium)) {
            return "";
        }
        return getString(R.string.Details_Referral_Type)+ " " + medium + "\n";
    }

    private String formatCampaign(client.session.utm source) {
        final String campaign = source.getCampaign();
        if (JivoStringUtils.isEmpty(campaign)) {
            return "";
        }
        return getString(R.string.Details_Referral_Campaign)+ " " + campaign + "\n";
    }

    private String formatContent(client.session.utm source) {
        final String content = source.getContent();
        if (JivoStringUtils.isEmpty(content)) {
            return "";
        }
        return getString(R.string.Details_Referral_Content)+ " " + content + "\n";
    }

    private String formatKeyword(client.session.utm source) {
        final String keywords = source.getKeyword();
        if (JivoStringUtils.isEmpty(keywords)) {
            return "";
        }
        return getString(R.string.Details_Referral_SearchQuery)+ " " + keywords + "\n";
    }

    /**
     * The country code used for phone formatting comes from the client only when it also carries
     * session information; otherwise it is empty. In edit mode the agent phone, agent email and
     * comment rows are hidden, because the edit form holds those values.
     */
    private void setPhoneEmailComment(IContactInfo clientInfo) {

        String phoneNumber;
        String countryCode = clientInfo instanceof ISessionInformation ? ((ISessionInformation) clientInfo).getCountry_code() : "";
        phoneNumber = JivoStringUtils.newFormatPhoneNumber(clientInfo.getPhone(), countryCode);
        setField(this.phone, phoneLabel, phoneNumber, false, v -> phoneClickListener.onPhoneClicked(phoneNumber), true);

        String phoneByAgent;
        phoneByAgent = JivoStringUtils.newFormatPhoneNumber(clientInfo.getPhoneByAgent(), countryCode);
        setField(this.phoneByAgent, phoneByAgentLabel, phoneByAgent, false, v -> phoneClickListener.onPhoneClicked(phoneByAgent), true);

        setField(this.email, emailLabel, clientInfo.getEmail(), true, v -> emailClickListener.onEmailClicked(clientInfo.getEmail()), true);
        setField(this.emailByAgent, emailByAgentLabel, clientInfo.getEmailByAgent(), true, v -> emailClickListener.onEmailClicked(clientInfo.getEmailByAgent()), true);
        setField(this.comment, commentLabel, clientInfo.getDescription(), false, null, false);

        if (isEditMode()) {
            this.phoneByAgent.setVisibility(View.GONE);
            this.phoneByAgentLabel.setVisibility(View.GONE);

            this.emailByAgent.setVisibility(View.GONE);
            this.emailByAgentLabel.setVisibility(View.GONE);

            this.comment.setVisibility(View.GONE);
            this.commentLabel.setVisibility(View.GONE);
        }
    }

    /**
     * An empty value hides both field and label. Email values are colored with the accent color
     * and underlined over their whole length. A null onClick clears any earlier click handler on
     * the view.
     */
    private void setField(TextView fieldView, TextView fieldLabel, String value, boolean isEmail, View.OnClickListener onClick,
                                 boolean copyable) {
        if (JivoStringUtils.isEmpty(value)) {
            fieldView.setVisibility(View.GONE);
            fieldLabel.setVisibility(View.GONE);
        } else {
            fieldView.setVisibility(View.VISIBLE);
            fieldLabel.setVisibility(View.VISIBLE);
            if (isEmail) {
                SpannableString spannedString = new SpannableString(value);
                spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedString.setSpan(new UnderlineSpan(), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldView.setText(spannedString);
            } else {
                fieldView.setText(value);
            }
            fieldView.setOnClickListener(onClick);

            if (copyable) {

                fieldView.setOnLongClickListener(v -> {
                    // Copies the view's text at the moment of the long press, which may differ
                    // from the value passed when the field was set.
                    JivoApplication.get().toClipboard(fieldView.getText().toString());

                    // API 33+ shows a system copy confirmation
                    if (Build.VERSION.SDK_INT <= 32)
                        Toast.makeText(getContext(), R.string.Common_Copied, Toast.LENGTH_SHORT).show();

                    return true;
                });

            }
        }
    }

    /**
     * Starts by hiding url, label, geolocation and information, then rebuilds each one. Visibility
     * is finally decided from the resulting texts and from the channel or integration type. The
     * banner is shown exactly when PAGE_INFO is disabled.
     */
    private void setInformation(ISessionInformation clientInfo, IBrowseInformation page, IChatData chat) {

        urlTextView.setVisibility(View.GONE);
        urlLabel.setVisibility(View.GONE);

        geoLocation.setVisibility(View.GONE);
        information.setVisibility(View.GONE);

        boolean isInfoDisabled = !featuresProvider.isEnabled(FeatureName.PAGE_INFO);
        banner.setVisibility(isInfoDisabled ? View.VISIBLE : View.GONE);

        // Location
        if (!JivoStringUtils.isEmpty(clientInfo.getIp(), clientInfo.getCountry_code())) {
            // The flag span covers the first of two leading spaces. With region "R" and city "C"
            // the main text is the flag, a space, then "R / C". Without a region the country is
            // used, and without a city the " / C" part is left out.
            Drawable flag = JivoImageUtils.getCountryDrawable(getContext(), clientInfo.getCountry_code());
            final boolean regionExists = !JivoStringUtils.isEmpty(clientInfo.getRegion());
            String location = "  " +
                    (regionExists ? clientInfo.getRegion() : clientInfo.getCountry()) +
                    (JivoStringUtils.isEmpty(clientInfo.getCity()) ? ("") : " / " + clientInfo.getCity());
            SpannableString text = new SpannableString(location);
            text.setSpan(new VerticalImageSpan(flag), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final String expandedText = clientInfo.getCountry() + ", "
                    + String.format(getString(R.string.Details_Provider), clientInfo.getOrganization()) + ", "
                    + String.format(getString(R.string.Details_IP), clientInfo.getIp());

            geoLocation.setMainText(text);
            geoLocation.setExpandedText(expandedText);
        }

        // A visits count below 2 gives the first-visit text. Otherwise the repeat text is
        // formatted with the count, e.g. 5 gives the repeat-visit string filled with 5.
        Spanned info = clientInfo.getVisitsCount() < 2 ?
                new SpannedString(getString(R.string.Details_Session_FirstVisit_Droid)) : null;

        if (clientInfo.getVisitsCount() >= 2) {
            info = new SpannableString(String.format(getString(R.string.Details_Session_RepeatVisit_Droid), clientInfo.getVisitsCount()));
        }

        if (page != null) {

            // url
            String url = page.getCurrentPageUrl();
            // A null url becomes empty. A url containing neither "http" nor "www" is prefixed with
            // the integration's name and " - ", unless the integration is UNKNOWN or BOT.
            if (url == null) {
                url = "";
            }
            if (!url.contains("http") && !url.contains("www")) {
                SocialIntegration why = page.getIntegration();
                if (why != SocialIntegration.UNKNOWN && why != SocialIntegration.BOT) {
                    url = getString(why.getTextResource()) + " - " + url;
                }
            }

            // An AVITO page is shown in clear even when PAGE_INFO is disabled, provided the
            // settings report it as available.
            boolean isAvito = page.getIntegration() == SocialIntegration.AVITO
                    && JivoApplication.get().mSettingsRepository.isAvitoAvailable();

            if (isInfoDisabled && !isAvito) {

                urlTextView.setIgnore(true);
                // The url text is replaced by mask characters before display, so the real address
                // never reaches the view while page info is disabled.
                urlTextView.setText(JivoStringUtils.maskString(getContext(), url.replaceAll(".*", String.valueOf('\u06de')),
                        character -> character.equals('\u06de')));

            } else {

                urlTextView.setIgnore(false);
                urlTextView.setText(url);
                final String finalUrl = url;
                urlTextView.setOnClickListener(v -> JivoIntentUtils.openUrl(v.getContext(), finalUrl));
                // A valid url is underlined and colored positive. Otherwise the underline flag is
                // cleared and normal colors are restored, which undoes earlier styling on the
                // recycled view.
                if (JivoStringUtils.isValidUrl(url)) {
                    urlTextView.setPaintFlags(urlTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    urlTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_positive));
                    urlTextView.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.text_positive));
                } else {
                    urlTextView.setPaintFlags(urlTextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    urlTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal));
                    urlTextView.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.text_normal));
                }
            }
            // Time on site is skipped for archived chats. Hours and minutes fall into four
            // buckets: 0 h 0 min gives "<1" minutes, 0 h with minutes gives only minutes, 1 to 24
            // h gives hours plus minutes, and more than 24 h gives ">24" hours.
            Integer startup = page.getStartupSeconds();
            if (startup != null && (chat == null || !chat.isArchived())) {
                Object[] args = new Object[]{page.getNavigatedCount()};

                String timeOnSiteFormat = null;

                int navigates = page.getNavigatedCount();

                JivoDateUtils.SimpleTime simpleTimeInSite = JivoDateUtils.fromSeconds(startup);
                int hoursInSite = simpleTimeInSite.getHours();
                int minutesInSite = simpleTimeInSite.getMinutes();

                // The plural form is chosen by the navigate count, and the same count fills the
                // format argument.
                String navigated = getContext().getResources().getQuantityString(R.plurals.Details_Session_Meta_Navigate_Droid, navigates, args);

                if (hoursInSite == 0 && minutesInSite == 0) {
                    timeOnSiteFormat = "<1 " + getString(R.string.Format_Time_Minutes_Short);
                }

                if (hoursInSite == 0 && minutesInSite > 0) {
                    timeOnSiteFormat = minutesInSite + " " + getString(R.string.Format_Time_Minutes_Short);
                }

                if (hoursInSite > 0 && hoursInSite <= 24 && minutesInSite >= 0) {
                    timeOnSiteFormat = hoursInSite + " " + getString(R.string.Format_Time_Hours_Short) + " " + minutesInSite + " " + getString(R.string.Format_Time_Minutes_Short);
                }

                if (hoursInSite > 24) {
                    timeOnSiteFormat = ">24 " + getString(R.string.Format_Time_Hours_Short);
                }

                if (timeOnSiteFormat != null) {
                    timeOnSiteFormat = getString(R.string.Details_Session_Meta_Online_Droid, timeOnSiteFormat) + ", " + navigated;
                }

                final CharSequence infoCS = info != null ? info.toString() : "";
                // The visit text and the online text are joined with ". " and trimmed. A first
                // visit with 40 minutes yields the first-visit text, ". ", then the online text
                // with "40" minutes and the navigation count.
                String trueInfo = infoCS + (timeOnSiteFormat != null ? ". " + timeOnSiteFormat : "");

                info = new SpannedString(trueInfo.trim());
            }
            urlLabel.setVisibility(View.VISIBLE);
        }

        // Used when no page info exists: the last prechat navigation gives the url, and the first
        // navigation's ISO instant marks the start. Elapsed seconds are clamped to
        // Integer.MAX_VALUE before the int cast, so a very old start cannot wrap to a negative
        // time.
        if (page == null && clientInfo.getSession() != null && (chat == null || !chat.isArchived())) {
            client.session session = clientInfo.getSession();
            Integer navigates = session.prechat_navigates == null ? 0 : session.prechat_navigates.size();
            if (navigates > 0) {
                String url = session.prechat_navigates.get(navigates - 1).getUrl();
                setUrlTextView(url, isInfoDisabled);

                Instant instant = Instant.parse(session.prechat_navigates.get(0).getTime());
                Date dateOfStartNavigate = Lib.fromoffsetDateTime(instant.atOffset(ZoneOffset.UTC));
                long timeInSeconds = (new Date().getTime() - dateOfStartNavigate.getTime()) / 1000;
                if (timeInSeconds > Integer.MAX_VALUE) {
                    timeInSeconds = Integer.MAX_VALUE;
                }
                JivoDateUtils.SimpleTime timeInSite = JivoDateUtils.fromSeconds((int) timeInSeconds);
                int hoursInSite = timeInSite.getHours();
                int minutesInSite = timeInSite.getMinutes();

                String timeOnSiteFormat = null;
                String navigated = getContext().getResources().getQuantityString(R.plurals.Details_Session_Meta_Navigate_Droid, navigates, navigates);
                if (hoursInSite == 0 && minutesInSite == 0) {
                    timeOnSiteFormat = "<1 " + getString(R.string.Format_Time_Minutes_Short);
                }

                if (hoursInSite == 0 && minutesInSite > 0) {
                    timeOnSiteFormat = minutesInSite + " " + getString(R.string.Format_Time_Minutes_Short);
                }

                // This branch has no ">24" bucket, so any whole number of hours is written out in
                // full.
                if (hoursInSite > 0 && minutesInSite >= 0) {
                    timeOnSiteFormat = hoursInSite + " " + getString(R.string.Format_Time_Hours_Short) + " " + minutesInSite + " " + getString(R.string.Format_Time_Minutes_Short);
                }

                if (timeOnSiteFormat != null) {
                    timeOnSiteFormat = getString(R.string.Details_Session_Meta_Online_Droid, timeOnSiteFormat) + ", " + navigated;
                }

                final String trueInfo = info != null ? info.toString() : "";
                info = new SpannedString(trueInfo + (timeOnSiteFormat != null ? ". " + timeOnSiteFormat : ""));

                info = new SpannedString(info.toString().trim());

                urlLabel.setVisibility(View.VISIBLE);
            }
        }

        // The visit and session text goes through cleanFromHiddenValue together with the disabled
        // flag before display.
        information.setText(JivoStringUtils.cleanFromHiddenValue(getContext(), info, isInfoDisabled));

        // The url and its label are shown only when the url view ended up with non-empty text.
        setVisibility(urlTextView, urlTextView);
        setVisibility(urlLabel, urlTextView);

        if (JivoStringUtils.isEmpty(geoLocation.getText())) {
            geoLocation.setVisibility(View.GONE);
        } else {
            geoLocation.setVisibility(View.VISIBLE);
        }

        // With page info, EMAIL, BOT and DROM widgets hide the information line and return early.
        // The integration checks below then never run for them.
        if (page != null) {

            if (clientInfo instanceof IFullClientInfo) {

                WidgetInfo widgetData = channelProvider.getChannelInfo(((IFullClientInfo) clientInfo).getWidgetId());
                if (widgetData != null && widgetData.getJointType() != null
                        && (JointType.EMAIL.is(widgetData.getJointType())
                        || JointType.BOT.is(widgetData.getJointType())
                        || JointType.DROM.is(widgetData.getJointType()))) {

                    information.setVisibility(View.GONE);
                    return;
                }
            }

            SocialIntegration why = page.getIntegration();
            if (why == SocialIntegration.EMAIL) {
                information.setVisibility(View.GONE);
            } else if (why == SocialIntegration.WHATSAPP
                    || why == SocialIntegration.TELEGRAM
                    || why == SocialIntegration.IMESSAGE
                    || why == SocialIntegration.INSTAGRAM
                    || why == SocialIntegration.DROM
                    || why == SocialIntegration.ALIEXPRESS) {

                // For this group of messenger-style integrations, url, label and information are
                // all hidden, leaving only location and the other fields.
                urlLabel.setVisibility(View.GONE);
                urlTextView.setVisibility(View.GONE);
                information.setVisibility(View.GONE);

            } else if (why == SocialIntegration.AVITO) {
                information.setVisibility(View.GONE);
            } else {
                setVisibility(information, information);
            }

        } else if (clientInfo != null) {

            if (clientInfo instanceof IFullClientInfo) {

                WidgetInfo widgetData = channelProvider.getChannelInfo(((IFullClientInfo) clientInfo).getWidgetId());
                if (widgetData != null && widgetData.getJointType() != null
                        && (JointType.EMAIL.is(widgetData.getJointType())
                        || JointType.BOT.is(widgetData.getJointType())
                        || JointType.INSTAGRAM.is(widgetData.getJointType())
                        || JointType.DROM.is(widgetData.getJointType())
                        || JointType.ALIEXPRESS.is(widgetData.getJointType()))) {

                    information.setVisibility(View.GONE);
                } else if (widgetData != null && widgetData.getJointType() != null && JointType.AVITO.is(widgetData.getJointType())) {

                    // For AVITO widgets the last prechat url is shown. Masking is lifted only when
                    // a social profile has the checked type name and the settings allow it. The
                    // early return keeps the information line hidden from the reset at the top.
                    client.session session = clientInfo.getSession();
                    Integer navigates = session.prechat_navigates == null ? 0 : session.prechat_navigates.size();
                    if (navigates > 0) {
                        String url = session.prechat_navigates.get(navigates - 1).getUrl();

                        boolean isAvitoAvailable = false;
                        client.social social = ((IFullClientInfo) clientInfo).getSocial();

                        if (social != null && social.social_profiles != null) {
                            for (client.social.photo photo : social.social_profiles) {
                                if ("av".equals(photo.type_name)) {
                                    isAvitoAvailable = JivoApplication.get().mSettingsRepository.isAvitoAvailable();
                                    break;
                                }
                            }
                        }

                        isInfoDisabled = isInfoDisabled && !isAvitoAvailable;

                        setUrlTextView(url, isInfoDisabled);
                    }
                    return;
                } else {
                    setVisibility(information, information);
                }
            } else {
                setVisibility(information, information);
            }
        } else {
            setVisibility(information, information);
        }
    }

    /**
     * A disabled state shows only mask characters. Otherwise the url is underlined and opened on
     * tap. Unlike the page branch, text colors are left unchanged here.
     */
    private void setUrlTextView(String url, boolean isInfoDisabled) {

        if (isInfoDisabled) {
            this.urlTextView.setIgnore(true);
            this.urlTextView.setText(JivoStringUtils.maskString(getContext(), url.replaceAll(".*", String.valueOf('\u06de')),
                    character -> character.equals('\u06de')));
        } else {
            this.urlTextView.setIgnore(false);
            SpannableString spannable = new SpannableString(url);
            spannable.setSpan(new UnderlineSpan(), 0, url == null ? 0 : url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.urlTextView.setText(spannable);
            this.urlTextView.setOnClickListener(v -> JivoIntentUtils.openUrl(v.getContext(), url));
            this.urlTextView.setPaintFlags(this.urlTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Hides view when the source view's text is empty, so passing the url view as the source makes
     * its label follow it.
     */
    private void setVisibility(TextView view, TextView from) {
        view.setVisibility(from.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * mustRemoveSelf is used only when the adapter is first created; later calls ignore it. With 3
     * participants the count line shows the plural member string for 3, and with 2 or fewer it is
     * hidden.
     */
    public void updateParticipants(List<IOperatorInfo> dataList, boolean mustRemoveSelf) {

        if (operatorAdapter == null) {
            operatorAdapter = new OperatorAdapter(mustRemoveSelf);
            operatorAdapter.bindView(operatorList);
        }

        operatorAdapter.setData(dataList);

        if (dataList.size() > 2) {
            participantsCountView.setVisibility(View.VISIBLE);
            participantsCountView.setText(getContext().getResources().getQuantityString(R.plurals.Details_Group_NumberOfMembers, dataList.size(), dataList.size()));
        } else {
            participantsCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Non-client chats force the display mode without re-entering this method. The edit button is
     * shown only for client chats, and it is not touched while editing, so the save button stays
     * in place. The topic is refreshed when a chat is given.
     */
    public void updateEditInfo(IChatData chat) {

        boolean isClient = DataProvider.clientChat(chat);

        if (editButton != null) {

            if (!isClient) {
                cancelEditModeUI(chat, false);
            }

            if (!isEditMode()) {
                editButton.setVisibility(isClient ? View.VISIBLE : View.INVISIBLE);
            }
        }

        if (chat != null) {
            updateTopic(chat.getTopicId());
        }
    }

    /**
     * Marks the empty topic hint with the error color. The next updateTopic resets it to normal.
     */
    public void highlightTopic() {
        topicEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.jv_error));
    }
}
