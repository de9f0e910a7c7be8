package com.evdafen.mouth.ui.mine.hasbuycourse;

import com.evdafen.mouth.ui.theorystudy.courselist1.CourseBean;
import com.evdafen.mouth.ui.theorystudy.courselist1.MenuBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已购买课程: a course category (MenuBean: id, title and the client-side ischeck flag) with its
 * purchased chapters.
 */
public class HasBuyCourseBean extends MenuBean {
    @SerializedName("chapterList")
    private List<ChapterListDTO> chapterList;

    /**
     * Lets Kotlin read the flag as ischeck (setIscheck comes from MenuBean).
     */
    public boolean getIscheck() {
        return isIscheck();
    }

    public List<ChapterListDTO> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterListDTO> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * A purchased chapter: the chapter list's CourseBean plus the chapter's uuid.
     */
    public static class ChapterListDTO extends CourseBean {
        @SerializedName("chapterUuid")
        private String chapterUuid;

        public String getChapterUuid() {
            return chapterUuid;
        }

        public void setChapterUuid(String chapterUuid) {
            this.chapterUuid = chapterUuid;
        }
    }
}
