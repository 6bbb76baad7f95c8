package cn.solvevo.translate.ui.viewmodel

import me.hgj.mvvmhelper.base.BaseViewModel

/** The second home tab has no data of its own. */
class TabTwoViewModel : BaseViewModel()
