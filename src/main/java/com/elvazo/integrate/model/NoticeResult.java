/*
 * Carries a response code and a list of notices, each a title and content pair; only the list has
 * a getter, and the code appears only in toString.
 */
package com.elvazo.integrate.model;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeResult {
    private String code;
    /**
     * Null until setNoticeList is called, so callers must check before iterating.
     */
    private List<Notice> noticeList;

    public void setCode(String code) {
        this.code = code;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public String toString() {
        return "NoticeResult{code='" + code + "', noticeList=" + noticeList + '}';
    }

    /**
     * Static, so notices can be created without an enclosing NoticeResult.
     */
    public static class Notice {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Notice{title='" + title + "', content='" + content + "'}";
        }
    }
}
