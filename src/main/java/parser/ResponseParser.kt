package parser

import com.daldero.library.net.entity.base.ApiEncryptResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser

private val gson = Gson()

/**
 * Reads the reply envelope {code, message, encryptData[, pageInfo]} as [envelopeType]; an HTTP
 * error status or a code other than 0 fails with ParseException(code, message).
 */
internal fun <E> Response.readEnvelope(envelopeType: Type, code: (E) -> Int, message: (E) -> String?): E {
    // The HTTP status is checked before any parsing. Its code becomes the exception code, with a
    // fallback message when the reason phrase is empty.
    if (!isSuccessful) throw ParseException(this.code.toString(), this.message.ifEmpty { "HTTP ${this.code}" })
    // Gson returns null for an empty body, and that is reported as code -1.
    val envelope: E = gson.fromJson(body!!.charStream(), envelopeType)
        ?: throw ParseException("-1", "empty reply")
    if (code(envelope) != 0) throw ParseException(code(envelope).toString(), message(envelope))
    return envelope
}

/**
 * Gives the encryptData of a successful reply as T. Built with the type of T, or with none by a
 * subclass that names T (class ConfigParser : ResponseParser<Any>()).
 */
open class ResponseParser<T> : Parser<T> {
    private val type: Type

    constructor(type: Type) {
        this.type = type
    }

    constructor() {
        // Works only in a subclass that fixes T. Used directly, the superclass is not
        // parameterized and the cast throws.
        type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        val envelope = response.readEnvelope<ApiEncryptResponse<T>>(
            TypeToken.getParameterized(ApiEncryptResponse::class.java, type).type, { it.code }, { it.message })
        // A null encryptData is accepted only when T is String, and is then given as an empty
        // string.
        return envelope.encryptData
            ?: if (type == String::class.java) "" as T else throw ParseException(envelope.code.toString(), "no encryptData")
    }
}
