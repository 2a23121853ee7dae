/*
 * Carries one poster record's author, image, card and type fields with plain setters. Most string
 * getters replace a null field with an empty string, so callers can display or compare them
 * without null checks. getClassCode and getId return the raw field, which stays null until set.
 * getCardUrl also reads a shared preference when its own field is null or empty, so its result can
 * depend on app-wide stored state and not on this object alone. The class is Serializable, so an
 * instance can be written out and restored through Java serialization with all eleven fields.
 */
package cn.com.renbeto.yijiabao.entity.Poster;

import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;

public class PosterEntity implements Serializable {
    private String authorHeadimgUrl;
    private String authorUserId;
    private String authorUserPhone;
    private String authorWxNick;
    private String cardUrl;
    private String classCode;
    private String id;
    private String imgUrl;
    private int isOnePerson;
    private String listAuthorName;
    private int type;

    public String getAuthorHeadimgUrl() {
        return authorHeadimgUrl==null?"":authorHeadimgUrl;
    }

    public String getAuthorUserId() {
        return authorUserId==null?"":authorUserId;
    }

    public String getAuthorUserPhone() {
        return authorUserPhone==null?"":authorUserPhone;
    }

    public String getAuthorWxNick() {
        return authorWxNick==null?"":authorWxNick;
    }

    /**
     * An empty string counts as unset here, the same as null. The preference is read from the
     * SPUtils default instance on every call, so a later change to that stored value changes what
     * this returns.
     */
    public String getCardUrl() {
        // Falls back to the stored "cardUrl" value when none is set
        return cardUrl!=null&&!cardUrl.equals("")?cardUrl: SPUtils.getInstance().getString("cardUrl");
    }

    public String getClassCode() {
        return classCode;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl==null?"":imgUrl;
    }

    public int getIsOnePerson() {
        return isOnePerson;
    }

    public String getListAuthorName() {
        return listAuthorName==null?"":listAuthorName;
    }

    public int getType() {
        return type;
    }

    public void setAuthorHeadimgUrl(String authorHeadimgUrl) {
        this.authorHeadimgUrl = authorHeadimgUrl;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAuthorUserPhone(String authorUserPhone) {
        this.authorUserPhone = authorUserPhone;
    }

    public void setAuthorWxNick(String authorWxNick) {
        this.authorWxNick = authorWxNick;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsOnePerson(int isOnePerson) {
        this.isOnePerson = isOnePerson;
    }

    public void setListAuthorName(String listAuthorName) {
        this.listAuthorName = listAuthorName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
