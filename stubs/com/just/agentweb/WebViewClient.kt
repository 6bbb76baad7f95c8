// Stand-in for AgentWeb (not served): the page client that AgentWeb hands to its WebView.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
