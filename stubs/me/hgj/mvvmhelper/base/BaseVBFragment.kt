// Stand-in for MvvmHelper (not served): fragment base that builds its view model and view binding from its type arguments.
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.showLoadingExt
import request.LoadStatus

abstract class BaseVBFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mBind: VB
    private var dataLoaded = false

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /** Runs once, the first time the fragment is resumed. */
    open fun lazyLoadData() {}

    open fun onRequestError(loadStatus: LoadStatus) {
        if (loadStatus.errorMessage.isNotEmpty()) Toast.makeText(requireContext(), loadStatus.errorMessage, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = typeArgument(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mBind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
        mViewModel.loadingChange.observe(viewLifecycleOwner) {
            if (it != null) requireActivity().showLoadingExt(it) else requireActivity().dismissLoadingExt()
        }
        mViewModel.errorChange.observe(viewLifecycleOwner) { onRequestError(it) }
        initObserver()
        initView(savedInstanceState)
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            lazyLoadData()
        }
    }
}
