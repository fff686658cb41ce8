/*
 * Process-wide client that runs form-encoded POST requests in the background and reports results
 * through listener callbacks. create must be called once before getInstance. request queues each
 * call as a RequestTask on a thread pool; the task uses buildQuery, writeBody and readResponse
 * here and posts results through the shared responseHandler. Host, user agent and cookie are kept
 * in memory and in a private preferences file, and each getter reloads its value from the file
 * when the field is empty.
 */
package com.jaltelio.bobhelper.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpClient {

  private Context context;
  /**
   * Set by the first create call; later calls return it and ignore their Context.
   */
  private static HttpClient instance;
  private String host = "";
  private String userAgent = "";
  private String cookie = "";
  /**
   * Total attempts per request, not extra retries: 3 means up to three tries.
   */
  int retryCount = 3;// 请求重试次数
  private ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * A Handler built here binds to the Looper of the thread that first calls create. That thread
   * therefore needs a Looper, and it runs all listener callbacks.
   */
  ResponseHandler responseHandler = new ResponseHandler();

  private HttpClient(Context context) {
    this.context = context;
  }

  /**
   * @return instance of HttpClient
   */
  public static HttpClient getInstance() {
    if (instance == null) {
      throw new NullPointerException("httpClient is null, call create method "
          + "before call getInstance method.");
    }

    return instance;
  }

  /**
   * 创建默认Client
   */
  public static HttpClient create(Context context) {
    if (instance == null) {
      synchronized (HttpClient.class) {
        if (instance == null) {
          instance = new HttpClient(context);
        }
      }
    }

    return instance;
  }

  /**
   * 读响应数据
   */
  String readResponse(HttpURLConnection conn) throws IOException {
    InputStream in = null;
    InputStreamReader inReader = null;
    BufferedReader reader = null;

    try {
      in = conn.getInputStream();

      inReader = new InputStreamReader(in);
      reader = new BufferedReader(inReader);

      StringBuffer buffer = new StringBuffer();
      // Decoding uses the platform default charset, and readLine drops line terminators, so a body
      // "a\nb" is returned as "ab".
      for (String s = reader.readLine(); s != null; s = reader.readLine()) {
        buffer.append(s);
      }

      return buffer.toString();
    } finally {
      if (reader != null) {
        reader.close();
      }
      if (inReader != null) {
        inReader.close();
      }
      if (in != null) {
        in.close();
      }
    }
  }

  /**
   * Joins key=value pairs with & in the map's iteration order, URL-encoding only the values as
   * UTF-8. A null value becomes empty, and a null map gives "". Example: {"q": "a b", "p": null},
   * iterated in that order, gives "q=a+b&p=".
   */
  String buildQuery(Map<String, String> params) {
    if (params == null) {
      return "";
    }

    StringBuffer buffer = new StringBuffer();
    Set<String> keys = params.keySet();
    for (String key : keys) {
      String value = params.get(key);
      if (value != null) {
        try {
          value = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {}
      } else {
        value = "";
      }
      buffer.append(key).append("=").append(value).append("&");
    }
    // drop the trailing '&'
    if (buffer.length() > 0) {
      buffer.deleteCharAt(buffer.length() - 1);
    }
    return buffer.toString();
  }

  /**
   * Writes the query in the platform default charset, which matches the query.getBytes() length
   * that RequestTask sends as Content-Length.
   */
  void writeBody(HttpURLConnection conn, String query) throws IOException {
    OutputStream out = conn.getOutputStream();
    out.write(query.getBytes());
    out.close();
  }

  private void saveSetting(String key, String value) {
    SharedPreferences sp = context.getSharedPreferences("httpClient.conf",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(key, value);
    // commit writes synchronously, so the value is stored when the setter returns.
    editor.commit();
  }

  private String loadSetting(String key) {
    SharedPreferences sp = context.getSharedPreferences("httpClient.conf", Context.MODE_PRIVATE);
    return sp.getString(key, null);
  }

  /**
   * <pre>post request.</pre>
   *
   * @param url request url
   * @param listener result listener
   */
  public void requestWithoutParams(int requestCode, String url, HttpListener listener) {
    request(requestCode, url, null, listener);
  }

  /**
   * <pre>post request.</pre>
   *
   * @param url request url
   * @param params request params
   * @param listener result listener
   */
  public void request(int requestCode, String url, Map<String, String> params, HttpListener listener) {
    // Returns at once; listener callbacks arrive later on the responseHandler's thread.
    executor.execute(new RequestTask(this, requestCode, url, params, listener));
  }

  public void setHost(String host) {
    this.host = host;
    saveSetting("host", this.host);
  }

  public String getHost() {
    // Returns null if no host was ever saved.
    if (TextUtils.isEmpty(host)) {
      host = loadSetting("host");
    }

    return host;
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    saveSetting("User_Agent", this.userAgent);
  }

  public String getUserAgent() {
    if (TextUtils.isEmpty(userAgent)) {
      userAgent = loadSetting("User_Agent");
    }

    return userAgent;
  }

  public void setCookie(String cookie) {
    this.cookie = cookie;
    saveSetting("cookie", this.cookie);
  }

  public String getCookie() {
    if (TextUtils.isEmpty(cookie)) {
      cookie = loadSetting("cookie");
    }

    return cookie;
  }

}
