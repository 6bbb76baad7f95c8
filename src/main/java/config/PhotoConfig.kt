package config

import appcontext.AppContextHolder

/**
 * The path is built anew on every read, and each photo overwrites the same file.
 */
object PhotoConfig {
    /** Where a photo taken with the camera is written before it is translated. */
    val SAVE_PHOTO_PATH: String
        get() = AppContextHolder.getContext().cacheDir.absolutePath + "/photo/take_photo.jpg"
}
