/*
 * Shows a client name in a TextView. When a reminder is given, the name gets a reminder icon in
 * front of it, tinted with the error colour if the reminder's top-level status is FIRED; without a
 * reminder, the plain name is set.
 */
package com.fensanix.agentapp.app.reminder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.VerticalImageSpan;

public class ReminderNameResolver {

    public void formatName(String name, IReminderBody reminder, TextView clientNameView) {
        Context context = clientNameView.getContext();
        if (reminder != null) {
            Drawable reminderDrawable = JivoImageUtils.getDrawable(context, R.drawable.ic_reminder);
            if (reminder.getStatus() == ReminderStatus.FIRED) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same icon.
                reminderDrawable = reminderDrawable.mutate();
                DrawableCompat.setTint(reminderDrawable, ContextCompat.getColor(context, R.color.text_error));
                DrawableCompat.setTintMode(reminderDrawable, PorterDuff.Mode.SRC_IN);
            }

            // Two leading spaces: the span replaces the first one with the icon, and the second
            // keeps a gap before the name.
            SpannableString spannableString = new SpannableString("  " + name);
            VerticalImageSpan image = new VerticalImageSpan(reminderDrawable);
            spannableString.setSpan(image, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clientNameView.setText(spannableString);
        } else {
            clientNameView.setText(name);
        }
    }
}
