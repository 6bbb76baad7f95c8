package parser

import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.parse.Parser

/** Gives the whole page reply (items of the given type plus pageInfo) of a successful request. */
class PageResponseParser<T>(private val type: Type) : Parser<ApiEncryptPageResponse<T>> {
    /**
     * The envelope type ApiEncryptPageResponse<T> is built at run time because T is erased. The
     * typed lambda parameter fixes E.
     */
    override fun onParse(response: Response): ApiEncryptPageResponse<T> = response.readEnvelope(
        TypeToken.getParameterized(ApiEncryptPageResponse::class.java, type).type,
        { it: ApiEncryptPageResponse<T> -> it.code }, { it.message })
}
