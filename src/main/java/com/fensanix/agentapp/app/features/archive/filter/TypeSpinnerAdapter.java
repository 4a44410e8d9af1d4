/*
 * Supplies the same chat and call type options for a spinner-style adapter, without the overall
 * "all" row. Selecting a group header sets every item of that group to the header's new state.
 * After every selection and after initParam, determineHeadersValue rederives each header's check
 * from its items. Header rows use a separate layout and view type, and getSelectedItems leaves
 * them out, so callers receive only real types.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.features.archive.ChatTypes;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TypeSpinnerAdapter extends SelectableAdapter<TypeHolder>{

    /**
     * These must stay within 0 to getViewTypeCount() - 1, as the Android Adapter contract requires
     * for view recycling.
     */
    int VIEW_TYPE_HEADER = 0;
    int VIEW_TYPE_ITEM = 1;

    public TypeSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void selectItem(int position, boolean needNotify) {
        SelectWrapper<TypeHolder> info = getItem(position);
        if (info.getInfo().isHeader()) {
            // The new state is the inverse of the header's current check. For example, an
            // unchecked chat header with two of four chat items checked sets all four to checked.
            boolean state = !info.isSelected();
            for (int i = 0; i < getCount(); i++) {
                SelectWrapper<TypeHolder> item = getItem(i);
                TypeHolder holder = item.getInfo();
                // Group membership here is decided by isChat, not by position in the list.
                if (!holder.isHeader() && (holder.isChat() == info.getInfo().isChat())) {
                    item.setIsSelected(state);
                }
            }
        }
        super.selectItem(position, needNotify);
        // Runs after the base selection, so header checks always end up derived from their items
        // whatever the base call did to them.
        determineHeadersValue();
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return getItem(position).getInfo().isHeader() ?
                R.layout.item_widget : R.layout.item_type;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getInfo().isHeader() ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: header and item, matching the two layouts in getLayoutForPosition.
        return 2;
    }

    @Override
    public List<TypeHolder> getSelectedItems() {
        List<TypeHolder> items = super.getSelectedItems();
        // The list from the base class is edited in place through its iterator, so it must support
        // removal.
        if (items.size() > 0) {
            ListIterator<TypeHolder> iterator = items.listIterator();
            while (iterator.hasNext()) {
                TypeHolder holder = iterator.next();
                if (holder.isHeader()) {
                    iterator.remove();
                }
            }
        }
        return items;
    }

    @Override
    public void setData(List<TypeHolder> data) {
        // The order matters: determineHeadersValue treats every row after a header, up to the next
        // header, as that header's group. Here that is chat header at 0 with items 1 to 4, and
        // call header at 5 with items 6 to 10.
        List<TypeHolder> wrappedOptions = new ArrayList<>();

        Resources resources = getContext().getResources();

        TypeHolder chatAll = new TypeHolder(true, resources.getString(R.string.Archive_Filter_Types_ChatAll), "", true);
        wrappedOptions.add(chatAll);

        TypeHolder chatInc = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatIncoming), ChatTypes.INCOMING.getName(), true);
        wrappedOptions.add(chatInc);

        TypeHolder chatOut = new TypeHolder(false, resources.getString(R.string.Archive_Filter_Types_ChatOutgoing), ChatTypes.OUTGOING.getName(), true);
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
    protected void bind(View v, SelectWrapper<TypeHolder> option) {
        // Header and item layouts both need a CheckedTextView with id item_widget_name.
        CheckedTextView checkedTextView = (CheckedTextView) v.findViewById(R.id.item_widget_name);
        checkedTextView.setText(option.getInfo().getName());
        checkedTextView.setChecked(option.isSelected());
    }

    @Override
    public void initParam(SearchParams params) {
        String[] callTypes = params.getCallTypes();
        String[] chatTypes = params.getChatTypes();
        String noCall = params.getNonCall();
        String noCahs = params.getNonChat();

        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<TypeHolder> wrapper = getItem(i);
            TypeHolder info = wrapper.getInfo();
            // Unlike the recycler adapter, there is no synthetic "all" row here, so the holder's
            // own header flag is enough.
            if (info.isHeader()) continue;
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
        // Header checks follow from the items just set, and then the whole list is redrawn.
        determineHeadersValue();
        notifyDataSetChanged();
    }

    // A header is selected only when every item of its group is selected.
    private void determineHeadersValue() {
        // parentCount counts checked items since the last header. At i = 5 the chat header at 0 is
        // checked only if 5 - count - 1 == 0, that is, all four chat items are checked. An empty
        // group counts as fully checked.
        SelectWrapper<TypeHolder> parent = null;
        int parentCount = 0;
        int parentPosition = 0;
        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<TypeHolder> info = getItem(i);
            if (info.getInfo().isHeader()) {
                if (parent != null) {
                    parent.setIsSelected(i - parentCount - 1 == parentPosition);
                }
                parentPosition = i;
                parentCount = 0;
                parent = info;
            } else {
                parentCount = info.isSelected() ? parentCount + 1 : parentCount;
            }
        }
        if (parent != null) {
            // The last group runs to the end: with eleven rows and the call header at 5, 10 -
            // count == 5 requires all five call items to be checked.
            parent.setIsSelected(getCount() - 1 - parentCount == parentPosition);
        }
    }
}
