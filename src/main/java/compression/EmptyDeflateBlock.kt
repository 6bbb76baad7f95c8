package compression

import okio.ByteString.Companion.decodeHex

/** The empty block (00 00 ff ff) that a sync flush leaves as the trailer of deflate output (RFC 7692 drops it per message). */
internal val EMPTY_DEFLATE_BLOCK = "0000ffff".decodeHex()
