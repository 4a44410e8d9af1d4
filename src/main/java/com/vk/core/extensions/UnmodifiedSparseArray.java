/*
 * An empty SparseArray created with zero capacity whose put and setValueAt calls throw
 * NotImplementedError instead of storing values.
 */
package com.vk.core.extensions;

import android.util.SparseArray;

import kotlin.NotImplementedError;

final class UnmodifiedSparseArray<T> extends SparseArray<T> {
    public UnmodifiedSparseArray() {
        // Zero capacity keeps the initial backing storage empty.
        super(0);
    }

    @Override
    public void put(int key, T value) {
        throw new NotImplementedError("UnmodifiedSparseArray");
    }

    @Override
    public void setValueAt(int index, T value) {
        throw new NotImplementedError("UnmodifiedSparseArray");
    }
}
