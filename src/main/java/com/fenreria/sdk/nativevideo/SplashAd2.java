package com.fenreria.sdk.nativevideo;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏广告.
 */
public interface SplashAd2 {

    /**
     * @return true, 该广告实例已加载广告
     */
    public boolean hasAd();

    /**
     * @return true, 该广告缓存已失效，不能展示
     */
    public boolean isExpired();

    /**
     * 展示接口
     *
     * @param parentView 父容器
     */
    public void show(Activity activity, ViewGroup parentView);

    /**
     * 广告资源销毁
     */
    public void destroy();

    /**
     * 设置广告监听接口
     *
     * @param listener 监听
     */
    public void setListener(SplashAdListener listener);

    /**
     * 获取广告唯一标识
     *
     * @return String
     */
    public String getId();

    /**
     * @return true 如果广告已加载完成可以展示
     */
    public boolean isReady();

    /**
     * 加载广告
     */
    public void loadAd();
}
