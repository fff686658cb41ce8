package com.jaltelio.bobhelper.http;

import java.util.List;
import java.util.Map;

/**
 * 响应头工具
 */
public final class HeaderUtils {

  /**
   * First value of the named header; the name is matched without regard to case. Null when
   * absent.
   */
  public static String getHeader(Map<String, List<String>> headers, String name) {
    if (headers != null) {
      for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
        // name must not be null. A header with an empty value list is passed over, and the search
        // goes on to later keys.
        if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) {
          return entry.getValue().get(0);
        }
      }
    }
    return null;
  }
}
