package letter

import android.icu.text.AlphabeticIndex
import android.icu.util.ULocale
import cn.solvevo.translate.app.core.constant.MMKVConstant

/**
 * Side-bar index over the stored text languages: "常用" is the top of the list, and a letter maps
 * to the first language of its last run of names with that pinyin initial, so the common group
 * at the top leaves the alphabetical part below it to the letters.
 */
object LetterIndex {
    private val index by lazy { AlphabeticIndex<String>(ULocale.CHINESE).buildImmutableIndex() }

    /**
     * Recomputed on every read, so it follows the stored language list. With no stored languages
     * the map holds only 常用 at 0.
     */
    val letterPositions: Map<String, Int>
        get() {
            val positions = mutableMapOf("常用" to 0)
            var previous: String? = null
            MMKVConstant.languageType?.text?.forEachIndexed { position, language ->
                val letter = index.getBucket(index.getBucketIndex(language.name)).label
                // For example, labels A, A, B, A at positions 0 to 3 give A→3 and B→2.
                if (letter != previous) positions[letter] = position
                previous = letter
            }
            return positions
        }
}
