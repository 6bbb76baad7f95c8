package tab

/** A tab's title and its icons (0 for none). */
interface TabItem {
    val name: String
    /**
     * The icons are Int values, and 0 means none.
     */
    val selectedIcon: Int
    val unselectedIcon: Int
}
