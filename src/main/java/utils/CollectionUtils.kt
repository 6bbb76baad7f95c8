package utils

/**
 * For example, isEmpty("") is false, because strings and maps are not Collections.
 */
object CollectionUtils {
    /** True for null and for an empty collection; any other object counts as present. */
    fun isEmpty(value: Any?): Boolean = value == null || (value is Collection<*> && value.isEmpty())
}
