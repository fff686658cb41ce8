/*
 * Request callbacks, run in order: start, then success or failure, then finish.
 */
package com.jaltelio.bobhelper.http;

/**
 * HTTP 响应监听器
 */
public interface HttpListener {
  void onStart(HttpEntity entity);

  void onFailure(HttpEntity entity);

  void onSuccess(HttpEntity entity);

  void onFinish(HttpEntity entity);
}
