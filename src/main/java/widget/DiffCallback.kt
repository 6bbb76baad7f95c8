package widget

/**
 * 差异比较回调接口
 */
interface DiffCallback {
    /**
     * 判断新旧数据是否表示相同对象
     */
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * 判断新旧数据内容是否相同
     */
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * 获取变化负载（可选）
     */
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    /**
     * 默认实现
     */
    companion object : DiffCallback
}
