// Stand-in for DivKit's DivImageLoader, a type that the configuration carries.
package com.yandex.div.core.images;

public class DivImageLoader {
}
