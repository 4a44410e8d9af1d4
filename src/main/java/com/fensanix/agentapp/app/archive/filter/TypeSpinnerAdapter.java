/*
 * Offers the same archive type filters as a spinner list adapter, with a chat header and a call
 * header each followed by its types. setData fixes the entries, bind draws each as a checked text
 * row, and initParam loads selections from a SearchParams. Selecting a header flips its whole
 * group, then determineHeadersValue recomputes every header so it is checked only when all its
 * children are. getSelectedItems returns only type rows.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.CallTypes;
import com.fensanix.agentapp.app.archive.ChatTypes;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TypeSpinnerAdapter extends SelectableAdapter<TypeHolder> {

    /**
     * View type ids: 0 for header rows and 1 for type rows.
     */
    int VIEW_TYPE_0 = 0, VIEW_TYPE_1 = 1;

    public TypeSpinnerAdapter(@NonNull Context context) {
        super(context);
    }


    /**
     * Toggles all children of the same group when a header is selected
     *
     * @param position index to select
     * @param select   new select state
     */
    @Override
    protected void selectItem(int position, boolean select) {
        final SelectWrapper<TypeHolder> wrapper = getItem(position);

        final TypeHolder typeHolder = wrapper.getInfo();
        if (typeHolder.isHeader()) {
            // Children take the opposite of the header's current state rather than the select
            // argument, so clicking a checked header unchecks its group and vice versa.
            final boolean headerSelect = !wrapper.isSelected();
            for (int i = 0; i < getCount(); i++) {
                final SelectWrapper<TypeHolder> childWrapper = getItem(i);
                TypeHolder info = childWrapper.getInfo();
                if (info.isHeader()) {
                    continue;
                }
                // Only rows with the same chat flag as the header belong to its group.
                if (info.isChat() == typeHolder.isChat()) {
                    childWrapper.setIsSelected(headerSelect);
                }
            }
        }
        // Whatever state this gives the header is then overwritten by determineHeadersValue, which
        // derives it from the children.
        super.selectItem(position, select);
        determineHeadersValue();
    }

    @Override
    public int getItemViewType(int position) {
        final TypeHolder typeHolder = getItem(position).getInfo();
        return typeHolder.isHeader() ? VIEW_TYPE_0 : VIEW_TYPE_1;
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns.
        return 2;
    }

    @Override
    public List<TypeHolder> getSelectedItems() {
        final List<TypeHolder> selectedItems = super.getSelectedItems();
        int size = selectedItems.size();
        if (size > 0) {
            // Header rows are dropped through the iterator, so removal during the walk is allowed;
            // the list from the base class is changed in place and the size check only skips the
            // walk when it is empty.
            for (ListIterator<TypeHolder> it = selectedItems.listIterator(); it.hasNext(); ) {
                final TypeHolder typeHolder = it.next();
                if (typeHolder.isHeader()) {
                    it.remove();
                }
            }
        }
        return selectedItems;
    }

    @Override
    public void setData(List<TypeHolder> data) {

        final List<TypeHolder> typeHolders = new ArrayList<>();

        Resources resources = getContext().getResources();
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

    @Override
    protected void bind(View view, SelectWrapper<TypeHolder> wrapper) {
        final CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.item_widget_name);
        checkedTextView.setText(wrapper.getInfo().getName());
        checkedTextView.setChecked(wrapper.isSelected());
    }

    @Override
    public void initParam(SearchParams searchParams) {
        final String[] callTypes = searchParams.getCallTypes();
        final String[] chatTypes = searchParams.getChatTypes();
        final String nonCall = searchParams.getNonCall();
        final String nonChat = searchParams.getNonChat();

        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<TypeHolder> wrapper = getItem(i);
            TypeHolder typeHolder = wrapper.getInfo();
            // Only type rows are set here; header states are derived afterwards by
            // determineHeadersValue.
            if (typeHolder.isHeader()) {
                continue;
            }
            // With no types list for its group a row is selected when nonChat or nonCall is null;
            // a non-null list selects only rows whose inner name matches an entry, ignoring case.
            boolean selected;
            if (typeHolder.isChat()) {
                selected = nonChat == null;
            } else {
                selected = nonCall == null;
            }
            String[] types = typeHolder.isChat() ? chatTypes : callTypes;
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
        // Headers are recomputed before the refresh so the redraw shows group checks that agree
        // with their children.
        determineHeadersValue();
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return getItem(position).getInfo().isHeader() ? R.layout.item_widget : R.layout.item_type;
    }

    /**
     * Determine select value of headers
     * Header should become selected when all of its children are selected
     */
    private void determineHeadersValue() {
        boolean isSelected;
        // count holds the selected children seen since the latest header, and lastHeaderPosition
        // that header's index.
        int count = 0;
        SelectWrapper<TypeHolder> lastParent = null;
        int lastHeaderPosition = 0;
        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<TypeHolder> wrapper = getItem(i);
            final TypeHolder info = wrapper.getInfo();
            if (info.isHeader()) {
                if (lastParent != null) {
                    // Here we determine selected header state
                    // if all child elements are selected
                    isSelected = i - count - 1 == lastHeaderPosition;
                    lastParent.setIsSelected(isSelected);
                }
                count = 0;
                lastParent = wrapper;
                lastHeaderPosition = i;
                continue;
            }
            if (wrapper.isSelected()) {
                count++;
            }
        }
        if (lastParent != null) {
            // Here we determine selected header state
            // if all child elements are selected
            isSelected = getCount() - 1 - count == lastHeaderPosition;
            lastParent.setIsSelected(isSelected);
        }
    }

}
