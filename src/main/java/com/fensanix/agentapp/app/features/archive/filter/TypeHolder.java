/*
 * Holds one archive type-filter option: its shown name, the type name matched against search
 * parameters, whether it heads a group, and whether it belongs to chats or calls.
 */
package com.fensanix.agentapp.app.features.archive.filter;

public class TypeHolder {
    private boolean header, isChat;
    /**
     * innerName is empty for group headers; for items it is compared case-insensitively with the
     * type lists in the search parameters.
     */
    private String name, innerName;

    public TypeHolder(boolean header, String name, String innerName, boolean isChat) {
        this.header = header;
        this.name = name;
        this.innerName = innerName;
        this.isChat = isChat;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getInnerName() {
        return innerName;
    }
}
