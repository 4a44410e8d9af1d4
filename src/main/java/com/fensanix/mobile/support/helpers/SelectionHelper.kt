package com.fensanix.mobile.support.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.fensanix.mobile.model.cache.MemoryCache

import javax.inject.Inject

import kotlin.ranges.coerceAtLeast

class SelectionHelper<KEY> @Inject constructor() {

   private val selectionCache = MemoryCache<KEY, Boolean>()
   private val _selectedCount = MutableLiveData(0)
   val selectedCount: LiveData<Int> = _selectedCount
   val hasSelection: LiveData<Boolean> = _selectedCount.map { it > 0 }

    /**
     * Gets a LiveData for received key.
     * Output live data will contain actual [key] selection state.
     */
   fun getSelection(key: KEY): LiveData<Boolean> {
       return selectionCache.get(key, false)
   }

    /**
     * Toggle selection for received [key].
     * Will update appropriated selection value.
     */
   fun toggleSelection(key: KEY) {
       // Flips the state and moves the counter with it. coerceAtLeast keeps the count from going
       // below zero.
       val isSelected = selectionCache.get(key, false).value ?: false
       _selectedCount.value = (_selectedCount.value ?: 0).let {
           if(isSelected) it.dec().coerceAtLeast(0) else it.inc()
       }
       selectionCache.set(key, !isSelected)
   }

    /**
     * Gets the list of cached keys that are currently selected.
     */
   fun getSelected(): List<KEY> {
       val list = ArrayList<KEY>()
       val keys = selectionCache.keys()
       for (key in keys) {
           // Deselected keys stay in the cache with false, so they are filtered out here.
           if(selectionCache.get(key, false).value == true) {
               list.add(key)
           }
       }
       return list
   }
}
