/*
 * Handles clicks on the personal screen. Sharing is delegated to PersonFragment, and two entries
 * open activities. Joining the group asks the fragment to open it and shows a toast when that
 * fails. Version and about show prompt dialogs with fixed text.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.jaltelio.bobhelper.activity.BOBActivity;
import com.jaltelio.bobhelper.activity.StrategyActivity;
import com.jaltelio.bobhelper.dialog.PromptDialog;

public class PersonClickHandler {

    final PersonFragment fragment;

    public PersonClickHandler(PersonFragment fragment) {
        this.fragment = fragment;
    }

    public void share() {
        fragment.requestShareInfo();
    }

    public void openBob() {
        Intent intent = new Intent(fragment.getContext(), BOBActivity.class);
        fragment.startActivity(intent);
    }

    public void openStrategy() {
        Intent intent = new Intent(fragment.getContext(), StrategyActivity.class);
        fragment.startActivity(intent);
    }

    public void joinQqGroup() {
        // The key string goes to the fragment unchanged. A false return means the group could not
        // be opened, and the toast reports a missing or unsupported client.
        if (!fragment.openQqGroup("hnlw8WPFmI2e8c4RfuUHiXXJEFQswEqA")) {
            Toast.makeText(fragment.getContext(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    public void showVersion() {
        new PromptDialog(fragment.getContext(), "版本信息", "版本号：1.0.0\n当前已经是最新版本了", false).show();
    }

    public void showAbout() {
        new PromptDialog(fragment.getContext(), "关于我们", "球球免费棒棒糖是一款棒棒糖代点工具，帮助你获取免费棒棒糖", false).show();
    }
}
