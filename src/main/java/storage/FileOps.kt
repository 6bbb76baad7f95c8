package storage

import java.io.File

object FileOps {
    fun isFileExists(path: String?): Boolean = path != null && File(path).exists()

    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    /** True when the file exists afterwards, creating it and its parent directories if needed. */
    fun createOrExistsFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return runCatching { file.createNewFile() }.getOrDefault(false)
    }

    fun delete(path: String): Boolean = File(path).deleteRecursively()

    /** The last segment of a path or URL. */
    fun getFileName(path: String): String = path.substringAfterLast('/')
}
