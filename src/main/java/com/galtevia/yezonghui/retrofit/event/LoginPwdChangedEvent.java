/*
 * Event with no data; its type is its whole message.
 */
package com.galtevia.yezonghui.retrofit.event;

public class LoginPwdChangedEvent {

    public LoginPwdChangedEvent() {

    }
}
