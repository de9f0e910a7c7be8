package com.evdafen.mouth.ui.mine.waterlevel

import com.evdafen.mouth.ui.mine.mytask.tobecompleted.test.WorkListBean

/**
 * A level-test question has the same keys as a homework question (answerType, title, content,
 * answer, questionId, mainAnswer, markFlag), so it is read into WorkListBean.
 */
typealias WaterLevelTestBean = WorkListBean
