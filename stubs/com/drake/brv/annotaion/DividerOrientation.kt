// Stand-in for BRV (not served): where DefaultDecoration puts its spacing (between rows, columns, or both).
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
