/*
 * Builds the URLs and form parameters for each backend call and hands them to the shared
 * HttpClient singleton together with the caller's listener. Every public method follows the same
 * pattern: it resolves the full URL through buildUrl, then packs its arguments into a
 * string-to-string map, converting numbers with String.valueOf. Finally it calls request, or
 * requestWithoutParams when there are no arguments. Each method passes a different integer code as
 * the first argument, and the listener receives the outcome.
 */
package com.jaltelio.bobhelper.api;

import android.text.TextUtils;

import com.jaltelio.bobhelper.http.HttpClient;
import com.jaltelio.bobhelper.http.HttpListener;

import java.util.HashMap;
import java.util.Map;

public class BobApi {

    /**
     * 拼接HOST的URL地址
     *
     * @param method 要访问的接口名称
     * @return 拼接好的url
     */
    private static String buildUrl(String method) {
        // The host is read from HttpClient on every call, so a host set there later takes effect
        // on the next request without rebuilding anything here.
        String host = HttpClient.getInstance().getHost();
        // When the configured host is null or empty, a fixed default host is used. The result is
        // plain http, then the host, then "/bob-core/", then the method path. For example,
        // "mobile/system/init" ends up after "/bob-core/".
        return String.format("http://%s/bob-core/%s", TextUtils.isEmpty(host) ? "203.0.113.10" : host, method);
    }

    /**
     * 初始化所需要的参数
     */
    public static void initSystem(int channel, HttpListener listener) {

        String url = buildUrl("mobile/system/init");
        Map<String, String> params = new HashMap<>();
        // The channel argument is sent under the key "marketId", not "channel".
        params.put("marketId", String.valueOf(channel));
        // Code 1 tags this init call. The other methods in this class each pass a different code.
        HttpClient.getInstance().request(1, url, params,
                listener);
    }

    /**
     * 登录系统
     */
    public static void login(String imei, String sign, long timestamp,
                             HttpListener listener) {

        String url = buildUrl("mobile/system/lgn");
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        // The caller supplies the sign and timestamp already computed. This class only forwards
        // them and never derives or checks them.
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(2, url, params,
                listener);
    }

    /**
     * 注册用户
     */
    public static void register(String imei, String imsi, long channelId,
                                String mac, String phoneType, String wifiMac, String sign, long timestamp,
                                HttpListener listener) {

        String url = buildUrl("mobile/system/reg");
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("imsi", imsi);
        // channelId is sent under the key "spreadId", phoneType under "device" and wifiMac under
        // "wifi".
        params.put("spreadId", String.valueOf(channelId));
        params.put("mac", mac);
        params.put("device", phoneType);
        params.put("wifi", wifiMac);
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(3, url, params,
                listener);
    }

    /**
     * 获取邀请分享相关信息
     */
    public static void fetchInviteShareInfo(HttpListener listener) {

        String url = buildUrl("mobile/invite/shareInfo");
        // Sends no parameter map, only code 4, the URL and the listener.
        HttpClient.getInstance().requestWithoutParams(4, url,
                listener);
    }

    public static void inviteCallback(int type, String sign, long timestamp,
                                      HttpListener listener) {

        // Reports an invite event of the given type, with the caller-supplied sign and timestamp,
        // under code 5.
        String url = buildUrl("mobile/invite/callback");
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(5, url,
                params, listener);
    }

    /**
     * 获取夺宝结果
     */
    public static void fetchIndianaResult(String sign, long timestamp, HttpListener listener) {

        String url = buildUrl("mobile/user/indiana");
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        // Code 9 is used here, and the listener receives the result for the current session.
        HttpClient.getInstance().request(9, url,
                params,
                listener);
    }

    /**
     * 获取渠道任务点数信息
     */
    public static void fetchChannelPointInfo(HttpListener listener) {

        String url = buildUrl("mobile/user/channelPointInfo");
        // Like fetchInviteShareInfo, this call carries no parameters and uses code 7.
        HttpClient.getInstance().requestWithoutParams(7,
                url, listener);
    }

    /**
     * 提交VIP订单链接
     */
    public static void submitVipOrder(String orderUrl, Integer type, String sign,
                                      long timestamp, HttpListener listener) {

        String url = buildUrl("mobile/user/vipOrder");
        Map<String, String> params = new HashMap<>();
        params.put("url", orderUrl);
        // type is a boxed Integer, so String.valueOf takes the Object overload: a null type is
        // sent as the text "null" rather than throwing.
        params.put("type", String.valueOf(type));
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(14, url,
                params, listener);
    }

    /**
     * 提交订单链接
     */
    public static void submitOrder(String facilityUrl, String sign, long
            timestamp, HttpListener listener) {

        // Same shape as submitVipOrder but without a type field, and with code 13 instead of 14.
        String url = buildUrl("mobile/user/order");
        Map<String, String> params = new HashMap<>();
        params.put("url", facilityUrl);
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(13, url,
                params, listener);
    }

    /**
     * 上报分享
     *
     * @param type 分享方式
     */
    public static void shareInvite(int type, String sign, long timestamp,
                                   HttpListener listener) {

        String url = buildUrl("mobile/invite/share");
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestamp));
        HttpClient.getInstance().request(12, url,
                params, listener);
    }

    /**
     * 获取邀请码的分享相关信息
     */
    public static void fetchInviteShareInfoByType(HttpListener listener) {

        // Same path and parameterless request as fetchInviteShareInfo, told apart only by code 11
        // instead of 4.
        String url = buildUrl("mobile/invite/shareInfo");
        HttpClient.getInstance().requestWithoutParams(11,
                url, listener);
    }

    /**
     * 获取夺宝记录
     */
    public static void fetchUserRecords(int pageIndex, int pageSize, HttpListener listener) {

        String url = buildUrl("mobile/user/record");
        Map<String, String> params = new HashMap<>();
        // pageIndex and pageSize are sent as given, with no range check. PageInfo defines a
        // default index of 1 and a default size of 20 that callers can pass here.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        HttpClient.getInstance().request(10, url,
                params, listener);
    }

    /**
     * 根据inviteId获取bob信息
     */
    public static void fetchBobByInvite(long inviteId, HttpListener listener) {

        String url = buildUrl("mobile/user/bob");
        Map<String, String> params = new HashMap<>();
        // The id is a long converted to its decimal string. For example, 1024 becomes "1024".
        params.put("inviteId", String.valueOf(inviteId));
        HttpClient.getInstance().request(8,
                url, params, listener);
    }
}
