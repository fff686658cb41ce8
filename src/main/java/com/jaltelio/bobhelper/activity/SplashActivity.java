/*
 * Startup screen that checks the network and the READ_PHONE_STATE permission, then chains
 * requests: init, then login, then register if login returns code 1001. Init stores the server
 * time offset and status before login runs. A successful login or register stores the session
 * cookie and user fields in AppPrefs, then opens MainActivity no sooner than three seconds after
 * start. Failures show a PromptDialog; the network and permission dialogs finish the activity when
 * closed.
 */
package com.jaltelio.bobhelper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.InitInfo;
import com.jaltelio.bobhelper.bean.UserInfo;
import com.jaltelio.bobhelper.databinding.ActivitySplashBinding;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HeaderUtils;
import com.jaltelio.bobhelper.http.HttpClient;
import com.jaltelio.bobhelper.prefs.AppPrefs;
import com.jaltelio.bobhelper.util.DeviceUtils;
import com.jaltelio.bobhelper.util.SignUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {

	private ActivitySplashBinding binding;
	
	/**
	 * Set in initBinding; gotoMain measures the minimum splash time from it.
	 */
	private long startTime = 0;
	
	public SplashActivity() {
		super(R.layout.activity_splash);
	}
	
	private void initSystem() {
		BobApi.initSystem(6, this);
	}
	
	private void login() {
		Date now = DeviceUtils.getServerTime(this);
		String imei = DeviceUtils.getImei(this);
		// The same timestamp is both signed and sent with the request.
		String sign = SignUtils.signWithKey(imei, now.getTime());
		BobApi.login(imei, sign, now.getTime(), this);
	}
	
	private void register() {
		Date now = DeviceUtils.getServerTime(this); 
		String imei = DeviceUtils.getImei(this);
		String imsi = DeviceUtils.getImsi(this);
		String mac = DeviceUtils.getMacAddress(this);
		String userAgent = DeviceUtils.getUserAgent(this);
		String wifi = DeviceUtils.getWifiSsid(this);
		// Register signs with signWithToken, unlike login's signWithKey; the signed timestamp is
		// the one sent.
		String sign = SignUtils.signWithToken(imei, now.getTime());
		
		BobApi.register(imei, imsi, 100005L, mac, userAgent, wifi, sign, now.getTime(), this);
	}
	
	private void gotoMain() {
		long timeDiff = System.currentTimeMillis() - startTime;
		// Pads the splash to 3000 ms: a result at 1200 ms posts navigation 1800 ms later; at or
		// past 3000 ms it navigates at once.
		if(timeDiff < 3000L) {
			new Handler().postDelayed(new SplashNavigateTask(this), 
					3000L - timeDiff);
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		binding = (ActivitySplashBinding) dataBinding;
		// Taken before any request, so the 3000 ms minimum includes network time.
		startTime = System.currentTimeMillis();
		if(!DeviceUtils.isNetworkAvailable(this)) {
			PromptDialog dialog = new PromptDialog(this, "提示", "网络连接失败，请检查网络连接");
			dialog.setListener(new SplashExitListener(this));
			dialog.show();
		} else {
			if(!DeviceUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
				// Request code 1 is matched in onRequestPermissionsResult, which calls initSystem
				// when permission is granted.
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
			} else {
				initSystem();
			}
		}
	}
	
	@Override
	protected void onDataResult(int requestCode, Map<String, List<String>> headers,
			DataResult result) {
		switch(requestCode) {
			case 1:
				onInitResult(headers, result);
				break;
			case 2:
				onLoginResult(headers, result);
				break;
			case 3:
				onRegisterResult(headers, result);
				break;
		}
	}
	
	public void onInitResult(Map<String, List<String>> headers, DataResult result) {
		if(result.getCode() == 1) {
			InitInfo initInfo = JSON.parseObject(result.getData(), InitInfo.class);
			// Stores server time minus local time; a server clock 1000 ms ahead stores 1000.
			AppPrefs.setDateDiff(this, initInfo.getTimestamp() - new Date().getTime());
			AppPrefs.setStatus(this, initInfo.getStatus());
			login();
		} else {
			new PromptDialog(this, "提示", result.getMsg()).show();
		}
	}
	
	public void onLoginResult(Map<String, List<String>> headers, DataResult result) {
		if(result.getCode() == 1) {
			UserInfo info = JSON.parseObject(result.getData(), UserInfo.class);
			String cookie = HeaderUtils.getHeader(headers, "Set-Cookie");
			// Later requests made through this HttpClient instance carry the session cookie.
			HttpClient.getInstance().setCookie(cookie);
			AppPrefs.setUserId(this, info.getUserId());
			AppPrefs.setInviteId(this, info.getInviteId() == null ? 0 : info.getInviteId());
			AppPrefs.setMinId(this, info.getMinId());
			AppPrefs.setMaxId(this, info.getMaxId());
			AppPrefs.setPoint(this, info.getPointInfo().getMayPoint());
			gotoMain();
		} else if(result.getCode() == 1001) {
			register();
		} else {
			new PromptDialog(this, "提示", result.getMsg()).show();
		}
	}
	
	public void onRegisterResult(Map<String, List<String>> headers, DataResult result) {
		if(result.getCode() == 1) {
			UserInfo info = JSON.parseObject(result.getData(), UserInfo.class);
			String cookie = HeaderUtils.getHeader(headers, "Set-Cookie");
			HttpClient.getInstance().setCookie(cookie);
			AppPrefs.setUserId(this, info.getUserId());
			AppPrefs.setInviteId(this, info.getInviteId() == null ? 0 : info.getInviteId());
			AppPrefs.setMinId(this, info.getMinId());
			AppPrefs.setMaxId(this, info.getMaxId());
			AppPrefs.setPoint(this, info.getPointInfo().getMayPoint());
			// Only registration resets the share count to 0.
			AppPrefs.setShareCount(this, 0);
			gotoMain();
		} else {
			new PromptDialog(this, "提示", result.getMsg()).show();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch(requestCode) {
			case 1:
				// Only one granted result counts; a denial, or the empty array of a cancelled
				// request, shows the exit dialog.
				if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initSystem();
				} else {
					PromptDialog dialog = new PromptDialog(this, "提示", "获取手机状态权限失败\n无法进行登录注册");
					dialog.setListener(new SplashPermissionExitListener(this));
					dialog.show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
}
