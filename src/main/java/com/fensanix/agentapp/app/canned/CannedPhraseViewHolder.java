/*
 * Binds one displayed phrase to a list row: it shows the text, shows the delete control only in
 * edit mode, and bolds every case-insensitive occurrence of the search query. Clicks on the delete
 * control go to the bound listener only if that listener also implements ICannedPhraseAction.
 */
package com.fensanix.agentapp.app.canned;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.ui.AbstractAdapter;
import com.fensanix.agentapp.app.ui.AbstractViewHolder;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class CannedPhraseViewHolder extends AbstractViewHolder<IDisplayedCannedPhrase> {

    TextView textView;
    View edit;

    private AbstractAdapter.OnItemClicked<IDisplayedCannedPhrase> listener;
    private ICannedPhrase data;

    public CannedPhraseViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.item_canned_phrase_text);
        edit = view.findViewById(R.id.item_canned_phrase_text_delete);
        edit.setOnClickListener(v -> onDeleteCanned());
    }

    @Override
    protected void bindData(IDisplayedCannedPhrase data, SearchParam searchParam, AbstractAdapter.OnItemClicked<IDisplayedCannedPhrase> listener) {
        this.data = data;
        this.listener = listener;
        textView.setText(data.getText());
        // INVISIBLE rather than GONE keeps the row layout the same in both modes.
        edit.setVisibility(data.isInEditMode() ? View.VISIBLE : View.INVISIBLE);
        // setText above drops any spans, so a recycled row loses bolding from an earlier query
        // when the current query is empty.
        if (searchParam != null && !JivoStringUtils.isEmpty(searchParam.getQuery())) highlight(textView, searchParam.getQuery());
    }

    /**
     * Matches are found in a lowercased copy and applied to the original text. For "Hello hello"
     * and "he", the spans go on [0,2) and [6,8). The offset moves past each match, so overlapping
     * matches are skipped. The loop stops once indexOf returns -1, and if there is no match at all
     * the row gets an unstyled copy of the text.
     */
    public void highlight(TextView textView, String search) {
        if (search==null || search.isEmpty()) return;

        String lowerCaseContent = textView.getText().toString().toLowerCase();
        int indexOf = lowerCaseContent.indexOf(search.toLowerCase());
        Spannable wordToSpan = new SpannableString(textView.getText());
        for (int offset=0; indexOf>=0; offset = indexOf + search.length()) {

            indexOf = lowerCaseContent.indexOf(search.toLowerCase(), offset);

            // Make the matching text bold.
            if (indexOf>=0) {
                final CharacterStyle styleSpan = new StyleSpan(Typeface.BOLD);
                // Each match gets its own span object, because setting the same span object again
                // would move it rather than add a new one.
                wordToSpan.setSpan(CharacterStyle.wrap(styleSpan), indexOf, indexOf+search.length(), 0);
            }
        }

        textView.setText(wordToSpan);
    }

    public void onDeleteCanned() {
        // Before the first bind the listener is null, so a click does nothing.
        if (listener instanceof ICannedPhraseAction) {
            ((ICannedPhraseAction) listener).onDelete(data);
        }
    }
}
