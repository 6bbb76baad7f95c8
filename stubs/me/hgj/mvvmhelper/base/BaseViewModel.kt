// Stand-in for MvvmHelper (not served): view model base whose requests report loading and failures to the screen.
package me.hgj.mvvmhelper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import request.LoadStatus

open class BaseViewModel : ViewModel() {
    /** Message of the loading dialog to show, or null to close it. */
    val loadingChange = MutableLiveData<String?>()

    /** Failed requests; the screen turns each one into onRequestError. */
    val errorChange = MutableLiveData<LoadStatus>()
}
