package selection

/**
 * Key for the activated indices.
 */
private const val ACTIVATED_INDEX_KEY = "activated_index"
