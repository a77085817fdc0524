/*
 * Posts an empty marker event on the default EventBus through a static helper.
 */
package com.galtevia.yezonghui.main.im_message;

import org.greenrobot.eventbus.EventBus;

public class ReceiveImMsgEvent {

    public static void sendReceiveImMsgEvent() {
        EventBus.getDefault().post(new ReceiveImMsgEvent());
    }
}
