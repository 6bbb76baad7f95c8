package titlebar

import com.hjq.bar.OnTitleBarListener

/**
 * The title bar click hooks (left, title, right) that screens implement; every hook has an empty
 * default, so a screen overrides only the clicks it handles.
 */
interface TitleBarClickListener : OnTitleBarListener
