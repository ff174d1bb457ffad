// Stand-in for DivKit's DivExtensionHandler, a type that the configuration carries.
package com.yandex.div.core.extension;

public class DivExtensionHandler {
}
