// Stand-in for TopOn's ATNetworkConfirmInfo: download-confirm details (never sent by the stand-in).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
