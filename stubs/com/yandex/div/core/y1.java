// Stand-in for an obfuscated DivKit type that d.java's graph hands on; it keeps nothing.
package com.yandex.div.core;

public class y1 {
}
