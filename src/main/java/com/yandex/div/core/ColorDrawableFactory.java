package com.yandex.div.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.yandex.div.core.annotations.PublicApi;

/**
 * Factory that should construct Drawable from color (e.g. ColorDrawable).
 */
@PublicApi
public interface ColorDrawableFactory {
    /**
     * Returns Drawable for given color.
     *
     * @param color color value
     * @return drawable, or null
     */
    @Nullable
    Drawable create(@ColorInt int color);

    /**
     * Creates a new ColorDrawable for each color, so the default factory never returns null.
     */
    ColorDrawableFactory DEFAULT = ColorDrawable::new;
}
