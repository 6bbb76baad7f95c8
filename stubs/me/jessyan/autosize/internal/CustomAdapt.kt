// Stand-in for AutoSize (not served): an activity's own design size for density adaptation.
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
