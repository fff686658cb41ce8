package com.jaltelio.bobhelper.util;

import android.content.Context;

import com.image.loader.core.c_2;
import com.image.loader.core.f_2;
import com.image.loader.core.g;
import com.image.loader.core.i;

import java.io.File;

/*
 * 描述：ImageLoader帮助类。
 */
public final class ImageLoaderHelper {
    /**
     * 初始化ImageLoader。
     * @param context 上下文
     */
    public static void init(Context context) {
        File cacheDir = com.b.a.c.d.a(context);
        // The memory cache is 5 * 1024 * 1024 = 5,242,880 bytes and the disk limit is 50 * 1024 *
        // 1024 = 52,428,800 bytes. cacheDir has to exist before this chain because the disk-cache
        // setting takes it.
        g imageLoaderConfig = new i(context)
                .a(480, 800) // 设置默认下载图片最大尺寸。
                .a(480, 800, null)
                .a(3) // 设置默认线程池线程数量。
                .b(3) // 设置默认任务执行的优先级。
                .a(com.b.a.b.a.b.FIFO) // 先进先执行。
                .a()
                .a(new com.b.a.a.b.a.b(5 * 1024 * 1024)) // 设置内存缓存，大小为5M。
                .c(5 * 1024 * 1024) // 设置内存里图片最大为5M。
                .d(13)
                .a(new com.b.a.a.a.a.b(cacheDir)) // 设置磁盘缓存目录，磁盘缓存策略为无限制。
                .e(50 * 1024 * 1024) // 设置总磁盘缓存空间为50M。
                .f(500) // 设置总磁盘缓存数量为500张。
                .a(new com.b.a.a.a.b.b())
                .a(new com.b.a.b.d.a(context)) // 设置默认下载器。
                .a(new com.b.a.b.b.a(false))
                .a(c_2.a())
                .b()
                .c();
        f_2.a().a(imageLoaderConfig);
    }
}
