// Stand-in for an obfuscated DivKit type that d.java's graph hands on; it keeps nothing.
package com.yandex.div.core.o2;

public class b {
}
