/*
 * Adds, subtracts, multiplies and divides Float, String or BigDecimal operands via BigDecimal,
 * rounding half up to a given scale. Scale defaults to 4 except for multiplication. Float versions
 * return Float, the others BigDecimal.
 */
package com.renrora.checkdepot.core.utils

import java.math.BigDecimal

object UtilsBigDecimal {
    const val DECIMAL_POINT_NUMBER = 2

    @JvmStatic
    fun add(d1: Float, d2: Float, decimalPoint: Int = 4): Float {
        // BigDecimal(Double) keeps the float's exact binary value, so 0.1f enters as about
        // 0.10000000149; setScale rounds that noise away.
        val b1 = BigDecimal(d1.toDouble())
        val b2 = BigDecimal(d2.toDouble())
        return b1.add(b2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    @JvmStatic
    fun add2(d1: String, d2: String, decimalPoint: Int = 4): BigDecimal {
        // Invalid text throws NumberFormatException; parsing is exact, so add2("1.23455", "0")
        // rounds half up to 1.2346.
        val b1 = BigDecimal(d1)
        val b2 = BigDecimal(d2)
        return b1.add(b2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    fun add3(d1: BigDecimal, d2: BigDecimal, decimalPoint: Int = 4): BigDecimal {
        return d1.add(d2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    @JvmStatic
    fun sub(d1: Float, d2: Float, decimalPoint: Int = 4): Float {
        val b1 = BigDecimal(d1.toDouble())
        val b2 = BigDecimal(d2.toDouble())
        return b1.subtract(b2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    fun sub2(d1: String, d2: String, decimalPoint: Int = 4): BigDecimal {
        val b1 = BigDecimal(d1)
        val b2 = BigDecimal(d2)
        return b1.subtract(b2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    fun sub3(d1: BigDecimal, d2: BigDecimal, decimalPoint: Int = 4): BigDecimal {
        return d1.subtract(d2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    @JvmStatic
    fun mul(d1: Float, d2: Float, decimalPoint: Int): Float {
        // The product is formed in Float arithmetic first, so its rounding error carries through;
        // the Double's string form supplies the decimal digits.
        val d = (d1 * d2).toDouble()
        val b = BigDecimal(d.toString())
        return b.setScale(decimalPoint, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    fun mul2(d1: String, d2: String, decimalPoint: Int): BigDecimal {
        val b1 = BigDecimal(d1)
        val b2 = BigDecimal(d2)
        return b1.multiply(b2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    fun mul3(d1: BigDecimal, d2: BigDecimal, decimalPoint: Int): BigDecimal {
        return d1.multiply(d2).setScale(decimalPoint, BigDecimal.ROUND_HALF_UP)
    }

    @JvmStatic
    fun div(d1: Float, d2: Float, decimalPoint: Int = 4): Float {
        val b1 = BigDecimal(d1.toDouble())
        // A zero divisor throws ArithmeticException; div(1f, 3f) gives 0.3333 at default scale.
        val b2 = BigDecimal(d2.toDouble())
        // Round while dividing so non-terminating quotients (e.g. 1/3) don't throw
        return b1.divide(b2, decimalPoint, BigDecimal.ROUND_HALF_UP).toFloat()
    }
}
