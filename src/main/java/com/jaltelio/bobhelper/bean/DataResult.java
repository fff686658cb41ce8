/*
 * Holds one API reply. BaseActivity parses every successful response into it with fastjson, and a
 * reply without a code leaves 0, which BOBActivity treats as failure.
 */
package com.jaltelio.bobhelper.bean;

/**
 * 接口返回的数据：code为1表示成功，data为字符串（需要时再解析成JSON）
 */
public class DataResult {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
