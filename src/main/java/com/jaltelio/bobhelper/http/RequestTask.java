/*
 * Runs one POST request on a pool thread with up to retryCount attempts, reporting progress
 * through the client's ResponseHandler. Each attempt opens a fresh connection, sends the
 * form-encoded params with the stored host, user agent and cookie headers, and reads the whole
 * body. Start is posted once before the first attempt and finish once after the loop, with success
 * or failure posted in between.
 */
package com.jaltelio.bobhelper.http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

class RequestTask implements Runnable {
  final HttpClient client;
  final String url;
  final int requestCode;
  final Map params;
  final HttpListener listener;

  RequestTask(HttpClient client, int requestCode, String url, Map params, HttpListener listener) {
    this.client = client;
    this.url = url;
    this.requestCode = requestCode;
    this.params = params;
    this.listener = listener;
  }

  @Override public void run() {
    HttpEntity entity = new HttpEntity();
    entity.setRequestCode(requestCode);
    entity.setUrl(url);
    entity.setParams(params);
    entity.setListener(listener);

    client.responseHandler.sendStart(entity);

    // With retryCount 3 the attempts are i = 0, 1 and 2. Exceptions on 0 and 1 are not reported;
    // only a failure on i = 2 is posted, so one request can wait through up to three connect and
    // read timeouts.
    for (int i = 0; i < client.retryCount; i++) {
      HttpURLConnection conn = null;

      try {
        String query = client.buildQuery(params);

        URL u = new URL(url);
        conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", String.valueOf(query.getBytes().length));
        conn.setRequestProperty("host", client.getHost());
        conn.setRequestProperty("User-Agent", client.getUserAgent());
        conn.setRequestProperty("Cookie", client.getCookie());

        conn.setUseCaches(false);
        conn.setDoOutput(true);

        // write params to body
        client.writeBody(conn, query);

        conn.connect();

        // Any status counts as success as long as the body can be read. For error statuses,
        // HttpURLConnection's getInputStream throws, which sends that attempt down the retry path.
        int statusCode = conn.getResponseCode();
        entity.setStatusCode(statusCode);
        Map<String, List<String>> headers = conn.getHeaderFields();

        // read response
        String responseString = client.readResponse(conn);

        entity.setHeaders(headers);
        entity.setResponseString(responseString);

        client.responseHandler.sendSuccess(entity);

        break;
      } catch (Exception e) {
        // 重试
        if (i == client.retryCount - 1) {
          // 将错误回传给消息处理器
          entity.setThrowable(e);
          client.responseHandler.sendFailure(entity);
        }
      } finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
    }

    client.responseHandler.sendFinish(entity);
  }
}
