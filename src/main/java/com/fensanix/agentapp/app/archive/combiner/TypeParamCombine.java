/*
 * Splits the selected conversation types into chat and call groups, both for the filter label and
 * for the type fields of a SearchParams. A group whose size is zero or equals the all-count (4 for
 * chats, 5 for calls) is handled as a whole, not item by item. Both methods pass the selection to
 * JivoCollectionUtils.makeAction. In combine the String result is unused, and the fields of param
 * are set as a side effect inside getResult.
 */
package com.fensanix.agentapp.app.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.CallTypes;
import com.fensanix.agentapp.app.archive.ChatTypes;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.archive.filter.TypeHolder;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeParamCombine implements ParamCombine {

    public String toString(Resources res, List<TypeHolder> selectedItems){
        return JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<TypeHolder, String>() {
            List<TypeHolder> chat = new ArrayList<>();
            List<TypeHolder> call = new ArrayList<>();

            @Override
            public void doAction(TypeHolder object) {
                // The isChat flag of each holder decides which group it joins, and the group keeps
                // the order of the selection.
                if(object.isChat()){
                    chat.add(object);
                }else{
                    call.add(object);
                }
            }

            @Override
            public String getResult() {
                StringBuilder sb = new StringBuilder();
                boolean chatEmpty = chat.size() == 0, callEmpty = call.size() == 0;
                // No selection at all reads the same as everything selected: "all chats, all
                // calls".
                if(chatEmpty && callEmpty) {
                    sb.append(res.getString(R.string.Archive_Filter_Types_ChatAll));
                    sb.append(ELEMENT_DIVIDER);
                    sb.append(res.getString(R.string.Archive_Filter_Types_CallAll));
                    return sb.toString();
                }

                // Four chat holders give the all-chats label. Any other non-empty count lists each
                // name, and every name is followed by the divider.
                if(chat.size() == 4){
                    sb.append(res.getString(R.string.Archive_Filter_Types_ChatAll));
                    sb.append(ELEMENT_DIVIDER);
                }else if(chat.size() > 0){
                    for(TypeHolder th: chat){
                        sb.append(th.getName());
                        sb.append(ELEMENT_DIVIDER);
                    }
                }

                // When there are no calls, this cuts the divider left after the chat part. It is
                // safe because this branch runs only when chat is non-empty. For chats A and B it
                // turns "A, B, " into "A, B".
                if(call.size() == 0)
                    sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                else if(call.size() == 5){
                    sb.append(res.getString(R.string.Archive_Filter_Types_CallAll));
                }else{
                    for(TypeHolder th: call){
                        sb.append(th.getName());
                        sb.append(ELEMENT_DIVIDER);
                    }
                    // After the call names are listed, their trailing divider is cut. With all
                    // chats and call X the result is "all chats, X".
                    sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                }
                return sb.toString();
            }
        });
    }

    public void combine(SearchParams param, List<TypeHolder> selectedItems) {
        JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<TypeHolder, String>() {

            List<TypeHolder> chat = new ArrayList<>();
            List<TypeHolder> call = new ArrayList<>();

            @Override
            public void doAction(TypeHolder object) {
                if(object.isChat()){
                    chat.add(object);
                }else{
                    call.add(object);
                }
            }

            @Override
            public String getResult() {

                // An empty selection leaves every type field of param as it was.
                if(chat.size() == 0 && call.size() == 0) {

                }else{

                    // With no chat types selected, setNonChat gets the name of ChatTypes.NONE.
                    // With all four, both chat fields are set to null. Otherwise the inner names
                    // of the chosen types fill setChatTypes and nonChat is cleared.
                    if(chat.size() == 0){
                        param.setNonChat(ChatTypes.NONE.getName());
                    }else if(chat.size() == 4) {
                        param.setNonChat(null);
                        param.setChatTypes(null);
                    } else{
                        List<String> chatTypes = new ArrayList<>();
                        for(TypeHolder th: chat){
                            chatTypes.add(th.getInnerName());
                        }
                        param.setNonChat(null);
                        param.setChatTypes(chatTypes.toArray(new String[chatTypes.size()]));
                    }

                    // The call fields follow the chat rule: none selected sets CallTypes.NONE, all
                    // five clear both fields, and a partial set sends the inner names of the
                    // chosen types.
                    if(call.size() == 0){
                        param.setNonCall(CallTypes.NONE.getName());
                    }else if(call.size() == 5){
                        param.setNonCall(null);
                        param.setCallTypes(null);
                    }else{
                        List<String> callTypes = new ArrayList<>();
                        for(TypeHolder th: call){
                            callTypes.add(th.getInnerName());
                        }
                        param.setNonCall(null);
                        param.setCallTypes(callTypes.toArray(new String[callTypes.size()]));
                    }
                }

                return null;
            }
        });
    }

}
