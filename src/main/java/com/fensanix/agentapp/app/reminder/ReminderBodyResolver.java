/*
 * Turns a reminder event into display text. resolveBody picks a string resource from the event
 * status and from whether the source agent matches JivoApplication's current agent id. prerender
 * then fills that resource with agent names, quoted reminder text, and the notify date and time.
 * resolveBody must run before getText or prerender, because both read the resource and the
 * arguments it stores.
 */
package com.fensanix.agentapp.app.reminder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.resolver.Resolver;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Date;

public class ReminderBodyResolver implements Resolver<IReminderBody> {
    /**
     * String resource id chosen by resolveBody; it stays 0 until resolveBody runs.
     */
    int text;
    private IReminderBody args;
    private final IUserRepository component;
    /**
     * Agent that produced the event; it is compared against the application's agent id to choose
     * the "You" strings.
     */
    private int sourceId;

    public ReminderBodyResolver(FakeInjector FakeInjector, int sourceId) {
        component = FakeInjector.getComponent(IUserRepository.class);
        this.sourceId = sourceId;
    }

    @Override
    public void resolveBody(IReminderBody args) {
        this.args = args;
        boolean isActiveOp = sourceId == JivoApplication.getAgentId();
        // A missing top-level status is treated as a fired reminder.
        if (args.getStatus() == null) {
            text = R.string.Reminder_Fired;
            return;
        }
        switch (args.getStatus()) {
            case COMPLETED:
                text = isActiveOp ? R.string.Reminder_Completed_You : R.string.Reminder_Completed;
                break;
            case CREATED:
            case ACTIVE:
                text = isActiveOp ? R.string.Reminder_Created_You : R.string.Reminder_Created;
                break;
            case DELETED:
                text = isActiveOp ? R.string.Reminder_Deleted_You : R.string.Reminder_Deleted;
                break;
            case CHANGED:
            case UPDATED:
                text = isActiveOp ? R.string.Reminder_Changed_You : R.string.Reminder_Changed;
                break;
            // FIRED, and any other status not listed above, falls back to the fired text.
            default:
                text = R.string.Reminder_Fired;
                break;
        }
    }

    @Override
    public int getText() {
        return text;
    }

    @Override
    public void prerender(Context context, Drawable drawable, StringBuilder sb) {
        // Clears the caller's buffer so the result replaces earlier text rather than appending to
        // it.
        sb.setLength(0);
        IUserRepository component = JivoApplication.get().getProvider(IUserRepository.class);
        Integer agentId = JivoApplication.getAgentId();
        String agentName = "";
        String forAgentName = "";
        // Scaled by 1000 from seconds to milliseconds, so 90 becomes 90000.
        Date notifyTime = new Date(args.getNotifyTime() * 1000);
        boolean isActiveOp = sourceId == agentId;
        // True when the reminder is assigned to another agent, which adds a "for" phrase naming
        // that agent.
        boolean isForOtherOp = args.getAgentId() != agentId;

        if (!isActiveOp) {
            IOperatorInfo agent = component.getAgent(sourceId);
            if (agent != null) {
                agentName = agent.getName();
            }
        }

        if (isForOtherOp) {
            IOperatorInfo agent = component.getAgent(args.getAgentId());
            if (agent != null) {
                forAgentName = context.getString(R.string.Reminder_For, agent.getName());
            }
        }

        // Non-empty reminder text is wrapped in double quotes; empty text becomes an empty string.
        String text = !JivoStringUtils.isEmpty(args.getText()) ? "\"" + args.getText() + "\"" : "";
        String formatShortDate = JivoDateUtils.formatShortDate(notifyTime);
        String formatTime = JivoDateUtils.TIME_FORMAT.format(notifyTime);

        int textRes = getText();
        // Argument order depends on the resource. The fired text takes text, date and time. The
        // other texts add forAgentName before the date, and when another agent acted they also put
        // agentName first.
        String s = textRes != R.string.Reminder_Fired ? (!isActiveOp ? context.getString(textRes, agentName, text, forAgentName, formatShortDate, formatTime) : context.getString(textRes, text, forAgentName, formatShortDate, formatTime)) : context.getString(textRes, text, formatShortDate, formatTime);

        sb.append(s);
    }

    @Override
    public int getDrawable() {
        return 0;
    }
}
