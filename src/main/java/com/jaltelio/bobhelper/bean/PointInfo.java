/*
 * Holds two point counts as boxed Integers in a serializable object that UserInfo and
 * ChannelPointInfo both embed.
 */
package com.jaltelio.bobhelper.bean;

import java.io.Serializable;

public class PointInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are boxed, so either may be null. Unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer mayPoint;
    private Integer totalPoint;

    public Integer getMayPoint() {
        return mayPoint;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public void setMayPoint(Integer mayPoint) {
        this.mayPoint = mayPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    @Override
    public String toString() {
        return "PointInfo [mayPoint=" + mayPoint + ", totalPoint=" + totalPoint + "]";
    }
}
