/*
 * Lets any item hand over a CharSequence message through marqueeMessage().
 */
package com.ss.baselib.base.widget.view.marquee;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
