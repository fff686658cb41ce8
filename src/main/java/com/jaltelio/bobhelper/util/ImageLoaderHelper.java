/*
 * Builds one Universal Image Loader configuration and installs it in the library's shared
 * ImageLoader singleton, which must happen before any image is displayed through getInstance.
 * Images are capped at 480 by 800 pixels for both memory and disk. Three threads load them in
 * first-in first-out order, and they are kept in a 5 MB LRU memory cache plus an unbounded disk
 * cache in the app's cache directory.
 */
package com.jaltelio.bobhelper.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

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
        // Uses the external app cache directory when it is available and the internal one
        // otherwise.
        File cacheDir = StorageUtils.getCacheDirectory(context);
        // 5 * 1024 * 1024 is 5,242,880 bytes and 50 * 1024 * 1024 is 52,428,800 bytes, and
        // writeDebugLogs makes the library log its work.
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800) // 设置默认下载图片最大尺寸。
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3) // 设置默认线程池线程数量。
                .threadPriority(3) // 设置默认任务执行的优先级。
                .tasksProcessingOrder(QueueProcessingType.FIFO) // 先进先执行。
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024)) // 设置内存缓存，大小为5M。
                .memoryCacheSize(5 * 1024 * 1024) // 设置内存里图片最大为5M。
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir)) // 设置磁盘缓存目录，磁盘缓存策略为无限制。
                .diskCacheSize(50 * 1024 * 1024) // 设置总磁盘缓存空间为50M。
                .diskCacheFileCount(500) // 设置总磁盘缓存数量为500张。
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context)) // 设置默认下载器。
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(imageLoaderConfig);
    }
}
