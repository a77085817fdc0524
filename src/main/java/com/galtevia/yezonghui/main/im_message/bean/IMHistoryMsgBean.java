package com.galtevia.yezonghui.main.im_message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One record of the IM REST message history (GetMsgRecordsFile); the app reads none of its
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IMHistoryMsgBean {
}
