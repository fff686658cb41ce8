/*
 * Gives each screen a data-binding layout chosen by its subclass constructor and acts as the HTTP
 * callback for the requests that screen sends. The layout is inflated in onCreateView and handed
 * to the subclass through bindViews once onViewCreated runs. A successful reply is parsed with
 * fastjson into a DataResult and passed to handleResponse by request code. A failed request shows
 * a prompt chosen by exception type. Resume and pause are reported to Umeng analytics.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HttpEntity;
import com.jaltelio.bobhelper.http.HttpListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements HttpListener {
    private int layoutId;
    /**
     * Set in onCreateView, then passed to bindViews from onViewCreated, which runs after it.
     */
    private ViewDataBinding binding;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The default ignores every reply; subclasses switch on id, the request code carried by the
     * HttpEntity.
     */
    protected void handleResponse(int id, Map<String, List<String>> headers, DataResult result) {
    }

    protected abstract void bindViews(ViewDataBinding binding);

    @Override
    public void onFailure(HttpEntity result) {
        // Only ConnectException and SocketTimeoutException get their own message; any other
        // throwable falls to the generic one.
        Throwable cause = result.getThrowable();
        if (cause instanceof ConnectException) {
            new PromptDialog(getContext(), "提示", "网络连接失败，请检查网络连接", false).show();
        } else if (cause instanceof SocketTimeoutException) {
            new PromptDialog(getContext(), "提示", "网络连接超时，请检查网络连接", false).show();
        } else {
            new PromptDialog(getContext(), "提示", "出现未知错误，请联系客服", false).show();
        }
    }

    @Override
    public void onStart(HttpEntity result) {

    }

    @Override
    public void onSuccess(HttpEntity result) {
        handleResponse(
                result.getRequestCode(),
                result.getHeaders(),
                JSON.parseObject(
                        result.getResponseString(),
                        DataResult.class
                )
        );
    }

    @Override
    public void onFinish(HttpEntity result) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets UMShareAPI finish a share started here and call its
        // UMShareListener.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle saveInstance) {
        super.onViewCreated(view, saveInstance);
        bindViews(binding);
    }


}
