/*
 * Copies the files in the assets notifications folder into an external notifications directory. If
 * no copy failed, it deletes media store audio records whose title matches a fixed prefix pattern,
 * then inserts one notification record for each copied file. extractSounds checks write permission
 * on the calling thread and does all file and media store work on the io executor. Failures are
 * logged and never thrown to the caller.
 */
package com.fensanix.mobile.notifications

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore

import async.Schedulers

import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.permissionIsGranted
import com.fensanix.mobile.support.extensions.trimExtension

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

class SoundManagerPreQ(
        private val appContext: Context,
        private val schedulers: Schedulers
) : SoundManager {

    /**
     * Prefers a notifications folder under the first external media directory and otherwise falls
     * back to the app's external files notifications folder, which can be null when external
     * storage is unavailable.
     */
    private fun getExternalNotificationsDir(): File? {
        val mediaDirs = appContext.externalMediaDirs
        return if (mediaDirs.isNotEmpty()) {
            File(mediaDirs.first(), Environment.DIRECTORY_NOTIFICATIONS)
        } else {
            appContext.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS)
        }
    }

    override fun extractSounds(ignoreExtracted: Boolean) {
        val writePermissionIsGranted = appContext.permissionIsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (writePermissionIsGranted.not()) {
            Timber.e("There is no permission to write to external storage")
            return
        }
        schedulers.io.execute {
            val notificationsDir = getExternalNotificationsDir()
            notificationsDir ?: return@execute

            Timber.i("External storage notifications dir is \"$notificationsDir\"")
            try {
                if (notificationsDir.exists().not()) {
                    // A failed mkdirs is only logged; each copy in the loop then throws, and every
                    // file marks hasErrors.
                    if (notificationsDir.mkdirs().not()) Timber.w("Can not create dir or it exists")
                }
                val assetsManager = appContext.assets
                val filesToImport = assetsManager.list(SoundManager.ASSETS_NOTIFICATIONS) ?: return@execute
                val filesToImportPath = filesToImport.map { "${SoundManager.ASSETS_NOTIFICATIONS}/$it" }
                // importedFiles lines up by index with filesToImport and filesToImportPath, so
                // index i in the loop below refers to the same asset in all three lists.
                val importedFiles = filesToImport
                    .map { File(notificationsDir, it) }

                val it = filesToImportPath.iterator()
                var i = 0
                var hasErrors = false

                while (it.hasNext()) {
                    val from = it.next()
                    try {
                        val to = importedFiles[i]
                        // An existing file is skipped without comparing its content, so an asset
                        // changed under the same name keeps its old copy.
                        if (to.exists().not()) {
                            assetsManager.open(from).use { inputStream ->
                                FileOutputStream(to).use { fos ->
                                    val buffer = ByteArray(inputStream.available())
                                    inputStream.read(buffer)
                                    fos.write(buffer)
                                }
                            }
                            Timber.i("Notification sound ${filesToImport[i]} successfully copied to external storage")
                        } else {
                            Timber.i("Notification sound ${filesToImport[i]} already exists")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Can not save file for \"${filesToImport[i]}\"")
                        // One failed file does not stop the loop; the remaining files are still
                        // copied, but the registration below is skipped.
                        hasErrors = true
                    }
                    i++
                }

                if (hasErrors.not()) {
                    // Remove previously registered records before registering the sounds again
                    val appName = appContext.getString(R.string.app_name)
                    val resolver = appContext.contentResolver
                    // Deletes every external audio record whose title matches the fixed prefix
                    // pattern; the deleted count is only logged.
                    val deletedRecords = resolver.delete(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        "${MediaStore.Audio.Media.TITLE} LIKE ?",
                        arrayOf("Jivo%")
                    )
                    Timber.i("Removed previous $deletedRecords records")
                    for (file in importedFiles) {
                        val values = ContentValues()
                        // Each record points at the copied file by absolute path. It uses the file
                        // name without extension as title and the app name as artist, and it is
                        // flagged only as a notification.
                        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                        values.put(MediaStore.MediaColumns.TITLE, file.name.trimExtension())
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                        values.put(MediaStore.MediaColumns.ARTIST, appName)
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                        values.put(MediaStore.Audio.Media.IS_ALARM, false)
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false)
                        // A null URI from getContentUriForPath leaves that file unregistered, and
                        // nothing is logged.
                        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                        if (uri != null) resolver.insert(uri, values)
                    }
                } else {
                    Timber.e("There is some error via notifications sounds saving process")
                }
            } catch (e: Exception) {
                // Catches failures from listing assets, creating the directory or the media store
                // calls, so no exception escapes the background task.
                Timber.e(e, "There is problem with external storage")
            }
        }
    }
}
