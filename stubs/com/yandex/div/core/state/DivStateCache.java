// Stand-in for DivKit's DivStateCache, a type that the configuration carries.
package com.yandex.div.core.state;

public class DivStateCache {
}
