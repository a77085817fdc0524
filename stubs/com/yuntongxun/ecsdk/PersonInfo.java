// Stand-in for the Yuntongxun IM SDK's PersonInfo (com.yuntongxun.ecsdk): a user's IM profile.
package com.yuntongxun.ecsdk;

public class PersonInfo {
    public enum Sex {
        MALE, FEMALE
    }

    private String nickName;
    private Sex sex = Sex.MALE;
    private String birth;
    private String sign;
    private int version;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getVersion() {
        return version;
    }

    void setVersion(int version) {
        this.version = version;
    }

    PersonInfo copy() {
        PersonInfo p = new PersonInfo();
        p.nickName = nickName;
        p.sex = sex;
        p.birth = birth;
        p.sign = sign;
        p.version = version;
        return p;
    }

    @Override
    public String toString() {
        return "PersonInfo{nickName=" + nickName + ", sex=" + sex + ", birth=" + birth + ", sign=" + sign
                + ", version=" + version + "}";
    }
}
