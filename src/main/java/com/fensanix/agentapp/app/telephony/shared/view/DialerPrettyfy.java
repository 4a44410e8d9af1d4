/*
 * Turns a dialer keypad layout into a phone-number entry pad. Each key press updates a raw input
 * string and redraws the digits field, optionally formatted as you type by libphonenumber. It then
 * plays a short DTMF tone and reports the key to a Callback. The raw string in input is the source
 * of truth. The field is rebuilt from it after deletions, insertions at the cursor and pastes,
 * with formatting characters stripped back out. apply must be called first, because it assigns
 * digits and formatter, which append, poll and clear use. release frees the tone player.
 */
package com.fensanix.agentapp.app.telephony.shared.view;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.dialer.dialpadview.DialpadView;
import com.android.dialer.dialpadview.DigitsEditText;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.provider.IPoolManager;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class DialerPrettyfy {

    /**
     * Unformatted entry as typed, for example "+7999". The text shown in digits is derived from it
     * and may also hold spaces, dashes and parentheses.
     */
    private String input = "";
    private String regionCode;
    private DigitsEditText digits;
    /**
     * Stateful formatter fed one character at a time. Whenever the whole input is fed again it is
     * replaced by a fresh instance, so earlier characters are not counted twice.
     */
    private AsYouTypeFormatter formatter;
    private boolean formatAsYouType = true;
    private boolean enableStar = false;
    private boolean enablePound = false;
    private boolean enablePlus = true;
    private boolean cursorVisible = false;

    private Callback callback;

    /**
     * Last tone player created. It is guarded by this instance's monitor because callbackSend
     * swaps it on a pool thread while release may run on another thread.
     */
    ToneGenerator mToneGenerator;

    /**
     * Characters kept when text is pasted or re-read from the field; anything else, such as spaces
     * or letters, is dropped. poll also uses this list to step back over formatting characters.
     */
    List<Character> availableCharacters = Arrays.asList(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            '+',
            '*',
            '#');

    IPoolManager poolManager;

    /**
     * Only stores the options. The pool manager used for tone playback is taken from the
     * application singleton at construction.
     */
    public DialerPrettyfy(String regionCode, boolean formatAsYouType, boolean enableStarReal, boolean enablePoundReal, boolean enablePlus, boolean cursorVisible) {
        this.regionCode = regionCode;
        this.formatAsYouType = formatAsYouType;
        this.enableStar = enableStarReal;
        this.enablePound = enablePoundReal;
        this.enablePlus = enablePlus;
        this.cursorVisible =cursorVisible;

        poolManager = JivoApplication.get().getPoolManager();
    }

    /**
     * Wires the keys and the delete and accept buttons to this instance; colorResource colours
     * both the digits text and its hint. Each key listener calls append and then callbackSend, so
     * the display is updated before the tone is queued and the callback is told.
     */
    public void apply(View view, int colorResource, Callback callback) {
        this.callback = callback;
        view.findViewById(R.id.deleteButton)
                .setVisibility(View.GONE);
        final DialpadView dialpadView;
        if (view instanceof DialpadView) {
            dialpadView = (DialpadView) view;
        } else {
            dialpadView = view.findViewById(R.id.dialpad_view);
        }

        dialpadView.setShowVoicemailButton(false);
        // Direct typing is off, so every change goes through append, poll and clear and input
        // stays in step with the displayed text.
        dialpadView.setCanDigitsBeEdited(false);

        digits = (DigitsEditText) dialpadView.getDigits();
        if (cursorVisible) {
            // Returning false lets the field's default long-press handling go on after the cursor
            // is shown. Once the cursor is visible, append and poll edit at the cursor instead of
            // at the end.
            digits.setOnLongClickListener(view1 -> {
                digits.setCursorVisible(cursorVisible);
                return false;
            });
        } else {
            // Without a cursor the field can be neither selected nor focused, so this long-press
            // handler is the way to paste.
            digits.setTextIsSelectable(false);
            digits.setFocusable(false);
            // long press pastes a phone number from the clipboard
            digits.setOnLongClickListener(view1 -> {
                ClipboardManager clipboardManager = (ClipboardManager) JivoApplication.get().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager == null) {
                    return false;
                }
                // Only a plain-text primary clip matching Patterns.PHONE is taken. The field is
                // cleared and each allowed character is appended in turn, so brackets, spaces and
                // dashes are dropped. Returning true consumes the long press.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    CharSequence sequence = item.getText();
                    if (Patterns.PHONE.matcher(sequence).matches()) {
                        String pasted = sequence.toString();
                        clear();
                        for (int i = 0; i < pasted.length(); i++) {
                            char ch = pasted.charAt(i);
                            if (availableCharacters.contains(ch)) {
                                append(ch);
                            }
                        }
                        return true;
                    }
                }
                return false;
            });
        }

        digits.setAlpha(1f);
        final View zero = dialpadView.findViewById(R.id.zero);
        zero.setSoundEffectsEnabled(true);
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('0');
                callbackSend(v, '0');
            }
        });
        digits.setTextColor(ContextCompat.getColor(view.getContext(), colorResource));
        digits.setHintTextColor(ContextCompat.getColor(view.getContext(), colorResource));
        // With enablePlus, a long press on zero enters '+', while a normal tap still enters '0'.
        if (enablePlus) {
            zero.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    append('+');
                    callbackSend(v, '+');
                    return true;
                }
            });
        }

        dialpadView.getChildAt(2).setVisibility(View.GONE);

        final View one = dialpadView.findViewById(R.id.one);
        one.setSoundEffectsEnabled(true);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('1');
                callbackSend(v, '1');
            }
        });

        final View two = dialpadView.findViewById(R.id.two);
        two.setSoundEffectsEnabled(true);
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('2');
                callbackSend(v, '2');
            }
        });

        final View three = dialpadView.findViewById(R.id.three);
        three.setSoundEffectsEnabled(true);
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('3');
                callbackSend(v, '3');
            }
        });

        final View four = dialpadView.findViewById(R.id.four);
        four.setSoundEffectsEnabled(true);
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('4');
                callbackSend(v, '4');
            }
        });

        final View five = dialpadView.findViewById(R.id.five);
        five.setSoundEffectsEnabled(true);
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('5');
                callbackSend(v, '5');
            }
        });

        final View six = dialpadView.findViewById(R.id.six);
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('6');
                callbackSend(v, '6');
            }
        });

        final View seven = dialpadView.findViewById(R.id.seven);
        seven.setSoundEffectsEnabled(true);
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('7');
                callbackSend(v, '7');
            }
        });

        final View eight = dialpadView.findViewById(R.id.eight);
        eight.setSoundEffectsEnabled(true);
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('8');
                callbackSend(v, '8');
            }
        });

        final View nine = dialpadView.findViewById(R.id.nine);
        nine.setSoundEffectsEnabled(true);
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                append('9');
                callbackSend(v, '9');
            }
        });

        final View star = dialpadView.findViewById(R.id.star);
        star.setSoundEffectsEnabled(true);
        // Disabled star and pound keys are hidden and get no listener, so those characters can
        // then arrive only through a paste.
        if (enableStar) {
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    append('*');
                    callbackSend(v, '*');
                }
            });
        } else {
            star.setVisibility(View.GONE);
        }
        final View pound = dialpadView.findViewById(R.id.pound);
        pound.setSoundEffectsEnabled(true);
        if (enablePound) {
            pound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    append('#');
                    callbackSend(v, '#');
                }
            });
        } else {
            pound.setVisibility(View.GONE);
        }

        // The delete control is optional in the layout. A tap removes one character through poll
        // and a long press clears everything. It starts invisible, and the watcher below shows it
        // only while the field has text.
        final View deleteview = view.findViewById(R.id.view_call_clear);
        if (deleteview != null) {
            deleteview.setVisibility(View.INVISIBLE);
            deleteview.setSoundEffectsEnabled(true);
            deleteview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    poll();
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                }
            });

            deleteview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clear();
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    return true;
                }
            });

            digits.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    deleteview.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }


        // Uses regionCode only when formatAsYouType is set and the empty region otherwise. Later
        // rebuilds in poll and append use regionCode, but their output is shown only when
        // formatAsYouType is on.
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(formatAsYouType ? regionCode : "");
        final View acceptView = view.findViewById(R.id.view_call_accept);
        if (acceptView != null) {
            ViewCompat.setTransitionName(acceptView, "calling_btn_share");
            acceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Passes the displayed, possibly formatted text first and the raw input
                        // second.
                        callback.ok(digits.getText().toString(), input);
                    }
                }
            });
        }

        // After any context-menu action, whatever the item id, the current field text is re-read
        // and replayed through append. Characters outside availableCharacters are filtered out, so
        // input matches the display again.
        digits.setOnTextContextMenuClickListener(new DigitsEditText.OnTextContextMenuClickListener() {
            @Override
            public void onTextContextMenuClickListener(int id) {
                String valueCopy = digits.getText().toString();
                clear();
                for (int i = 0; i < valueCopy.length(); i++) {
                    char ch = valueCopy.charAt(i);
                    if (availableCharacters.contains(ch)) {
                        append(ch);
                    }
                }
            }
        });

        view.findViewById(R.id.dialpad_key_voicemail).setVisibility(View.GONE);

        final DialpadView finalDialpadView = dialpadView;
        // Runs once, after the first layout pass when key widths are known, and then removes
        // itself. It gives digits side margins of half the widths of keys one and three.
        dialpadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalDialpadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) digits.getLayoutParams();
                params.leftMargin = one.getWidth() / 2;
                params.rightMargin = three.getWidth() / 2;
                digits.setLayoutParams(params);
            }
        });
    }

    /**
     * Tone work runs on the pool thread: each press stops and releases the previous generator
     * before creating a new one, so only one tone sounds at a time. The callback is invoked at
     * once on the calling thread, without waiting for the tone.
     */
    private void callbackSend(View view, char ch) {
        poolManager.execute(() -> {
            final AudioManager audioManager =
                    (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
            // The ring-stream volume index times 14 becomes the generator volume; for example,
            // index 5 gives 70.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING) * 14;

            synchronized (DialerPrettyfy.this) {
                if (mToneGenerator != null) {
                    try {
                        mToneGenerator.stopTone();
                        mToneGenerator.release();
                    } catch (Exception e) {
                        Timber.i(e);
                    }
                }
                mToneGenerator = new ToneGenerator(3, currentVolume);
                int chTone = new ToneResolver().getToneForChar(ch);
                // The tone lasts 100 ms.
                mToneGenerator.startTone(chTone, 100);
            }
        });
        if (callback != null) {
            callback.onButton(ch);
        }
    }

    /**
     * Frees the generator under the same lock that callbackSend uses and clears the field, so a
     * later key press creates a new generator.
     */
    public void release() {
        synchronized (this) {
            if (mToneGenerator != null) {
                mToneGenerator.stopTone();
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }

    /**
     * Maps keypad characters to DTMF tones. '#' and every other unlisted character, including '+',
     * fall to the default TONE_DTMF_P.
     */
    public class ToneResolver {

        int getToneForChar(char ch) {
            switch (ch) {
                case '0':
                    return ToneGenerator.TONE_DTMF_0;
                case '1':
                    return ToneGenerator.TONE_DTMF_1;
                case '2':
                    return ToneGenerator.TONE_DTMF_2;
                case '3':
                    return ToneGenerator.TONE_DTMF_3;
                case '4':
                    return ToneGenerator.TONE_DTMF_4;
                case '5':
                    return ToneGenerator.TONE_DTMF_5;
                case '6':
                    return ToneGenerator.TONE_DTMF_6;
                case '7':
                    return ToneGenerator.TONE_DTMF_7;
                case '8':
                    return ToneGenerator.TONE_DTMF_8;
                case '9':
                    return ToneGenerator.TONE_DTMF_9;
                case '*':
                    return ToneGenerator.TONE_DTMF_S;
                default:
                    return ToneGenerator.TONE_DTMF_P;
            }
        }
    }

    /**
     * Deletes one character and rebuilds the display from input, doing nothing when input is
     * empty. Without a visible cursor it drops the last raw character. With a cursor, it removes
     * the nearest allowed character before the cursor, passing over formatting characters, and
     * re-derives input from the remaining display text.
     */
    private void poll() {
        if (input.isEmpty()) {
            return;
        }
        int cursorPosition = 0;
        if (digits.isCursorVisible()) {
            cursorPosition = digits.getSelectionStart();

            String value = digits.getText().toString();
            // For example, with display "+7 999" and the cursor at 3, lastIndex 2 points at the
            // space. The loop steps back to index 1 ('7'), and "+" plus "999" gives input "+999".
            // The loop stops at index 0 without testing it.
            int lastIndex = Math.min(cursorPosition, value.length()) - 1;
            int charIndex = lastIndex;

            // skip formatting characters before the cursor
            while (charIndex > 0 && !availableCharacters.contains(value.charAt(charIndex))) {
                charIndex--;
            }
            if (charIndex >= 0) {
                String newInput = value.substring(0, charIndex) + (value.length() > cursorPosition ? value.substring(cursorPosition) : "");
                newInput = newInput.replaceAll(" ", "")
                        .replaceAll("-", "")
                        .replaceAll("\\(", "")
                        .replaceAll("\\)", "");
                // input changes only when the cursor was past the second character, or when the
                // sole character is deleted. A cursor at 1 in longer text leaves input as it was,
                // though the display is still rebuilt below.
                if (lastIndex > 0) {
                    input = newInput;
                } else if (cursorPosition == 1 && value.length() == 1) {
                    input = "";
                }
            }
        } else {
            input = input.substring(0, input.length() - 1);
        }
        // A fresh formatter is fed the whole input because the old one cannot take back a
        // character.
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode);
        if (formatAsYouType) {
            digits.setText("");
            for (char ch : input.toCharArray()) {
                digits.setText(formatter.inputDigit(ch));
            }
        } else {
            digits.setText(input);
        }
    }

    /**
     * Resets the formatter, the display and the raw input together so they stay consistent.
     */
    private void clear() {
        formatter.clear();
        digits.setText("");
        input = "";
    }

    /**
     * With a visible cursor inside the text, ch is inserted at the cursor into the displayed text,
     * and formatting characters are stripped to get the new input. Otherwise ch is appended, and
     * with formatAsYouType the first key also gets a leading '+'. A first '8' is stored as '7', so
     * pressing 8 then 9 gives "+79"; a first '+' is stored alone.
     */
    public void append(final char ch) {
        boolean prepreformatted = false;

        int cursorPosition = digits.getSelectionStart();
        if (cursorPosition < digits.getText().length() && digits.isCursorVisible()) {
            prepreformatted = true;
            input = digits.getText().toString().substring(0, cursorPosition) + ch + digits.getText().toString().substring(cursorPosition);
            input = input.replaceAll(" ", "")
                    .replaceAll("-", "")
                    .replaceAll("\\(", "")
                    .replaceAll("\\)", "");
        } else {
            if (input.length() == 0 && formatAsYouType) {
                prepreformatted = true;
                final char number;
                if (ch == '8') {
                    number = '7';
                } else {
                    number = ch;
                }
                if (ch == '+') {
                    input = input + number;
                } else {
                    input = input + "+" + number;
                }
            } else {
                input = input + ch;
            }
        }
        // A single character added at the end goes straight into the running formatter. A rebuilt
        // input is fed from a fresh formatter, and the selection is then moved one past the old
        // cursor, capped at the text length.
        if (formatAsYouType) {
            if (!prepreformatted) {
                digits.setText(formatter.inputDigit(ch));
            } else {
                formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode);
                digits.setText("");
                for (char c : input.toCharArray()) {
                    digits.setText(formatter.inputDigit(c));
                }
                digits.setSelection(Math.min(cursorPosition + 1, digits.getText().length()));
            }
        } else {
            digits.setText(input);
        }
    }


    /**
     * Receives dialer events: ok fires on the accept button, and onButton fires on each key press
     * after the display has been updated.
     */
    public interface Callback {
        void ok(String rawNumber, String rawInput);

        void onButton(char ch);
    }


}
