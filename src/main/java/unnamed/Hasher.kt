package unnamed

import java.security.MessageDigest

/** The hashes the app sends the server: lowercase hex of a digest. */
object Hasher {

    /** Lowercase hex of the bytes. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** SHA-256 of the UTF-8 text, as hex: used for request signatures. */
    @JvmStatic
    fun hash(text: String): String = encode(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))
}
