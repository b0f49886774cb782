/*
 * Serializable pair of a chapter id and a chapter name, both strings.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class AKStep1Chapter implements Serializable {
    private String ChapterId;
    private String ChapterName;

    /**
     * Name comes first and id second, the reverse of field order; both are Strings, so swapped
     * arguments still compile.
     */
    public AKStep1Chapter(String chapterName, String chapterId) {
        ChapterId = chapterId;
        ChapterName = chapterName;
    }

    public String getChapterId() {
        return ChapterId;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
