// Stand-in for the dialer's dial pad (com.android.dialer.dialpadview.DialpadView): a vertical
// layout of three children built in code: the digits row (DigitsEditText "digits" and a delete
// button "deleteButton"), the key grid (keys "one" .. "nine", "star", "zero", "pound") and a
// bottom row with the voicemail key "dialpad_key_voicemail". The views get the app's resource ids
// of those names, so callers find them with findViewById.
package com.android.dialer.dialpadview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialpadView extends LinearLayout {
    /**
     * Each key shows only its digit or symbol, while the dialer's keys also carry their letters,
     * such as ABC on the 2 key.
     */
    private static final String[][] KEYS = {
            {"1", "one"}, {"2", "two"}, {"3", "three"},
            {"4", "four"}, {"5", "five"}, {"6", "six"},
            {"7", "seven"}, {"8", "eight"}, {"9", "nine"},
            {"*", "star"}, {"0", "zero"}, {"#", "pound"},
    };

    private final DigitsEditText digits;
    private final ImageButton deleteButton;
    private final View voicemailKey;
    private boolean canDigitsBeEdited = true;

    public DialpadView(Context context) {
        this(context, null);
    }

    public DialpadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialpadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout digitsRow = new LinearLayout(context);
        digitsRow.setGravity(Gravity.CENTER_VERTICAL);
        digits = new DigitsEditText(context);
        digits.setId(idOf("digits"));
        digits.setGravity(Gravity.CENTER);
        digits.setSingleLine(true);
        digits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        digits.setBackground(null);
        digitsRow.addView(digits, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        deleteButton = new ImageButton(context);
        deleteButton.setId(idOf("deleteButton"));
        deleteButton.setImageResource(android.R.drawable.ic_input_delete);
        deleteButton.setBackground(null);
        digitsRow.addView(deleteButton, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(digitsRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (int row = 0; row < KEYS.length / 3; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                String[] key = KEYS[row * 3 + column];
                keyRow.addView(createKey(context, key[0], key[1]),
                        new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(keyRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Here the voicemail key stands alone in a bottom row, while the dialer shows it as an
        // icon inside the 1 key.
        voicemailKey = createKey(context, "\u260E", "dialpad_key_voicemail");
        bottomRow.addView(voicemailKey, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(bottomRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getDigits() {
        return digits;
    }

    public void setShowVoicemailButton(boolean show) {
        voicemailKey.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * When false the digits can't be typed into directly and the delete button is hidden.
     */
    public void setCanDigitsBeEdited(boolean canBeEdited) {
        canDigitsBeEdited = canBeEdited;
        deleteButton.setVisibility(canBeEdited ? VISIBLE : GONE);
        digits.setCursorVisible(canBeEdited);
        digits.setFocusableInTouchMode(canBeEdited);
    }

    public boolean canDigitsBeEdited() {
        return canDigitsBeEdited;
    }

    private TextView createKey(Context context, String label, String idName) {
        TextView key = new TextView(context);
        key.setId(idOf(idName));
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        key.setPadding(padding, padding, padding, padding);
        key.setClickable(true);
        key.setFocusable(true);
        return key;
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        // An id name the app does not define gives NO_ID, so findViewById cannot reach that view,
        // unlike the dialer, whose layout gives each of these views its id.
        return id != 0 ? id : View.NO_ID;
    }
}
