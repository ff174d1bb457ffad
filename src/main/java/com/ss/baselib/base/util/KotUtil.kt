/*
 * Top-level shortcuts that send logs to LogUtil and run blocks on MessageHandler's sequential or
 * concurrent queues, on BaseLibApp.mainHandler, or on a new thread. multiThreadDelayed waits on
 * MessageHandler's delay queue first and then hands the block to the concurrent pool.
 */
package com.ss.baselib.base.util

import com.ss.baselib.BaseLibApp

//=============================logcat封装方法=========================================
fun logD(tag: String?, content: String?) = LogUtil.d(tag, content)

fun logE(tag: String?, content: String?) = LogUtil.e(tag, content)

fun logI(tag: String?, content: String?) = LogUtil.i(tag, content)

fun logW(tag: String?, content: String?) = LogUtil.w(tag, content)

//============================线程调用封装方法==========================================
/**
 * 子线程顺序执行
 */
fun backgroundPost(block: () -> Unit) = MessageHandler.postRunnable { block() }

/**
 * 子线程延时执行
 */
fun backgroundDelayed(delayMillis: Long, block: () -> Unit) =
    MessageHandler.postDelayed({ block() }, delayMillis)

/**
 * 多线程并发执行
 */
fun multiThreadPost(block: () -> Unit) = MessageHandler.postRunnableConcurrently { block() }

/**
 * 多线程成延时执行
 */
fun multiThreadDelayed(delayMillis: Long, block: () -> Unit) =
    MessageHandler.postDelayed({ MessageHandler.postRunnableConcurrently { block() } }, delayMillis)

/**
 * UI线程延时执行
 */
fun uiDelayed(delayMillis: Long, block: () -> Unit) {
    // The block runs on the thread that mainHandler's looper belongs to, no sooner than
    // delayMillis from now.
    BaseLibApp.mainHandler.postDelayed({ block() }, delayMillis)
}

/**
 * UI线程顺序执行
 */
fun uiPost(block: () -> Unit) {
    BaseLibApp.mainHandler.post { block() }
}


/**
 * 开启一条新的线程执行
 */
fun newThreadNow(block: () -> Unit) {
    // The catch covers only creating and starting the thread; an exception thrown by block happens
    // on the new thread and is not caught here.
    try {
        val thread = Thread {
            block()
        }
        thread.priority = Thread.MAX_PRIORITY
        thread.start()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
