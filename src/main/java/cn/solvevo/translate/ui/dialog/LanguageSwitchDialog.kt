/*
 * Shows a bottom popup that lists languages for the translation mode chosen by type, and hands the
 * tapped language to the rlLanguageView component along with the given orientation. onCreate sets
 * up that component and shows a letter side index for type 1 only. It then fills the RecyclerView
 * from stored language lists. A tap that switchLanguage accepts closes the popup, and picking a
 * letter in the side index scrolls the list to the position recorded for that letter in
 * LetterIndex.
 */
package cn.solvevo.translate.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.LanguageData
import cn.solvevo.translate.databinding.DialogLayoutLanguageSwitchBinding
import cn.solvevo.translate.databinding.LayoutItemLanguageBinding
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import letter.LetterIndex
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear

class LanguageSwitchDialog(
    context: Context,
    val orientation: Int,
    val type: Int = 1
) : BottomPopupView(context) {
    private val binding by lazy { DialogLayoutLanguageSwitchBinding.bind(popupImplView) }

    override fun onCreate() {
        trackEvent("Switch")
        binding.rlLanguageView.initView(type)
        binding.rlLanguageView.languageOrientation = orientation
        binding.btnClose.clickNoRepeat {
            dismiss()
        }
        if (type == 1) {
            // The side index is shown only for type 1.
            binding.sideBar.setIndexItems(
                "常用",
                "A",
                "B",
                "C",
                "D",
                "E",
                "F",
                "G",
                "H",
                "I",
                "J",
                "K",
                "L",
                "M",
                "N",
                "O",
                "P",
                "Q",
                "R",
                "S",
                "T",
                "U",
                "V",
                "W",
                "X",
                "Y",
                "Z"
            )
            // The listener is attached before initLanguageList sets the layout manager, which
            // works because a letter can only be picked after onCreate has returned.
            binding.sideBar.setOnSelectIndexItemListener { letter -> scrollToLetter(letter) }
            binding.sideBar.visible()
        } else {
            // Other types hide the index, so scrollToLetter is never reached through it for them.
            binding.sideBar.gone()
        }
        initLanguageList()
    }

    private fun scrollToLetter(letter: String) {
        // A letter missing from LetterIndex.letterPositions does nothing, and a stored value is
        // used directly as an adapter position in this list.
        val item =
            LetterIndex.letterPositions[letter] ?: return
        // The cast relies on linear() in initLanguageList having installed a LinearLayoutManager,
        // and offset 0 puts the item at the top edge of the list.
        val layoutManager = binding.rlvLanguage.layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(item, 0)
    }

    private fun initLanguageList() {
        binding.rlvLanguage.linear()
            .divider {
                // Sets a 1dp line between rows, with the color taken from resources.
                setDivider(1, true)
                setColor(getColorExt(R.color.AHEX_FFE0E0E0))
            }
            .setup {
                addType<LanguageData>(R.layout.layout_item_language)
                // switchLanguage decides whether the tapped language is accepted, and the popup
                // stays open when it returns false.
                onClick(R.id.rl_item_language) {
                    if (binding.rlLanguageView.switchLanguage(getModel())) {
                        dismiss()
                    }
                }
                onBind {
                    val binding = getBinding<LayoutItemLanguageBinding>()
                    val item = getModel<LanguageData>()
                    binding.tvLanguageName.text = item.name
                }
            }.models = getLanguageData()
    }

    /**
     * 根据 type 获取 LanguageData
     */
    fun getLanguageData(): List<LanguageData>? {
        // Returns null when no language lists are stored. Type 1 reads the text list, 2 and 4
        // share the photo list, 3 reads the audio list, and any other type falls back to text.
        return MMKVConstant.languageType?.let {
            when (type) {
                1 -> it.text
                2, 4 -> it.photo
                3 -> it.audio
                else -> it.text
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_layout_language_switch
}
