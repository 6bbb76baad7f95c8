package common

import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

/**
 * Building the Type here keeps the generic key and value types at runtime for Gson.
 */
object TypeHelper {
    /** The Gson type of Map<keyType, valueType>. */
    fun getMapType(keyType: Type, valueType: Type): Type = GsonUtils.getMapType(keyType, valueType)
}
