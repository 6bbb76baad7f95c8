package compression

import okio.ByteString.Companion.decodeHex

/** The 00 00 ff ff tail that a sync flush leaves on deflate output (RFC 7692 drops it per message). */
internal val Trailer = "0000ffff".decodeHex()
