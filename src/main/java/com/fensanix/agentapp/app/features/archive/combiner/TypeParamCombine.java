/*
 * Turns the chat and call type choices of the archive filter into SearchParams fields and into a
 * label. Both methods use isChat to split the holders into a chat list and a call list, then
 * decide in getResult. A chat count of four and a call count of five are each treated as every
 * type of that kind being selected.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.features.archive.ChatTypes;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.features.archive.filter.TypeHolder;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeParamCombine implements ParamCombine {

    /**
     * Sets fields on params as a side effect; the returned string is always null.
     */
    public void combine(final SearchParams params, final List<TypeHolder> data) {
        JivoCollectionUtils.makeAction(data, new JivoCollectionUtils.Action<TypeHolder, String>() {
            List<TypeHolder> chat = new ArrayList<>();
            List<TypeHolder> call = new ArrayList<>();
            @Override
            public void doAction(TypeHolder element) {
                if(element.isChat()) {
                    chat.add(element);
                } else {
                    call.add(element);
                }
            }

            @Override
            public String getResult() {
                // With nothing selected at all, params is left as it was.
                if(chat.size() == 0 && call.size() == 0){
                    return null;
                }
                // No chat type selected sets nonChat to the NONE name, "none", and leaves
                // chatTypes as it was.
                if(chat.size() == 0) {
                    params.setNonChat(ChatTypes.NONE.getName());
                } else if (chat.size() == 4) {
                    params.setNonChat(null);
                    params.setChatTypes(null);
                } else {
                    List<String> list = new ArrayList<>();
                    for (TypeHolder typeHolder : chat) {
                        list.add(typeHolder.getInnerName());
                    }
                    params.setNonChat(null);
                    params.setChatTypes(
                            list.toArray(new String[list.size()]));
                }
                // Calls follow the same three cases with five as the full count: none sets nonCall
                // to "none", five clears both call fields, and any other count sends the inner
                // names.
                if(call.size() == 0) {
                    params.setNonCall(CallTypes.NONE.getName());
                } else if(call.size() == 5){
                    params.setNonCall(null);
                    params.setCallTypes(null);
                } else {
                    List<String> list = new ArrayList<>();
                    for (TypeHolder typeHolder : call) {
                        list.add(typeHolder.getInnerName());
                    }
                    params.setNonCall(null);
                    params.setCallTypes(
                            list.toArray(new String[list.size()]));
                }
                return null;
            }
        });
    }

    /**
     * Builds the chat part of the label first, then the call part. Example: two chat types and no
     * call types build "A, B, ", and the trailing divider is trimmed to give "A, B"; all four chat
     * types and all five call types give the two "all" strings joined by the divider.
     */
    public String toString(final Resources res, List<TypeHolder> selectedItems) {
        return JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<TypeHolder, String>() {
            List<TypeHolder> chat = new ArrayList<>();
            List<TypeHolder> call = new ArrayList<>();
            @Override
            public void doAction(TypeHolder element) {
                if(element.isChat()) {
                    chat.add(element);
                } else {
                    call.add(element);
                }
            }
            @Override
            public String getResult() {
                StringBuilder builder = new StringBuilder();
                // Nothing selected shows both "all" strings, while combine leaves params unchanged
                // in this case.
                if(chat.size() == 0 && call.size() == 0){
                    builder.append(res.getString(R.string.Archive_Filter_Types_ChatAll))
                            .append(ELEMENT_DIVIDER)
                            .append(res.getString(R.string.Archive_Filter_Types_CallAll));
                    return builder.toString();
                }
                if(chat.size() == 4){
                    builder.append(res.getString(R.string.Archive_Filter_Types_ChatAll)).append(ELEMENT_DIVIDER);
                } else if(chat.size() > 0){
                    for (TypeHolder typeHolder : chat) {
                        builder.append(typeHolder.getName()).append(ELEMENT_DIVIDER);
                    }
                }
                // With no call types the chat part already ends with a divider, which is removed
                // here; this branch is reached only when the chat list is not empty.
                if (call.size() == 0) {
                    builder.setLength(builder.length() - ELEMENT_DIVIDER.length());
                } else if(call.size() == 5){
                    // A full chat label already ends with a divider, so the call "all" string
                    // follows it directly.
                    builder.append(res.getString(R.string.Archive_Filter_Types_CallAll));
                } else {
                    for (TypeHolder typeHolder : call) {
                        builder.append(typeHolder.getName()).append(ELEMENT_DIVIDER);
                    }
                    builder.setLength(builder.length() - ELEMENT_DIVIDER.length());
                }

                return builder.toString();
            }
        });
    }
}
