/*
 * Holds external-storage paths: a root folder under the storage directory, plus image cache, PDF
 * cache and image save folders built from it.
 */
package com.ss.baselib.base.util

import android.os.Environment

object Env {
    /**
     * SD卡路径名
     */
    val SD_CARD_NAME = "palmreader"

    /**
     * 默认APP文件路径
     */
    var APP_FILE = Environment.getExternalStorageDirectory().toString() + "/${Env.SD_CARD_NAME}/"

    /**
     * 默认图片缓存文件
     */
    var IMAGES_DIR = Env.APP_FILE + "/cache/image/"

    /**
     * 默认PDF缓存文件
     */
    var PDF_DIR = Env.APP_FILE + "/cache/pdf/"

    /**
     * 图片保存路径
     */
    var IMAGES_SAVE_DIR = Env.APP_FILE + "/DCIM/futureMe/"


    /**
     * 统一变了文件路径配置入口
     */
    fun updateFilePathConfig(dirPath: String) {
        // APP_FILE must be rebuilt first, because the other paths are plain strings copied from
        // it; setting APP_FILE alone would leave them under the old root.
        Env.APP_FILE = "$dirPath/${Env.SD_CARD_NAME}/"

        Env.IMAGES_DIR = Env.APP_FILE + "/cache/image/"
        Env.PDF_DIR = Env.APP_FILE + "/cache/pdf/"
        Env.IMAGES_SAVE_DIR = Env.APP_FILE + "/DCIM/futureMe/"
    }
}
