/*
 * Maps file extensions to MIME types in four categories and builds two flat arrays of the distinct
 * types. The image types go into one array; all categories together, images first, go into the
 * other. Both arrays are filled once, in the init block, from a single growing list.
 */
package com.fensanix.mobile.support

object JivoMimeTypes {

    /**
     * Keys are lowercase extensions without a dot, and lookups are case-sensitive.
     */
    @JvmStatic
    val images = mapOf(
        "gif" to "image/gif",
        "jpeg" to "image/jpeg",
        "jpg" to "image/jpeg",
        "png" to "image/png",
        "svg" to "image/svg+xml",
        "webp" to "image/webp",
    )

    /**
     * Holds 5 types from 6 entries, because jpeg and jpg share "image/jpeg".
     */
    @JvmStatic
    val imagesMimeTypes: Array<String>

    @JvmStatic
    val documents = mapOf(
        "rar" to "application/vnd.rar",
        "tar" to "application/x-tar",
        "7z" to "application/x-7z-compressed",
        "djvu" to "image/vnd.djvu",
        "json" to "application/json",
        "log" to "text/plain",
        "ppt" to "application/vnd.ms-powerpoint",
        "xls" to "application/vnd.ms-excel",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "rtf" to "application/rtf",
        "ttf" to "font/ttf",
        "psd" to "image/vnd.adobe.photoshop",
        "odt" to "application/vnd.oasis.opendocument.text",
        "pdf" to "application/pdf",
        "csv" to "text/csv",
        "epub" to "application/epub+zip",
        "gz" to "application/gzip",
        "ics" to "text/calendar",
        "txt" to "text/plain",
        "vsd" to "application/vnd.visio",
        "zip" to "application/zip",
        "html" to "text/html",
        "htm" to "text/html",
        "css" to "text/css",
        "ods" to "application/vnd.oasis.opendocument.spreadsheet",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    )

    @JvmStatic
    val video = mapOf(
        "avi" to "video/x-msvideo",
        "mpeg" to "video/mpeg",
        "ogv" to "video/ogg",
        "webm" to "video/webm",
        "mp4" to "video/mp4",
        "mov" to "video/quicktime"
    )

    @JvmStatic
    val audio = mapOf(
        "aac" to "audio/aac",
        "mp3" to "audio/mpeg",
        "oga" to "audio/ogg",
        "wav" to "audio/wav",
        "weba" to "audio/webm",
        "mp4a" to "audio/mp4"
    )

    /**
     * Lists each type once, in the order images, documents, video, audio; for example, log and txt
     * add a single "text/plain".
     */
    @JvmStatic
    val mimeTypes: Array<String>

    /**
     * This block must stay below the maps, because Kotlin runs initializers in declaration order
     * and the maps would still be null above it.
     */
    init {
        val list = mutableListOf<String>()

        list.addMimeTypes(images)
        // The snapshot is taken before the other categories are added, so this array holds only
        // image types.
        imagesMimeTypes = list.toTypedArray()

        list.addMimeTypes(documents)
        list.addMimeTypes(video)
        list.addMimeTypes(audio)

        mimeTypes = list.toTypedArray()
    }

    /**
     * Skips values already in the list, so the first occurrence keeps its place.
     */
    private fun MutableList<String>.addMimeTypes(mimeTypes: Map<String, String>) {
        mimeTypes.values.forEach {
            if (!this.contains(it)) {
                add(it)
            }
        }
    }

}
