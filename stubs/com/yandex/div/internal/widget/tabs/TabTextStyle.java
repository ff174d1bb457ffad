// Stand-in for DivKit's TabTextStyle, a type that the configuration carries.
package com.yandex.div.internal.widget.tabs;

public class TabTextStyle {
}
