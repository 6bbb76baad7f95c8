package compression

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

/**
 * Decompresses a buffer in place with a raw (headerless) inflater.
 */
class MessageInflater(
    private val noContextTakeover: Boolean
) : Closeable {
    private val input = Buffer()
    /**
     * Raw inflate, matching the headerless output of MessageDeflater.
     */
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(input, inflater)

    /**
     * Inflate all bytes from `buffer`, writing the result to `buffer`. This
     * mutates `buffer` in place.
     */
    fun decompress(buffer: Buffer) {
        // Throws IllegalArgumentException unless this check holds on entry.
        require(input.size == 0L)

        // Clear the inflater before reusing it.
        if (noContextTakeover) inflater.reset()

        input.writeAll(buffer)
        // The reset above must happen before this count, because reset also zeroes bytesRead. For
        // example, with bytesRead at 100 and input.size at 20, the loop runs until bytesRead
        // reaches 120.
        input.write(EMPTY_DEFLATE_BLOCK) // Put back the 00 00 ff ff block that the deflating side drops.

        // Inflate until the inflater has consumed everything added so far.
        val totalBytesToRead = inflater.bytesRead + input.size

        // do-while reads at least once, even when the target has already been reached.
        do {
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
