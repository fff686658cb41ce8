/*
 * Holds one task's name and point value as a serializable entry within ChannelPointInfo's list.
 */
package com.jaltelio.bobhelper.bean;

import java.io.Serializable;

public class ChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taskName;
    /**
     * A boxed Integer, so it stays null until set, and toString then prints "null".
     */
    private Integer taskPoint;

    public String getTaskName() {
        return taskName;
    }

    public Integer getTaskPoint() {
        return taskPoint;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskPoint(Integer taskPoint) {
        this.taskPoint = taskPoint;
    }

    @Override
    public String toString() {
        return "ChannelInfo [taskName=" + taskName + ", taskPoint=" + taskPoint + "]";
    }
}
