/*
 * MutableMap from icon string to agent id lists, stored as two parallel ArrayLists whose indices
 * line up, so iteration follows insertion order. Lookup, put and remove all scan the keys
 * linearly. keys and values return fresh copies, so changing them does not alter the map. entries
 * wrap indices and read through to the live lists.
 */
package com.fensanix.mobile.model.business

import java.util.Collections

/**
 * Insertion-ordered map backed by parallel key and value lists.
 */
class ReactionsMap : MutableMap<String, MutableList<Long>> {

    private val _keys = ArrayList<String>(INITIAL_CAPACITY)
    private val _values = ArrayList<MutableList<Long>>(INITIAL_CAPACITY)

    override val size: Int get() = _keys.size

    override fun containsKey(key: String) = _keys.contains(key)

    override fun containsValue(value: MutableList<Long>) = _values.contains(value)

    override fun get(key: String): MutableList<Long>? {
        val index = _keys.indexOf(key)
        return if (index < 0) null else _values[index]
    }

    override fun isEmpty() = _keys.isEmpty()

    override val keys: MutableSet<String> get() = _keys.toMutableSet()

    override val values: MutableCollection<MutableList<Long>> get() = _values.toMutableList()

    /**
     * Each entry holds an index, not a key, so entries must be used before the map changes. For
     * example, after remove of index 0, an entry made for index 1 reads what was the third key.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, MutableList<Long>>>
        get() = _keys.indices.mapTo(mutableSetOf<MutableMap.MutableEntry<String, MutableList<Long>>>()) {
            ReactionEntry(it)
        }

    override fun clear() {
        _keys.clear()
        _values.clear()
    }

    override fun put(key: String, value: MutableList<Long>): MutableList<Long>? {
        val index = _keys.indexOf(key)
        // An existing key keeps its position and only its value is swapped.
        return if (index >= 0) {
            val old = _values[index]
            _values[index] = value
            old
        } else {
            _keys += key
            _values += value
            null
        }
    }

    override fun putAll(from: Map<out String, MutableList<Long>>) {
        // A key whose value reads null is stored with an empty list.
        for (key in from.keys) put(key, from[key] ?: Collections.emptyList())
    }

    override fun remove(key: String): MutableList<Long>? {
        val index = _keys.indexOf(key)
        return if (index < 0) {
            null
        } else {
            // Both lists lose the same index so keys and values stay aligned.
            _values.removeAt(index).also { _keys.removeAt(index) }
        }
    }

    companion object {
        private const val INITIAL_CAPACITY = 4
    }

    inner class ReactionEntry(private val index: Int) : MutableMap.MutableEntry<String, MutableList<Long>> {

        override val key: String get() = _keys[index]

        override val value: MutableList<Long> get() = _values[index]

        /**
         * Returns the previous value, as the MutableEntry contract requires.
         */
        override fun setValue(newValue: MutableList<Long>): MutableList<Long> {
            return _values[index]
                    .also { _values[index] = newValue }
        }
    }
}
