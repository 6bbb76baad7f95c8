/*
 * Whole-file string read and write through FileIOUtils.
 */
package storage

import com.blankj.utilcode.util.FileIOUtils

object FileTextIo {
    fun writeString(path: String, content: String): Boolean = FileIOUtils.writeFileFromString(path, content)

    /**
     * A null read comes back as an empty string.
     */
    fun readString(path: String): String = FileIOUtils.readFile2String(path) ?: ""
}
