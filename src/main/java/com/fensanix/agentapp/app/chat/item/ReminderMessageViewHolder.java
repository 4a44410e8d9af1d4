/*
 * Shows a task reminder as an internal chat message. bind reads the reminder body, picks the text,
 * status badge and button visibility from the reminder status, and fills in the assigned agent's
 * avatar, name and notify time. The complete button passes the bound message to the action
 * listener. The edit button opens the task editor only when a context exists and the paid-feature
 * check passes. formatSide gives own and other messages different start and end margins and keeps
 * the agent name hidden.
 */
package com.fensanix.agentapp.app.chat.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.ui.tasks.edit.EditTaskActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public class ReminderMessageViewHolder extends InternalMessageViewHolder {

    /**
     * A single formatter is shared by all holders. The default locale is read once, when the class
     * loads, so a later locale change does not affect it.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault());

    ImageView statusBadgeView;
    TextView taskTextView;
    View completeButton;
    View editButton;

    ViewLogo assignedAgentAvatarView;
    TextView assignedAgentNameView;
    TextView taskDateView;

    public ReminderMessageViewHolder(View view) {
        super(view);

        statusBadgeView = view.findViewById(R.id.badge);
        completeButton = view.findViewById(R.id.completeBtn);
        editButton = view.findViewById(R.id.editBtn);
        taskTextView = view.findViewById(R.id.taskText);
        assignedAgentAvatarView = view.findViewById(R.id.assignedAgentAvatar);
        assignedAgentNameView = view.findViewById(R.id.assignedAgentName);
        taskDateView = view.findViewById(R.id.taskDate);

        // Reads the inherited message at click time, so this listener, set once, follows
        // rebinding.
        completeButton.setOnClickListener(v -> actionListener.onItemClicked(message));
        editButton.setOnClickListener(v -> {
            try {
                // Any exception in this block, for example from a missing reminder body, is caught
                // and only logged.
                final IReminderBody reminderBody = message.getMessage().getBody(IReminderBody.class);

                Context context = getContext();
                // Without a context, or when the paid feature is unavailable, the tap does nothing
                // and no analytics event is sent.
                if (context == null || !ContextKt.isPaidFeatureAvailable(context)) return;

                // The TASK_EDIT event is sent, tagged "chat", before the editor opens with the
                // reminder's id.
                Herald.announce(Announcement.TASK_EDIT.tag("chat"));
                EditTaskActivity.edit(getContext(), reminderBody.getId());
            } catch (Exception e) {
                Timber.e(e, "There is no reminder body or other problem");
            }

        });
    }

    @Override
    protected void bind(ChatMessage message) {
        final Resources res = getContext().getResources();
        final IReminderBody reminderBody = message.getBody(IReminderBody.class);

        // Empty or null text falls back to the localized no-description string, which each status
        // template below then wraps.
        final String taskText = TextUtils.isEmpty(reminderBody.getText()) ?
                res.getString(R.string.Task_NoDescription) : reminderBody.getText();

        // CREATED, ACTIVE, CHANGED, UPDATED and FIRED keep both buttons, while COMPLETED and
        // DELETED hide them. FIRED, COMPLETED and DELETED each show their own badge drawable.
        switch (reminderBody.getReminderStatus()) {
            case CREATED:
            case ACTIVE:
                statusBadgeView.setVisibility(View.GONE);
                taskTextView.setText(res.getString(R.string.Task_Created, taskText));
                completeButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                break;

            case CHANGED:
            case UPDATED:
                statusBadgeView.setVisibility(View.GONE);
                taskTextView.setText(res.getString(R.string.Task_Updated, taskText));
                completeButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                break;

            case FIRED:
                statusBadgeView.setImageResource(R.drawable.vic_reminder_fired_badge);
                statusBadgeView.setVisibility(View.VISIBLE);
                taskTextView.setText(res.getString(R.string.Task_Fired, taskText));
                completeButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                break;

            case COMPLETED:
                statusBadgeView.setImageResource(R.drawable.vic_reminder_completed_badge);
                statusBadgeView.setVisibility(View.VISIBLE);
                taskTextView.setText(res.getString(R.string.Task_Completed, taskText));
                completeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                break;

            case DELETED:
                statusBadgeView.setImageResource(R.drawable.vic_reminder_deleted_badge);
                statusBadgeView.setVisibility(View.VISIBLE);
                taskTextView.setText(res.getString(R.string.Task_Deleted, taskText));
                completeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                break;

            // Any status not listed above hides the badge and both buttons, and shows only the
            // no-description string without the task text.
            default:
                statusBadgeView.setVisibility(View.GONE);
                taskTextView.setText(R.string.Task_NoDescription);
                completeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                break;
        }

        // Avatar and name are looked up by agent id on every bind through the application's agent
        // repository, using its Sync methods.
        String agentAvatar = JivoApplication.get().mAgentRepository.getAgentAvatarSync(reminderBody.getAgentId());
        assignedAgentAvatarView.setUserUrl(reminderBody.getAgentId(), agentAvatar, false);

        String agentName = JivoApplication.get().mAgentRepository.getAgentNameSync(reminderBody.getAgentId());
        assignedAgentNameView.setText(agentName);

        // notifyTime is taken as seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic before the shared pattern formats it.
        taskDateView.setText(dateFormat.format(reminderBody.getNotifyTime() * 1000L));
    }

    @Override
    public void formatSide() {
        int margin_start;
        int margin_end;
        DisplayMetrics metrics = getContext()
                .getResources()
                .getDisplayMetrics();

        // Own messages get 68 dp at the start and none at the end; others get 44 dp and 38 dp. At
        // density 2.0 that is 136/0 px versus 88/76 px, with the int cast dropping any fraction.
        if (message.isSelf()){
            margin_start = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    68,
                    metrics
            );
            margin_end = 0;
        } else {
            margin_start = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    44,
                    metrics
            );
            margin_end = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    38,
                    metrics
            );
        }

        // The frame's layout params must be FrameLayout.LayoutParams for this cast to succeed.
        if (frame != null) {
            FrameLayout.LayoutParams frameParams =
                    (FrameLayout.LayoutParams) frame.getLayoutParams();
            frameParams.setMarginStart(margin_start);
            frameParams.setMarginEnd(margin_end);
            frame.setLayoutParams(frameParams);
        }
        // The agent name receives the same margins as the frame and side-based gravity.
        if (agentName != null) {
            if (message.isSelf()) {
                agentName.setGravity(Gravity.END);
            } else {
                agentName.setGravity(Gravity.START);
            }
            FrameLayout.LayoutParams nameParams =
                    (FrameLayout.LayoutParams) agentName.getLayoutParams();
            nameParams.setMarginStart(margin_start);
            nameParams.setMarginEnd(margin_end);
            agentName.setLayoutParams(nameParams);
            agentName.requestLayout();
            agentName.invalidate();
            // After its gravity and margins are set, the name is hidden, so it takes no space in
            // this holder.
            agentName.setVisibility(View.GONE);
        }
    }
}
