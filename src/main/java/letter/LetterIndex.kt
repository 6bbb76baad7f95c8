package letter

import cn.solvevo.translate.app.core.constant.MMKVConstant

/**
 * Side-bar index over the stored text languages: "常用" is the top of the list, and a letter maps
 * to the first language whose name starts with it.
 */
object LetterIndex {
    val letterPositions: Map<String, Int>
        get() {
            val positions = mutableMapOf("常用" to 0)
            MMKVConstant.languageType?.text?.forEachIndexed { index, language ->
                val letter = language.name.take(1).uppercase()
                if (letter in "A".."Z" && letter.length == 1) positions.putIfAbsent(letter, index)
            }
            return positions
        }
}
