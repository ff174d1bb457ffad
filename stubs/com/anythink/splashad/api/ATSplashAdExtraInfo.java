// Stand-in for TopOn's ATSplashAdExtraInfo: the extra info of a dismissed splash (empty in the stand-in).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
