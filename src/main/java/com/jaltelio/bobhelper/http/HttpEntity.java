/*
 * Carries one request and its result between the worker thread and the listeners. RequestTask
 * fills in the request code, URL, params and listener before posting start. It then adds the
 * status code, headers and body on success, or the throwable after the last failed attempt. The
 * same object goes to every callback for that request, so fields not yet filled are still unset
 * when earlier callbacks read them. url, params and statusCode have no getters and appear only in
 * toString.
 */
package com.jaltelio.bobhelper.http;

import java.util.List;
import java.util.Map;

/**
 * HTTP 请求实体
 */
public class HttpEntity {
  private int requestCode;
  private String url;
  private Map<String, String> params;
  /**
   * Stays 0 when no attempt got a response code.
   */
  private int statusCode;
  private Map<String, List<String>> headers;
  private String responseString;
  private Throwable throwable;

  private HttpListener listener;

  public int getRequestCode() {
    return requestCode;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public void setListener(HttpListener listener) {
    this.listener = listener;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public HttpListener getListener() {
    return listener;
  }

  public void setParams(Map<String, String> params) {
    this.params = params;
  }

  public void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }

  public void setHeaders(Map<String, List<String>> headers) {
    this.headers = headers;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public String getResponseString() {
    return responseString;
  }

  public void setResponseString(String responseString) {
    this.responseString = responseString;
  }

  public Map<String, List<String>> getHeaders() {
    return headers;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  @Override public String toString() {
    return "HttpEntity{" +
        "requestCode=" +
        requestCode +
        ", url='" +
        url +
        '\'' +
        ", params=" +
        params +
        ", statusCode=" +
        statusCode +
        ", headers=" +
        headers +
        ", responseString='" +
        responseString +
        '\'' +
        ", throwable=" +
        throwable +
        ", httpListener=" +
        listener +
        '}';
  }
}
