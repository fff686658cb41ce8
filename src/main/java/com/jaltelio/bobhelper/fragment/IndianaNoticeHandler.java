/*
 * Builds one winner notice per message for the lottery screen's scrolling text view. Each notice
 * combines an id drawn between the stored minimum and maximum ids with a prize name picked from a
 * fixed list. The sentence is then coloured in four spans. Messages arrive from IndianaNoticeTask.
 */
package com.jaltelio.bobhelper.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jaltelio.bobhelper.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class IndianaNoticeHandler extends Handler {

    final IndianaFragment fragment;
    /**
     * Twelve entries, each equally likely on every message.
     */
    private List<String> prizeNames = new ArrayList<>();
    private Random random;

    public IndianaNoticeHandler(IndianaFragment fragment) {
        this.fragment = fragment;
        prizeNames.add("会员年卡（1年）");
        prizeNames.add("888个棒棒糖");
        prizeNames.add("圣夜账号x3");
        prizeNames.add("超凡魔盒x3");
        prizeNames.add("388个棒棒糖");
        prizeNames.add("光环账号x1");
        prizeNames.add("会员月卡（1月）");
        prizeNames.add("5个棒棒糖");
        prizeNames.add("圣夜账号x1");
        prizeNames.add("3个棒棒糖");
        prizeNames.add("1000个金蘑菇");
        prizeNames.add("圣夜账号x2");
        random = new Random();
    }

    @Override
    public void handleMessage(Message msg) {
        long startId = AppPrefs.getMinId(fragment.getContext());
        long endId = AppPrefs.getMaxId(fragment.getContext());
        // The id falls in [min, max). Random.nextInt throws unless max exceeds min, and the
        // difference must fit in an int. Example: min 1000 and max 1010 give ids 1000 to 1009,
        // such as BOB1003.
        long id = startId + random.nextInt((int) (endId - startId));
        String memberId = "BOB" + id;
        String prize = prizeNames.get(random.nextInt(prizeNames.size()));

        String message = "恭喜" + memberId + "抽中了" + prize;
        SpannableStringBuilder builder = new SpannableStringBuilder(message);

        ForegroundColorSpan headSpan = new ForegroundColorSpan(Color.parseColor("#7D9A70")); // 恭喜绿色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000")); // 编号红色
        ForegroundColorSpan midSpan = new ForegroundColorSpan(Color.parseColor("#7D9A70")); // 中间绿色
        ForegroundColorSpan bodySpan = new ForegroundColorSpan(Color.parseColor("#FF00FF"));// 礼品水晶紫

        // The offsets follow the sentence layout: 2 characters for 恭喜, then the id, then 3
        // characters for 抽中了. With BOB1003 (7 characters), the id spans 2 to 9, 抽中了 spans 9 to 12,
        // and the prize runs from 12 to the end.
        builder.setSpan(headSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(redSpan, 2, 2 + memberId.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(midSpan, 2 + memberId.length(), 2 + memberId.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(bodySpan, 2 + memberId.length() + 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        fragment.binding.avstvIndianaNotice.refreshAnimations();
        fragment.binding.avstvIndianaNotice.setText(builder);
    }
}
