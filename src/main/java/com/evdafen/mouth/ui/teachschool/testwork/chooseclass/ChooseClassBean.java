package com.evdafen.mouth.ui.teachschool.testwork.chooseclass;

import com.evdafen.mouth.ui.teachschool.mine.classmanager.ClassManagerBean;

/**
 * One class row in the choose-class dialog: the same keys as ClassManagerBean (both come from
 * selectYktClassList) plus a local isSelect flag, as ChooseTeacherBean does for teachers.
 */
public class ChooseClassBean extends ClassManagerBean {

    public boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
