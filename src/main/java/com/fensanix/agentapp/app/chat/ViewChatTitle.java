/*
 * Title bar for a chat screen that shows a client (setUser), an agent (setAgent) or a group chat
 * (setGroup) with a name, description and avatar. The video call button and the info view are
 * recomputed from four flags (isUser, isWidgetCallAvailable, isSite, isArchive) whenever any of
 * them changes. The separate jazz layout follows isSber but keeps its visibility while the chat is
 * archived. The layout is inflated once in the constructors through view binding, and every later
 * update goes through that binding. isBound reports whether any of the three set methods has
 * completed.
 */
package com.fensanix.agentapp.app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.IReminderHolder;
import com.fensanix.agentapp.app.databinding.ViewChatTitleBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.mobile.model.pojo.emoji.Emoji;

import java.util.Locale;

public class ViewChatTitle extends ConstraintLayout {

    private ViewChatTitleBinding mBinding;

    private boolean mIsBound = false;
    private boolean isSber = false;
    private boolean isSite = false;
    /**
     * Starts true, so neither the video button nor the jazz layout is changed to visible until
     * setIsArchive(false) is called.
     */
    private boolean isArchive = true;
    private boolean isUser = false;
    private boolean isWidgetCallAvailable = false;

    public ViewChatTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createLayout();
    }

    public ViewChatTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout();
    }

    private void createLayout() {
        mBinding = ViewChatTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * A null user leaves the view untouched. Otherwise it shows the client's details, marks this
     * as a user title so the video button may appear, and attaches the listener to both the name
     * area and the info view.
     */
    public void setUser(IUserInfo user, View.OnClickListener onClickListener){
        if (user == null) return;

        setTitle(user.getName());
        setDescription(user.getInfo());
        setAvatar(user);
        setVisibility(mBinding.infoView, true);
        isUser = true;
        isSite = user.isSite();
        // Must come after the isSite assignment because the visibility rule reads it. It may hide
        // the info view again after setAvatar and the line above made it visible.
        updateWidgetCallButtonsVisibility();
        isSber = user.isSber();
        setJazzBtnAvailable(user.isSber());
        mBinding.nameLayout.setOnClickListener(onClickListener);
        mBinding.infoView.setOnClickListener(onClickListener);
        mIsBound = true;
    }

    /**
     * When the id matches JivoApplication.getAgentId, the title becomes the name followed by the
     * lowercased Message_Sender_You string in parentheses. Clearing isUser hides the video button
     * and brings back the info view.
     */
    public void setAgent(IUserInfo user, View.OnClickListener onClickListener){
        if (user == null) return;

        if (user.getId().equals(JivoApplication.getAgentId())) {
            String you = getContext().getString(R.string.Message_Sender_You).toLowerCase();
            setTitle(String.format(Locale.getDefault(),"%s (%s)", user.getName(), you));
        } else {
            setTitle(user.getName());
        }

        setDescription(user.getInfo());
        setAvatar(user);
        isUser = false;
        updateWidgetCallButtonsVisibility();
        mBinding.infoView.setOnClickListener(onClickListener);
        mIsBound = true;
    }

    /**
     * Uses the chat's title, description and emoji avatar. isUser is cleared so the video button
     * stays hidden.
     */
    public void setGroup(IChatData chatData, View.OnClickListener onClickListener) {
        if (chatData == null) return;

        setTitle(chatData.getTitle());
        setDescription(chatData.getDescription());
        setGroupAvatar(chatData);
        isUser = false;
        updateWidgetCallButtonsVisibility();
        mBinding.infoView.setOnClickListener(onClickListener);
        mIsBound = true;
    }

    /**
     * Null or empty text hides the view instead of showing a blank line.
     */
    private void setText(TextView view, String text) {
        if (view == null) return;

        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    private void setVisibility(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setTitle(String name) {
        setText(mBinding.name, name);
    }

    private void setDescription(String description) {
        setText(mBinding.description, description);
    }

    public void setWidgetCallAvailable(boolean isAvailable) {
        this.isWidgetCallAvailable = isAvailable;
        updateWidgetCallButtonsVisibility();
    }

    /**
     * The video button shows only for a non-archived site client with widget calls enabled.
     * Otherwise the info view takes its place, so exactly one of the two is visible, and the audio
     * button is always hidden. For example, with isUser, isSite and widget calls all true but
     * isArchive still at its initial true, the video button is hidden and the info view is shown.
     */
    private void updateWidgetCallButtonsVisibility() {
        boolean isVisible = isUser && isWidgetCallAvailable && isSite && !isArchive;
        setVisibility(mBinding.videoCallBtn, isVisible);
        setVisibility(mBinding.audioCallBtn, false);
        setVisibility(mBinding.infoView, !isVisible);
    }

    /**
     * The reminder icon is touched only for users implementing IReminderHolder. A fired reminder
     * gets the fired drawable, any other status gets the set drawable, and no reminder hides the
     * icon. For other user types the icon keeps its previous state. Afterwards the avatar is shown
     * and the group emoji text hidden.
     */
    private void setAvatar(IUserInfo user) {
        if (user instanceof IReminderHolder) {
            IReminderBody data = ((IReminderHolder) user).getReminderData();
            if (data != null) {
                Drawable d = data.getStatus() == ReminderStatus.FIRED
                        ? JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_fired)
                        : JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_set);
                mBinding.reminder.setImageDrawable(d);
                setVisibility(mBinding.reminder, true);
            } else {
                setVisibility(mBinding.reminder, false);
            }
        }
        mBinding.avatar.setUser((user));
        setVisibility(mBinding.avatar, true);
        setVisibility(mBinding.avatarText, false);
        setVisibility(mBinding.infoView, true);
    }

    private void setGroupAvatar(IChatData chatData) {
        setVisibility(mBinding.reminder, false);

        setVisibility(mBinding.avatar, false);

        // When no emoji matches the chat's avatar code, the text view keeps its previous content
        // but is still made visible.
        Emoji emoji = JivoApplication.get().mEmojiRepository.getEmojiByCode(chatData.getClientAvatar());
        if (emoji != null) {
            CharSequence e = emoji.getCode();
            mBinding.avatarText.setText(e);
        }

        setVisibility(mBinding.avatarText, true);

        setVisibility(mBinding.infoView, true);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        mBinding.infoView.setOnClickListener(onClickListener);
    }

    /**
     * The video button reports true and the audio button reports false. With a null listener both
     * clicks do nothing.
     */
    public void setOnCallClickListener(OnCallClickListener onClickListener) {
        mBinding.videoCallBtn.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onCallClick(true);
        });
        mBinding.audioCallBtn.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onCallClick(false);
        });
    }

    public interface OnCallClickListener {
        void onCallClick(boolean isVideoCall);
    }

    public void updateUserInfo(IUserInfo user) {
        if (user != null) {
            setTitle(user.getName());
            setDescription(user.getInfo());
            setJazzBtnAvailable(user.isSber());
        }
    }

    public boolean isBound() {
        return mIsBound;
    }

    /**
     * Codes 1 to 5 pick specific icons, and any other value gets the online icon. Code 6 also
     * hides the icon. For example, 4 shows the away icon, while 6 falls to the default and is then
     * hidden.
     */
    public void updateAgentState(int state) {
        switch (state) {
            case 1:
                mBinding.state.setImageResource(R.drawable.ic_on_call);
                break;
            case 2:
                mBinding.state.setImageResource(R.drawable.ic_on_call_away);
                break;
            case 3: // Online + Sleep
                mBinding.state.setImageResource(R.drawable.vic_team_online_sleep);
                break;
            case 4: // Away
                mBinding.state.setImageResource(R.drawable.vic_team_away);
                break;
            case 5: // Away + Sleep
                mBinding.state.setImageResource(R.drawable.vic_team_away_sleep);
                break;
            default:
                mBinding.state.setImageResource(R.drawable.vic_team_online);
                break;
        }
        if (state == 6) {
            mBinding.state.setVisibility(GONE);
        } else {
            mBinding.state.setVisibility(VISIBLE);
        }
    }

    /**
     * Re-applies both the video button rule and the jazz visibility, because jazz changes are
     * skipped while archived. Switching to non-archived reveals the jazz layout if isSber was set
     * earlier.
     */
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
        updateWidgetCallButtonsVisibility();
        setJazzBtnAvailable(isSber);
    }

    public void setJazzBtnClickListener(View.OnClickListener onClickListener) {
        mBinding.jazzCall.setOnClickListener(onClickListener);
    }

    /**
     * Always records the flag, but changes the layout only when not archived.
     */
    public void setJazzBtnAvailable(boolean isVisible) {
        isSber = isVisible;
        if (!isArchive) {
            mBinding.jazzLayout.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * The call button and the progress indicator replace each other within the jazz layout.
     */
    public void showJazzBtn() {
        mBinding.jazzCall.setVisibility(VISIBLE);
        mBinding.jazzProgress.setVisibility(GONE);
    }

    public void showJazzProgress() {
        mBinding.jazzCall.setVisibility(GONE);
        mBinding.jazzProgress.setVisibility(VISIBLE);
    }

}
