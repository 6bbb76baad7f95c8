package cn.solvevo.translate.app.utils

import math.ArithUtils

/** An amount in fen shown in yuan with the given number of decimals. */
fun String.formatAmount(scale: Int): String = ArithUtils.div(this, "100", scale)
