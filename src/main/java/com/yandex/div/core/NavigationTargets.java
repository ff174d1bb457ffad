package com.yandex.div.core;

/**
 * Navigation direction values for gallery and select actions of {@link DivActionObserver}.
 */
public @interface NavigationTargets {
    /**
     * String values carried by parameters marked with this annotation.
     */
    String NEXT = "next";
    String BACK = "back";
}
