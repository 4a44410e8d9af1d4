/*
 * Supplies the archive search's type filter as a selectable RecyclerView list. setData builds a
 * fixed set of chat and call options, and onPostWrap receives the wrapped rows, marks headers,
 * tags each row with its group and prepends an overall "all" header. initParam sets each item's
 * check from a SearchParams. createViewHolder and getLayoutForPosition choose header or item rows
 * by layout id, and filter narrows rows by a text query.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.res.Resources;
import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.features.archive.ChatTypes;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;

import java.util.ArrayList;
import java.util.List;

class TypeRecyclerAdapter extends SelectableRecyclerAdapter<TypeHolder, TypeFilterViewHolder> implements Searchable {

    @Override
    public TypeFilterViewHolder createViewHolder(View view, int viewType) {
        // The view type here is the layout id returned by getLayoutForPosition, so header rows are
        // those laid out with item_widget; changing either method alone splits layout and holder.
        if (viewType == R.layout.item_widget) {
            return new HeaderTypeHolder(view);
        } else {
            return new TypeFilterViewHolder(view);
        }
    }

    @Override
    public void setData(List<TypeHolder> data) {
        // Builds eleven options in fixed order: a chat header and four chat types, then a call
        // header and five call types; headers carry an empty innerName.
        List<TypeHolder> wrappedOptions = new ArrayList<>();

        Resources resources = JivoApplication.get().getResources();

        TypeHolder chatAll = new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_ChatAll),"", true);
        wrappedOptions.add(chatAll);

        TypeHolder chatInc = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatIncoming), ChatTypes.INCOMING.getName(), true);
        wrappedOptions.add(chatInc);

        TypeHolder chatOut = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatOutgoing),ChatTypes.OUTGOING.getName(), true);
        wrappedOptions.add(chatOut);

        TypeHolder chatMis = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatMissed), ChatTypes.MISSED.getName(), true);
        wrappedOptions.add(chatMis);

        TypeHolder chatBloc = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatBlocked), ChatTypes.BANNED.getName(), true);
        wrappedOptions.add(chatBloc);

        TypeHolder callAll = new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_CallAll), "", false);
        wrappedOptions.add(callAll);

        TypeHolder callOut = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallOutgoing), CallTypes.OUTGOING.getName(), false);
        wrappedOptions.add(callOut);

        TypeHolder callInc = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallIncoming), CallTypes.INCOMING.getName(), false);
        wrappedOptions.add(callInc);

        TypeHolder callCallback = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallCallback), CallTypes.CALLBACKS.getName(), false);
        wrappedOptions.add(callCallback);

        TypeHolder callMis = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallMissed), CallTypes.MISSED.getName(), false);
        wrappedOptions.add(callMis);

        TypeHolder callBloc = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_CallFailed), CallTypes.FAILED.getName(), false);
        wrappedOptions.add(callBloc);

        super.setData(wrappedOptions);
    }

    @Override
    protected void onPostWrap(List<SelectWrapper<TypeHolder>> listItem) {
        // Headers are flagged as headers and not independent, items as independent; every row also
        // gets the tag of its group, "all_chat" or "all_call", chosen by isChat.
        for (SelectWrapper<TypeHolder> wrapper : listItem) {
            TypeHolder info = wrapper.getInfo();
            if (info.isHeader()) {
                wrapper.setHeader(true);
                wrapper.setIndependent(false);
            } else {
                wrapper.setIndependent(true);
            }
            wrapper.setHeaderTag(info.isChat() ? "all_chat" : "all_call");
        }

        Resources resources = JivoApplication.get().getResources();

        // A synthetic header tagged "all" is inserted at position 0, so the list ends up with
        // twelve rows and every earlier index shifts by one.
        TypeHolder holder = new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_All),"", false);
        SelectWrapper wrapper = new SelectWrapper(holder);
        wrapper.setHeaderTag("all");
        wrapper.setHeader(true);

        listItem.add(0, wrapper);
    }

    @Override
    public void initParam(SearchParams params) {
        String[] callTypes = params.getCallTypes();
        String[] chatTypes = params.getChatTypes();
        String noCall = params.getNonCall();
        String noCahs = params.getNonChat();

        for (int i = 0; i < listItem.size(); i++) {
            SelectWrapper<TypeHolder> wrapper = listItem.get(i);
            TypeHolder info = wrapper.getInfo();
            // Both checks are needed: the prepended "all" row is flagged only on its wrapper, the
            // group headers also on their holder.
            if (wrapper.isHeader() || info.isHeader()) continue;
            // By default an item is selected unless its group has a non-chat or non-call value
            // set. For example, with nonCall null and no call type list, every call item starts
            // checked.
            boolean selected = info.isChat() ? noCahs == null : noCall == null;
            String[] types = info.isChat() ? chatTypes : callTypes;
            if (types != null) {
                // an explicit type list overrides the default: only listed types are selected
                selected = false;
                for (String type : types) {
                    if (info.getInnerName().equalsIgnoreCase(type)) {
                        selected = true;
                    }
                }
            }
            wrapper.setIsSelected(selected);
        }
        // Header checks are recomputed only after all items are set, then every row is rebound so
        // the new states show.
        determineHeaderState("header");
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected boolean isItemsTheSame(TypeHolder first, TypeHolder second) {
        // Identity is the shown name, so two options with equal text would count as the same item.
        return first.getName().equals(second.getName());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        // Header rows, including the "all" row, use item_widget, and all others use
        // item_widget_filter.
        return getItem(position).isHeader() ?
                R.layout.item_widget : R.layout.item_widget_filter;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<TypeHolder> item) {
        // Header wrappers answer true here and item rows false.
        return item.isHeader();
    }

    @Override
    protected ArrayList<SelectWrapper<TypeHolder>> filter(String query) {
        ArrayList<SelectWrapper<TypeHolder>> filteredList = new ArrayList<>();
        for (SelectWrapper<TypeHolder> item : listItem) {
            // Only the name is lower-cased, so the caller must pass a lower-case query. An empty
            // query matches every row, because contains("") is true. Headers are tested like
            // items.
            if (item.getInfo().getName().toLowerCase().contains(query))
                filteredList.add(item);
        }
        return filteredList;
    }

    /**
     * It binds exactly like its parent; only its runtime type marks a header row.
     */
    public static class HeaderTypeHolder extends TypeFilterViewHolder {

        public HeaderTypeHolder(View itemView) {
            super(itemView);
        }
    }
}
