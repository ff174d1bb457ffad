/*
 * Keeps one splash-ad wrapper per unit ID in a static map and passes every SplashAd2 call to that
 * wrapper's own SplashAdImpl. show also stores the activity in a static weak reference, which
 * getCurrentActivity reads back.
 */
package com.fenreria.sdk.nativevideo;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告缓存包装，按单元 ID 复用实例
 */
public class CachedSplashAd implements SplashAd2 {

    private static final Map<String, CachedSplashAd> cache = new HashMap<>();

    /**
     * Weak, so holding the last shown activity does not keep it alive. It stays null until show
     * first receives a non-null activity.
     */
    private static WeakReference<Activity> currentActivity;

    public static Activity getCurrentActivity() {
        if (currentActivity == null) {
            return null;
        }
        return currentActivity.get();
    }

    /**
     * The lookup and the insert run under one lock, so concurrent callers with the same unit ID
     * get the same wrapper.
     */
    public static CachedSplashAd getInstance(String unitId) {
        synchronized (cache) {
            CachedSplashAd ad = cache.get(unitId);
            if (ad != null) {
                return ad;
            }

            ad = new CachedSplashAd(unitId);
            cache.put(unitId, ad);
            return ad;
        }
    }

    private final String unitId;

    private final SplashAd2 delegate;

    private CachedSplashAd(String unitId) {
        this.unitId = unitId;
        this.delegate = new SplashAdImpl(unitId);
    }

    @Override
    public boolean hasAd() {
        return delegate.hasAd();
    }

    @Override
    public boolean isExpired() {
        return delegate.isExpired();
    }

    @Override
    public void show(Activity activity, ViewGroup parentView) {

        if (activity != null) {
            currentActivity = new WeakReference<>(activity);
        }

        delegate.show(activity, parentView);
    }

    @Override
    public void destroy() {
        // The entry is removed before the delegate is destroyed, so a later getInstance for this
        // unit builds a new SplashAdImpl instead of returning this destroyed one.
        synchronized (cache) {
            cache.remove(unitId);
        }

        delegate.destroy();
    }

    @Override
    public void setListener(SplashAdListener listener) {
        delegate.setListener(listener);
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void loadAd() {
        delegate.loadAd();
    }
}
