package common

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object TypeHelper {
    /** The Gson type of Map<keyType, valueType>. */
    fun getMapType(keyType: Type, valueType: Type): Type =
        TypeToken.getParameterized(Map::class.java, keyType, valueType).type
}
