/*
 * Copies text to the system clipboard through the utilcode library's ClipboardUtils.
 */
package clipboard

import com.blankj.utilcode.util.ClipboardUtils

object ClipboardUtil {
    fun copyText(text: CharSequence) = ClipboardUtils.copyText(text)
}
