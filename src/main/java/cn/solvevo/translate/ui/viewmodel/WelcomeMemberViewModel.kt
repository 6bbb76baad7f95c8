/*
 * Tracks the current step of a welcome guide as an observable value. initStep chooses the starting
 * step from stored app config, and nextStep advances it.
 */
package cn.solvevo.translate.ui.viewmodel

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.AppConfigData
import com.kunminx.architecture.domain.message.MutableResult
import me.hgj.mvvmhelper.base.BaseViewModel

class WelcomeMemberViewModel : BaseViewModel() {

    //介绍步骤
    var step = MutableResult<Int>()

    //启动时读取一次的配置
    val appConfigData: AppConfigData = MMKVConstant.appConfigData!!

    //value>=4 无需再显示
    //获取启动步骤
    fun initStep(){
        //判断引导页数据
        if (appConfigData.needFullGuide()){
            step.postValue(0)
        }else{
            step.postValue(3)
        }
    }

    //点击下一步
    fun nextStep(){
        // initStep must have set a value first, or the !! throws. From step 2, the step jumps to 5
        // when needStepThree is false, skipping step 3. Otherwise the step goes up by one, so 1
        // becomes 2, and any value of 4 or more is left unchanged.
        var value = step.value!!
        if (step.value!!<4){
            if (step.value==2&&!appConfigData.needStepThree())
                value=5
            else
                value++
        }
        step.value=value
    }

}
