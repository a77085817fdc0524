package com.galtevia.yezonghui.main.im_message.contacts.bean;

/**
 * One entry of ContractsAdapter's list: a name, its pinyin (for the letter index) and the entry
 * type (1 new friends, 2 group chats, else a contact).
 */
public class ContactBean {

    private String name;
    private String pinyin;
    private int type;

    public ContactBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType() {
        return type;
    }
}
