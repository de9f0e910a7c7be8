/*
 * Shows a finished test's result screen: it reads the score, the score count and the question list
 * from the launching intent, feeds the two numbers into four progress views, and passes the same
 * question list on to the analysis screen when asked. The quit and back buttons both just close
 * the screen.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore

import android.graphics.Color

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.TestAnalysisActivity
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

import kotlinx.android.synthetic.main.activity_subscore.*

import org.jetbrains.anko.startActivity

class SubmissionScoreActivity :BaseActivity(){
    var score  = 0
    var scoreCount = 0
    var questionList : ArrayList<QuestionBean.QuestionBankListDTO> = arrayListOf()


    override fun layoutId(): Int  = R.layout.activity_subscore

    override fun initView() {
        // Missing score extras fall back to 0, so the progress views then show no progress.
        score = intent.getIntExtra("score",0)
        scoreCount = intent.getIntExtra("scoreCount",0)
        // The caller must put a serializable question list under this key; if the extra is absent,
        // the cast to a non-null type throws.
        questionList = intent.getSerializableExtra("questionList") as ArrayList<QuestionBean.QuestionBankListDTO>
        // scoreCount drives progressBar and circleView, while score drives arcProgress and
        // progressBar1.
        progressBar.setProgress(scoreCount)
        arcProgress.setProgress(score)
        circleView.setColor(Color.WHITE)
        circleView.setWidth( 2)
        circleView.setProgress(scoreCount)
        progressBar1.setProgress(score)

        tv_test_analysis.setOnClickListener {
            // The list is forwarded under the same key that TestAnalysisActivity reads back.
            startActivity<TestAnalysisActivity>("questionList" to questionList)

        }
        iv_quit.setOnClickListener {
            finish()
        }

        iv_back.setOnClickListener {
            finish()
        }


    }

    override fun initData() {

    }

    override fun useImmersionBar(): Boolean = true
}
