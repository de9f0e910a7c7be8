/*
 * Shows the result of a timed exercise. It reads a score, a score count and the answered question
 * list from the launching intent. The score count drives the first bar and the circle, and the
 * score drives the arc and the second bar. The same list is handed on unchanged to the analysis
 * screen.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore

import android.graphics.Color

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.TimeExerciseTestAnalysisActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean

import kotlinx.android.synthetic.main.activity_subscore.*

import org.jetbrains.anko.startActivity

//在线测试 得分
class TimeExerciseSubmissionScoreActivity :BaseActivity(){
    override fun layoutId(): Int {
        return R.layout.activity_subscore
    }

    var score = 0
    var scoreCount = 0
    var questionList = ArrayList<TimeExerciseQuestionBean>()

    override fun initView() {
        // Both numbers fall back to 0 when the extra is absent, so the bars, arc and circle then
        // show no progress.
        score = intent.getIntExtra("score", 0)
        scoreCount = intent.getIntExtra("scoreCount", 0)
        questionList =
            intent.getSerializableExtra("questionList") as ArrayList<TimeExerciseQuestionBean>

        progressBar.progress = scoreCount
        arcProgress.progress = score

        circleView.color = Color.WHITE
        circleView.width = 2
        circleView.progress = scoreCount

        progressBar1.progress = score

        // Forwards the list under the same "questionList" key the analysis screen reads back.
        tv_test_analysis.setOnClickListener {
            //试卷解析
            startActivity<TimeExerciseTestAnalysisActivity>("questionList" to questionList)
        }
        // The quit and back icons both just close this screen.
        iv_quit.setOnClickListener {
            finish()
        }
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun useImmersionBar(): Boolean {
        return true
    }

}
