/*
 * Feeds canned phrases into AbstractAdapter, which diffs each new list against the old one using
 * the DiffUtil callback built here. Rows are matched by id. A matched row counts as changed when
 * its tags, text or edit mode differ, or when the search parameters changed. Every row uses one
 * layout and a CannedPhraseViewHolder.
 */
package com.fensanix.agentapp.app.canned;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.ui.AbstractAdapter;

import java.util.List;

public class CannedPhraseAdapter extends AbstractAdapter<CannedPhraseViewHolder, IDisplayedCannedPhrase> {

    @Override
    protected DiffUtil.Callback getCallback(final List<IDisplayedCannedPhrase> oldList, final List<IDisplayedCannedPhrase> newList, final SearchParam oldSearchParam, final SearchParam newSearchParam) {

        return new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                IDisplayedCannedPhrase oldItem = oldList.get(oldItemPosition);
                IDisplayedCannedPhrase newItem = newList.get(newItemPosition);
                // Calls equals on the old id, so every item needs a non-null id.
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                IDisplayedCannedPhrase oldItem = oldList.get(oldItemPosition);
                IDisplayedCannedPhrase newItem = newList.get(newItemPosition);
                // The SearchParam check is the same for every row, so a change of search reports
                // every matched row as changed and rebinds all of them.
                return oldItem.getTags().equals(newItem.getTags())
                        && oldItem.getText().equals(newItem.getText())
                        && SearchParam.equals(oldSearchParam, newSearchParam)
                        && oldItem.isInEditMode() == newItem.isInEditMode();
            }
        };
    }

    @Override
    protected CannedPhraseViewHolder createViewHolder(View view) {
        return new CannedPhraseViewHolder(view);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        // One layout for every viewType.
        return R.layout.item_canned_phrase;
    }
}
