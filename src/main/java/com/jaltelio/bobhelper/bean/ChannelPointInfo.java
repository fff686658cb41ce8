/*
 * Groups a point summary with the list of per-task ChannelInfo entries, reporting both through
 * getters, setters and a nested toString.
 */
package com.jaltelio.bobhelper.bean;

import java.util.List;

public class ChannelPointInfo {

    private PointInfo pointInfo;
    /**
     * The list is stored and returned by reference without a copy, so changes made through the
     * getter show up in this object.
     */
    private List<ChannelInfo> channelInfos;

    public List<ChannelInfo> getChannelInfos() {
        return channelInfos;
    }

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public void setChannelInfos(List<ChannelInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    @Override
    public String toString() {
        return "ChannelPointInfo [pointInfo=" + pointInfo + ", channelInfos=" + channelInfos + "]";
    }
}
