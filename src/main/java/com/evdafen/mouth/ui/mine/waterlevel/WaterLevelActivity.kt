/*
 * Shows the level result passed in the intent and offers a button that opens the level test
 * screen.
 */
package com.evdafen.mouth.ui.mine.waterlevel

import com.example.larryutils.util.click
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import kotlinx.android.synthetic.main.activity_water_level.*
import org.jetbrains.anko.startActivity
import java.util.Objects

class WaterLevelActivity : BaseActivity() {

    var bean: GradeEvaluationBean? = null

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun layoutId(): Int = R.layout.activity_water_level

    override fun initView() {
        setTitleAndClick("水平等级测试")
        // If the "bean" extra is missing, requireNonNull throws with this message; if it holds
        // another type, the cast throws instead.
        bean = Objects.requireNonNull(intent.getSerializableExtra("bean"), "null cannot be cast to non-null type com.evdafen.mouth.ui.mine.waterlevel.GradeEvaluationBean") as GradeEvaluationBean
        tv_level_grade.text = "Lv" + bean?.level
        // For level 3 this reads "LEVEL3/6".
        tv_level.text = "LEVEL" + bean?.level + "/6"
        tv_tip.text = bean?.text
        tv_kaoshi.click {
            startActivity<WaterLevelTestActivity>()
            // Finishing here means going back from the test does not return to this screen.
            finish()
        }
    }

    override fun initData() {
    }
}
