/*
 * Holds a user's session token, ids and nested point counts as one serializable object. Every
 * field is boxed or a reference, so unset values read as null.
 */
package com.jaltelio.bobhelper.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The token is held as given, with no check or transformation in this class.
     */
    private String token;
    private Long userId;
    private Long inviteId;
    /**
     * minId and maxId are stored independently. Nothing here enforces that minId is no greater
     * than maxId.
     */
    private Long minId;
    private Long maxId;


    /**
     * PointInfo is also Serializable, so this nested object can be serialized along with UserInfo.
     */
    private PointInfo pointInfo;

    public Long getInviteId() {
        return inviteId;
    }

    public Long getMaxId() {
        return maxId;
    }

    public Long getMinId() {
        return minId;
    }

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public void setInviteId(Long inviteId) {
        this.inviteId = inviteId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public void setMinId(Long minId) {
        this.minId = minId;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The output includes the nested PointInfo through its own toString, or "null" when unset.
        return "UserInfo [token=" + token + ", userId=" + userId + ", inviteId=" + inviteId + ", minId=" + minId + ", maxId=" + maxId + ", pointInfo=" + pointInfo + "]";
    }


}
