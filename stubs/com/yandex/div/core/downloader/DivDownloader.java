// Stand-in for DivKit's DivDownloader, a type that the configuration carries.
package com.yandex.div.core.downloader;

public class DivDownloader {
}
