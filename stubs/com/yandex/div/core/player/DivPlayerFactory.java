// Stand-in for DivKit's DivPlayerFactory, a type that the configuration carries.
package com.yandex.div.core.player;

public class DivPlayerFactory {
}
