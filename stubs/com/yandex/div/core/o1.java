// Stand-in for DivKit's obfuscated DivKitConfiguration (o1), the module that d.java's root builder takes; its factories read the readable configuration.
package com.yandex.div.core;

public class o1 extends DivKitConfiguration {
}
