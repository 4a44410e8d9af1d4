/*
 * Publishes each bundled notification sound through the media store on the io executor and skips
 * names already present. It sets a flag in shared storage, so later calls do nothing unless
 * ignoreExtracted is true. findJivoNotificationSounds lists display names that match a fixed
 * prefix pattern, and extractSounds compares them with asset names stripped of their extension.
 * saveSound inserts a record, then writes the asset bytes into the returned URI.
 */
package com.fensanix.mobile.notifications

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore

import async.Schedulers

import com.fensanix.mobile.R
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.support.extensions.trimExtension

import timber.log.Timber

class SoundManagerQ(
        private val appContext: Context,
        private val storage: SharedStorage,
        private val schedulers: Schedulers
) : SoundManager {
    /**
     * These getters return media store column names, which serve as keys in both the query and the
     * inserted values.
     */
    private val title get() = MediaStore.Audio.Media.TITLE
    private val displayName get() = MediaStore.Audio.Media.DISPLAY_NAME
    private val artist get() = MediaStore.Audio.Media.ARTIST
    private val album get() = MediaStore.Audio.Media.ALBUM
    private val mimeType get() = MediaStore.Audio.Media.MIME_TYPE
    private val isNotification get() = MediaStore.Audio.Media.IS_NOTIFICATION
    private val relativePath get() = MediaStore.Audio.Media.RELATIVE_PATH

    private fun getSearchQuery(): Cursor? {
        return appContext.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(displayName),
            "$displayName LIKE ?",
            arrayOf("Jivo%"),
            MediaStore.Audio.Media.TITLE_KEY
        )
    }

    override fun extractSounds(ignoreExtracted: Boolean) {
        // ignoreExtracted forces a run even when the stored flag says sounds were already
        // extracted.
        if (storage.soundsExtracted.not() or ignoreExtracted) {
            schedulers.io.execute {
                val appName = appContext.getString(R.string.app_name)
                val assetsManager = appContext.assets

                val pathsToSounds = assetsManager.list(SoundManager.ASSETS_NOTIFICATIONS)
                pathsToSounds ?: return@execute
                val pathsToSoundFiles = pathsToSounds.map {
                    "${SoundManager.ASSETS_NOTIFICATIONS}/$it"
                }
                // A failed query counts as no existing sounds, so every asset is then saved.
                val existedSounds = try {
                    findJivoNotificationSounds().map { it.trimExtension() }
                } catch (e: Exception) {
                    Timber.e(e, "Can not find jivo sounds, maybe there is no external storage")
                    emptyList<String>()
                }
                // Both lists go through trimExtension, so store names and asset file names are
                // compared in the same form.
                val soundsToSave = pathsToSounds.map { it.trimExtension() }
                
                // soundsToSave lines up by index with pathsToSoundFiles, so index picks the asset
                // path of the same sound.
                soundsToSave.forEachIndexed { index, sound ->
                    if (existedSounds.contains(sound)) {
                        Timber.tag("SoundManager").i("Sound \"$sound\" already exists")
                    } else {
                        saveSound(
                            filePath = pathsToSoundFiles[index],
                            sound,
                            appName
                        )
                    }
                }
                // The flag is set even when some saves failed, because saveSound only logs its
                // errors; a later call needs ignoreExtracted to try again.
                storage.soundsExtracted = true
            }
        } else {
            Timber.tag("SoundManager").i("Sounds already extracted")
        }
    }

    private fun findJivoNotificationSounds(): List<String> {
        val cursorNames = getSearchQuery()
        val cursorList = cursorNames?.use { cursor ->
            if (cursor.count == 0) return@use null
            val pathsIndex: Int = cursor.getColumnIndex(displayName)
            val paths = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(pathsIndex))
            }
            paths
        }
        return cursorList ?: listOf()
    }

    private fun saveSound(filePath: String, title: String, author: String) {
        val values = ContentValues().apply {
            // Display name and title both get the stripped sound name, artist and album get the
            // app name, and the relative path places the file in the shared notifications folder.
            put(displayName, title)
            put(this@SoundManagerQ.title, title)
            put(artist, author)
            put(album, author)
            put(mimeType, "audio/mpeg")
            put(isNotification, true)
            put(relativePath, Environment.DIRECTORY_NOTIFICATIONS)
        }
        val resolver = appContext.contentResolver
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // If the insert throws or returns null, the method logs and ends before any bytes are
        // written.
        val uri = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            Timber.e(e, "Can not save sound \"$title\" to $collection")
            return
        }
        if (uri == null) {
            Timber.tag("SoundManager").e("Can not save sound \"$title\"")
            return
        }
        val success = try {
            val outputStream = resolver.openOutputStream(uri) ?: return
            outputStream.use { os ->
                appContext.assets.open(filePath).use { input ->
                    val buffer = ByteArray(input.available())
                    input.read(buffer)
                    os.write(buffer)
                    os.flush()
                    Timber.tag("SoundManager").i("Notification sound \"$title\" successfully copied to system")
                }
            }
            true
        } catch (e: Exception) {
            false
        }
        if (success.not()) {
            Timber.tag("SoundManager").e("Can not save sound \"$title\"")
        }
    }
}
