/*
 * Round-trips an ASCII text and a CJK text through the same deflater and inflater pair. With
 * context takeover on, the compression state carries over from the first message to the second.
 */
package compression

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class CompressionTest {
    @Test
    fun deflatedMessagesComeBackEqual() {
        val deflater = MessageDeflater(noContextTakeover = false)
        val inflater = MessageInflater(noContextTakeover = false)
        for (text in listOf("Hello, translator! ".repeat(40), "你好，世界")) {
            val buffer = Buffer().writeUtf8(text)
            deflater.compress(buffer)
            inflater.decompress(buffer)
            assertEquals(text, buffer.readUtf8())
        }
    }
}
