package storage

import com.blankj.utilcode.util.FileUtils
import java.io.File

object FileOps {
    fun isFileExists(path: String?): Boolean = FileUtils.isFileExists(path)

    fun isFileExists(file: File?): Boolean = FileUtils.isFileExists(file)

    /** True when the file exists afterwards, creating it and its parent directories if needed. */
    fun createOrExistsFile(path: String): Boolean = FileUtils.createOrExistsFile(path)

    /**
     * Accepts a file or a directory; a directory is removed together with its contents.
     */
    fun delete(path: String): Boolean = FileUtils.delete(path)

    /** The last segment of a path or URL. */
    fun getFileName(path: String): String = FileUtils.getFileName(path)
}
