/*
 * A plain Jackson bean holding a title, a content and a creation time, with unknown keys skipped.
 * Any key missing from the JSON leaves its field null.
 */
package com.galtevia.yezonghui.main.im_message.system_message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One system message (an order message or a platform notice).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemMessageBean {

    private String title;
    private String content;
    /**
     * The creation time stays an unparsed string, so this class does no date handling.
     */
    private String createTime;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
