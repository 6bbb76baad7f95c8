// Stand-in for MvvmHelper (not served): activity base that builds its view model and view binding from its type arguments.
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.showLoadingExt
import request.LoadStatus
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mBind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    open fun onBindViewClick() {}

    open fun shouldShowTitleBar(): Boolean = true

    /** The view placed above the content when shouldShowTitleBar() is true; null for none. */
    open fun getTitleBarView(): View? = null

    open fun onRequestError(loadStatus: LoadStatus) {
        if (loadStatus.errorMessage.isNotEmpty()) Toast.makeText(this, loadStatus.errorMessage, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
        mBind = typeArgument(ViewBinding::class.java).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        val titleBar = if (shouldShowTitleBar()) getTitleBarView() else null
        if (titleBar == null) {
            setContentView(mBind.root)
        } else {
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleBar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(mBind.root, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            })
        }
        mViewModel.loadingChange.observe(this) { if (it != null) showLoadingExt(it) else dismissLoadingExt() }
        mViewModel.errorChange.observe(this) { onRequestError(it) }
        initObserver()
        initView(savedInstanceState)
        onBindViewClick()
    }
}

/** The first class among the type arguments of this object's generic superclasses that extends [bound]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<T>): Class<out T> {
    var type: Type? = javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { if (it is Class<*> && bound.isAssignableFrom(it)) return it as Class<out T> }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as? Class<*>)?.genericSuperclass
        }
    }
    throw IllegalStateException("${javaClass.name} names no ${bound.simpleName} type argument")
}
