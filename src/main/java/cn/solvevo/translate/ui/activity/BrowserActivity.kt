/*
 * Shows a web page inside the app. The start function puts the target address into the launch
 * intent as the url extra; initView reads it lazily and loads it into an embedded web view under
 * an empty title.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.solvevo.translate.databinding.ActivityBrowserBinding
import cn.solvevo.translate.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.just.agentweb.AgentWeb
import me.hgj.mvvmhelper.base.BaseViewModel

class BrowserActivity : BaseActivity<BaseViewModel, ActivityBrowserBinding>() {

    /**
     * Read on first use in initView; the start function below always supplies this extra.
     */
    private val mUrl by lazy { intent.getStringExtra("url")!! }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("")
        // MATCH_PARENT both ways makes the web view fill the container.
        AgentWeb.with(this).setAgentWebParent(mBind.webContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator().createAgentWeb().ready().go(mUrl)
    }

    companion object BrowserStarter {
        /**
         * The default activity is looked up when start is called, so a caller may pass only the
         * url.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), url: String) {
            val intent = Intent(activity, BrowserActivity::class.java).apply {
                putExtra("url", url)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
