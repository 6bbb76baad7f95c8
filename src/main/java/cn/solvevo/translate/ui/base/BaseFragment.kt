package cn.solvevo.translate.ui.base

import androidx.viewbinding.ViewBinding

import me.hgj.mvvmhelper.base.BaseVBFragment
import me.hgj.mvvmhelper.base.BaseViewModel

/**
 * Base of the app's fragments: the view model and binding come from the type arguments, as for
 * BaseActivity.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVBFragment<VM, VB>()
