// Stand-in for DivKit's PublicApi marker annotation.
package com.yandex.div.core.annotations;

public @interface PublicApi {
}
