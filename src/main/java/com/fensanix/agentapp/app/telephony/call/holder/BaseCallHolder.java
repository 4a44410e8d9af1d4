/*
 * Shared rendering helpers for the call screens and widgets, which subclasses call from their
 * bindData to fill views from an ICallView model. They cover the caller name and phone, the
 * avatar, callback channel and location details, and a fixed call duration. The single field
 * propertyAnimator is shared across calls to formatName. While it is non-null, a name-reveal
 * animation is running, and direct text updates are held back until it finishes.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.widget.Chronometer;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.util.IAvatarResolver;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.PreApi21SpannableStringBuilder;
import com.fensanix.agentapp.app.util.VerticalImageSpan;

import timber.log.Timber;

public class BaseCallHolder {
    ViewPropertyAnimator propertyAnimator;

    /**
     * Falls back to the Client_Title template filled with the client id only when the name is
     * empty, a call state exists and the id is non-zero. Otherwise the model's name is returned as
     * is, possibly empty or null.
     */
    protected String getName(ICallView model, Resources res) {
        String name = model.getName();
        if (JivoStringUtils.isEmpty(name) && model.getCallState() != null && model.getClientId() != 0) {
            name = String.format(res.getString(R.string.Client_Title), model.getClientId());
        }
        return name;
    }

    /**
     * Without animation, an empty name puts the phone into the name field and leaves the phone
     * field untouched. With animation, a name arriving while the name field still shows the phone
     * triggers a slide-and-shrink transition that ends with name and phone in their own fields.
     */
    protected void formatName(ICallView model, TextView nameTxt, TextView phoneTxt, boolean isNeedNameAnimation) {
        final String phone = JivoStringUtils.formatPhoneNumber(model.getPhone());
        final String name = getName(model, nameTxt.getResources());

        if (isNeedNameAnimation) {
            if (JivoStringUtils.isEmpty(name)) {
                Timber.i("name null / writing phone");
                nameTxt.setText(JivoStringUtils.formatPhoneNumber(phone));
            } else {
                final String inText = (String) nameTxt.getText();
                Timber.i("in text %s %s", inText, phone);
                // The transition starts only when the name field currently holds exactly the
                // formatted phone and no earlier transition is still running.
                if (!JivoStringUtils.isEmpty(inText) && inText.equals(phone) && propertyAnimator == null) {
                    final float initialY = nameTxt.getY();
                    final float initialSize = nameTxt.getTextSize();
                    // Slides the name view down by the gap to the phone view while fading it out
                    // over 300 ms. For example, name at y=100 and phone at y=160 gives a 60 px
                    // move.
                    propertyAnimator = nameTxt.animate().translationYBy(phoneTxt.getY() - initialY).alpha(0f).setDuration(300);
                    propertyAnimator.withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // After the slide, both texts are swapped in while hidden. The name
                            // slides back up by initialY minus its current y, then has its size
                            // restored and fades in, while the phone fades in at once.
                            nameTxt.setText(name);
                            phoneTxt.setText(phone);
                            phoneTxt.setAlpha(0f);
                            nameTxt.setAlpha(0f);

                            nameTxt.animate().translationYBy(initialY - nameTxt.getY()).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialSize);
                                    nameTxt.animate().alpha(1f).start();
                                }
                            }).start();
                            // Cleared here, not after the slide-back, so later calls may set texts
                            // directly again while the second animation is still playing.
                            propertyAnimator = null;
                            phoneTxt.animate().alpha(1f).start();
                        }
                    });
                    propertyAnimator.start();
                    // Runs in parallel with the slide, shrinking the text from its current pixel
                    // size to textsize_normal over the same 300 ms. The end action later restores
                    // initialSize.
                    final ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(initialSize, nameTxt.getResources().getDimensionPixelSize(R.dimen.textsize_normal));
                    textSizeAnimator.setDuration(300);
                    textSizeAnimator.addUpdateListener(animation -> {
                        float value = (Float) textSizeAnimator.getAnimatedValue();
                        nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                    });
                    textSizeAnimator.start();
                } else {
                    // While a transition is pending its end action will write both texts, so
                    // direct writes are skipped.
                    if (propertyAnimator == null) {
                        nameTxt.setText(name);
                        phoneTxt.setText(phone);
                    }
                }
            }
        } else {
            if (JivoStringUtils.isEmpty(name)) {
                nameTxt.setText(phone);
            } else {
                nameTxt.setText(name);
                phoneTxt.setText(phone);
            }
        }
    }

    protected void formatName(ICallView model, TextView nameTxt) {
        nameTxt.setText(getName(model, nameTxt.getResources()));
    }

    /**
     * With no avatar resolver, the logo view keeps whatever it showed before.
     */
    protected void formatLogo(ICallView model, ViewLogo viewLogo) {
        IAvatarResolver avaResolver = model.getAvatarResolver();
        if (avaResolver != null) {
            avaResolver.bindLogo(viewLogo);
        }
    }

    /**
     * A missing or empty type counts as a callback, as does the exact value "callback".
     */
    protected boolean isCallback(ICallView model) {
        return JivoStringUtils.isEmpty(model.getType()) || JivoStringUtils.isEquals("callback", model.getType());
    }

    /**
     * Only callback calls get text here; for other types the view's text is left unchanged. Parts
     * are appended in order: channel line plus newline, flag, then a space and the city. Empty
     * parts are skipped, so all-empty input sets empty text.
     */
    protected void formatWidgetInfo(ICallView model, TextView chname) {
        Timber.i("type = %s ", model.getType());
        boolean isCallback = isCallback(model);
        if (isCallback) {
            final PreApi21SpannableStringBuilder sb = new PreApi21SpannableStringBuilder();
            final Resources resources = chname.getResources();
            final String channelType = model.getChannelType();
            if (!JivoStringUtils.isEmpty(model.getChannelName())) {
                sb.append(resources.getString(R.string.client_page_channelname, resources.getString(SocialIntegration.getTextResource(channelType)), model.getChannelName()))
                        .append("\n");
            }
            final String code = model.getCountryCode();
            if (!JivoStringUtils.isEmpty(code)) {
                final Drawable countryDrawable = JivoImageUtils.getCountryDrawable(chname.getContext(), code);
                // The flag drawable is attached to a single space character so it renders inline,
                // vertically aligned with the text.
                sb.append(" ", new VerticalImageSpan(countryDrawable), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            final String city = model.getCity();
            if (!JivoStringUtils.isEmpty(city)) {
                sb.append(" ");
                sb.append(city);
            }
            chname.setText(sb);
        }
    }

    /**
     * Shows a fixed duration: base = now − (end − start), so the chronometer reads end − start.
     * For example, start 1000 and end 66000 gives 65000 ms, shown as 01:05. A zero start or a zero
     * delta shows 00:00.
     */
    protected void setDuration(ICallView model, Chronometer chr) {
        final long startTime = model.getStartTime();
        final long delta = model.getEndTime() - startTime;
        if (startTime != 0 && delta != 0) {
            chr.setFormat(null);
            chr.setBase(SystemClock.elapsedRealtime() - delta);
        } else {
            chr.setFormat(null);
            chr.setText("00:00");
        }
    }
}
