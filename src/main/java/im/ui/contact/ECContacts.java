/*
 * Holds one contact's fields. Two getters fall back to a second field: getContactid uses
 * imVoipaccount when contactid is null or empty, and getPhotoUrl uses headImg when photoUrl is. So
 * one object serves whether it was filled from the local fields or from app-server JSON. Jackson
 * skips unknown JSON properties, and the two JsonIgnore setters are kept out of binding.
 * writeToParcel and the Parcel constructor copy the raw fields in one fixed order, so they must
 * change together.
 */
package im.ui.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import im.core.ClientUser;

/**
 * A chat contact: the IM account (contactid, the session id of its chat) and the profile the app
 * server gives for it (nickname, avatar, user type, shop, company). Read from the app server and
 * the IM REST answers, kept in the local contacts tables, handed between screens as a Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ECContacts implements Parcelable {

    /** Local row id; -1 marks a contact that could not be stored. */
    private long id;
    /**
     * This can be empty for a contact bound from app-server JSON; callers should read it through
     * getContactid rather than assume it is set.
     */
    private String contactid;
    private String nickname;
    private String photoUrl;
    private String sortKey;
    /**
     * userType and shopType are plain ints and default to 0 when the JSON or the caller gives no
     * value.
     */
    private int userType;
    private String phone;
    private String shopId;
    private int shopType;
    private String imVoipaccount;
    private String headImg;
    private String friendState;
    private String companyName;
    private String companyAddress;

    public ECContacts() {
    }

    public ECContacts(String contactid) {
        this.contactid = contactid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The IM account; for a contact read from the app server, its imVoipaccount. */
    public String getContactid() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty contactid also falls
        // back to imVoipaccount, which may itself be null.
        return TextUtils.isEmpty(contactid) ? imVoipaccount : contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The avatar address; for a contact read from the app server, its headImg. */
    public String getPhotoUrl() {
        // The fallback works the same way as getContactid: a null or empty photoUrl yields
        // headImg.
        return TextUtils.isEmpty(photoUrl) ? headImg : photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This writes the same field as setPhone. JsonIgnore keeps Jackson from binding it as an extra
     * "phoneNumber" property.
     */
    @JsonIgnore
    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getImVoipaccount() {
        return imVoipaccount;
    }

    public void setImVoipaccount(String imVoipaccount) {
        this.imVoipaccount = imVoipaccount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /** "1" a friend, "0" not a friend. */
    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /** Takes the account and name of the signed-in IM user. */
    @JsonIgnore
    public void setClientUser(ClientUser user) {
        // user must not be null; only contactid and nickname are overwritten, and every other
        // field keeps its value.
        contactid = user.getUserId();
        nickname = user.getUserName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The raw fields are written here, not the getters' fallback values, so both contactid and
     * imVoipaccount survive the trip. A field added to the class must be written here and read in
     * the Parcel constructor at the same position, or every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(contactid);
        dest.writeString(nickname);
        dest.writeString(photoUrl);
        dest.writeString(sortKey);
        dest.writeInt(userType);
        dest.writeString(phone);
        dest.writeString(shopId);
        dest.writeInt(shopType);
        dest.writeString(imVoipaccount);
        dest.writeString(headImg);
        dest.writeString(friendState);
        dest.writeString(companyName);
        dest.writeString(companyAddress);
    }

    /**
     * The reads follow writeToParcel's order exactly: long, eight strings with ints in
     * third-from-start and sixth-from-start order as written, and so on down to companyAddress.
     */
    protected ECContacts(Parcel in) {
        id = in.readLong();
        contactid = in.readString();
        nickname = in.readString();
        photoUrl = in.readString();
        sortKey = in.readString();
        userType = in.readInt();
        phone = in.readString();
        shopId = in.readString();
        shopType = in.readInt();
        imVoipaccount = in.readString();
        headImg = in.readString();
        friendState = in.readString();
        companyName = in.readString();
        companyAddress = in.readString();
    }

    /**
     * Android unparcels an ECContacts through this CREATOR, for example from an Intent extra.
     */
    public static final Creator<ECContacts> CREATOR = new Creator<ECContacts>() {
        @Override
        public ECContacts createFromParcel(Parcel in) {
            return new ECContacts(in);
        }

        @Override
        public ECContacts[] newArray(int size) {
            return new ECContacts[size];
        }
    };

    @Override
    public String toString() {
        // getContactid is used, so the printed account includes the imVoipaccount fallback.
        return "ECContacts{" + getContactid() + ", " + nickname + ", friendState=" + friendState + "}";
    }
}
