package com.ss.baselib.base.listener;

/**
 * Told when the user closes the loading dialog with Back.
 */
public interface LoadingDialogListener {
    /**
     * Called on Back only, so the host decides what closing means.
     */
    void finish();
}
