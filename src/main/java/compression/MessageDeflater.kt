package compression

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

/**
 * Compresses a buffer in place with a raw (headerless) deflater.
 */
class MessageDeflater(
    private val noContextTakeover: Boolean
) : Closeable {
    private val deflatedBytes = Buffer()
    /**
     * The true flag selects raw deflate output, with no zlib header or checksum.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(deflatedBytes, deflater)

    /**
     * Deflate all bytes from `buffer`, writing the result to `buffer`. This
     * mutates `buffer` in place.
     */
    fun compress(buffer: Buffer) {
        // Throws IllegalArgumentException unless this check holds on entry.
        require(deflatedBytes.size == 0L)

        // Clear the deflater before reusing it.
        if (noContextTakeover) deflater.reset()

        // Without a reset, earlier messages stay in the deflater's history and shape this output.
        deflaterSink.write(buffer, buffer.size)
        // Forces pending compressed output out before the trailer check runs.
        deflaterSink.flush()

        // Drop the last 4 bytes when the output ends with the trailer.
        if (deflatedBytes.endsWith(EMPTY_DEFLATE_BLOCK)) {
            val writeEnd = deflatedBytes.size - EMPTY_DEFLATE_BLOCK.size

            deflatedBytes.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(writeEnd)
            }
        } else {
            // No trailer: append a 0 instead.
            deflatedBytes.writeByte(0)
        }

        // Move the compressed bytes back into `buffer`.
        buffer.write(deflatedBytes, deflatedBytes.size)
    }

    /**
     * Closing the sink also finishes the deflater, so compress must not be called afterwards.
     */
    override fun close() {
        deflaterSink.close()
    }

    private fun Buffer.endsWith(string: ByteString): Boolean {
        val start = this.size - string.size

        return this.rangeEquals(start, string)
    }
}
