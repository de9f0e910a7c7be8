package com.evdafen.mouth.ui.teachschool.testwork.choosestudent;

import com.evdafen.mouth.ui.teachschool.mine.studentmanager.StudentManagerBean;

/**
 * One student row in the choose-student dialog: the same keys as StudentManagerBean (both come
 * from selectYktStudentList) plus a local isSelect flag, as ChooseTeacherBean does for teachers.
 */
public class ChooseStudentBean extends StudentManagerBean {

    public boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
