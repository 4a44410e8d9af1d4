/*
 * Represents a loading row; create is the only way to build one, and it always fixes the view type
 * to VT_LOADING while keeping the given data.
 */
package com.fensanix.mobile.support.delegates.general;

import com.fensanix.mobile.support.delegates.AdapterDelegateItem;

public class LoadingItem<T> extends AdapterDelegateItem<T> {

    private LoadingItem(T data) {
        super(VT_LOADING, data);
    }

    @Override
    public String toString() {
        // Returns a fixed label whatever the data holds.
        return "LoadingItem";
    }

    public static <T> LoadingItem<T> create(T data) {
        return new LoadingItem<>(data);
    }
}
