/*
 * Bean for one spin record, read by IndianaListAdapter; its boxed fields stay null when the source
 * leaves them out.
 */
package com.jaltelio.bobhelper.bean;

/**
 * 一条夺宝记录：时间、转到的格子（0-11）和获得的棒棒糖
 */
public class IndianaInfo {

    /**
     * Milliseconds since the epoch, the unit java.util.Date takes.
     */
    private Long createTime;
    private Integer position;
    private Integer point;

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getPosition() {
        return position;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
