/*
 * Plain holder pairing a name with an id, both set directly through public fields.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

public class AddressBean {
    public String name;
    public String id;

    public AddressBean() {
    }
}
