/*
 * Shows a payment page in an embedded AgentWeb browser that fills the root layout, loading the URL
 * passed through Launcher.start. Its WebViewClient lets http and https links load in the page. Any
 * other scheme is handed to the system as a VIEW intent so an installed app can handle it.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import cn.solvevo.translate.databinding.ActivityPayWebViewBinding
import cn.solvevo.translate.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import me.hgj.mvvmhelper.base.BaseViewModel

class PayWebViewActivity : BaseActivity<BaseViewModel, ActivityPayWebViewBinding>() {

    /**
     * The !! throws when the activity starts without a "url" extra, for example when it is not
     * launched through Launcher.start.
     */
    private val payUrl by lazy { intent.getStringExtra("url")!! }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("支付订单")
        AgentWeb.with(this)
            .setAgentWebParent(
                mBind.root,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .go(payUrl)
    }

    /**
     * As a property initializer, this runs when the activity object is constructed, before
     * initView hands it to AgentWeb.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning false lets the WebView handle a null URL itself.
            if (url == null) {
                return false
            }
            try {
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                // startActivity throws when no app can handle the scheme. Returning true still
                // stops the WebView from loading a URL it cannot display.
                return true
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object Launcher {
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, PayWebViewActivity::class.java)
            intent.putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }
}
