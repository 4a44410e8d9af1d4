/*
 * Pairs a view-type code with a data payload; DelegatesAdapter reads the code to pick the delegate
 * that creates and binds each row.
 */
package com.fensanix.mobile.support.delegates;

@Deprecated
public class AdapterDelegateItem<T> {

    public static final int VT_FALLBACK = 0;
    public static final int VT_EMPTY = 1;
    public static final int VT_LOADING = 2;
    public static final int VT_ERROR = 3;
    public static final int VT_ITEM = 4;

    /**
     * Both fields are set only in the constructor, so an item's view type and data never change
     * after creation.
     */
    private int mViewType;
    private T mData;

    public AdapterDelegateItem(int viewType, T data) {
        this.mViewType = viewType;
        this.mData = data;
    }

    public int getViewType() {
        return mViewType;
    }

    public T getData() {
        return mData;
    }

}
