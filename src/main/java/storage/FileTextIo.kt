package storage

import java.io.File

object FileTextIo {
    fun writeString(path: String, content: String): Boolean =
        runCatching { File(path).writeText(content) }.isSuccess

    fun readString(path: String): String = runCatching { File(path).readText() }.getOrDefault("")
}
