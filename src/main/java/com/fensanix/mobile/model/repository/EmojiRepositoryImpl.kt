/*
 * Loads the emoji store from the file emoji/all.json once, when the repository is built, and
 * answers lookups from in-memory maps that this load fills. loadEmojis parses the file with a Gson
 * that has a custom Boolean deserializer. Its handle callback publishes the categories, replaces
 * the name-to-emoji cache and indexes each emoji by its lowercased b value. Only after that does
 * it post charged as true, so until then lookups return null and charged stays false.
 */
package com.fensanix.mobile.model.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.pojo.emoji.EmojisCategory
import com.fensanix.mobile.model.pojo.emoji.EmojisStore
import com.fensanix.mobile.network.resource.FileResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class EmojiRepositoryImpl @Inject constructor(
    private val appContext: Context,
    private val schedulers: Schedulers
) : EmojiRepository {

    /**
     * Starts false; only the load callback sets it, to true, and nothing here resets it.
     */
    private val _charged = MutableLiveData<Boolean?>(false)
    private val _emojisCategories = MutableLiveData<List<EmojisCategory>?>(emptyList())
    private var emojiCache: Map<String, Emoji> = emptyMap()
    /**
     * Maps each lowercased b value to an emoji name key; when two emojis share a lowercased value,
     * the one iterated last wins.
     */
    private var emojiNames = HashMap<String, String>()

    init {
        val storage = loadEmojis()
        // Observes the load once and detaches on result or error
        storage.observeForever(
            object : Observer<Resource<EmojisStore>> {
                // This is an object expression, not a lambda, so that this inside removeObserver
                // refers to the observer itself; observeForever has no lifecycle, so without
                // removal the observer would stay attached.
                override fun onChanged(value: Resource<EmojisStore>) {
                    ResourceHandler.of(value)
                            .progress { }
                            .result {
                                storage.removeObserver(this)
                            }
                            .error {
                                storage.removeObserver(this)
                            }
                            .handle()
                }
            }
        )
    }

    override val charged: LiveData<Boolean?>
        get() = _charged

    override val emojisCategories: LiveData<List<EmojisCategory>?>
        get() = _emojisCategories

    override fun getEmojiByName(name: String): Emoji? {
        return emojiCache[name]
    }

    /**
     * Does two lookups: the code is lowercased with Locale.ROOT and mapped to a name, then that
     * name to the cached emoji; the result is null if either step misses, for example before
     * loading ends.
     */
    override fun getEmojiByCode(code: String): Emoji? {
        val idName = code.lowercase(Locale.ROOT)
        return emojiNames[idName]
                ?.let { emojiCache[it] }
    }

    override fun getEmojiNameByCode(code: String): String? {
        val idName = code.lowercase(Locale.ROOT)
        return emojiNames[idName]
    }

    private fun loadEmojis(): LiveData<Resource<EmojisStore>> {
        val gson = GsonBuilder()
                .registerTypeAdapter(Boolean::class.java, BooleanTypeDeserializer())
                .create()
        return FileResource.Builder<EmojisStore>(appContext, schedulers, gson)
                .getFileName { "emoji/all.json" }
                .createType { object : TypeToken<EmojisStore>() {} }
                .handle { store: EmojisStore ->
                    _emojisCategories.postValue(store.categories)
                    emojiCache = store.emojis
                    store.emojis.forEach { (name, emoji) ->
                        val aliases = emoji.b.lowercase(Locale.ROOT)
                        emojiNames.put(
                                aliases,
                                name
                        )
                    }
                    // Posted last, so an observer reacting to true finds the cache and the code
                    // map already filled.
                    _charged.postValue(true)
                }
                .build()
                .asLiveData()
    }
}
