package com.evdafen.mouth.ui.mine.wrongfocus

import com.evdafen.mouth.ui.mine.keyquestions.KeyQuestionsBean

/** A wrong question has the same keys as a marked one (and the same isSelect for deleting), so it is read into KeyQuestionsBean. */
typealias WrongBean = KeyQuestionsBean
