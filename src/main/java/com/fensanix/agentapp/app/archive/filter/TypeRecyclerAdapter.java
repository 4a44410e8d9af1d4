/*
 * Presents a fixed, selectable list of archive type filters in a RecyclerView: a chat group and a
 * call group, plus an overall header that onPostWrap puts at the top. setData builds the entries
 * and onPostWrap marks the header rows and tags every row with its group. initParam sets each
 * row's selection from a SearchParams, and filter narrows the rows by display name for searching.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.res.Resources;
import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.CallTypes;
import com.fensanix.agentapp.app.archive.ChatTypes;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;

import java.util.ArrayList;
import java.util.List;

class TypeRecyclerAdapter extends SelectableRecyclerAdapter<TypeHolder, TypeFilterViewHolder> implements Searchable {

    /**
     * The view type is compared with the header layout id that getLayoutForPosition returns for
     * header rows, so those rows get a HeaderTypeHolder and all others a plain
     * TypeFilterViewHolder.
     */
    @Override
    public TypeFilterViewHolder createViewHolder(View view, int i) {
        if (i == R.layout.item_widget) {
            return new HeaderTypeHolder(view);
        }
        return new TypeFilterViewHolder(view);
    }

    /**
     * Adds nothing to TypeFilterViewHolder; it only gives header rows their own holder class.
     */
    public static class HeaderTypeHolder extends TypeFilterViewHolder {

        public HeaderTypeHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void initParam(SearchParams searchParams) {
        final String[] callTypes = searchParams.getCallTypes();
        final String[] chatTypes = searchParams.getChatTypes();
        final String nonCall = searchParams.getNonCall();
        final String nonChat = searchParams.getNonChat();

        // Header rows, whether flagged on the wrapper or on the holder, are left as they are here;
        // only type rows are set.
        for (int i = 0; i < listItem.size(); i++) {
            SelectWrapper<TypeHolder> wrapper = listItem.get(i);
            TypeHolder typeHolder = wrapper.getInfo();
            if (wrapper.isHeader() || typeHolder.isHeader()) {
                continue;
            }
            // With no types list for its group, a row is selected only when nonChat or nonCall for
            // that group is null; e.g. a null nonChat selects every chat row, a non-null one
            // clears them all.
            boolean selected;
            if (typeHolder.isChat()) {
                selected = nonChat == null;
            } else {
                selected = nonCall == null;
            }
            String[] types = typeHolder.isChat() ? chatTypes : callTypes;
            // A non-null list overrides that default: the row is selected only if its inner name
            // equals an entry, ignoring case, so an empty array clears the group.
            if (types != null) {
                selected = false;
                for (String type : types) {
                    if (typeHolder.getInnerName().equalsIgnoreCase(type)) {
                        selected = true;
                    }
                }
            }
            wrapper.setIsSelected(selected);
        }

        determineHeaderState("header");

        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return getItem(position).isHeader() ? R.layout.item_widget : R.layout.item_widget_filter;
    }

    /**
     * Rows count as the same item when their display names are equal.
     */
    @Override
    protected boolean isItemsTheSame(TypeHolder oldItem, TypeHolder newItem) {
        return oldItem.getName().equals(newItem.getName());
    }

    /**
     * The data argument is ignored; eleven fixed entries are built, a chat "All" entry and four
     * chat types, then a call "All" entry and five call types, with text from string resources and
     * inner names from ChatTypes and CallTypes.
     */
    @Override
    public void setData(List<TypeHolder> data) {

        final List<TypeHolder> typeHolders = new ArrayList<>();

        Resources resources = JivoApplication.get().getResources();
        typeHolders.add(new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_ChatAll), "", true));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatIncoming), ChatTypes.INCOMING.getName(), true));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatOutgoing), ChatTypes.OUTGOING.getName(), true));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatMissed), ChatTypes.MISSED.getName(), true));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatBlocked), ChatTypes.BANNED.getName(), true));
        typeHolders.add(new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_CallAll), "", false));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallOutgoing), CallTypes.OUTGOING.getName(), false));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallIncoming), CallTypes.INCOMING.getName(), false));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallCallback), CallTypes.CALLBACKS.getName(), false));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallMissed), CallTypes.MISSED.getName(), false));
        typeHolders.add(new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallFailed), CallTypes.FAILED.getName(), false));

        super.setData(typeHolders);
    }

    /**
     * Header holders become non-independent header wrappers and all other rows independent ones;
     * each row is tagged all_chat or all_call by its chat flag.
     */
    @Override
    protected void onPostWrap(List<SelectWrapper<TypeHolder>> wrappers) {
        for (SelectWrapper<TypeHolder> wrapper : wrappers) {
            TypeHolder typeHolder = wrapper.getInfo();
            if (typeHolder.isHeader()) {
                wrapper.setHeader(true);
                wrapper.setIndependent(false);
            } else {
                wrapper.setIndependent(true);
            }
            wrapper.setHeaderTag(typeHolder.isChat() ? "all_chat" : "all_call");
        }

        // add overall group
        Resources resources = JivoApplication.get().getResources();
        TypeHolder typeHolder = new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_All), "", false);
        SelectWrapper<TypeHolder> wrapper = new SelectWrapper<>(typeHolder);
        wrapper.setHeaderTag("all");
        wrapper.setHeader(true);
        // Inserting at index 0 places the overall header above both groups.
        wrappers.add(0, wrapper);
    }

    @Override
    protected ArrayList<SelectWrapper<TypeHolder>> filter(String s) {
        ArrayList<SelectWrapper<TypeHolder>> filtered = new ArrayList<>();
        for (SelectWrapper<TypeHolder> wrapper : listItem) {
            TypeHolder typeHolder = wrapper.getInfo();
            // The query is matched as passed against the lower-cased display name, so a query with
            // capitals matches nothing; header rows can match too.
            if (typeHolder.getName().toLowerCase().contains(s)) {
                filtered.add(wrapper);
            }
        }
        return filtered;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<TypeHolder> wrapper) {
        return wrapper.isHeader();
    }
}
