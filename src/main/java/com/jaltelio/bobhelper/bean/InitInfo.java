/*
 * Bean for the server's init reply; its boxed fields stay null, not zero, when the reply leaves
 * them out.
 */
package com.jaltelio.bobhelper.bean;

/**
 * 初始化信息：服务器时间和状态（1正常版，0市场版）
 */
public class InitInfo {

    private Long timestamp;
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
