/*
 * BigDecimal arithmetic on string amounts, rounded half up to the given scale.
 */
package math

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact decimal arithmetic on amounts given as strings. */
object ArithUtils {
    /**
     * Example: subtract("10.005", "0.001", 2) gives 10.004, which rounds to "10.00".
     */
    fun subtract(a: String, b: String, scale: Int): String =
        BigDecimal(a).subtract(BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    fun div(a: String, b: String, scale: Int): String =
        BigDecimal(a).divide(BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString()
}
